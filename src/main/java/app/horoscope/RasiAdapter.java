/*
 * Backs a ListView with RasiItem rows, each showing an HTML-rendered name and an icon drawable.
 * getView either inflates a new row and stores a RasiHolder of its child views in the row's tag,
 * or takes the holder back from a recycled row's tag. Either way it then fills the holder's views
 * from the item at that position. getCount and getItem read the same list, so positions stay in
 * step with it.
 */
package app.horoscope;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welviria.rasiphalalu.R;

import java.util.ArrayList;

public class RasiAdapter extends BaseAdapter {
    public ArrayList<RasiItem> items = null;
    public LayoutInflater inflater = null;
    public Context context = null;
    /**
     * This is overwritten on every getView call, so between calls it only holds the last row's
     * holder.
     */
    public RasiHolder holder = null;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    /**
     * It caches one row's child views so they are looked up only when the row is first inflated;
     * RasiListAdapter uses it too.
     */
    public static class RasiHolder {
        public TextView nameView;
        public ImageView iconView;
        public RelativeLayout headerLayout;

    }

    public RasiAdapter(Context context, ArrayList<RasiItem> data) {
        this.context = context;
        this.items = data;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefs = this.context.getSharedPreferences("", Context.MODE_PRIVATE);
        editor = prefs.edit();

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A null view means nothing can be recycled; otherwise the holder saved in the tag is
        // reused instead of searching the view tree again.
        if (view == null) {
            holder = new RasiHolder();
            view = this.inflater.inflate(R.layout.rasi_list_item, null);
            holder.nameView = view.findViewById(R.id.item_name);
            holder.iconView = view.findViewById(R.id.item_image);
            holder.headerLayout = view.findViewById(R.id.listHeaderLayout);
            view.setTag(holder);
        } else {
            holder = (RasiHolder) view.getTag();
        }

        // Names go through Html.fromHtml, so markup in a name renders as styled text and plain
        // names show unchanged.
        holder.nameView.setText(Html.fromHtml(items.get(position).getName()));
        // The item's image must be a drawable resource id.
        holder.iconView.setImageResource(items.get(position).getImage());


        return view;
    }


    @Override
    public Object getItem(int index) {

        return items.get(index);
    }

    @Override
    public int getCount() {

        // Unlike FestivalAdapter, this has no null check, so the list passed to the constructor
        // must be non-null.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position in the list.
        return position;
    }
}
