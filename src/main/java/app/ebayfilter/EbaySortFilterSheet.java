/*
 * Reads the shared config into the controls when the view is created and writes them back only in
 * the Apply handler, which then calls the listener. Sort choices map between radio button ids and
 * SortType values through two parallel arrays. Each company checkbox carries its company as its
 * tag, so Apply writes it back without a lookup. The price slider is set up and read only when the
 * config has a price span; otherwise the stored price range stays untouched.
 */
package app.ebayfilter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.carddisplay.CardDisplayFragment;
import app.util.ViewUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.slider.RangeSlider;
import com.prirorio.certcheck.verification.R;

import java.util.List;

import sorting.SortType;

/**
 * Bottom sheet that edits the eBay listings' EbaySortFilterConfig: sort choice and order, price
 * range within the bounds of the current results, grade range and the grading companies kept.
 * Apply writes the controls into the config and tells the listener; closing the sheet otherwise
 * leaves the config as it was.
 */
public class EbaySortFilterSheet extends BottomSheetDialogFragment {

    /**
     * Parallel to SORT_TYPES: the button at an index selects the type at the same index, so both
     * arrays need the same length and order.
     */
    private static final int[] SORT_BUTTONS = {R.id.ebay_sort_relevance, R.id.ebay_sort_price, R.id.ebay_sort_grade, R.id.ebay_sort_grading_company};
    private static final SortType[] SORT_TYPES = {SortType.SORT_RELEVANCE, SortType.SORT_PRICE, SortType.SORT_GRADE, SortType.SORT_GRADING_COMPANY};

    /**
     * Changed in place on Apply; the no-argument constructor leaves this and the listener null.
     */
    private EbaySortFilterConfig config;
    private EbaySortFilterListener listener;

    /**
     * Leaves config and listener unset, so onCreateView dismisses the sheet at once.
     */
    public EbaySortFilterSheet() {
    }

    public EbaySortFilterSheet(EbaySortFilterConfig config, EbaySortFilterListener listener) {
        this.config = config;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ebay_sort_filter_sheet, container, false);
        if (config == null) {
            // Recreated by the system without its config and listener: nothing to edit.
            dismissAllowingStateLoss();
            return view;
        }
        RadioGroup sortGroup = view.findViewById(R.id.ebay_sort_type_group);
        for (int i = 0; i < SORT_TYPES.length; i++) {
            // A sort type absent from SORT_TYPES leaves no sort button checked.
            if (SORT_TYPES[i] == config.getSortType()) sortGroup.check(SORT_BUTTONS[i]);
        }
        RadioGroup orderGroup = view.findViewById(R.id.ebay_sort_order_group);
        // Anything other than ASCENDING, including null, checks the descending button.
        orderGroup.check(config.getSortOrder() == SortOrder.ASCENDING ? R.id.ebay_sort_ascending : R.id.ebay_sort_descending);

        // The price controls show once results have given the prices a span.
        TextView priceLabel = view.findViewById(R.id.ebay_filter_price_label);
        RangeSlider priceSlider = view.findViewById(R.id.ebay_filter_price_slider);
        // Before the first results both bounds are 0, which counts as no span; a RangeSlider also
        // needs valueFrom below valueTo.
        boolean hasPriceSpan = config.getMaxPriceBound() > config.getMinPriceBound();
        if (hasPriceSpan) {
            float from = (float) config.getMinPriceBound(), to = (float) config.getMaxPriceBound();
            priceSlider.setValueFrom(from);
            priceSlider.setValueTo(to);
            // Stored prices are clamped because the slider rejects values outside its range; with
            // bounds 5 to 80, the defaults 0 and Double.MAX_VALUE show as 5 and 80.
            priceSlider.setValues(clamp(config.getMinPrice(), from, to), clamp(config.getMaxPrice(), from, to));
            // The label follows the thumbs as they move, while the config changes only on Apply.
            priceSlider.addOnChangeListener((slider, value, fromUser) -> showPrice(priceLabel, slider.getValues()));
            showPrice(priceLabel, priceSlider.getValues());
        } else {
            ViewUtils.hide(priceLabel);
            ViewUtils.hide(priceSlider);
        }

        TextView gradeLabel = view.findViewById(R.id.ebay_filter_grade_label);
        RangeSlider gradeSlider = view.findViewById(R.id.ebay_filter_grade_slider);
        gradeSlider.setValues((float) config.getMinGrade(), (float) config.getMaxGrade());
        gradeSlider.addOnChangeListener((slider, value, fromUser) -> showGrade(gradeLabel, slider.getValues()));
        showGrade(gradeLabel, gradeSlider.getValues());

        // One checkbox per recognised company, then one for listings that name none (tag null).
        LinearLayout companies = view.findViewById(R.id.ebay_filter_companies);
        // The loop runs to length inclusive so that its last pass, past the array's end, builds
        // the null-company box.
        for (int i = 0; i <= EbaySortFilterConfig.GRADING_COMPANIES.length; i++) {
            String company = i < EbaySortFilterConfig.GRADING_COMPANIES.length ? EbaySortFilterConfig.GRADING_COMPANIES[i] : null;
            CheckBox box = new CheckBox(getContext());
            box.setText(company != null ? company : getString(R.string.ebay_filter_no_company));
            box.setTag(company);
            // includesGradingCompany turns a null tag into the includesUngraded flag.
            box.setChecked(config.includesGradingCompany(company));
            companies.addView(box);
        }

        view.findViewById(R.id.ebay_filter_apply).setOnClickListener(v -> {
            // With no sort button checked the id is -1, which matches no entry, so the sort type
            // stays as it was.
            for (int i = 0; i < SORT_BUTTONS.length; i++) {
                if (SORT_BUTTONS[i] == sortGroup.getCheckedRadioButtonId()) config.setSortType(SORT_TYPES[i]);
            }
            config.setSortOrder(orderGroup.getCheckedRadioButtonId() == R.id.ebay_sort_ascending ? SortOrder.ASCENDING : SortOrder.DESCENDING);
            // Without a span the slider was never set up, so the stored price range is kept.
            if (hasPriceSpan) {
                config.setMinPrice(priceSlider.getValues().get(0));
                config.setMaxPrice(priceSlider.getValues().get(1));
            }
            config.setMinGrade(gradeSlider.getValues().get(0));
            config.setMaxGrade(gradeSlider.getValues().get(1));
            for (int i = 0; i < companies.getChildCount(); i++) {
                CheckBox box = (CheckBox) companies.getChildAt(i);
                // The tag is the company name, or null for the no-company box, which
                // setIncludesGradingCompany maps to the ungraded flag.
                config.setIncludesGradingCompany((String) box.getTag(), box.isChecked());
            }
            // Called after every field is written, so the listener sees the complete new config.
            listener.onSortFilterChanged();
        });
        return view;
    }

    /**
     * Keeps a value within from and to, e.g. 120 with bounds 5 to 80 gives 80, and -1 gives 5.
     */
    private static float clamp(double value, float from, float to) {
        return (float) Math.max(from, Math.min(to, value));
    }

    private void showPrice(TextView label, List<Float> values) {
        label.setText(getString(R.string.ebay_filter_price, values.get(0), values.get(1)));
    }

    private void showGrade(TextView label, List<Float> values) {
        // Both thumbs are formatted with CardDisplayFragment.formatGrade, as the listing pages'
        // grades are.
        label.setText(getString(R.string.ebay_filter_grade, CardDisplayFragment.formatGrade(values.get(0)), CardDisplayFragment.formatGrade(values.get(1))));
    }
}
