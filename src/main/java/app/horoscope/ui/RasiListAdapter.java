/*
 * Backs a ListView with RasiItem rows, reusing RasiAdapter's nested RasiHolder to cache each row's
 * name, icon and header views. getView inflates a row when no recycled view is given and stores
 * the holder in the row's tag. When a recycled view arrives, it takes the holder back from the tag
 * instead. It then fills in the item's name, rendered from HTML, and its icon resource. Count,
 * item and id all come from the same list, and the id is simply the position.
 */
package app.horoscope.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.horoscope.RasiAdapter;
import app.horoscope.RasiItem;

import com.welviria.rasiphalalu.R;

import java.util.ArrayList;

public class RasiListAdapter extends BaseAdapter {

    public RasiListAdapter(Context context, ArrayList<RasiItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefs = this.context.getSharedPreferences("", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * These fields are declared after the constructor, but their null initializers run before the
     * constructor body. So the values assigned there are kept.
     */
    public ArrayList<RasiItem> items = null;
    public LayoutInflater inflater = null;
    public Context context = null;
    /**
     * This field is overwritten on every getView call.
     */
    public RasiAdapter.RasiHolder holder = null;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;


    @Override
    public int getCount() {
        // The list must be non-null; this adapter has no null guard.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A null view means a new row must be inflated and tagged; a non-null one already carries
        // its holder.
        if (view == null) {
            holder = new RasiAdapter.RasiHolder();
            view = this.inflater.inflate(R.layout.rasi_list_item, null);
            holder.nameView = view.findViewById(R.id.item_name);
            holder.iconView = view.findViewById(R.id.item_image);
            holder.headerLayout = view.findViewById(R.id.listHeaderLayout);
            view.setTag(holder);
        } else {
            holder = (RasiAdapter.RasiHolder) view.getTag();
        }

        // Html.fromHtml lets markup in the name render as styled text.
        holder.nameView.setText(Html.fromHtml(items.get(position).getName()));
        holder.iconView.setImageResource(items.get(position).getImage());


        return view;
    }
}
