/*
 * Robolectric tests that drive MainActivity.showCardInfo and read back the card display fragment's
 * views. They cover every field of a full PSA card with its formats and text sizes, and the fields
 * hidden for a sparse authenticated card. They also cover the copy, certificate-link and logo
 * actions, and the population chart's half-grade toggle and outgoing links. Each test builds a
 * fresh activity in setUp. The show() helper idles the main looper after each call, so queued
 * fragment transactions have run before any view is looked up.
 */
package app.carddisplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.grading.GradingCompanyInfoSheet;

import com.github.mikephil.charting.charts.BarChart;
import com.prirorio.certcheck.models.CardPopulation;
import com.prirorio.certcheck.models.GradeTier;
import com.prirorio.certcheck.models.GradedCard;
import com.prirorio.certcheck.models.SubGrade;
import com.prirorio.certcheck.testing.TestApp;
import com.prirorio.certcheck.ui.MainActivity;
import com.prirorio.certcheck.verification.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;

/**
 * Robolectric runs the Android framework on the JVM, so these tests need no device.
 */
@RunWith(RobolectricTestRunner.class)
public class CardDisplayFragmentTest {

    private MainActivity activity;

    /**
     * Each test gets a freshly built, resumed activity, so fragments and started intents from one
     * test are not seen by the next.
     */
    @Before
    public void setUp() {
        // Runs before the activity is built, so whatever it prepares is in place when MainActivity
        // starts.
        TestApp.server();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Shows the card through the activity's own entry point and returns the display fragment's
     * root view.
     */
    private View show(GradedCard card, CardPopulation population) {
        activity.showCardInfo(card.getCertificateNumber(), card.getGradingCompany(), card, population);
        // The fragment transaction is queued on the main looper; without idling, findFragmentByTag
        // would return null here.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("fragment_card_display").requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Converts sp to pixels with the activity's display metrics, matching the unit getTextSize
     * returns.
     */
    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, activity.getResources().getDisplayMetrics());
    }

