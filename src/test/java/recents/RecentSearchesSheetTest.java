package recents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.prirorio.certcheck.testing.TestApp;
import com.prirorio.certcheck.ui.MainActivity;
import com.prirorio.certcheck.verification.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RecentSearchesSheetTest {

    private StandInServer server;
    private MainActivity activity;

    @Before
    public void setUp() {
        server = TestApp.server();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void searchAndClose(int choiceId, String certificateNumber) {
        TestApp.search(activity, choiceId, certificateNumber);
        // Waiting both for the panel to appear and for it to go keeps each search from starting
        // while the previous panel is still up.
        TestApp.waitFor(() -> TestApp.panelShown(activity));
        activity.onBackPressed();
        TestApp.waitFor(() -> !TestApp.panelShown(activity));
    }

    @Test
    public void withNoRecentSearchesAToastSaysSo() {
        activity.findViewById(R.id.recent_searches_cta).performClick();
        assertEquals("No Recent Searches Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sheetListsTheCardsNewestFirstAndPickingOneShowsItFromTheCache() {
        searchAndClose(R.id.grading_choice_cgc, "4123456001");
        searchAndClose(R.id.grading_choice_sgc, "7045123");
        searchAndClose(R.id.grading_choice_mnt, "104522");
        // Requests made by the three searches are dropped, so the check at the end sees only what
        // opening the sheet and picking a card request.
        server.clearRequests();

        activity.findViewById(R.id.recent_searches_cta).performClick();
        TestApp.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("recentSearchesBottomSheet") != null);
        RecentSearchesSheet sheet = (RecentSearchesSheet) activity.getSupportFragmentManager().findFragmentByTag("recentSearchesBottomSheet");
        TestApp.waitFor(() -> sheet.getView() != null);
        ViewGroup list = sheet.getView().findViewById(R.id.recent_searches_list);
        // This is the reverse of the search order: MNT was searched last and is listed first. Each
        // title is the company followed by the certificate number.
        String[] expected = {"MNT 104522", "SGC 7045123", "CGC 4123456001"};
        assertEquals(expected.length, list.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((TextView) list.getChildAt(i).findViewById(R.id.recent_search_title)).getText().toString());
        }

        list.getChildAt(2).performClick();
        TestApp.waitFor(() -> TestApp.panelShown(activity));
        assertEquals("Charizard", ((TextView) activity.findViewById(R.id.card_name_value)).getText().toString());
        // No `certlookup` request after the clear means the card was shown from what the app
        // stored, not fetched again from the CGC page.
        assertTrue(server.requests().stream().noneMatch(path -> path.contains("certlookup")));
    }
}
