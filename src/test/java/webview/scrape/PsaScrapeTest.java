/*
 * Robolectric tests of the PSA lookup, which loads pages into the app's scraping WebView.
 * `searchPsa` picks PSA, searches, and waits until the WebView's last loaded URL ends in
 * `/cert/<number>`. Robolectric loads no page, so each test hands the fetched page to the app with
 * `HostWebView.deliverPage`, once per expected load. The tests cover the card and its population
 * report, a page the app cannot use, a page that never reports, and a reload that must not be cut
 * off by an older timeout. The two timeout tests move the main looper's clock forward and sleep
 * briefly, because part of that work starts off the main thread.
 */
package webview.scrape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prirorio.certcheck.testing.TestApp;
import com.prirorio.certcheck.ui.MainActivity;
import com.prirorio.certcheck.verification.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.population.GradedCardDatabaseHelper;
import stubs.host.HostWebView;

@RunWith(RobolectricTestRunner.class)
public class PsaScrapeTest {

    private MainActivity activity;
    private WebView webView;

    @Before
    public void start() {
        TestApp.server();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.scraping_webview);
    }

    private void searchPsa(String certificateNumber) {
        TestApp.search(activity, R.id.grading_choice_psa, certificateNumber);
        // `String.valueOf` turns a null URL, from before any load, into "null", so the wait keeps
        // polling instead of throwing.
        TestApp.waitFor(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).endsWith("/cert/" + certificateNumber));
    }

    private Fragment panel() {
        return activity.getSupportFragmentManager().findFragmentByTag("fragment_card_display");
    }

    @Test
    public void psaPageShowsTheCardAndItsPopulationReport() throws Exception {
        searchPsa("41234567");
        // Nothing reaches the app until this call, so the card panel can only appear after it.
        HostWebView.deliverPage(webView);
        TestApp.waitFor(() -> panel() != null && panel().getView() != null);
        assertTrue(((TextView) panel().getView().findViewById(R.id.card_name_value)).getText().toString().contains("GRIFFEY"));

        // The population report page is loaded in the same WebView once the card shows.
        TestApp.waitFor(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).contains("/pop/"));
        // The second delivery is the population page whose URL was just awaited.
        HostWebView.deliverPage(webView);
        GradedCardDatabaseHelper db = GradedCardDatabaseHelper.getInstance(activity);
        // This waits until the app has stored a report for the card, then requires a population
        // entry for that card in that report.
        TestApp.waitFor(() -> db.getPopulationReport(db.getCard("PSA", "41234567")) != null);
        assertNotNull(db.getPopulation(db.getCard("PSA", "41234567"), db.getPopulationReport(db.getCard("PSA", "41234567"))));
    }

    @Test
    public void pageWithoutPlayerOpensTheBrowser() throws Exception {
        searchPsa("41234568");
        HostWebView.deliverPage(webView);
        assertBrowserOpened("https://www.psacard.com/cert/41234568");
    }

    @Test
    public void pageThatNeverReportsTimesOutToTheBrowser() throws Exception {
        searchPsa("41234567");
        // The timeout waits 100 seconds on the main looper.
        for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            // Each round moves the clock past the 100-second wait and sleeps 50 ms for work on
            // other threads. The loop stops early once an activity start is seen, giving at most
            // 50 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));
            Thread.sleep(50);
        }
        assertBrowserOpened("https://www.psacard.com/cert/41234567");
    }

    @Test
    public void aNewLoadCancelsTheTimeoutOfTheLoadBefore() throws Exception {
        // The population page never reports; the card is closed and shown again a minute later,
        // which loads that page anew. The first timeout must not blank the new load.
        searchPsa("41234567");
        HostWebView.deliverPage(webView);
        TestApp.waitFor(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).contains("/pop/"));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        activity.onBackPressed();
        TestApp.search(activity, R.id.grading_choice_psa, "41234567");
        TestApp.waitFor(() -> TestApp.panelShown(activity));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertTrue(String.valueOf(shadowOf(webView).getLastLoadedUrl()).contains("/pop/"));
    }

    /** Lets the timeout coroutine, started off the main thread, schedule its delay. */
    private static void settle() throws InterruptedException {
        // Ten rounds of idling the main looper, with 50 ms sleeps between them, give the coroutine
        // time to post its delay before the clock is advanced.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void assertBrowserOpened(String url) {
        // The browser is expected as an ACTION_VIEW intent with exactly the given URL as its data.
        TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
