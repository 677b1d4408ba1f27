/*
 * Shows the texts of one sign in five swipeable tabs and is opened from FileDownloadActivity.
 * onCreate reads the start tab, date, icon and Parcelable model from the launching Intent, and
 * puts the icon and name in the toolbar. It then builds the tabs and a RasiPagerAdapter sized to
 * the tab count. Pager and tab strip are linked both ways: swipes update the selected tab through
 * TabLayoutOnPageChangeListener, and tab taps move the pager through onTabSelected. The banner ad
 * is requested on each resume while a network is available.
 */
package com.welviria.rasiphalalu.dailyhoroscope;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.horoscope.DialogHelper;
import app.horoscope.ui.RasiPagerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.welviria.rasiphalalu.R;

public class DetailTabActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public int position;
    public Intent intent;
    public Toolbar toolbar;
    public ImageView logoImage;
    public TextView logoTitle;
    public int iconRes;
    public String date;
    public AllRasuluModel model;
    public AdView adView;
    public AdRequest adRequest;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_tab);
        adView = findViewById(R.id.home_screen_adv);
        adRequest = new AdRequest.Builder().build();
        intent = getIntent();
        // POS picks the starting tab; the default 0 is the daily tab.
        position = intent.getIntExtra("POS", 0);
        date=intent.getStringExtra("DATE");
        // Falls back to the ic_aries drawable when the caller sends no icon.
        iconRes = intent.getIntExtra("ICON", R.drawable.ic_aries);
        model = intent.getParcelableExtra("DATA_MODEL_CLASS");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        logoImage = toolbar.findViewById(R.id.title_logo);
        logoImage.setImageResource(iconRes);
        logoTitle = toolbar.findViewById(R.id.logo_title_tv);
        logoTitle.setText("" + model.getName());
        setTitle("" + model.getName());
        tabLayout = findViewById(R.id.desc_tabLayout);
        // Tab indices 0 to 4 are daily, career, romance, finance, health; FileDownloadActivity
        // sends POS values in this same order, so reordering these lines changes which tab each
        // row opens.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.dina_phalam)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.career)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.romance)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.finance)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.health)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager = findViewById(R.id.desc_pager);
        // All tabs are added above, so getTabCount gives the adapter 5 pages here.
        final RasiPagerAdapter adapter = new RasiPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), model,date);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Set after the adapter is attached; the page listener registered just above moves the tab
        // strip to the same index.
        viewPager.setCurrentItem(position);
        // Registered last, so the initial page move above does not reach onTabSelected.
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow finishes this screen instead of navigating to a parent; the event is
            // still passed on to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Offline, the banner is hidden rather than left as empty space; online, a new request is
        // sent on every resume.
        if (DialogHelper.isNetworkAvailable(this)) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
    }
}
