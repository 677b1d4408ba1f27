/*
 * Shows one sign's daily reading from a JSON document downloaded as text. onCreate picks the sign
 * index, binds views and starts DocumentFetchTask. That task reads the text off the main thread,
 * parses it with Gson into GoogleDriveDataModel, stores it through DataStore and fills the views,
 * or shows the no-data layout on empty or failing input. Taps on the reading rows call loadAndOpen
 * with a tab index; it waits behind a progress dialog, then either opens DetailTabActivity
 * directly or shows an interstitial ad whose close handler opens it. selectedModel and driveData
 * are set by a successful fetch and read by the navigation methods.
 */
package com.welviria.rasiphalalu.dailyhoroscope;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.horoscope.DialogHelper;
import app.horoscope.ui.DataStore;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welviria.rasiphalalu.R;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloadActivity extends BaseActivity implements View.OnClickListener {
    public String TAG = "FileDownloadActivity";
    public Context appContext;
    /**
     * 0 means the sign comes from the saved preference and the other-signs and panchangam links
     * are shown; any other value means the sign comes from the "rasi" extra and those links are
     * hidden.
     */
    public int flag = 0;
    public Intent intent;
    public String documentUrl;
    public Gson gson;
    public GoogleDriveDataModel driveData;
    public ImageView rasiImage;
    public TextView titleText;
    public TextView dayTv, dailyPhalamTv;
    public LinearLayout proficionText;
    public LinearLayout romanceTv, financeTv, helthTv;
    /**
     * Indexes both the parsed sign list and DataStore.signIcons, so the two must list signs in the
     * same order.
     */
    public int rasiIndex;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public AllRasuluModel selectedModel;
    public LinearLayout remainingLayout;
    public LinearLayout noDataLayout;
    public RelativeLayout mainLayout;
    public LinearLayout panchangamLayout;
    public Button retryButton;
    public AdView adView;
    public AdRequest adRequest;
    /**
     * Tab index of the pending open, kept in a field so onAdClosed can still use it after the ad.
     */
    public int selectedPosition = 0;
    public int adCounter;
    public boolean showAdOnLoad;
    public InterstitialAd interstitialAd;
    public AdRequest interstitialRequest;
    /**
     * Tested by onAdClosed before its default detail-tab open, in this order, to decide where the
     * user goes when the ad closes.
     */
    public boolean openFriendsPending;
    public boolean openPanchangamPending;

    // Downloads the shared document as plain text; returns what was read so far on failure.
    public final String getDocumentText() {
        String data = "";
        URL url = null;
        try {
            url = new URL(documentUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            URLConnection urlConnection = url.openConnection();
            // try-with-resources closes the reader, and with it the connection's stream, even when
            // reading throws.
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
                String line = null;
                while ((line = bufferedReader.readLine()) != null) {
                    // readLine drops line breaks, so lines are joined directly; valid JSON allows
                    // raw newlines only between tokens, where dropping them changes nothing.
                    data += line;
                }
            }
        } catch (EOFException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_download);
        // Asked first, but the download below does not wait for the answer, which arrives later in
        // BaseActivity.onRequestPermissionsResult.
        requestStoragePermissions();
        appContext = getApplicationContext();
        adView = findViewById(R.id.home_screen_adv);
        adRequest = new AdRequest.Builder().build();

        // A JVM system property with this name overrides the document address.
        documentUrl = System.getProperty("rasiphalalu.daily.url", "https://docs.google.com/document/d/YOUR_DOCUMENT_ID/export?format=txt");
        intent = getIntent();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("ఈ రోజు ");
        adCounter = 0;
        showAdOnLoad = true;
        // The date pattern only affects Date-typed fields of the parsed model.
        gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a").create();

        prefs = getApplicationContext().getSharedPreferences("WELVIRIA", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        flag = intent.getIntExtra("flag", 0);
        if (flag == 0) {
            // A missing preference gives index 0, the first sign.
            rasiIndex = prefs.getInt("SUBSCREPTION", 0);

        } else {
            rasiIndex = intent.getIntExtra("rasi", 0);

        }
        // Must follow the flag read, because it shows or hides the extra links by flag, and
        // precede the fetch, whose result fills these views.
        bindViews();
        if (DialogHelper.isNetworkAvailable(FileDownloadActivity.this)) {
            adView.loadAd(adRequest);
        }
        // The interstitial is created here but first loaded in onResume, which runs after
        // onCreate.
        setupInterstitialAd();
        if (DialogHelper.isNetworkAvailable(FileDownloadActivity.this)) {

            // The task takes no URL arguments; it reads documentUrl itself.
            new DocumentFetchTask().execute();
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            Toast.makeText(getApplicationContext(), "Please check your data connection!", Toast.LENGTH_SHORT).show();
        }


    }

    public final void openDetailTab(int pos) {
        Intent intent = new Intent(getApplicationContext(), DetailTabActivity.class);
        intent.putExtra("POS", pos);
        intent.putExtra("DATA_MODEL_CLASS", selectedModel);
        // driveData and selectedModel come from the last successful fetch; the date is passed on
        // to the pager adapter.
        intent.putExtra("DATE", driveData.getData().getDate());
        intent.putExtra("ICON", DataStore.signIcons[rasiIndex]);
        startActivity(intent);
    }

    public void setupInterstitialAd() {
        interstitialRequest = new AdRequest.Builder()
                .build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.daily_initial));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Pending flags are tested before the default open, and each is cleared after its
                // activity starts so the next ad close falls through to the detail tab.
                if (openFriendsPending) {
                    startActivity(new Intent(getApplicationContext(), FriendsRasiphalaluActivity.class));
                    openFriendsPending = false;
                } else if (openPanchangamPending) {
                    Intent intent = new Intent(getApplicationContext(), PanchangamActivity.class);
                    // Forwards the panchangam part of the fetched data as an extra.
                    intent.putExtra("panchangam", driveData.getData().getPanchangam());
                    startActivity(intent);
                    openPanchangamPending = false;
                } else {
                    // Default after an ad shown by loadAndOpen: open the tab stored in
                    // selectedPosition.
                    openDetailTab(selectedPosition);

                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });

    }

    public final void loadAndOpen(int position) {
        selectedPosition = position;
        // The task only sleeps, so the progress dialog stays up about 3 seconds before every open.
        new AsyncTask<Void, Void, Void>() {
            @Override
            public void onPreExecute() {
                DialogHelper.show(FileDownloadActivity.this);
            }

            @Override
            public Void doInBackground(Void... params) {
                try {
                    Thread.sleep(3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                DialogHelper.dismiss();
                // The first open after onCreate tries an ad. Later opens count up adCounter and
                // show one when it reaches 4, which resets it to 0.
                if (showAdOnLoad) {
                    showAdOnLoad = false;
                    // If the ad is not ready, the tab opens at once, so the tap does not depend on
                    // onAdClosed.
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        openDetailTab(selectedPosition);
                    }
                } else {
                    // Example: the first tap after onCreate tries an ad; taps two to four raise
                    // adCounter to 1, 2 and 3 and open directly; the fifth tap makes it 4, resets
                    // it to 0 and tries an ad.
                    if (++adCounter == 4) {
                        adCounter = 0;
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            openDetailTab(selectedPosition);
                        }
                    } else {

                        openDetailTab(selectedPosition);
                    }

                }
            }
        }.execute();
    }

    public final void bindViews() {
        rasiImage = findViewById(R.id.image_iv);
        titleText = findViewById(R.id.title_tv);
        dayTv = findViewById(R.id.day_tv);
        dailyPhalamTv = findViewById(R.id.dinaphalam_tv);
        proficionText = findViewById(R.id.proficionTv);
        // Each clickable row routes to onClick, which maps its view id to a tab index or target
        // screen.
        proficionText.setOnClickListener(this);
        romanceTv = findViewById(R.id.romanceTv);
        romanceTv.setOnClickListener(this);
        financeTv = findViewById(R.id.financeTv);
        financeTv.setOnClickListener(this);
        helthTv = findViewById(R.id.helthTv);
        helthTv.setOnClickListener(this);
        dailyPhalamTv = findViewById(R.id.dinaphalam_tv);
        dailyPhalamTv.setOnClickListener(this);
        retryButton = findViewById(R.id.retryBt);
        retryButton.setOnClickListener(this);
        remainingLayout = findViewById(R.id.remaining_rasulu_ll);
        remainingLayout.setOnClickListener(this);
        panchangamLayout = findViewById(R.id.panchangam_ll);
        panchangamLayout.setOnClickListener(this);
        mainLayout = findViewById(R.id.main_rl);
        // Both the content and no-data layouts start hidden; DocumentFetchTask shows one of them
        // when it finishes, or onCreate shows no-data when offline.
        mainLayout.setVisibility(View.GONE);
        noDataLayout = findViewById(R.id.no_data_ll);
        noDataLayout.setVisibility(View.GONE);
        // The other-signs and panchangam links appear only when opened with flag 0.
        if (flag == 0) {
            remainingLayout.setVisibility(View.VISIBLE);
            panchangamLayout.setVisibility(View.VISIBLE);
        } else {

            remainingLayout.setVisibility(View.GONE);
            panchangamLayout.setVisibility(View.GONE);
        }


    }

    public final void populateViews(GoogleDriveDataModel driveData) {
        // An out-of-range rasiIndex throws here. The catch in onPostExecute shows the no-data
        // layout instead.
        selectedModel = driveData.getData().getRasulu().getAllRasulu().get(rasiIndex);
        // The icon uses the same index as the list entry, so the icon table and the document's
        // sign order must agree.
        rasiImage.setImageResource(DataStore.signIcons[rasiIndex]);
        titleText.setText(selectedModel.getName());
        dayTv.setText(driveData.getData().getDay());
        dailyPhalamTv.setText(selectedModel.getDailyPhalam());
    }

    /**
     * getDocumentText runs on a background thread, while onPreExecute and onPostExecute run on the
     * main thread and manage the dialog and layouts.
     */
    public class DocumentFetchTask extends AsyncTask<URL, Void, String> {
        public ProgressDialog progressDialog;


        @Override
        public String doInBackground(URL... urls) {
            return getDocumentText();
        }

        @Override
        public void onPostExecute(String result) {
            try {
                // Null if building the dialog threw in onPreExecute.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                if (!TextUtils.isEmpty(result)) {

                    // A parse failure throws and is caught below, which shows the no-data layout.
                    driveData = gson.fromJson(result.toString(), GoogleDriveDataModel.class);
                    // Saved before the views are filled, so the parsed data is stored even if
                    // populateViews then throws.
                    DataStore.saveModel(getApplicationContext(), driveData);
                    populateViews(driveData);
                    noDataLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                e.printStackTrace();
                noDataLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPreExecute() {
            try {
                progressDialog = new ProgressDialog(FileDownloadActivity.this);
                // Not cancelable, so the user cannot dismiss it before the fetch ends.
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Loading,Please Wait....");
                if (progressDialog != null) {
                    progressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Indices 0 to 4 match the DetailTabActivity tab order: daily, career, romance, finance,
        // health.
        switch (view.getId()) {
            case R.id.proficionTv:
                loadAndOpen(1);
                break;
            case R.id.romanceTv:
                loadAndOpen(2);
                break;

            case R.id.financeTv:
                loadAndOpen(3);
                break;
            case R.id.helthTv:
                loadAndOpen(4);
                break;
            case R.id.dinaphalam_tv:
                loadAndOpen(0);
                break;
            case R.id.retryBt:
                // Retry starts a fresh fetch, whose onPostExecute switches the layouts again.
                if (DialogHelper.isNetworkAvailable(FileDownloadActivity.this)) {
                    new DocumentFetchTask().execute();
                } else {
                    Toast.makeText(getApplicationContext(), "Please check your data connection!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.remaining_rasulu_ll:
                // Opens directly, without the progress wait or ad used for the reading rows.
                startActivity(new Intent(getApplicationContext(), FriendsRasiphalaluActivity.class));
                break;

            case R.id.panchangam_ll:
                Intent intent = new Intent(getApplicationContext(), PanchangamActivity.class);
                intent.putExtra("panchangam", driveData.getData().getPanchangam());
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (DialogHelper.isNetworkAvailable(FileDownloadActivity.this)) {
            adView.setVisibility(View.VISIBLE);
            // A new interstitial is requested on every resume while online, including on return
            // from an opened screen.
            if (interstitialAd != null) {
                interstitialAd.loadAd(interstitialRequest);
            }
        } else {
            adView.setVisibility(View.GONE);
        }

    }
}
