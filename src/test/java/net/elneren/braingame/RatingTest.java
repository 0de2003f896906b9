/*
 * Launches the home screen session after session until the rating dialog appears on the seventh,
 * then rates it. A low rating must show the feedback form and refuse an empty comment. It must
 * then send a filled comment as a GET to a local mock server before thanking the user. A rating of
 * 3 must open the Play Store page instead.
 */
package net.elneren.braingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.codemybrainsout.ratingdialog.RatingDialog;

import java.util.concurrent.TimeUnit;

import net.elneren.braingame.network.ServiceGenerator;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The rating dialog's session count, its feedback form and the comment sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    private static final int FORM = com.codemybrainsout.ratingdialog.R.id.dialog_rating_feedback;
    private static final int SUBMIT = com.codemybrainsout.ratingdialog.R.id.dialog_rating_button_feedback_submit;
    private final MockWebServer server = new MockWebServer();
    private MainActivity main;

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServiceGenerator.BASE_URL_PROPERTY);
        server.shutdown();
        LaunchTest.reset();
    }

    @Test
    public void seventhSessionLowRatingSendsFeedback() throws Exception {
        // The empty response is queued before start, so the single comment request gets a 200
        // answer.
        server.enqueue(new MockResponse());
        server.start();
        // Pointing the base URL property at the mock server works here because ServiceGenerator
        // reads the property on each call, and the comment is sent later.
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, server.url("/").toString());
        RatingDialog dialog = rateOnSeventhSession(2);
        EditText feedback = dialog.findViewById(FORM);
        assertEquals(View.VISIBLE, feedback.getVisibility());

        // An empty submit must do nothing visible and send no request; the request count of 1
        // below confirms this.
        dialog.findViewById(SUBMIT).performClick();
        assertTrue(dialog.isShowing());
        assertNull(ShadowToast.getLatestToast());

        feedback.setText("Too hard");
        dialog.findViewById(SUBMIT).performClick();
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", sent.getMethod());
        // The space in the comment is sent percent-encoded as %20 in the query.
        assertEquals("/comments.php?comment=Too%20hard", sent.getPath());
        assertEquals(1, server.getRequestCount());
        assertFalse(dialog.isShowing());
        assertEquals(main.getString(R.string.rate_thanks), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingAtThresholdOpensStoreNotForm() {
        RatingDialog dialog = rateOnSeventhSession(3);
        // 3 stars skips the form while 2 shows it, so ratings of 3 and up go to the store.
        assertEquals(View.GONE, dialog.findViewById(FORM).getVisibility());
        assertFalse(dialog.isShowing());
        Intent store = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());
    }

    /** Launches the home screen seven times; only the 7th shows the dialog, which gets the rating. */
    private RatingDialog rateOnSeventhSession(float stars) {
        RatingDialog shown = null;
        for (int session = 1; session <= 7; session++) {
            // Checked at the top of each session, so a dialog shown in sessions 1 to 6 fails the
            // test.
            assertNull("shown before session 7", shown);
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof RatingDialog) shown = (RatingDialog) d;
            }
        }
        // If no dialog appeared by session 7, shown is null and this line throws.
        assertTrue(shown.isShowing());
        ((RatingBar) shown.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_rating_bar)).setRating(stars);
        // Lets the work posted by the rating change run before the caller checks the form or the
        // store intent.
        ShadowLooper.idleMainLooper();
        return shown;
    }
}
