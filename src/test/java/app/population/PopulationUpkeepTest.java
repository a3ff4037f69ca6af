/*
 * Works directly against GradedCardDatabaseHelper with a freshly reset singleton. It covers the
 * counting of app opens and searches, the trimming of saved cards and recent searches, the removal
 * of population data older than seven days, and the matching of a card to a row of a stored set
 * population report. card() builds a card whose CGC id equals its certificate number, and row()
 * builds a population row with fixed grade tiers. storeSet() stores a whole set report for the
 * card's set, and matchedDescription() reads that report back and returns the description of the
 * row chosen for the card, or null when none matches.
 */
package app.population;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.prirorio.certcheck.models.CardPopulation;
import com.prirorio.certcheck.models.GradeTier;
import com.prirorio.certcheck.models.GradedCard;
import com.prirorio.certcheck.testing.TestApp;
import com.prirorio.certcheck.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.grading2.SetPopulation;
import search.SearchInitializer;

@RunWith(RobolectricTestRunner.class)
public class PopulationUpkeepTest {

    /**
     * Computed once when the class loads; eight days is past the seven-day cutoff the stale-record
     * test checks.
     */
    private static final Date EIGHT_DAYS_AGO = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
    private GradedCardDatabaseHelper helper;
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        // Clears the helper's static instance and database, so getInstance opens this test's own
        // database.
        TestApp.resetDatabase();
        helper = GradedCardDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        db = helper.getWritableDatabase();
    }

    private static GradedCard card(String company, String cert, String set, String name, String number, String description) {
        GradedCard card = new GradedCard();
        card.setGradingCompany(company);
        card.setCertificateNumber(cert);
        card.setCardCategory("Baseball");
        card.setCardSet(set);
        card.setCardName(name);
        card.setCardNumber(number);
        card.setCardDescription(description);
        card.setYear("2018");
        card.setGrade("9");
        card.setCgcGradedCardId(cert);
        return card;
    }

    private static CardPopulation row(String number, String name, String description, Date fetched) {
        // The first tier holds population 5, which the stage-matching test reads back from the
        // chosen row.
        return new CardPopulation(number, name, description, new ArrayList<>(Arrays.asList(new GradeTier("9", 5, 1), new GradeTier("10", 2, 0))), fetched, null);
    }

    private void storeSet(GradedCard card, CardPopulation... rows) {
        // The report's fetch date is now, so a stored set stays fresh unless its index row is
        // rewritten.
        helper.storeSetPopulationReport(new SetPopulation("", card.getCardSet(), new Date(), "2018", new ArrayList<>(Arrays.asList(rows))), card);
    }

    private String matchedDescription(GradedCard card) {
        CardPopulation found = helper.getPopulation(card, helper.getPopulationReport(card));
        return found == null ? null : found.getCardDescription();
    }

    @Test
    public void appOpensAndSearchesAreCountedUntilCleared() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second launch is not kept; it only stores a second user row.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(2, helper.getRowCount());
        SearchInitializer.start(activity);
        SearchInitializer.start(activity);
        // Both SearchInitializer starts are counted on the later user row, and the first row stays
        // at 0.
        assertEquals("0,2", DatabaseUtils.stringForQuery(db, "select group_concat(appActions) from (select appActions from user order by rowid)", null));
        GradedCard card = card("SGC", "1", "Set", "A", "1", "");
        helper.saveCard(card);
        helper.saveRecentSearch(card);
        // Removes the user rows but leaves saved cards and recent searches in place.
        helper.clearStoredData();
        assertEquals(0, helper.getRowCount());
        assertTrue(helper.isCardStored("SGC", "1"));
        assertEquals(1, helper.getRecentSearches().size());
    }

    @Test
    public void oldRecordsKeepTheEightNewestSearches() {
        for (int i = 0; i < 10; i++) {
            GradedCard card = card("SGC", "10" + i, "Set", "Card " + i, "1", "");
            // Trimming runs before each save and once more at the end, so ten saves leave the
            // eight newest.
            helper.deleteOldRecords();
            helper.saveCard(card);
            helper.saveRecentSearch(card);
        }
        helper.deleteOldRecords();
        ArrayList<GradedCard> recent = helper.getRecentSearches();
        assertEquals(8, recent.size());
        // Newest first: certificate 109 was saved last.
        assertEquals("109", recent.get(0).getCertificateNumber());
        assertEquals(8, DatabaseUtils.queryNumEntries(db, "graded_card_searches"));
        // Certificates 100 and 101 are dropped from the saved cards as well, and 102 is the oldest
        // one kept.
        assertFalse(helper.isCardStored("SGC", "101"));
        assertTrue(helper.isCardStored("SGC", "102"));
    }

    @Test
    public void staleRecordsDropPopulationsOlderThanSevenDays() {
        GradedCard oldSet = card("SGC", "201", "Old Set", "A", "1", "");
        GradedCard freshSet = card("SGC", "202", "Fresh Set", "B", "2", "");
        storeSet(oldSet, row("1", "A", "", new Date()));
        storeSet(freshSet, row("2", "B", "", new Date()));
        // Backdates only the old set's index row while its rows keep today's date, so the set's
        // age is judged by the index fetch date.
        db.execSQL("update full_population_report_index set fullReportIndexFetchDate=? where fullReportIndexSetName=?",
                new Object[]{FullPopulationDbHelper.formatTimestamp(EIGHT_DAYS_AGO), "Old Set"});
        GradedCard oldCgc = card("CGC", "301", "Set", "C", "3", "");
        GradedCard freshCgc = card("CGC", "302", "Set", "D", "4", "");
        // This card's population row carries an eight-day-old date, which makes it stale.
        helper.storeCgcPopulationReport(row("3", "C", "", EIGHT_DAYS_AGO), oldCgc);
        helper.storeCgcPopulationReport(row("4", "D", "", new Date()), freshCgc);

        helper.deleteStaleRecords();

        assertNull(helper.getPopulationReport(oldSet));
        // The stale set's own table is dropped from the schema, not just emptied.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "sqlite_master", "name=?", new String[]{FullPopulationDbHelper.buildTableNameFromGradedCard(oldSet)}));
        // The fresh set still matches its single row, whose description is empty.
        assertEquals("", matchedDescription(freshSet));
        assertNull(helper.getCardPopulation(oldCgc));
        assertEquals("D", helper.getCardPopulation(freshCgc).getCardName());
    }

    @Test
    public void storedSetPopulationIsMatchedToTheCardInStages() {
        Date now = new Date();
        GradedCard ohtani = card("SGC", "401", "2018 Topps Update", "Shohei Ohtani", "US1", "Rookie Debut");
        storeSet(ohtani,
                row("US1", "Shohei Ohtani Gold", "Rookie Debut Gold", now),
                row("US1", "Shohei Ohtani", "Rookie Debut Black", now),
                row("US1", "Shohei Ohtani", "Rookie Debut", now),
                row("US300", "Ronald Acuna Jr.", "Rookie Debut", now));
        // Three rows share number US1, and the one whose name and description both match is chosen
        // over the earlier ones.
        CardPopulation found = helper.getPopulation(ohtani, helper.getPopulationReport(ohtani));
        assertEquals("Rookie Debut", found.getCardDescription());
        // The whole stored row comes back, with its tiers in stored order.
        assertEquals(5, found.getGradeTierList().get(0).getPopulation());
        assertNotNull(found.getLastUpdated());
        // name and number when the description differs, then the number alone, then the name alone
        assertEquals("Rookie Debut Black", matchedDescription(card("SGC", "402", "2018 Topps Update", "Shohei Ohtani", "US1", "Other")));
        assertEquals("Rookie Debut Gold", matchedDescription(card("SGC", "403", "2018 Topps Update", "Someone", "US1", "")));
        assertEquals("Rookie Debut", matchedDescription(card("SGC", "404", "2018 Topps Update", "Ronald Acuna Jr.", "X9", "")));
        // No row shares the name or the number, so the match yields null.
        assertNull(matchedDescription(card("SGC", "405", "2018 Topps Update", "Nobody", "X9", "")));
        // a keyword shared by the set and a row beats the exact description
        GradedCard jumbo = card("SGC", "406", "2019 Jumbo Set", "Mike Trout", "7", "Base");
        storeSet(jumbo, row("7", "Mike Trout", "Base", now), row("7", "Mike Trout", "Base Jumbo", now));
        // The set name's word Jumbo also appears in the second row's description, which wins over
        // the first row's exact Base.
        assertEquals("Base Jumbo", matchedDescription(jumbo));
    }
}
