/*
 * Shows one category page of a horoscope. onCreateView reads a category key, the page text and a
 * date from the fragment's arguments, which RasiPagerAdapter fills in. It then inflates the page
 * layout and puts the date and text into their views. Finally showCategory uses the key to pick
 * the icon and title. Keys 0 to 4 each have their own icon and title string.
 */
package app.horoscope.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welviria.rasiphalalu.R;

public class RasiFragment extends Fragment {
    public TextView titleView, dataView, dayView;
    public ImageView iconView;
    public String text;
    public String date;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments must be set before the view is created; if they are null, the next line
        // throws.
        final Bundle bundle = getArguments();
        // If "KEY" is missing, getInt returns 0, so the page shows the daily category.
        int key = bundle.getInt("KEY");
        text = bundle.getString("text");
        date = bundle.getString("DATE");


        View view = inflater.inflate(R.layout.fragment_data, container, false);
        titleView = view.findViewById(R.id.title_tv);
        dayView = view.findViewById(R.id.day_tv);
        dataView = view.findViewById(R.id.data_tv);
        iconView = view.findViewById(R.id.image_iv);

        // A null date or text shows as an empty view.
        dayView.setText(date);
        dataView.setText(text);
        // This must run after the views are looked up above, because it writes into iconView and
        // titleView.
        showCategory(key);
        return view;
    }

    /**
     * For example, key 2 sets the romance icon and title. A key outside 0 to 4 leaves the icon and
     * title as the layout defines them.
     */
    public final void showCategory(int key) {
        switch (key) {
            case 0:
                iconView.setImageResource(R.drawable.ic_today);
                titleView.setText(getResources().getString(R.string.dina_phalam));
                break;
            case 1:
                iconView.setImageResource(R.drawable.ic_career);
                titleView.setText(getResources().getString(R.string.career));
                break;
            case 2:
                iconView.setImageResource(R.drawable.ic_romance);
                titleView.setText(getResources().getString(R.string.romance));
                break;
            case 3:
                iconView.setImageResource(R.drawable.ic_finance);
                titleView.setText(getResources().getString(R.string.finance));
                break;
            case 4:
                iconView.setImageResource(R.drawable.ic_helth);
                titleView.setText(getResources().getString(R.string.health));
                break;
            default:
                break;
        }
    }

}
