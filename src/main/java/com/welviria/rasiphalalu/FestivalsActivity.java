/*
 * Lists the festivals of one month, picked from a spinner of Telugu month names, using a JSON
 * asset parsed once in onCreate. showFestivalsForMonth filters the parsed list by the month part
 * of each date and replaces the RecyclerView adapter. A spinner pick stores its index in
 * selectedMonth and then either shows that month at once or, when an interstitial is ready, shows
 * the ad. The ad's close callback reloads the ad and then applies the stored month.
 */
package com.welviria.rasiphalalu;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.horoscope.FestivalAdapter;
import app.festival.Festival;
import app.festival.FestivalData;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * Lists festivals from a bundled asset, filtered by the spinner month. When interstitialAd.isLoaded() is
 * true, the list update waits for the ad callback.
 */
public class FestivalsActivity extends AppCompatActivity {

    public static String[] monthNames = new String[]{"Jan", "Feb",
            "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * Spinner entries; index 0 is January, matching the zero-based month that
     * showFestivalsForMonth compares against.
     */
    public static String[] teluguMonthNames = new String[]{"జనవరి", "ఫిబ్రవరి",
            "మార్చి", "ఏప్రిల్", "మే", "జూన్", "జూలై",
            "ఆగష్టు", "సెప్టెంబర్", "అక్టోబర్", "నవంబర్", "డిసెంబర్"};

    public InterstitialAd interstitialAd;
    public AdRequest adRequest;

    public Spinner monthSpinner;
    public RecyclerView festivalsList;
    public FestivalData festivalData;
    /**
     * Latest spinner index; it is kept in a field because the ad-close callback needs the month
     * picked before the ad appeared.
     */
    public int selectedMonth = 0;
    public int currentMonth;

    /**
     * Reads the whole asset in one read sized by available(), decodes it as UTF-8 and parses it
     * with Gson. On IOException it prints the trace and returns festivalData unchanged, null on
     * first load, so onCreate skips the spinner setup.
     */
    public final FestivalData loadFestivals() {
        Gson gson = new GsonBuilder().create();
        try {
            InputStream is = getAssets().open("festivals_2022.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            festivalData = gson.fromJson(json, FestivalData.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return festivalData;
    }

    /**
     * Creates the interstitial with the fest_init ad unit and starts loading it; the listener
     * reuses the same adRequest to reload after each close.
     */
    public void loadInterstitial() {
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.fest_init));
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // This is the only path that applies a month choice after interstitialAd.show(). It
                // first reloads with the same request, then shows selectedMonth.
                super.onAdClosed();
                if (interstitialAd != null) {
                    interstitialAd.loadAd(adRequest);
                }
                showFestivalsForMonth(selectedMonth);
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
        setContentView(R.layout.activity_festivals);
        setTitle("పండుగలు");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        monthSpinner = findViewById(R.id.monthSelector_sp);
        festivalsList = findViewById(R.id.festivalsRV);
        LinearLayoutManager festivalsLayoutManager = new LinearLayoutManager(this);
        festivalsList.setLayoutManager(festivalsLayoutManager);
        /** Instantiate interstitial add object and set Ad Unit Id. */
        loadInterstitial();
        festivalData = loadFestivals();
        Calendar calendar = Calendar.getInstance();
        // The first list shown is month index 0, January, which is also the spinner's starting
        // position.
        currentMonth = 0;
        if (festivalData != null) {
            ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(this, R.layout.spinner_list_item, teluguMonthNames);
            monthSpinner.setAdapter(monthAdapter);
            showFestivalsForMonth(currentMonth);
        }
        monthSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> av, View view, final int position, long l) {

                selectedMonth = position;
                // Example: picking index 3 while an ad is ready shows the ad first, and April's
                // festivals appear only after it is closed.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    showFestivalsForMonth(selectedMonth);
                }

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

    }

    /**
     * Builds a fresh list and adapter on every call. It assumes festivalData is non-null and that
     * each date has a numeric second dash-separated field; otherwise it throws.
     */
    public final void showFestivalsForMonth(int month) {
        List<Festival> shownFestivals = new LinkedList<>();
        shownFestivals.clear();
        List<Festival> fullList = festivalData.getFestivals();
        // dates are split on "-" and the second part is the month number
        for (Festival festival : fullList) {
            // Example: a date whose second field is "03" parses to 3, minus 1 gives 2, so it
            // appears when month is 2, March.
            if (month == Integer.parseInt(festival.getDate().split("-")[1]) - 1) {
                shownFestivals.add(festival);
            }
        }

        FestivalAdapter festivalListAdapter = new FestivalAdapter(this, shownFestivals);
        festivalsList.setAdapter(festivalListAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up finishes the activity, and the call still falls through to the superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }


}
