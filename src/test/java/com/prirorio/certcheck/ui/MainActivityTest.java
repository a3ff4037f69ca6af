/*
 * Tests the search form right after MainActivity starts and how its grading company choices
 * behave. The first test walks the five GradingCompanyChoice views in layout order against their
 * expected codes. It requires each one to show a full name and a country, and only the first to be
 * checked. The second test taps one choice and expects the previous choice to be unchecked, so the
 * choices act as a single-selection group.
 */
package com.prirorio.certcheck.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.prirorio.certcheck.verification.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheSearchFormWithPsaSelected() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        int[] choices = {R.id.grading_choice_psa, R.id.grading_choice_cgc, R.id.grading_choice_sgc,
                R.id.grading_choice_mnt, R.id.grading_choice_pgs};
        String[] codes = {"PSA", "CGC", "SGC", "MNT", "PGS"};
        for (int i = 0; i < choices.length; i++) {
            GradingCompanyChoice choice = activity.findViewById(choices[i]);
            // Codes pair with the ids by index, so both arrays must keep the same length and
            // order.
            assertEquals(codes[i], ((TextView) choice.findViewById(R.id.search_option_abbreviation)).getText().toString());
            assertFalse(((TextView) choice.findViewById(R.id.search_option_full_name)).getText().toString().isEmpty());
            assertTrue(choice.findViewById(R.id.search_option_country).getVisibility() == View.VISIBLE);
            // Only index 0, the PSA choice, starts checked.
            assertEquals(i == 0, choice.isChecked());
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_certificate_number_edit_text).getVisibility());
        assertEquals("Search", ((TextView) activity.findViewById(R.id.search_button)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_camera_upload).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recent_searches_cta).getVisibility());
    }

    @Test
    public void choosingACompanySelectsItAlone() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GradingCompanyChoice sgc = activity.findViewById(R.id.grading_choice_sgc);

        // The tap goes to the inner container, not the choice view itself, as a user's tap does.
        sgc.findViewById(R.id.search_option_choice_container).performClick();

        assertTrue(sgc.isChecked());
        assertFalse(((GradingCompanyChoice) activity.findViewById(R.id.grading_choice_psa)).isChecked());
    }
}
