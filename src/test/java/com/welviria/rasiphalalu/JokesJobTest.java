/*
 * Checks that the jokes screen downloads its list from a local HTTP server and shows it, or shows
 * nothing when the download fails. Each test sets the address, builds the activity and waits for
 * its progress bar to go, then inspects the recycler view. The server is stopped in a finally
 * block so its port is freed even when an assertion fails.
 */
package com.welviria.rasiphalalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.jokes.ui.JokesAdapter;

import com.sun.net.httpserver.HttpServer;
import com.welviria.rasiphalalu.newui.jokes.activity.JokesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class JokesJobTest {

    private JokesActivity open(String address) throws InterruptedException {
        // The property is set before the activity is built, so the address is already in place
        // when setup runs the screen's start-up code.
        System.setProperty("rasiphalalu.jokes.url", address);
        JokesActivity activity = Robolectric.buildActivity(JokesActivity.class).setup().get();
        // waitUntil gives up after 100 rounds of 100 ms without failing, so a stalled download
        // surfaces as failed assertions rather than a timeout.
        TestSupport.waitUntil(() -> activity.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void eachDownloadedJokeShowsInTheGridInCyclingColours() throws Exception {
        StringBuilder jokes = new StringBuilder("{\"jokes\":[");
        for (int i = 0; i < 8; i++) {
            // An empty separator goes before the first entry and ",\n" before the rest, giving
            // {"joke":"joke 0"} through {"joke":"joke 7"}.
            jokes.append(i == 0 ? "" : ",\n").append("{\"joke\":\"joke ").append(i).append("\"}");
        }
        byte[][] body = {jokes.append("]}").toString().getBytes(StandardCharsets.UTF_8)};
        HttpServer server = TestSupport.serve("text/plain", body);
        try {
            JokesActivity activity = open(TestSupport.address(server));
            JokesAdapter adapter = (JokesAdapter) activity.jokesRecyclerView.getAdapter();
            assertEquals(8, adapter.getItemCount());
            // The colours are expected to cycle every seven positions: position 6 takes colour_7,
            // and position 7 wraps back to colour_1.
            int[] colours = {R.color.colour_1, R.color.colour_2, R.color.colour_7, R.color.colour_1};
            int[] positions = {0, 1, 6, 7};
            for (int i = 0; i < positions.length; i++) {
                // A fresh holder with a throwaway parent is bound at each position, so the check
                // does not depend on the recycler's own layout pass.
                JokesAdapter.JokeViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
                adapter.onBindViewHolder(holder, positions[i]);
                assertEquals("joke " + positions[i], holder.text.getText().toString());
                assertEquals(ContextCompat.getColor(activity, colours[i]), ((ColorDrawable) holder.background.getBackground()).getColor());
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aFailedDownloadLeavesTheGridEmpty() throws Exception {
        HttpServer server = TestSupport.serve("text/plain", new byte[1][]);
        String closed = TestSupport.address(server);
        // The server is stopped before the activity opens, so the download meets a closed port
        // instead of the 404 that the null body would give.
        server.stop(0);
        assertNull(open(closed).jokesRecyclerView.getAdapter());
    }
}
