/*
 * Shows a list of HomeItem objects in a RecyclerView, with one home_list_item row per item.
 * onCreateViewHolder inflates the row and caches its views in a HomeViewHolder. onBindViewHolder
 * then copies the item's icon resource and title into them. The list is kept by reference, so
 * changes made to it appear only after the caller notifies the adapter.
 */
package app.home.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welviria.rasiphalalu.R;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {

    public String TAG = "HomeAdapter";
    public Context context;
    public ArrayList<HomeItem> items;

    public HomeAdapter(Context con, ArrayList<HomeItem> data){
        this.context = con;
        this.items = data;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
        // gives the row correct layout params.
        View view = inflater.inflate(R.layout.home_list_item,viewGroup,false);
        HomeViewHolder viewHolder = new HomeViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        // position indexes items directly, so items must be non-null and stay the same size as the
        // count reported to RecyclerView.
        HomeItem homeItem = items.get(position);
        holder.icon.setImageResource(homeItem.getImageResId());
        holder.title.setText(homeItem.getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Looks up the icon and title views once per inflated row, so rebinding a recycled row needs
     * no further findViewById calls.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;

        public HomeViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.item_iv);
            title = itemView.findViewById(R.id.title_tv);

        }
    }
}
