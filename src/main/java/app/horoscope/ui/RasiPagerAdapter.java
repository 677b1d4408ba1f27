/*
 * Builds the pages of a ViewPager, one RasiFragment per horoscope category, all drawn from one
 * AllRasuluModel and one date. For each position, getItem picks that category's text from the
 * model. It then packs the category key, the text and the shared date into the fragment's
 * arguments, which RasiFragment reads when it creates its view.
 */
package app.horoscope.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welviria.rasiphalalu.dailyhoroscope.AllRasuluModel;

public class RasiPagerAdapter extends FragmentPagerAdapter {
    /**
     * The page count comes from the caller rather than from the model.
     */
    public int count;
    public AllRasuluModel model;
    public String date;
    /**
     * Only positions 0 to 4 get a page; with a count above 5, getItem returns null for the later
     * positions.
     */
    public RasiPagerAdapter(FragmentManager fm, int count, AllRasuluModel allRasuluModel, String date) {
        super(fm);
        this.count = count;
        this.model = allRasuluModel;
        this.date = date;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls this only when it has no fragment for the position yet, so a
        // fresh fragment is built each time.
        Fragment fragment = new RasiFragment();
        Bundle bundle = new Bundle();
        String text = null;
        // Every page gets the same date.
        bundle.putString("DATE", date);
        switch (position) {
            case 0:
                // The key always equals the position, so RasiFragment.showCategory picks the icon
                // and title that match the text chosen here. For example, position 3 gets key 3
                // and the finance text.
                bundle.putInt("KEY", 0);
                text = model.getDailyPhalam();
                break;

            case 1:
                bundle.putInt("KEY", 1);
                text = model.getCareer();
                break;

            case 2:
                bundle.putInt("KEY", 2);
                text = model.getRomance();
                break;

            case 3:
                bundle.putInt("KEY", 3);
                text = model.getFinance();
                break;

            case 4:
                bundle.putInt("KEY", 4);
                text = model.getHealth();
                break;

            default:
                return null;
        }

        // The arguments are set before the fragment is returned, because RasiFragment reads them
        // in onCreateView.
        bundle.putString("text", text);
        fragment.setArguments(bundle);
        return fragment;

    }


}
