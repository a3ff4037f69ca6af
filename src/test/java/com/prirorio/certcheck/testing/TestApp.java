package com.prirorio.certcheck.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.prirorio.certcheck.ui.MainActivity;
import com.prirorio.certcheck.verification.R;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.population.GradedCardDatabaseHelper;

import stubs.server.StandInServer;

/**
 * What the tests share: the stand-in server (started once, the app pointed at it through
 * certcheck.server) and a wait that keeps the main looper running.
 */
public final class TestApp {

    private static StandInServer server;

    private TestApp() {
    }

    /** Starts the server if needed and clears the app's database singleton for this test. */
    public static synchronized StandInServer server() {
        resetDatabase();
        if (server == null) {
            server = StandInServer.start();
        }
        System.setProperty("certcheck.server", server.baseUrl());
        return server;
    }

    /**
     * GradedCardDatabaseHelper keeps its instance and database in statics, which outlive a
     * Robolectric test while the database file does not: each test starts without them.
     */
    public static void resetDatabase() {
        try {
            for (String name : new String[]{"instance", "database"}) {
                Field field = GradedCardDatabaseHelper.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the company's choice, types the number and taps Search, as a user does. */
    public static void search(MainActivity activity, int choiceId, String certificateNumber) {
        activity.findViewById(choiceId).findViewById(R.id.search_option_choice_container).performClick();
        ((EditText) activity.findViewById(R.id.search_certificate_number_edit_text)).setText(certificateNumber);
        activity.findViewById(R.id.search_button).performClick();
    }

    /** Whether the card panel is showing. */
    public static boolean panelShown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("fragment_card_display") != null;
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
