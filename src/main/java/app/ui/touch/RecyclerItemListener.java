package app.ui.touch;

import android.view.View;

/**
 * Both calls pass the touched child view and the value recyclerView.getChildAdapterPosition returns for it.
 */
public interface RecyclerItemListener
{
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);

}
