/*
 * Tests the bottom sheet that shows a grading company's details. The sheet is opened either from a
 * company choice's info button on the search form or by showing GradingCompanyInfoSheet directly
 * with a company code under any tag. sheet() idles the main looper so the show transaction
 * completes before the fragment is looked up by that tag. assertOpens() taps one row and reads the
 * next intent the activity started, so each row must start its own intent.
 */
package app.grading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.prirorio.certcheck.testing.TestApp;
import com.prirorio.certcheck.ui.MainActivity;
import com.prirorio.certcheck.verification.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GradingCompanyInfoSheetTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // Resets the database singleton and sets the server property before the activity is built.
        TestApp.server();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private View sheet(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((GradingCompanyInfoSheet) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    private void assertOpens(View sheet, int id, String action, String uri) {
        sheet.findViewById(id).performClick();
        // If the tap started nothing, the intent is null and the next line fails.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(Uri.parse(uri), intent.getData());
    }

    @Test
    public void companyInfoButtonShowsThatCompanysSheet() {
        activity.findViewById(R.id.grading_choice_cgc).findViewById(R.id.search_option_info).performClick();
        View sheet = sheet("gradingCompanyInfoBottomSheet");
        assertEquals(activity.getString(R.string.grading_company_cgc_full), ((TextView) sheet.findViewById(R.id.grading_info_full_name)).getText().toString());
        assertTrue(sheet.findViewById(R.id.grading_info_logo).getVisibility() == View.VISIBLE);
        // Dialing, mail and both links use that company's string resources, so the sheet must pick
        // its resources by the code it was given.
        assertOpens(sheet, R.id.grading_info_phone, Intent.ACTION_DIAL, "tel:" + activity.getString(R.string.grading_company_cgc_phone));
        assertOpens(sheet, R.id.grading_info_email, Intent.ACTION_SENDTO, "mailto:" + activity.getString(R.string.grading_company_cgc_email));
        assertOpens(sheet, R.id.grading_info_homepage, Intent.ACTION_VIEW, activity.getString(R.string.grading_company_cgc_homepage_link));
        assertOpens(sheet, R.id.grading_info_grading_scale, Intent.ACTION_VIEW, activity.getString(R.string.grading_company_cgc_grading_scale_link));
    }

    @Test
    public void missingLogoAndLinkAreHidden() {
        // Shown directly with a code whose logo and grading-scale link are expected to be hidden,
        // while the homepage row stays visible.
        new GradingCompanyInfoSheet("BGS").show(activity.getSupportFragmentManager(), "bgs");
        View sheet = sheet("bgs");
        assertFalse(sheet.findViewById(R.id.grading_info_logo).getVisibility() == View.VISIBLE);
        assertFalse(sheet.findViewById(R.id.grading_info_grading_scale).getVisibility() == View.VISIBLE);
        assertTrue(sheet.findViewById(R.id.grading_info_homepage).getVisibility() == View.VISIBLE);
    }
}
