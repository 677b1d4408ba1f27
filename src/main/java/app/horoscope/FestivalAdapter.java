/*
 * Feeds a RecyclerView one row per Festival, each row showing the festival's date and name.
 * onCreateViewHolder inflates a row and wraps it in a FestivalHolder, which looks up the two text
 * views once. onBindViewHolder then only copies the festival at the given position into those
 * cached views.
 */
package app.horoscope;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welviria.rasiphalalu.R;

import app.festival.Festival;

import java.util.List;

public class FestivalAdapter extends RecyclerView.Adapter<FestivalAdapter.FestivalHolder> {

    /**
     * The list is stored by reference, not copied, so later changes to it show up only after the
     * adapter is notified.
     */
    public List<Festival> mData;
    public Context context;

    public FestivalAdapter(Context context, List<Festival> data) {
        mData = data;
        this.context = context;

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called and never reads the
        // null list.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public void onBindViewHolder(FestivalHolder holder, int position) {
        Festival festival = mData.get(position);
        holder.dateView.setText(festival.getDate());
        holder.festNameView.setText(festival.getName());

    }


    @Override
    public FestivalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(parent.getContext());
        View view = layoutInflaterAndroid.inflate(R.layout.festivals_recycler_list_item, null);
        return new FestivalHolder(view);

    }


    public class FestivalHolder extends RecyclerView.ViewHolder {

        public TextView festNameView;
        public TextView dateView;

        /**
         * The lookups happen once per inflated row, so rebinding a recycled row only sets text.
         */
        public FestivalHolder(View view) {
            super(view);
            festNameView = view.findViewById(R.id.festName_tv);
            dateView = view.findViewById(R.id.date_of_fest_tv);

        }
    }


}
