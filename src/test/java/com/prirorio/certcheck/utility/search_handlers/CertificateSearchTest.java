/*
 * Runs certificate searches through the UI against the test server and checks what the card panel
 * shows. Each supported company finds its card, and CGC and SGC searches draw a population chart.
 * Failed lookups and invalid numbers show errors on the form, and repeated searches are answered
 * from the database. Helpers keep idling the main looper because lookups finish asynchronously.
 * The server records each request, so clearing that log before a repeat search lets a test prove
 * that nothing new was requested.
 */
package com.prirorio.certcheck.utility.search_handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.prirorio.certcheck.testing.TestApp;
import com.prirorio.certcheck.ui.MainActivity;
import com.prirorio.certcheck.verification.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;

import app.population.GradedCardDatabaseHelper;
import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CertificateSearchTest {

    private StandInServer server;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Kept so tests can read and clear the server's request log.
        server = TestApp.server();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String shownCardName() {
        // The name is read only after the panel fragment exists.
        TestApp.waitFor(() -> TestApp.panelShown(activity));
        return ((TextView) activity.findViewById(R.id.card_name_value)).getText().toString();
    }

    private String searchError() {
        TextView error = activity.findViewById(R.id.search_error_message);
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }

    private BarChart shownPopulationChart() {
        // Waits for the chart's data as well as the panel, since the chart view can exist before
        // its data is set.
        TestApp.waitFor(() -> TestApp.panelShown(activity) && activity.findViewById(R.id.full_population_bar_chart) != null
                && ((BarChart) activity.findViewById(R.id.full_population_bar_chart)).getData() != null);
        return activity.findViewById(R.id.full_population_bar_chart);
    }

    private boolean populationRequested() {
        // A population request is recognized by either of two path fragments.
        return server.requests().stream().anyMatch(path -> path.contains("population") || path.contains("pop-report"));
    }

    @Test
    public void cgcPopulationIsFetchedStoredAndShownAgainWithoutRequest() {
        TestApp.search(activity, R.id.grading_choice_cgc, "4123456001");
        // Twenty chart entries for this certificate; the repeat search below must give the same
        // count.
        assertEquals(20, shownPopulationChart().getData().getEntryCount());
        // The fetch date shows as two digits, two digits and a four-digit year after "As of".
        assertTrue(((TextView) activity.findViewById(R.id.full_population_report_fetch_date)).getText().toString().matches("As of \\d\\d-\\d\\d-\\d{4}"));
        // CGC's own last-updated time is stored beside the fetch date.
        GradedCardDatabaseHelper db = GradedCardDatabaseHelper.getInstance(activity);
        // Storing can lag behind the display, so the test waits for the stored population before
        // reading its time.
        TestApp.waitFor(() -> db.getCardPopulation(db.getCard("CGC", "4123456001")) != null);
        assertEquals(new GregorianCalendar(2024, 4, 1, 9, 30).getTime(), db.getCardPopulation(db.getCard("CGC", "4123456001")).getCgcLastUpdated());

        activity.onBackPressed();
        TestApp.waitFor(() -> !TestApp.panelShown(activity));
        server.clearRequests();
        TestApp.search(activity, R.id.grading_choice_cgc, "4123456001");
        assertEquals(20, shownPopulationChart().getData().getEntryCount());
        // The second chart was built without any population request, so it came from the database.
        assertFalse(populationRequested());
    }

    @Test
    public void sgcPopulationOfTheCardsSetRowIsShown() {
        TestApp.search(activity, R.id.grading_choice_sgc, "7045123");
        assertEquals(21, shownPopulationChart().getData().getEntryCount());
        assertTrue(populationRequested());
    }

    @Test
    public void cgcCertificatePageIsFound() {
        TestApp.search(activity, R.id.grading_choice_cgc, "4123456001");
        assertEquals("Charizard", shownCardName());
    }

    @Test
    public void sgcCertificateIsFound() {
        TestApp.search(activity, R.id.grading_choice_sgc, "7045123");
        assertEquals("Shohei Ohtani", shownCardName());
    }

    @Test
    public void mntCertificateIsFound() {
        TestApp.search(activity, R.id.grading_choice_mnt, "104522");
        assertEquals("Connor McDavid", shownCardName());
    }

    @Test
    public void pgsCertificatePageIsFound() {
        TestApp.search(activity, R.id.grading_choice_pgs, "2001234");
        assertEquals("Glurak", shownCardName());
    }

    @Test
    public void ksaCertificateIsFoundThroughTheSearchFlow() {
        // This code has no choice on the form, so the search flow is started directly with it.
        GradingCompanySearchHandler.initSearchFlow(activity, activity, "1503456", "KSA");
        assertEquals("Sidney Crosby", shownCardName());
    }

    @Test
    public void unknownCertificateShowsTheFailure() {
        TestApp.search(activity, R.id.grading_choice_cgc, "4999999999");
        TestApp.waitFor(() -> searchError() != null);
        // The server does not know this certificate; the error shows and the panel never opens.
        assertEquals("Unable to fetch certificate information", searchError());
        assertFalse(TestApp.panelShown(activity));
    }

    @Test
    public void emptyOrShortNumbersAreRejectedWithoutSearching() {
        server.clearRequests();
        TestApp.search(activity, R.id.grading_choice_psa, "");
        assertEquals(activity.getString(R.string.search_error_missing_certificate_number), searchError());
        // Seven digits are too few for this company, and the message is filled in with "7".
        TestApp.search(activity, R.id.grading_choice_psa, "1234567");
        assertEquals(activity.getString(R.string.search_error_digit_length_psa, "7"), searchError());
        assertFalse(TestApp.panelShown(activity));
        // Both rejections happen before any request to the company's site is made.
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("psacard.com")));
    }

    @Test
    public void secondSearchIsAnsweredFromTheDatabase() {
        TestApp.search(activity, R.id.grading_choice_sgc, "7045124");
        assertEquals("Mickey Mantle", shownCardName());
        activity.onBackPressed();
        TestApp.waitFor(() -> !TestApp.panelShown(activity));
        server.clearRequests();
        TestApp.search(activity, R.id.grading_choice_sgc, "7045124");
        assertEquals("Mickey Mantle", shownCardName());
        // No certificate request path appears the second time, and no error is shown.
        assertTrue(server.requests().stream().noneMatch(r -> r.contains("GetCertAuthCode")));
        assertNull(searchError());
    }
}