    /**
     * Clicks the view and returns the intent it started, or null when the click started nothing.
     */
    private Intent nextStarted(View root, int id) {
        root.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static GradedCard fullCard() {
        GradedCard card = new GradedCard();
        card.setGradingCompany("PSA");
        card.setCertificateNumber("12345678");
        card.setGrade("10.0");
        card.setGradeLabel("GEM MT");
        card.setCardName("Charizard-Holo");
        card.setCardSet("1999 Pokemon Game");
        card.setYear("1999");
        card.setSubGrade(new SubGrade(9.5, 10, 9, 8.5));
        card.setCardDescription("Base Set Unlimited");
        card.setLanguage("English");
        card.setCardCategory("TCG Cards");
        card.setCardNumber("4");
        card.setAutographSigner("Ken Sugimori");
        card.setAutographLabel("Auto");
        card.setAutographGrade("10");
        // Calendar months count from zero: 2 is March, so the grade date shows as 03-14-2024.
        card.setGradeDate(new GregorianCalendar(2024, 2, 14).getTime());
        card.setCurrentPopulation(1234);
        card.setPopulationWithQualifiers(12);
        // Month 4 is May, which gives the fetch date 05-02-2024 asserted below.
        card.setLocalizedPopulationReportFetchDate(new GregorianCalendar(2024, 4, 2).getTime());
        card.setPopulationReportUrl("https://www.psacard.com/pop/tcg-cards/1999/pokemon-game/57801");
        return card;
    }

    @Test
    public void fullCardShowsEveryFieldAndBackClosesIt() {
        View root = show(fullCard(), null);
        // The stored grade 10.0 is shown without its trailing .0.
        assertEquals("10", text(root, R.id.card_grade_value));
        assertEquals("GEM MT", text(root, R.id.card_grade_label));
        assertEquals("PSA", text(root, R.id.card_grade_grading_company));
        assertEquals("Charizard-Holo", text(root, R.id.card_name_value));
        // Name and set text sizes are fixed for this card; the sparse card below expects 44sp for
        // its name.
        assertEquals(sp(38), ((TextView) root.findViewById(R.id.card_name_value)).getTextSize(), 0.01f);
        assertEquals(sp(26), ((TextView) root.findViewById(R.id.card_set_value)).getTextSize(), 0.01f);
        assertEquals("1999", text(root, R.id.card_year_value));
        // The card was built as SubGrade(9.5, 10, 9, 8.5). The views read centering 9.5, corners
        // 9, edges 8.5 and surface 10, so the second argument is surface. Whole values lose their
        // .0.
        assertEquals(Arrays.asList("9.5", "9", "8.5", "10"), Arrays.asList(text(root, R.id.subgrade_centering_value),
                text(root, R.id.subgrade_corners_value), text(root, R.id.subgrade_edges_value), text(root, R.id.subgrade_surface_value)));
        assertFalse(shown(root, R.id.sub_grades_missing_container));
        assertEquals("Base Set Unlimited", text(root, R.id.card_description_value));
        assertTrue(shown(root, R.id.card_language_label));
        assertEquals("English", text(root, R.id.card_language_value));
        assertEquals("TCG Cards", text(root, R.id.card_category_value));
        assertEquals("4", text(root, R.id.card_number_value));
        assertEquals("Ken Sugimori", text(root, R.id.card_signer_value));
        // The autograph label and grade are joined with one space.
        assertEquals("Auto 10", text(root, R.id.card_autograph_grade_value));
        assertEquals("03-14-2024", text(root, R.id.card_date_value));
        assertTrue(shown(root, R.id.localized_population_container));
        assertEquals("As of: 05-02-2024", text(root, R.id.localized_population_fetch_date));
        // 1234 is shown with a grouping separator.
        assertEquals("1,234", text(root, R.id.localized_population_current_pop));
        assertEquals("12", text(root, R.id.localized_population_pop_with_qualifiers));
        // The card sets no higher-population value, and 0 is shown.
        assertEquals("0", text(root, R.id.localized_population_pop_higher));
        // The info button opens an alert whose message is the population information string.
        root.findViewById(R.id.localized_population_info).performClick();
        assertEquals(activity.getString(R.string.population_information_popup_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Back must remove the display fragment from its container once the looper runs the pop.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.card_info_fragment));
    }

    @Test
    public void sparseCardHidesWhatItLacks() {
        // Only company, certificate number, authentication and name are set, so every optional
        // section must hide.
        GradedCard card = new GradedCard();
        card.setGradingCompany("SGC");
        card.setCertificateNumber("1234567");
        card.setAuthenticated(true);
        card.setCardName("Pikachu");
        View root = show(card, null);
        // With no grade, an authenticated card shows AUTHENTICATED in place of the number, at
        // 20sp.
        assertEquals("AUTHENTICATED", text(root, R.id.card_grade_value));
        assertEquals(sp(20), ((TextView) root.findViewById(R.id.card_grade_value)).getTextSize(), 0.01f);
        assertEquals(sp(44), ((TextView) root.findViewById(R.id.card_name_value)).getTextSize(), 0.01f);
        // Missing subgrades show the missing-subgrades container instead of the values.
        assertTrue(shown(root, R.id.sub_grades_missing_container));
        int[] hidden = {R.id.card_sub_grade_container, R.id.card_year_value, R.id.card_description_label, R.id.card_description_value,
                R.id.card_language_label, R.id.card_language_value, R.id.card_category_label, R.id.card_category_value,
                R.id.card_number_label, R.id.card_number_value, R.id.card_signer_label, R.id.card_signer_value,
                R.id.card_autograph_grade_label, R.id.card_autograph_grade_value, R.id.card_date_label, R.id.card_date_value,
                R.id.localized_population_container, R.id.full_population_report_container};
        // The failure message is the resource entry name, so a failure names the view that is
        // still visible.
        for (int id : hidden) assertFalse(activity.getResources().getResourceEntryName(id), shown(root, id));
    }

    @Test
    public void copyViewCertificateAndLogo() {
        View root = show(fullCard(), null);
        assertEquals("12345678", text(root, R.id.results_certificate_number_value));
        root.findViewById(R.id.copy_to_clipboard_button).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("12345678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy also shows a toast naming the copied number.
        assertEquals("Copied 12345678", ShadowToast.getTextOfLatestToast());

        Intent view = nextStarted(root, R.id.view_certificate_button);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // For PSA the certificate link is built from the certificate number.
        assertEquals("https://www.psacard.com/cert/12345678", view.getDataString());

        root.findViewById(R.id.grading_company_logo).performClick();
        // The grading company sheet is shown by a fragment transaction, so the looper is idled
        // before finding it by tag.
        shadowOf(Looper.getMainLooper()).idle();
        GradingCompanyInfoSheet sheet = (GradingCompanyInfoSheet) activity.getSupportFragmentManager().findFragmentByTag("gradingCompanyInfoBottomSheet");
        assertNotNull(sheet);
        assertEquals(activity.getString(R.string.grading_company_psa_full), text(sheet.requireView(), R.id.grading_info_full_name));

        // A company with no verification page opens nothing.
        GradedCard unlisted = fullCard();
        unlisted.setGradingCompany("BGS");
        // getNextStartedActivity returns null when nothing was started since the last call, which
        // is what this asserts.
        assertNull(nextStarted(show(unlisted, null), R.id.view_certificate_button));
    }

    @Test
    public void populationChartHalfGradeToggleAndLinks() {
        // Four tiers, one of them the half grade 9.5; the chart's entry count shows whether it is
        // included.
        ArrayList<GradeTier> tiers = new ArrayList<>(Arrays.asList(new GradeTier("Authentic", 3, 0),
                new GradeTier("9", 40, 2), new GradeTier("9.5", 7, 0), new GradeTier("10", 12, 1)));
        CardPopulation population = new CardPopulation("4", "Charizard-Holo", "", tiers, new GregorianCalendar(2024, 4, 2).getTime(), null);
        View root = show(fullCard(), population);
        BarChart chart = root.findViewById(R.id.full_population_bar_chart);
        assertTrue(shown(root, R.id.full_population_report_container));
        assertEquals("As of 05-02-2024", text(root, R.id.full_population_report_fetch_date));
        // PSA hides half grades at first.
        assertEquals(3, chart.getData().getEntryCount());
        // With 9.5 dropped the three entries are Authentic, 9 and 10, so axis index 2 reads 10.
        assertEquals("10", chart.getXAxis().getValueFormatter().getFormattedValue(2));
        // Toggling the checkbox brings 9.5 back: four entries, with index 2 now reading 9.5.
        root.findViewById(R.id.hide_half_grades_checkbox).performClick();
        assertEquals(4, chart.getData().getEntryCount());
        assertEquals("9.5", chart.getXAxis().getValueFormatter().getFormattedValue(2));
        // Authentic is labelled A on the axis.
        assertEquals("A", chart.getXAxis().getValueFormatter().getFormattedValue(0));

        // The report button opens the card's population report URL.
        assertEquals(fullCard().getPopulationReportUrl(), nextStarted(root, R.id.full_population_report_cta).getDataString());
        // The discrepancy button starts a mailto intent to the configured address.
        Intent mail = nextStarted(root, R.id.discrepancy_call_to_action);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(activity.getString(R.string.discrepancy_email_address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body quotes the stored grade 10.0, not the 10 shown on screen.
        for (String detail : new String[]{"PSA", "12345678", "Charizard-Holo", "1999 Pokemon Game", "Card number: 4", "10.0"}) {
            assertTrue(detail, body.contains(detail));
        }
    }
}
