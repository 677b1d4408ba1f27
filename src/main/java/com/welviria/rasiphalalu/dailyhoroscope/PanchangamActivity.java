/*
 * Shows a block of panchangam text, handed over in the "panchangam" intent extra, in a scrollable
 * TextView, with an up arrow that closes the screen and a banner ad at the bottom. The banner is
 * requested on every resume while the network is available and hidden when it is not.
 */
package com.welviria.rasiphalalu.dailyhoroscope;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.horoscope.DialogHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welviria.rasiphalalu.R;

public class PanchangamActivity extends AppCompatActivity {
    public Intent intent;
    public String panchangam;
    public TextView panchangamText;
    public AdView adView;
    public AdRequest adRequest;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panchangam);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("పంచాంగం ");
        intent=getIntent();
        // A missing extra leaves this null, and setText then shows an empty view.
        panchangam=intent.getStringExtra("panchangam");
        panchangamText=findViewById(R.id.panchangamTV);
        panchangamText.setText(panchangam);
        // Lets the TextView scroll its own text by touch instead of needing an enclosing scroll
        // container.
        panchangamText.setMovementMethod(new ScrollingMovementMethod());
        adView = findViewById(R.id.home_screen_adv);
        adRequest = new AdRequest.Builder().build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onResume() {
        super.onResume();
        if(DialogHelper.isNetworkAvailable(PanchangamActivity.this)) {
            adView.setVisibility(View.VISIBLE);
            // Because this runs in onResume, each return to the screen while online issues a new
            // ad request, reusing the AdRequest built in onCreate.
            adView.loadAd(adRequest);
        }else {
            adView.setVisibility(View.GONE);
        }
    }
}
