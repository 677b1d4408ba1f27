/*
 * Shows today's date and weekday in Telugu above a three-column grid of nine menu tiles. onCreate
 * inflates the layout and calls setupViews. setupViews binds the two date labels, fills them
 * through updateDateLabels, then connects the grid to a HomeAdapter built from createMenuItems.
 * The tile list is fixed in code: each HomeItem carries a drawable and a Telugu title, and the
 * grid order follows the list order. A tap on any tile starts MonthlyCalenderActivity, and long
 * presses do nothing.
 */
package com.welviria.rasiphalalu.newui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.date.DateNames;
import app.home.ui.HomeAdapter;
import app.home.ui.HomeItem;
import app.ui.touch.RecyclerItemListener;
import app.ui.touch.RecyclerTouchListener;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.welviria.rasiphalalu.R;
import com.welviria.rasiphalalu.newui.calender.MonthlyCalenderActivity;

import java.util.ArrayList;
import java.util.Date;

public class HomeScreenActivity extends AppCompatActivity {

    public TextView dateTextView, dayNameTextView;
    public RecyclerView menuRecyclerView;

    /**
     * Builds a fresh list on every call, so each adapter gets its own list; the nine items fill
     * the three-column grid as three full rows.
     */
    public final ArrayList<HomeItem> createMenuItems() {
        ArrayList<HomeItem> listItems = new ArrayList<>();
        listItems.clear();

        HomeItem item_h = new HomeItem();
        item_h.setImageResId(R.drawable.option_horoscope);
        item_h.setTitle("రాశి ఫలాలు");
        listItems.add(item_h);

        HomeItem item_dh = new HomeItem();
        item_dh.setImageResId(R.drawable.option_today_horoscopre);
        item_dh.setTitle("దినఫలం");
        listItems.add(item_dh);

        HomeItem item_cal = new HomeItem();
        item_cal.setImageResId(R.drawable.option_calender);
        item_cal.setTitle("క్యాలెండరు");
        listItems.add(item_cal);

        HomeItem item_vastu = new HomeItem();
        item_vastu.setImageResId(R.drawable.option_vasthu);
        item_vastu.setTitle("వాస్తు");
        listItems.add(item_vastu);

        HomeItem item_tips = new HomeItem();
        item_tips.setImageResId(R.drawable.option_tips);
        item_tips.setTitle("చిట్కాలు");
        listItems.add(item_tips);

        HomeItem item_podupu_kathalu = new HomeItem();
        item_podupu_kathalu.setImageResId(R.drawable.option_podupu_kathalu);
        item_podupu_kathalu.setTitle("పొడుపు కథలు");
        listItems.add(item_podupu_kathalu);

        HomeItem item_jokes = new HomeItem();
        item_jokes.setImageResId(R.drawable.option_jokes);
        item_jokes.setTitle("జోక్స్");
        listItems.add(item_jokes);

        HomeItem item_quotations = new HomeItem();
        item_quotations.setImageResId(R.drawable.option_quotations);
        item_quotations.setTitle("కొటేషన్స్");
        listItems.add(item_quotations);

        HomeItem item_more = new HomeItem();
        item_more.setImageResId(R.drawable.option_more_apps);
        item_more.setTitle("మరికొన్ని అప్స్");
        listItems.add(item_more);

        return listItems;
    }

    /**
     * Reads the current time once and formats the day, the year and the month and weekday
     * abbreviations in the device's default locale. It then maps the two abbreviations to display
     * names by array position.
     */
    public void updateDateLabels() {

        Date date = new Date();
        String dayOfTheWeek = (String) DateFormat.format("E", date);
        String day = (String) DateFormat.format("dd", date);
        String year = (String) DateFormat.format("yyyy", date);

        String teluguDate = "";
        String teluguDay = "";

        // A case-insensitive match at index i selects monthNames[i], so monthNames must be at
        // least as long as monthAbbreviations and in the same order; with no match the month name
        // stays empty.
        for (int i = 0; i < DateNames.monthAbbreviations.length; i++) {

            final String month = (String) DateFormat.format("MMM", date);

            if (month.equalsIgnoreCase(DateNames.monthAbbreviations[i]))
                teluguDate = DateNames.monthNames[i];
        }

        // The weekday uses the same positional lookup: the matching weekdayAbbreviations index
        // picks the weekdayNames entry, and an unmatched day leaves that label blank.
        for (int i = 0; i < DateNames.weekdayAbbreviations.length; i++) {

            if (dayOfTheWeek.equalsIgnoreCase(DateNames.weekdayAbbreviations[i]))
                teluguDay = DateNames.weekdayNames[i];
        }

        // Day, month name and year are joined by single spaces; if the month went unmatched, the
        // result is the day, two spaces and the year.
        String telugu_date = day + " " + teluguDate + " " + year;

        dateTextView.setText(telugu_date);
        dayNameTextView.setText(teluguDay);

    }

    /**
     * Both TextViews must be found before updateDateLabels runs, since it writes to them; the
     * labels are set once here and do not refresh while the screen stays open.
     */
    public final void setupViews() {

        dateTextView = findViewById(R.id.date_tv);
        dayNameTextView = findViewById(R.id.day_name_tv);

        this.updateDateLabels();

        menuRecyclerView = findViewById(R.id.list_rv);
        menuRecyclerView.setHasFixedSize(true);
        // Adding dividers in both orientations draws lines between the columns and between the
        // rows of the grid.
        menuRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        menuRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        menuRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        menuRecyclerView.setAdapter(new HomeAdapter(getApplicationContext(), createMenuItems()));
        menuRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), menuRecyclerView, new RecyclerItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(getApplicationContext(), MonthlyCalenderActivity.class));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before setupViews runs, because its findViewById calls look up
        // views in this layout.
        setContentView(R.layout.activity_home_screen);

        this.setupViews();

    }

}
