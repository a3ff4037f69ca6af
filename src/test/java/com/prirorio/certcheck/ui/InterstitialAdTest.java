package com.prirorio.certcheck.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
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
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static long logged(String message) {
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
        assertEquals(1, helper.getRowCount());

        start();
        MainActivity third = start();
        showAndClosePanel(third);
        assertEquals(1, logged("onAdDisplayed() called"));
        assertEquals(1, logged("onAdHidden() called"));
        assertEquals(0, helper.getRowCount());
    }

    @Test
    public void refusedAdUnitRetriesWithDoublingDelays() {
        System.setProperty("certcheck.ads.refuse", RuntimeEnvironment.getApplication().getString(R.string.app_lovin_max_interstitial_id));
        start();
        long failures = logged("onAdLoadFailed() called");
        for (int i = 0; i < 30; i++) { System.out.println("T " + android.os.SystemClock.uptimeMillis() + " " + logged("onAdLoadFailed() called")); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); }
        assertEquals(1, failures);
        for (long seconds : new long[]{2, 4, 8, 16, 32, 64, 64}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds).minusMillis(1));
            assertEquals(failures, logged("onAdLoadFailed() called"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals(++failures, logged("onAdLoadFailed() called"));
        }
    }

    @Test
    public void backOnTheFormAsksToExitAndCancelStays() {
        MainActivity activity = start();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.app_exit_prompt), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(activity.getString(R.string.popup_ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
