/*
 * Exercises the card panel's pager of similar listings from end to end. setUp resets the database,
 * points the app at the test server, launches MainActivity and shows a graded card. Each test then
 * reads the pager by binding its adapter's pages itself. show() must run before page(), text() or
 * grades(), because it sets the root and pager fields they read, and a later show() replaces both.
 * grades() collects every page's grade label in adapter order, so comparing it to a list checks
 * which listings are kept and also how they are ranked.
 */
package app.carddisplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ebayfilter.EbaySortFilterSheet;

import com.bumptech.glide.Glide;
import com.google.android.material.slider.RangeSlider;
import com.prirorio.certcheck.models.GradedCard;
import com.prirorio.certcheck.network.glide.CertCheckRequestManager;
import com.prirorio.certcheck.testing.TestApp;
import com.prirorio.certcheck.ui.MainActivity;
import com.prirorio.certcheck.verification.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The card panel's eBay listings, from the stand-in server's Finding API: a PSA 9 "Upper Deck" card
 * finds four listings (PSA 9 scores 10, SGC 10 and MNT 9.5 score 4, KSA 9.5 scores 2).
 */
@RunWith(RobolectricTestRunner.class)
public class EbaySimilarResultsTest {

    private MainActivity activity;
    /**
     * Reassigned by every show() call, and the pager is looked up inside it.
     */
    private View root;
    private ViewPager2 pager;

    @Before
    public void setUp() {
        // Called before the activity is built, so the activity gets a fresh database singleton and
        // certcheck.server already holds the server's base URL.
        TestApp.server();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        show("9", "Upper Deck");
    }

    /** Shows a PSA card of this grade and name, and waits for its listings. */
    private void show(String grade, String name) {
        GradedCard card = new GradedCard();
        card.setGradingCompany("PSA");
        card.setCertificateNumber("12345678");
        card.setGrade(grade);
        card.setCardName(name);
        activity.showCardInfo(card.getCertificateNumber(), card.getGradingCompany(), card, null);
        // Runs queued main-thread work, such as the transaction adding the card panel, so the
        // fragment can be found by its tag on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        root = activity.getSupportFragmentManager().findFragmentByTag("fragment_card_display").requireView();
        pager = root.findViewById(R.id.ebay_similar_results_viewpager);
        // Listings arrive asynchronously; waitFor keeps idling the main looper until the adapter
        // is set, or fails after thirty seconds.
        TestApp.waitFor(() -> pager.getAdapter() != null);
    }

    /** Binds the pager's page at position into a fresh page view, as the pager does. */
    private View page(int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) pager.getAdapter();
        // ViewPager2's first child is its internal RecyclerView, used as the parent so the created
        // page gets real layout params.
        RecyclerView.ViewHolder holder = adapter.createViewHolder((ViewGroup) pager.getChildAt(0), 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        // A hidden view yields null, so assertNull checks that a badge or line is not shown, not
        // merely that its text is empty.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
    }

    private List<String> grades() {
        List<String> grades = new ArrayList<>();
        // Binds a fresh view per position, so the result does not depend on which pages the pager
        // has laid out.
        for (int i = 0; i < pager.getAdapter().getItemCount(); i++) grades.add(text(page(i), R.id.ebay_result_grade));
        return grades;
    }

    @Test
    public void listingsShowByRelevanceAndTapOpensListing() {
        assertEquals(View.VISIBLE, root.findViewById(R.id.ebay_similar_results_container).getVisibility());
        // Highest score first and lowest last: the listing scoring 10 leads and the one scoring 2
        // ends the list.
        assertEquals(Arrays.asList("PSA 9", "SGC 10", "MNT 9.5", "KSA 9.5"), grades());
        // The position counter reads 1 of 4, with or without spaces around the slash.
        assertTrue(text(root, R.id.ebay_result_position).matches("1 ?/ ?4"));
        // A word of the card name must reach the server in the keywords query parameter.
        assertTrue(TestApp.server().requests().stream().anyMatch(r -> r.contains("keywords=") && r.contains("Upper")));

        View first = page(0);
        assertEquals("1989 Upper Deck #1 Ken Griffey Jr. Star Rookie RC PSA 9 MINT", text(first, R.id.ebay_result_title));
        assertEquals("219.99 USD", text(first, R.id.ebay_result_price));
        assertEquals("+ 5.00 USD shipping", text(first, R.id.ebay_result_shipping));
        // Hidden here, while the Make Offer badge on the next line is visible.
        assertNull(text(first, R.id.ebay_result_badge_buy_now));
        assertEquals("MAKE OFFER", text(first, R.id.ebay_result_badge_make_offer));
        assertEquals("3 Days Remaining", text(first, R.id.ebay_result_time_remaining));
        View second = page(1);
        assertEquals("Free shipping", text(second, R.id.ebay_result_shipping));
        assertEquals("BUY NOW", text(second, R.id.ebay_result_badge_buy_now));

        // The app's Glide module hands out its own request managers, which load the page images.
        assertTrue(Glide.with(activity) instanceof CertCheckRequestManager);
        // Tapping a page starts a view intent for that listing's item page.
        first.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://www.ebay.com/itm/2101"), intent.getData());
    }

    @Test
    public void sortFilterSheetReordersAndNarrowsPager() {
        // The sheet is added under the tag recentSearchesBottomSheet, and the lookup below relies
        // on that tag.
        root.findViewById(R.id.ebay_similar_results_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ((EbaySortFilterSheet) activity.getSupportFragmentManager().findFragmentByTag("recentSearchesBottomSheet")).requireView();
        assertTrue(((CompoundButton) sheet.findViewById(R.id.ebay_sort_descending)).isChecked());
        RangeSlider price = sheet.findViewById(R.id.ebay_filter_price_slider);
        // Defaults before any change: descending order and a price range from 210 to 2000.
        assertEquals(Arrays.asList(210f, 2000f), price.getValues());

        sheet.findViewById(R.id.ebay_sort_price).performClick();
        sheet.findViewById(R.id.ebay_sort_ascending).performClick();
        // Only the upper bound moves; 1200 lies below one listing's price.
        price.setValues(210f, 1200f);
        LinearLayout companies = sheet.findViewById(R.id.ebay_filter_companies);
        for (int i = 0; i < companies.getChildCount(); i++) {
            CheckBox box = (CheckBox) companies.getChildAt(i);
            // Each company box carries its code as its tag, and a click toggles it, so this box
            // ends up unticked.
            if ("KSA".equals(box.getTag())) box.performClick();
        }
        sheet.findViewById(R.id.ebay_filter_apply).performClick();
        // Applying dismisses the sheet and refilters the pager, and idling lets both finish before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // By price plus shipping, lowest first; SGC 10 at 1999.00 is above the range, KSA is unticked.
        assertEquals(Arrays.asList("PSA 9", "MNT 9.5"), grades());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("recentSearchesBottomSheet"));
    }

    @Test
    public void listingWithoutOfferFlagsOrTimeLeftIsKeptAndTheSameWholeGradeRanksFirst() {
        // The PSA 8 listing comes second from the service and lacks both flags and its time left;
        // a card grade of "8" matches its 8.0, which outranks PSA 7.5.
        show("8", "Mantle");
        // The new card replaced root and pager; only two listings are kept, and the one the
        // service returned second comes first.
        assertEquals(Arrays.asList("PSA 8", "PSA 7.5"), grades());
        View first = page(0);
        // A listing lacking these fields still renders, with the badge and the time line hidden.
        assertNull(text(first, R.id.ebay_result_badge_make_offer));
        assertNull(text(first, R.id.ebay_result_time_remaining));
    }
}
