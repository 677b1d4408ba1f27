/*
 * Downloads a plain-text JSON feed of jokes off the main thread and shows it in a two-column grid.
 * onCreate sets up the views and starts a JokesTask. The task shows the progress bar, calls
 * downloadJokesText in the background, then hides the bar and parses the text with Gson into
 * JokesData, whose joke list backs a JokesAdapter. Text that is empty or cannot be parsed leaves
 * the grid without an adapter. The action bar's up arrow closes the screen.
 */
package com.welviria.rasiphalalu.newui.jokes.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jokes.model.JokesData;
import app.jokes.ui.JokesAdapter;
import app.ui.touch.RecyclerItemListener;
import app.ui.touch.RecyclerTouchListener;

import com.google.gson.GsonBuilder;

import com.welviria.rasiphalalu.R;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class JokesActivity extends AppCompatActivity {

    public RecyclerView jokesRecyclerView;
    public ProgressBar progressBar;

    /**
     * Does a blocking network read; it is called only from JokesTask.doInBackground, so it runs on
     * the background thread.
     */
    public final String downloadJokesText() {

        String content = "", inputLine;
        URL url = null;

        try {
            // When the rasiphalalu.jokes.url system property is set, it replaces the built-in
            // export URL.
            url = new URL(System.getProperty("rasiphalalu.jokes.url", "https://docs.google.com/document/d/DOCUMENT_ID/export?format=txt"));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        try {

            URLConnection urlConnection = url.openConnection();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {

                // readLine strips line terminators, so the lines are joined back to back with
                // nothing between them.
                while ((inputLine = in.readLine()) != null)
                    content = content.concat(inputLine);
            }

        } catch (EOFException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure is printed, and whatever was read before it is returned, which can be an
        // empty string.
        return content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jokes);

        setTitle("జోక్స్");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = findViewById(R.id.jokes_progress);

        jokesRecyclerView = findViewById(R.id.jokes_rv);
        jokesRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        jokesRecyclerView.setHasFixedSize(true);
        jokesRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), jokesRecyclerView, new RecyclerItemListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // The download starts on each onCreate, including when a configuration change recreates
        // the activity.
        new JokesTask().execute();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow finishes the activity; super still runs for every item.
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }

    public class JokesTask extends AsyncTask<URL, Void, String> {

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(URL... urls) {
            return downloadJokesText();
        }

        @Override
        public void onPostExecute(String s) {
            progressBar.setVisibility(View.GONE);
            try {
                // Empty text skips parsing, so a failed download leaves the grid empty once the
                // progress bar is hidden.
                if (!TextUtils.isEmpty(s)) {

                    List<JokesData.Joke> list = new GsonBuilder().create().fromJson(s.toString(), JokesData.class).getJokes();
                    jokesRecyclerView.setAdapter(new JokesAdapter(getApplicationContext(), list));
                }
            } catch (Exception e) {
                // Any exception from parsing or from building the adapter is printed here and
                // leaves the grid without an adapter.
                e.printStackTrace();
            }
        }

    }

}
