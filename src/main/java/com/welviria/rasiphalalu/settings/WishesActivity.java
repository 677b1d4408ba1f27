/*
 * Shows a greeting whose title and message come straight from Intent extras, plus an optional
 * picture fetched on a background thread. onCreate binds the views and stores imageUrl before
 * starting ImageFetchTask. The task reads that field and later writes into wishImage, so the
 * binding must happen before execute is called.
 */
package com.welviria.rasiphalalu.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.notify.NotificationHelper;

import com.welviria.rasiphalalu.R;

/**
 * Opened from a wishes notification: shows the "title" and "kavalasinavi" extras and the picture
 * at the "image" address, which is downloaded off the main thread.
 */
public class WishesActivity extends AppCompatActivity {
    public TextView titleText;
    public TextView messageText;
    public ImageView wishImage;
    public String imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishes);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        titleText = findViewById(R.id.wish_title_tv);
        messageText = findViewById(R.id.wish_message_tv);
        wishImage = findViewById(R.id.wish_image_iv);
        titleText.setText(intent.getStringExtra("title"));
        messageText.setText(intent.getStringExtra("kavalasinavi"));
        imageUrl = intent.getStringExtra("image");
        // With no image extra, nothing is downloaded and the image view keeps what the layout gave
        // it.
        if (imageUrl != null) {
            new ImageFetchTask().execute();
        }
    }

    /**
     * This is an inner class, not a static one, so it can reach the activity's imageUrl and
     * wishImage. doInBackground runs off the main thread, and onPostExecute runs back on the main
     * thread, where views may be changed.
     */
    public class ImageFetchTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public Bitmap doInBackground(Void... voids) {
            return new NotificationHelper(getApplicationContext()).downloadBitmap(imageUrl);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // A null result leaves the image view unchanged instead of clearing it.
            if (bitmap != null) {
                wishImage.setImageBitmap(bitmap);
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
}
