/*
 * Shows a grid of signs built from the RasiData arrays and opens DescriptionActivity for a tapped
 * sign. It passes the sign's index, its name and the YearWiseHoroScope parsed once from a JSON
 * asset. Each tap shows a DialogHelper dialog during a three-second background wait. After the
 * wait, the first tap, and each later tap that brings clickCount to 4, shows a loaded interstitial
 * instead, and the ad's close callback then opens the screen using selectedPosition. onCreate only
 * configures the interstitial, while onResume loads it when a network is available.
 */
package com.welviria.rasiphalalu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.horoscope.DialogHelper;
import app.horoscope.RasiAdapter;
import app.horoscope.RasiData;
import app.horoscope.RasiItem;

import com.google.android.gms.ads.AdView;
import com.welviria.rasiphalalu.model.YearWiseHoroScope;
import com.welviria.rasiphalalu.newui.calender.MonthlyCalenderActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Holds the most recently created MainActivity; assigned in onCreate.
     */
    public static MainActivity instance;
    /**
     * Taps since the last reset; incremented at tap time, but checked and reset to 0 at 4 only
     * after the three-second delay.
     */
    public int clickCount;
    /**
     * True until the first tap's delayed handler runs, which is the only place it is cleared.
     */
    public boolean firstClick;
    public Button calendarButton;
    public GridView gridView;
    public InterstitialAd interstitialAd;
    public AdView bannerAd;
    public AdRequest bannerRequest;
    public AdRequest interstitialRequest;
    public ArrayList<RasiItem> items;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public YearWiseHoroScope horoscope = null;
    /**
     * Grid index of the latest tap.
     */
    public int selectedPosition;

    /**
     * Reads the whole asset in one read sized by available(), decodes UTF-8 and parses it with
     * Gson. It returns null on IOException, and that null is then passed on as the "new_data"
     * extra.
     */
    public final YearWiseHoroScope loadHoroscope() {
        Gson gson = new GsonBuilder().create();
        try {
            InputStream is = getAssets().open("rasiphalalu_2022.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            return gson.fromJson(json, YearWiseHoroScope.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only configures the ad and its listener; no load starts here, because onResume calls loadAd.
     */
    public void loadInterstitial() {
        interstitialRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.main_interstitial_ad_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The "flag" preference is written as 0 here, in onCreate and before each show;
                // this class never writes any other value.
                prefsEditor.putInt("flag", 0);
                prefsEditor.commit();
                Intent intent = new Intent(getApplicationContext(), DescriptionActivity.class);
                intent.putExtra("Position", selectedPosition);
                intent.putExtra("Name", items.get(selectedPosition).getName());
                // The callback has no position parameter, so it uses selectedPosition, the index
                // saved at tap time.
                intent.putExtra("new_data", horoscope);
                MainActivity.this.startActivity(intent);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // get reference to SharedPreferences class
        prefs = getApplicationContext().getSharedPreferences("", MODE_PRIVATE);
        //invoke edit() to get an editor
        prefsEditor = prefs.edit();
        prefsEditor.putInt("flag", 0);
        prefsEditor.commit();
        instance = this;
        clickCount = 0;
        firstClick = true;
        setTitle(Html.fromHtml("రాశి ఫలాలు - 2022 "));

        calendarButton = findViewById(R.id.calender_bt);
        gridView = findViewById(R.id.listView);
        items = new ArrayList<>();
        items.clear();
        // Parsed once per creation and passed whole to every DescriptionActivity launch.
        horoscope = loadHoroscope();
        // add rasi detail to their corresponding ArrayList
        for (int i = 0; i < RasiData.names.length; i++) {

            RasiItem rasiItem = new RasiItem();
            rasiItem.setName(RasiData.names[i]);
            rasiItem.setDescription(RasiData.descriptions[i]);
            rasiItem.setImage(RasiData.images[i]);
            items.add(rasiItem);
        }

        // Grid positions equal indices into items and RasiData, which DescriptionActivity relies
        // on through the "Position" extra.
        gridView.setAdapter(new RasiAdapter(getApplicationContext(), items));
        bannerAd = findViewById(R.id.home_screen_adv);
        bannerRequest = new AdRequest.Builder().build();
        // The banner is requested only with a network; onResume hides it when there is none.
        if (DialogHelper.isNetworkAvailable(this)) {
            bannerAd.loadAd(bannerRequest);
        }
        loadInterstitial();

        calendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, MonthlyCalenderActivity.class));
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Stored for the interstitial close callback; the delayed handler below uses the
                // final position parameter instead.
                selectedPosition = position;
                clickCount++;
                // Each tap starts its own task, so rapid taps run several delays, and each task
                // opens a screen or shows an ad.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    public void onPreExecute() {
                        DialogHelper.show(MainActivity.this);
                    }

                    @Override
                    public Void doInBackground(Void... unused) {
                        try {

                            // The wait runs on a background thread so the dialog stays responsive;
                            // an interruption is printed and the task still returns.
                            Thread.sleep(3000);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    public void onPostExecute(Void unused) {
                        // Dismiss the dialog shown before the delay
                        DialogHelper.dismiss();
                        Intent intent;
                        // Interstitial on the first click, then on every fourth click
                        if (firstClick) {
                            firstClick = false;
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                prefsEditor.putInt("flag", 0);
                                prefsEditor.commit();
                                interstitialAd.show();
                            } else {
                                intent = new Intent(getApplicationContext(), DescriptionActivity.class);
                                // When no ad is shown, the intent uses the tap's own position, as
                                // in the two branches below.
                                intent.putExtra("Position", position);
                                intent.putExtra("Name", items.get(position).getName());
                                intent.putExtra("new_data", horoscope);
                                MainActivity.this.startActivity(intent);
                            }
                        } else {
                            // Reached only after the first tap. When interstitialAd.isLoaded() is false
                            // at count 4, the counter still resets.
                            if (clickCount == 4) {
                                clickCount = 0;
                                if (interstitialAd != null && interstitialAd.isLoaded()) {
                                    prefsEditor.putInt("flag", 0);
                                    prefsEditor.commit();
                                    interstitialAd.show();
                                } else {
                                    intent = new Intent(getApplicationContext(), DescriptionActivity.class);
                                    intent.putExtra("Position", position);
                                    intent.putExtra("Name", items.get(position).getName());
                                    intent.putExtra("new_data", horoscope);
                                    MainActivity.this.startActivity(intent);
                                }
                            } else {
                                intent = new Intent(getApplicationContext(), DescriptionActivity.class);
                                intent.putExtra("Position", position);
                                intent.putExtra("Name", items.get(position).getName());
                                intent.putExtra("new_data", horoscope);
                                MainActivity.this.startActivity(intent);
                            }
                        }

                    }

                }.execute();
            }
        });

    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up finishes the activity, and the call still falls through to the superclass.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the interstitial on every resume, including the first after onCreate, so an ad
        // can be ready for the next qualifying tap; without a network, the banner is hidden
        // instead.
        if (DialogHelper.isNetworkAvailable(this)) {
            if (interstitialAd != null)
                interstitialAd.loadAd(interstitialRequest);
            bannerAd.setVisibility(View.VISIBLE);
        } else {
            bannerAd.setVisibility(View.GONE);
        }

    }

}
