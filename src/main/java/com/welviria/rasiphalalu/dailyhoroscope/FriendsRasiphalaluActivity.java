/*
 * Lists every rasi in a grid. A tap while online waits three seconds behind a progress dialog,
 * then opens FileDownloadActivity for that grid position. The tapped position is kept in
 * selectedRasi, so both the direct path and the interstitial's close callback open the same entry.
 * The interstitial is built in onCreate but only requested in onResume. It is shown on the first
 * tap and then on every fourth tap after that if it has loaded; otherwise the detail opens at
 * once. A bottom banner is requested in onCreate and shown or hidden on each resume depending on
 * network state.
 */
package com.welviria.rasiphalalu.dailyhoroscope;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.horoscope.DialogHelper;
import app.horoscope.RasiData;
import app.horoscope.RasiItem;
import app.horoscope.ui.RasiListAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.welviria.rasiphalalu.R;

import java.util.ArrayList;

public class FriendsRasiphalaluActivity extends AppCompatActivity {
    public GridView gridView;
    public ArrayList<RasiItem> rasiList;
    public AdView adView;
    public AdRequest adRequest;

    /**
     * Grid position of the last tap made while online. It is read only after the delay, in
     * onPostExecute and in onAdClosed, rather than passed along, so it holds whichever tap came
     * last.
     */
    public int selectedRasi = 0;
    public InterstitialAd interstitialAd;
    public AdRequest interstitialAdRequest;
    /**
     * Taps counted after the first one, or since the last fourth-tap ad; it goes back to 0 on
     * reaching 4.
     */
    public int adCounter;
    /**
     * True until the first online tap finishes its delay; reset together with adCounter in
     * onCreate.
     */
    public boolean firstClick;

    /**
     * Only builds the ad and its listener. The load request is made in onResume, which runs on
     * every return to this screen. When the ad is shown, openDetail is not called directly;
     * closing the ad is what opens the detail for selectedRasi.
     */
    public void loadInterstitialAd() {
        interstitialAdRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.daily_initial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                openDetail(selectedRasi);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    /**
     * Passes flag 1 and the grid position as rasi, so position 0 refers to the first entry of
     * RasiData.names.
     */
    public void openDetail(int rasi) {
        Intent intent = new Intent(getApplicationContext(), FileDownloadActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("rasi", rasi);
        startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frind_rasiphalalu);
        setTitle(getResources().getString(R.string.remaining_rasulu_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adView = findViewById(R.id.home_screen_adv);
        adRequest = new AdRequest.Builder().build();
        if(DialogHelper.isNetworkAvailable(FriendsRasiphalaluActivity.this)){
            adView.loadAd(adRequest);
        }
        gridView = findViewById(R.id.listView);
        rasiList = new ArrayList<>();
        rasiList.clear();
        // Resetting here means each new instance of the activity treats its next tap as the first
        // one and may show the ad again.
        adCounter=0;
        firstClick=true;
        // Builds one item per name and reads descriptions and images at the same index, so those
        // arrays must be at least as long as names.
        for (int i = 0; i < RasiData.names.length; ++i) {
            RasiItem jkRasiListModel = new RasiItem();
            jkRasiListModel.setName(RasiData.names[i]);
            jkRasiListModel.setDescription(RasiData.descriptions[i]);
            jkRasiListModel.setImage(RasiData.images[i]);
            rasiList.add(jkRasiListModel);
        }
        RasiListAdapter gridAdapter = new RasiListAdapter(getApplicationContext(), rasiList);
        gridView.setAdapter(gridAdapter);
        loadInterstitialAd();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if(DialogHelper.isNetworkAvailable(FriendsRasiphalaluActivity.this)) {
                    selectedRasi = position;
                    // The task only sleeps three seconds off the main thread. onPreExecute shows
                    // the dialog, and onPostExecute dismisses it before choosing between the ad
                    // and the detail.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        public Void doInBackground(Void... voids) {
                            try {
                                Thread.sleep(3000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        public void onPostExecute(Void aVoid) {
                            DialogHelper.dismiss();
                            // The interstitial is shown on the first click and when the counter reaches 4
                            if(firstClick) {
                                firstClick=false;
                                if(interstitialAd!=null){
                                    if (interstitialAd.isLoaded()) {
                                        interstitialAd.show();
                                    } else {
                                        openDetail(selectedRasi);
                                    }
                                }else {
                                    openDetail(selectedRasi);
                                }
                            }else {
                                // Trace: tap 1 takes the firstClick branch. Taps 2, 3 and 4 raise
                                // the counter to 1, 2 and 3 and open directly. Tap 5 makes it 4,
                                // resets it to 0 and tries the ad, so tap 9 is the next ad tap.
                                if(++adCounter==4){
                                    adCounter=0;
                                    if(interstitialAd!=null){
                                        if (interstitialAd.isLoaded()) {
                                            interstitialAd.show();
                                        } else {
                                            openDetail(selectedRasi);
                                        }
                                    }
                                    else {
                                        openDetail(selectedRasi);
                                    }
                                }
                                else {
                                    openDetail(selectedRasi);
                                }
                            }
                        }

                        @Override
                        public void onPreExecute() {
                            DialogHelper.show(FriendsRasiphalaluActivity.this);
                        }
                    }.execute();
                }
                else {
                    // Offline taps open nothing.
                    Toast.makeText(getApplicationContext(),"Please check your data connection!",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action bar's up arrow closes this screen and returns to whatever launched it.
        if (id == android.R.id.home) {

            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Online resumes show the banner and request a fresh interstitial each time. Offline
        // resumes hide the banner and leave the interstitial as it is. The banner itself is only
        // loaded in onCreate, so coming back online shows it without making a new request.
        if(DialogHelper.isNetworkAvailable(FriendsRasiphalaluActivity.this)) {
            adView.setVisibility(View.VISIBLE);
            if(interstitialAd!=null) {
                interstitialAd.loadAd(interstitialAdRequest);
            }
        }else {
            adView.setVisibility(View.GONE);
        }
    }
}
