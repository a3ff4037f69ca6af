/*
 * Tests interstitial ads and the exit prompt in MainActivity by reading the activity's log lines.
 * Each start() builds a new activity, which stores an app-open row in the user table. Showing and
 * then closing the card panel is the point at which an ad may appear. setUp empties the user table
 * so every test counts opens from zero. tearDown clears the refusal property and the log time
 * supplier that one test sets, so later tests are unaffected.
 */
package com.prirorio.certcheck.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prirorio.certcheck.models.GradedCard;
import com.prirorio.certcheck.testing.TestApp;
import com.prirorio.certcheck.verification.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.population.GradedCardDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    private GradedCardDatabaseHelper helper;

    @Before
    public void setUp() {
        TestApp.server();
        helper = GradedCardDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.getWritableDatabase().delete("user", null, null);
    }

    @After
    public void tearDown() {
        System.clearProperty("certcheck.ads.refuse");
        ShadowLog.setTimeSupplier(null);
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static long logged(String message) {
        // Counts exact matches of one message under the MainActivity tag, across every activity
        // built in the test.
        return ShadowLog.getLogsForTag("MainActivity").stream().filter(item -> item.msg.equals(message)).count();
    }

    private static void showAndClosePanel(MainActivity activity) {
        GradedCard card = new GradedCard();
        card.setGradingCompany("SGC");
        card.setCertificateNumber("1234567");
        card.setCardName("Pikachu");
        activity.showCardInfo("1234567", "SGC", card, null);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adShowsOnceThreeAppOpensAreStoredAndClearsThem() {
        showAndClosePanel(start());
        assertEquals(0, logged("onAdDisplayed() called"));
        // One open is stored and no ad is shown: a single row is short of the three needed.
        assertEquals(1, helper.getRowCount());

        start();
        MainActivity third = start();
        showAndClosePanel(third);
        // With three opens stored, closing the panel shows one ad, and once that ad hides the rows
        // are cleared.
        assertEquals(1, logged("onAdDisplayed() called"));
        assertEquals(1, logged("onAdHidden() called"));
        assertEquals(0, helper.getRowCount());
    }

    @Test
    public void refusedAdUnitRetriesWithDoublingDelays() {
        // Sets the property to the interstitial unit id; every load of that unit is then expected
        // to fail and be logged.
        System.setProperty("certcheck.ads.refuse", RuntimeEnvironment.getApplication().getString(R.string.app_lovin_max_interstitial_id));
        // Each log entry gets the uptime in milliseconds as its time string, so the gaps between
        // failures are measured in looper time.
        ShadowLog.setTimeSupplier(() -> String.valueOf(SystemClock.uptimeMillis()));
        start();
        // Advances the looper's clock by 200 s, which covers failures at 0, 2, 6, 14, 30, 62, 126
        // and 190 seconds; the next would come at 254.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200));
        List<Long> failedAt = ShadowLog.getLogsForTag("MainActivity").stream()
                .filter(item -> item.msg.equals("onAdLoadFailed() called")).map(item -> Long.parseLong(item.timeString)).collect(Collectors.toList());
        List<Long> delays = new ArrayList<>();
        for (int i = 1; i < failedAt.size(); i++) {
            delays.add(failedAt.get(i) - failedAt.get(i - 1));
        }
        // Delays double from 2 s and stop growing at 64 s.
        assertEquals(Arrays.asList(2000L, 4000L, 8000L, 16000L, 32000L, 64000L, 64000L), delays);
    }

    @Test
    public void backOnTheFormAsksToExitAndCancelStays() {
        MainActivity activity = start();
        activity.onBackPressed();
        // Back on the search form opens an exit dialog instead of finishing the activity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.app_exit_prompt), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(activity.getString(R.string.popup_ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The negative button dismisses the dialog and leaves the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
