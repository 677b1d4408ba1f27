/*
 * Shows the yearly horoscope of one sign, using the "Position" index, "Name" title and parcelable
 * "new_data" YearWiseHoroScope from the launching intent. onCreate fills four summary lines and an
 * info line from the list entry at that index, then calls showDescription to render a
 * month-by-month HTML text. A banner ad is requested only when DialogHelper reports a network.
 * Back and the action-bar Up button both just finish the activity.
 */
package com.welviria.rasiphalalu;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import app.horoscope.DialogHelper;
import app.horoscope.RasiData;

import com.google.android.gms.ads.AdView;
import com.welviria.rasiphalalu.model.VarshikaPhalalu;
import com.welviria.rasiphalalu.model.YearWiseHoroScope;

public class DescriptionActivity extends AppCompatActivity {

    /**
     * Index into horoscope.getYearHoroscope(); it is 0 when the intent has no "Position" extra.
     */
    public int position;
    /**
     * HTML accumulated by showDescription; it starts empty and each call appends to it.
     */
    public String descString = "";
    public TextView descriptionView;
    public AdView adView;
    public AdRequest adRequest;
    public YearWiseHoroScope horoscope = null;
    public TextView adhayamView;
    public TextView karchuView;
    public TextView respectView;
    public TextView irrespectiveView;
    public TextView infoView;

    /**
     * Builds twelve entries in calendar order, each a red underlined Telugu month label followed
     * by that month's text in black and two line breaks, then renders the whole string into
     * descriptionView.
     */
    public final void showDescription(String description, YearWiseHoroScope horoscope) {

        descString += "<br>";


        // Any exception, such as an index outside the list or a null horoscope, is printed and
        // leaves descriptionView without the new text.
        try {
            // Reads the horoscope argument, not the field, at the entry given by position.
            VarshikaPhalalu horoscopeDetail = horoscope.getYearHoroscope().get(position);
            descString += "<font  color=\"#FF0000\"> <u>జనవరి</u> : </font>";
            descString += "<font  color=\"#000000\">" + horoscopeDetail.getJanuary() + "</font><br><br>";
            descString += "<font  color=\"#FF0000\"> <u>ఫిబ్రవరి</u> : </font>";
            descString += "<font  color=\"#000000\">" + horoscopeDetail.getFebruary() + "</font><br><br>";
            descString += "<font  color=\"#FF0000\"> <u>మార్చి</u> : </font>";
            descString += "<font  color=\"#000000\">" + horoscopeDetail.getMarch() + "</font><br><br>";
            descString += "<font  color=\"#FF0000\"> <u>ఏప్రియల్</u> : </font>";
            descString += "<font  color=\"#000000\">" + horoscopeDetail.getApril() + "</font><br><br>";
            descString += "<font  color=\"#FF0000\"> <u>మే</u> : </font>";
            descString += "<font  color=\"#000000\">" + horoscopeDetail.getMay() + "</font><br><br>";
            descString += "<font  color=\"#FF0000\"> <u>జూన్</u> : </font>";
            descString += "<font  color=\"#000000\">" + horoscopeDetail.getJune() + "</font><br><br>";
            descString += "<font  color=\"#FF0000\"> <u>జూలై</u> : </font>";
            descString += "<font  color=\"#000000\">" + horoscopeDetail.getJuly() + "</font><br><br>";
            descString += "<font  color=\"#FF0000\"> <u>ఆగష్టు</u> : </font>";
            descString += "<font  color=\"#000000\">" + horoscopeDetail.getAugust() + "</font><br><br>";
            descString += "<font  color=\"#FF0000\"> <u>సెప్టెంబరు</u> : </font>";
            descString += "<font  color=\"#000000\">" + horoscopeDetail.getSeptember() + "</font><br><br>";
            descString += "<font  color=\"#FF0000\"> <u>అక్టోబరు</u> : </font>";
            descString += "<font  color=\"#000000\">" + horoscopeDetail.getOctober() + "</font><br><br>";
            descString += "<font  color=\"#FF0000\"> <u>నవంబరు</u> : </font>";
            descString += "<font  color=\"#000000\">" + horoscopeDetail.getNovember() + "</font><br><br>";
            descString += "<font  color=\"#FF0000\"> <u>డిశెంబరు</u> : </font>";
            descString += "<font  color=\"#000000\">" + horoscopeDetail.getDecember() + "</font><br><br>";
            // Html.fromHtml turns the font color and underline tags into styled spans.
            Spanned result = Html.fromHtml(descString);
            descriptionView.setText(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);
        Intent intent = getIntent();
        this.position = intent.getIntExtra("Position", 0);
        // getParcelable returns null when "new_data" is absent, and the null check below then
        // skips filling the views.
        horoscope = intent.getExtras().getParcelable("new_data");
        // enable back function in ActionBar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String title = intent.getStringExtra("Name");
        // The title is parsed as HTML, so markup in the "Name" extra is rendered rather than shown
        // literally.
        setTitle(Html.fromHtml(title));
        adhayamView = findViewById(R.id.adhayam_tv);
        karchuView = findViewById(R.id.karchu_tv);
        respectView = findViewById(R.id.respect_tv);
        irrespectiveView = findViewById(R.id.irrespective_tv);
        descriptionView = findViewById(R.id.descTv);
        infoView = findViewById(R.id.info_tv);
        // Each summary line puts a fixed Telugu label before the value from the same list entry;
        // the info view shows its value alone.
        if (horoscope != null) {
            adhayamView.setText("ఆదాయం - " + horoscope.getYearHoroscope().get(position).getIncome());
            karchuView.setText("వ్యయం - " + horoscope.getYearHoroscope().get(position).getExpense());
            respectView.setText("పూజ్యత - " + horoscope.getYearHoroscope().get(position).getRespect());
            irrespectiveView.setText("అవమానం - " + horoscope.getYearHoroscope().get(position).getInsult());
            infoView.setText(horoscope.getYearHoroscope().get(position).getInfo());
            // RasiData.descriptions is indexed with the same position, so it needs at least
            // position + 1 entries.
            showDescription(RasiData.descriptions[position], horoscope);
        }
        adView = findViewById(R.id.desc_screen_adv);
        adRequest = new AdRequest.Builder().build();
        // The request is built every time, but it is only passed to adView.loadAd when a network is
        // available.
        if (DialogHelper.isNetworkAvailable(this)) {
            adView.loadAd(adRequest);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves like back: the activity finishes instead of navigating to a parent screen.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
