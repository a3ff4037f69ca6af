/*
 * Shows one graded card's certificate details, a population bar chart and a pager of similar eBay
 * listings. onCreate reads the card, population and grading company from the argument bundle that
 * newInstance builds. onCreateView then inflates the layout, runs the bind methods that fill or
 * hide each field, starts an eBay search, and charts the population if one came with the
 * arguments. The search answers through onEbaySearchComplete, which stores the raw results,
 * derives price bounds in the shared sort/filter config and builds the pager from a filtered,
 * sorted copy. The sort/filter sheet gets that same config object and this fragment as listener,
 * and onSortFilterChanged rebuilds the pager; population reports found later are stored in the
 * database and redraw the chart.
 */
package app.carddisplay;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.ebayfilter.EbaySortFilterConfig;
import app.ebayfilter.EbaySortFilterListener;
import app.ebayfilter.EbaySortFilterSheet;
import app.ebayfilter.SortOrder;
import app.feedback.DiscrepancyReporter;
import app.formatting.PopulationFormatter;
import app.grading.GradingCompanyInfoSheet;
import app.grading2.PopulationReportMetadata;
import app.grading2.SetPopulation;
import app.lookup.GradedCardQueryGenerator;
import app.population.GradedCardDatabaseHelper;
import app.population.GradedCardTable;
import app.util.ListUtils;
import app.util.StringUtils;
import app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.prirorio.certcheck.models.CardPopulation;
import com.prirorio.certcheck.models.GradeTier;
import com.prirorio.certcheck.models.GradedCard;
import com.prirorio.certcheck.models.SubGrade;
import com.prirorio.certcheck.network.ebay.EbaySearchHandler;
import com.prirorio.certcheck.network.ebay.EbaySearchListener;
import com.prirorio.certcheck.network.ebay.EbaySimilarCardResult;
import com.prirorio.certcheck.network.ebay.EbaySimilarItemClickListener;
import com.prirorio.certcheck.ui.MainActivity;
import com.prirorio.certcheck.verification.R;
import com.safedk.android.utils.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Acts as listener for the eBay search, for clicks on similar items and for the sort/filter sheet,
 * so the search handler and the sheet report straight back into this fragment's state.
 */
public class CardDisplayFragment extends Fragment implements EbaySearchListener, EbaySimilarItemClickListener, EbaySortFilterListener {

    /**
     * Certificate number from the arguments, shown as the certificate text; the copy and view
     * buttons use the card's own certificate number instead.
     */
    private String certNumber;
    /**
     * Grading company from the arguments: it picks the verification URL and, when it is PSA,
     * starts the chart with half grades hidden.
     */
    private String gradingCompany;
    private GradedCard gradedCard;
    /**
     * Most recently opened filter sheet, kept so onSortFilterChanged can dismiss it; null until
     * the settings button is first pressed.
     */
    private EbaySortFilterSheet controlsSheet;

    /**
     * Unfiltered results of the last search that returned items; every filter pass starts again
     * from this list, so narrowing and then widening the filters brings results back.
     */
    private final ArrayList<EbaySimilarCardResult> similarResults = new ArrayList<>();
    /**
     * Results that passed the current filters, in sort order, and the list handed to the pager
     * adapter; filterEbayResults refills it in place.
     */
    private final ArrayList<EbaySimilarCardResult> filteredResults = new ArrayList<>();
    /**
     * Created fresh in onCreate and shared by reference with each filter sheet, so the sheet and
     * the filter pass read the same bounds and choices.
     */
    private EbaySortFilterConfig sortFilterConfig;

    private View rootView;
    /**
     * Population report currently charted; it starts from the arguments and is replaced when a
     * later report is found.
     */
    private CardPopulation population;

    /**
     * A color resource id, not a color value; bindGrade resolves it with getColor. It is set only
     * when arguments are present.
     */
    private int accentColor;
    /**
     * When true, grade tiers whose names contain ".5" are left out of both the bars and the axis
     * labels.
     */
    private boolean hideHalfGrades;

    /**
     * Loads the bundled eBay logo through Glide, caching the source data on disk; it runs each
     * time a search result with items arrives.
     */
    private void loadEbayLogo() {
        ImageView image = rootView.findViewById(R.id.ebay_logo);
        Context context = rootView.getContext();
        Glide.with(context)
                .load(R.drawable.right_now_ebay_logo)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(image);
    }

    private void setupEbaySearch() {
        // Builds the search text from the card and passes this fragment to the handler as
        // listener, so results come back through onEbaySearchComplete or onEbaySearchFailure.
        String query = GradedCardQueryGenerator.getQueryForGradedCard(gradedCard);
        EbaySearchHandler.handleEbaySearch(this, query, gradedCard);
        // The settings button opens the sort/filter sheet; until results arrive, updatePriceRange
        // has not yet written any price bounds into the config.
        rootView.findViewById(R.id.ebay_similar_results_settings).setOnClickListener(this::showSortFilterSheet);
    }

    /**
     * Shows the card's grade date as formatted by GradedCardTable, or hides both the value and its
     * label when the card has no date.
     */
    private void bindSoldDate() {
        Date gradeDate = gradedCard.getGradeDate();
        TextView theSoldDate = rootView.findViewById(R.id.card_date_value);
        TextView theDateLabel = rootView.findViewById(R.id.card_date_label);
        if (gradeDate != null) {
            String theFormattedDate = GradedCardTable.formatDateTime(gradeDate);
            theSoldDate.setText(theFormattedDate);
        } else {
            theSoldDate.setVisibility(View.GONE);
            theDateLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the grade text: an empty grade or "0" becomes AUTHENTICATED for authenticated cards
     * and N/A otherwise; a numeric grade goes through formatGrade, so "10.0" shows as "10" and
     * "8.5" as "8.5"; anything that fails to parse is shown exactly as received.
     */
    private void bindGrade() {
        Context context = rootView.getContext();
        String theGradeValue = gradedCard.getGrade();
        if (!StringUtils.hasValue(theGradeValue) || theGradeValue.equals("0")) {
            if (gradedCard.isAuthenticated()) {
                theGradeValue = "AUTHENTICATED";
            } else theGradeValue = "N/A";
        } else {
            // Parsing fails for grades carrying letters or qualifiers; the catch leaves
            // theGradeValue unchanged, so the raw text is displayed.
            try {
                double cardGradeDouble = Double.parseDouble(theGradeValue);
                theGradeValue = formatGrade(cardGradeDouble);
            } catch (Exception e) {
                Log.e("CardDisplayFragment", "There was an exception parsing the card grade. Card Grade: " +
                        theGradeValue + " - likely has some kind of modifier, so using the direct String value instead");
            }
        }
        TextView cardGradeText = rootView.findViewById(R.id.card_grade_value);
        cardGradeText.setText(theGradeValue);
        cardGradeText.setTextColor(context.getColor(accentColor));
        // Texts longer than four characters, such as AUTHENTICATED with 13, drop to 20sp; "N/A" or
        // "9.5" keep the layout's size.
        if (theGradeValue.length() > 4) {
            cardGradeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        TextView gradingCompanyText = rootView.findViewById(R.id.card_grade_grading_company);
        gradingCompanyText.setText(gradedCard.getGradingCompany());
        TextView gradeLabel = rootView.findViewById(R.id.card_grade_label);
        gradeLabel.setText(gradedCard.getGradeLabel());
    }

    /**
     * Sets the name and set text and scales each by its length through nameTextSize and
     * setTextSize, so longer names get smaller type.
     */
    private void bindCardNameAndSet() {
        TextView cardName = rootView.findViewById(R.id.card_name_value);
        cardName.setText(gradedCard.getCardName());
        float nameSize = nameTextSize(gradedCard.getCardName());
        cardName.setTextSize(TypedValue.COMPLEX_UNIT_SP, nameSize);

        TextView cardSet = rootView.findViewById(R.id.card_set_value);
        cardSet.setText(gradedCard.getCardSet());
        float setSize = setTextSize(gradedCard.getCardSet());
        cardSet.setTextSize(TypedValue.COMPLEX_UNIT_SP, setSize);
    }

    /**
     * The language row is only made visible when the card has a language; otherwise it keeps the
     * visibility the layout gives it.
     */
    private void bindLanguage() {
        String theCardLanguage = gradedCard.getLanguage();
        if (StringUtils.hasValue(theCardLanguage)) {

            TextView theCardLanguageLabel = rootView.findViewById(R.id.card_language_label);
            ViewUtils.show(theCardLanguageLabel);
            TextView theCardLanguageValue = rootView.findViewById(R.id.card_language_value);
            ViewUtils.show(theCardLanguageValue);
            theCardLanguageValue.setText(theCardLanguage);
        }
    }

    /**
     * Only a current population above zero reveals the localized population block; zero or less
     * leaves it as the layout left it.
     */
    private void bindLocalizedPopulation() {
        if (gradedCard.getCurrentPopulation() > 0) {

            Log.d("CardDisplayFragment", "initLocalizedPopulationInformation() called - getCurrentPopulation() != 0 so showing!");

            ConstraintLayout localPopContainer = rootView.findViewById(R.id.localized_population_container);
            localPopContainer.setVisibility(View.VISIBLE);

            Date fetchDate = gradedCard.getLocalizedPopulationReportFetchDate();
            String formattedDate = PopulationFormatter.formatDate(fetchDate);

            TextView localFetchDateValue = rootView.findViewById(R.id.localized_population_fetch_date);
            // The fetch date goes through PopulationFormatter and is shown after the text "As
            // of:".
            localFetchDateValue.setText(String.format("As of: %s", formattedDate));

            TextView currentPopulationValue = rootView.findViewById(R.id.localized_population_current_pop);
            currentPopulationValue.setText(PopulationFormatter.formatPopulation(gradedCard.getCurrentPopulation()));

            TextView populationWithQualifiersValue = rootView.findViewById(R.id.localized_population_pop_with_qualifiers);
            populationWithQualifiersValue.setText(PopulationFormatter.formatPopulation(gradedCard.getPopulationWithQualifiers()));

            TextView populationHigherValue = rootView.findViewById(R.id.localized_population_pop_higher);
            populationHigherValue.setText(PopulationFormatter.formatPopulation(gradedCard.getPopulationHigher()));

            ImageView localizedPopInfoButton = rootView.findViewById(R.id.localized_population_info);
            // The info icon opens the same population explanation dialog as the full chart's info
            // button.
            localizedPopInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopulationInfoPopup();
                }
            });
        } else {
            Log.d("CardDisplayFragment", "initLocalizedPopulationInformation() called - getCurrentPopulation() == 0 so keeping hidden!");
        }
    }

    /**
     * Writes the current item plus one over the count with no spaces; setupEbayResultsPager calls
     * it once right after attaching the adapter, so the label reads 1/N until the first scroll
     * callback overwrites it in the spaced format of updateResultPosition.
     */
    @Deprecated
    private void updatePagerPosition(ViewPager2 viewPager2, int count) {
        TextView theLabel = rootView.findViewById(R.id.ebay_result_position);
        theLabel.setText(String.format("%s/%s", (viewPager2.getCurrentItem() + 1), count));
    }

    /**
     * A card with sub-grades reveals the four sub-grade values formatted by formatGrade; without
     * one, the missing-sub-grades container is shown instead, so exactly one of the two is made
     * visible.
     */
    private void bindSubGrades() {
        SubGrade theSubGrade = gradedCard.getSubGrade();
        if (theSubGrade != null) {
            ConstraintLayout theSubGradeContainer = rootView.findViewById(R.id.card_sub_grade_container);
            theSubGradeContainer.setVisibility(View.VISIBLE);

            TextView theCornersValue = rootView.findViewById(R.id.subgrade_corners_value);
            theCornersValue.setText(formatGrade(theSubGrade.getCornersGrade()));

            TextView theEdgesValue = rootView.findViewById(R.id.subgrade_edges_value);
            theEdgesValue.setText(formatGrade(theSubGrade.getEdgesGrade()));

            TextView theSurfaceValue = rootView.findViewById(R.id.subgrade_surface_value);
            theSurfaceValue.setText(formatGrade(theSubGrade.getSurfaceGrade()));

            TextView theCenteringValue = rootView.findViewById(R.id.subgrade_centering_value);
            theCenteringValue.setText(formatGrade(theSubGrade.getCenterGrade()));
        } else {
            ConstraintLayout theMissingSubGradeContainer = rootView.findViewById(R.id.sub_grades_missing_container);
            theMissingSubGradeContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the year text or hides only the value view; there is no separate label view to hide
     * here.
     */
    private void bindYear() {
        TextView cardYearValue = rootView.findViewById(R.id.card_year_value);
        String theCardYear = gradedCard.getYear();
        if (StringUtils.hasValue(theCardYear)) {
            cardYearValue.setText(theCardYear);
        } else {
            cardYearValue.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the highest and lowest parsable price, rounds both outward to multiples of 10 and
     * writes them as both the allowed bounds and the selected range, so every new search resets
     * the price filter to the full range. Example: prices 12.50 and 87 give a minimum of 12.5
     * rounded to 10 and a maximum of 87 rounded to 90.
     */
    private void updatePriceRange(ArrayList<EbaySimilarCardResult> theList) {
        // Double.MIN_VALUE is the smallest positive double, not the most negative one, so the
        // running maximum starts just above zero.
        double topRangeValue = Double.MIN_VALUE;
        double bottomRangeValue = Double.MAX_VALUE;
        for (EbaySimilarCardResult result : theList) {
            String thePrice = result.getCurrentPrice();
            try {
                double priceAsDouble = Double.parseDouble(thePrice);
                if (priceAsDouble > topRangeValue) {
                    topRangeValue = priceAsDouble;
                }
                if (priceAsDouble < bottomRangeValue) {
                    bottomRangeValue = priceAsDouble;
                }
            } catch (NumberFormatException e) {
                // Unparsable prices are logged and skipped; they affect neither bound.
                e.printStackTrace();
                Log.e("CardDisplayFragment", "There was an error parsing number: " + thePrice);
            }
        }
        Log.d("CardDisplayFragment", "maxPrice: " + topRangeValue);
        Log.d("CardDisplayFragment", "minPrice: " + bottomRangeValue);

        // The bottom rounds down; the top rounds down and then adds one step, so it always lies
        // strictly above the highest price: 80 becomes 90, not 80.
        bottomRangeValue = roundPriceBoundary(bottomRangeValue, false);
        topRangeValue = roundPriceBoundary(topRangeValue, true);

        sortFilterConfig.setMaxPriceBound(topRangeValue);
        sortFilterConfig.setMinPriceBound(bottomRangeValue);
        sortFilterConfig.setMaxPrice(topRangeValue);
        sortFilterConfig.setMinPrice(bottomRangeValue);
    }

    /**
     * Re-filters and re-sorts, then attaches a new adapter over filteredResults. It runs on every
     * search result and every filter change, each time registering another page callback on the
     * same ViewPager2.
     */
    private void setupEbayResultsPager() {
        filterEbayResults();
        ViewPager2 viewPager = rootView.findViewById(R.id.ebay_similar_results_viewpager);
        EbaySimilarResultsAdapter adapter = new EbaySimilarResultsAdapter(this, this, filteredResults);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // onPageScrolled reports the leftmost visible page, zero-based, so position + 1
                // gives the label's 1-based index over the filtered count.
                updateResultPosition(position + 1, filteredResults.size());
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        // Sets the initial label before any scroll event; with an empty filtered list it reads
        // 1/0.
        updatePagerPosition(viewPager, filteredResults.size());
    }

    /**
     * Opens a new sort/filter sheet with the shared config and this fragment as listener; it does
     * nothing when the fragment has no activity.
     */
    private void showSortFilterSheet(View view) {
        FragmentActivity theActivity = (MainActivity) this.getActivity();
        if (theActivity != null) {
            Log.d("CardDisplayFragment", "About to open the EbayControlsBottomFragment, here's the current sortFilterConfiguration: " + sortFilterConfig.toString());
            controlsSheet = new EbaySortFilterSheet(sortFilterConfig, this);
            controlsSheet.show(theActivity.getSupportFragmentManager(), "recentSearchesBottomSheet");
        }
    }

    /**
     * Packs the four inputs under the keys onCreate reads back; the card and population travel as
     * Parcelables, so both types must implement Parcelable.
     */
    public static CardDisplayFragment newInstance(String certNumber, String gradingCompany, GradedCard gradedCard, CardPopulation population) {
        CardDisplayFragment fragment = new CardDisplayFragment();
        Bundle args = new Bundle();
        args.putString("cert_number", certNumber);
        args.putString("grading_company", gradingCompany);
        args.putParcelable("graded_card", gradedCard);
        args.putParcelable("card_population", population);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the eBay affiliate notice with one OK button that dismisses it; the info button beside
     * the eBay results opens it.
     */
    private void showAffiliatePopup() {
        AlertDialog.Builder theBuilder = new AlertDialog.Builder(this.getActivity());
        theBuilder.setPositiveButton(R.string.popup_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        theBuilder.setMessage(R.string.ebay_affiliate_popup_message);
        theBuilder.create().show();
    }

    /**
     * Shows the population explanation dialog; both the localized block's info icon and the
     * chart's info button open it.
     */
    private void showPopulationInfoPopup() {
        AlertDialog.Builder theBuilder = new AlertDialog.Builder(this.getActivity());
        theBuilder.setPositiveButton(R.string.popup_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        theBuilder.setMessage(R.string.population_information_popup_message);
        theBuilder.create().show();
    }

    /**
     * Sorts filteredResults in place with the comparator chosen by the config's sort type,
     * ascending exactly when the sort order is ASCENDING.
     */
    private void sortEbayResults() {
        Comparator<EbaySimilarCardResult> comparator = EbaySimilarCardResult.getComparator(sortFilterConfig.getSortType(), sortFilterConfig.getSortOrder() == SortOrder.ASCENDING);
        Collections.sort(filteredResults, comparator);
    }

    /**
     * Rebuilds filteredResults from similarResults: a result stays only if its grade lies within
     * the config's inclusive grade range, its grading company is included, and its price lies
     * within the inclusive price range. The list is then sorted.
     */
    private void filterEbayResults() {
        filteredResults.clear();
        for (EbaySimilarCardResult result : similarResults) {
            boolean isRelevant = true;
            double theAssignedGrade = result.getAssignedGrade();
            // check grade
            if (theAssignedGrade > sortFilterConfig.getMaxGrade() || theAssignedGrade < sortFilterConfig.getMinGrade())
                isRelevant = false;

            // check grading company
            String theAssignedGradingCompany = result.getAssignedGradingCompany();
            if (!sortFilterConfig.includesGradingCompany(theAssignedGradingCompany)) isRelevant = false;

            // check price
            try {
                double theCardPrice = Double.parseDouble(result.getCurrentPrice());

                if (theCardPrice < sortFilterConfig.getMinPrice()) isRelevant = false;
                else if (theCardPrice > sortFilterConfig.getMaxPrice()) isRelevant = false;
            } catch (Exception e) {
                // A price that cannot be parsed is only logged, leaving isRelevant as the grade
                // and company checks set it, so such results pass the price check.
                e.printStackTrace();
            }
            if (isRelevant) filteredResults.add(result);
        }
        sortEbayResults();
    }

    /**
     * Shows whole grades with no decimal point and others with at most one decimal: 10.0 gives
     * "10", 8.5 gives "8.5", and 7.75 is rounded by DecimalFormat's default half-even mode to
     * "7.8".
     */
    public static String formatGrade(double grade) {
        // checking to see if there is anything after the decimal place
        int gradeInt = (int) grade;
        double valueCheck = grade - gradeInt;
        String format;
        // valueCheck is the fractional part; only a positive remainder switches to the one-decimal
        // pattern.
        if (valueCheck > 0) {
            format = "#.#";
        } else {
            format = "#";
        }
        DecimalFormat df = new DecimalFormat(format);
        return df.format(grade);
    }

    /**
     * Turns each grade tier into one bar, in list order, with consecutive x indices starting at 0;
     * skipped half-grade tiers leave no gaps, so bar n matches label n from buildAxisLabels, which
     * skips the same tiers.
     */
    private BarData buildPopulationBarData(CardPopulation cardPopulation) {
        ArrayList<GradeTier> gradeTiers = cardPopulation.getGradeTierList();
        ArrayList<BarEntry> entries = new ArrayList<>();
        int index = 0;
        for (GradeTier gradeTier : gradeTiers) {
            if (hideHalfGrades && gradeTier.getTierName().contains(".5")) continue;
            BarEntry theBarEntry = new BarEntry(index++, gradeTier.getPopulation());
            entries.add(theBarEntry);
        }

        BarDataSet dataSet = new BarDataSet(entries, "Population");
        // Colors are only applied while the fragment still has a context; otherwise the data set
        // keeps its default colors.
        Context context = getContext();

        if (context != null) {
            dataSet.setColor(context.getColor(R.color.colorPrimaryLight));
            dataSet.setValueTextColor(context.getColor(R.color.textPrimary));
        }

        return new BarData(dataSet);
    }

    /**
     * Rounds a price to a multiple of 10 by truncating the step count toward zero, then adds one
     * step when rounding up. Examples: 12.5 down gives 10, 87 up gives 90, 90 up gives 100, and 7
     * down gives 0.
     */
    private double roundPriceBoundary(double price, boolean roundUp) {
        // prices are rounded to multiples of this step
        int step = 10;
        // truncate to a whole number of steps
        int stepCount = (int) (price / step);

        // multiply the count by the step to get the lower boundary
        int returnBoundary = stepCount * step;

        Log.d("CardDisplayFragment", "returned boundary rounded: " + returnBoundary);

        if (roundUp) returnBoundary = returnBoundary + step;

        return returnBoundary;
    }

    /**
     * Maps the company code, matched case-sensitively, to its logo drawable; an unknown code falls
     * back to the launcher icon. A switch on a null string throws a NullPointerException.
     */
    public static int gradingCompanyLogo(String gradingCompanyString) {
        int gradingCompanyLogo;
        switch (gradingCompanyString) {
            case "PSA":
                gradingCompanyLogo = (R.drawable.logo_psa);
                break;
            case "SGC":
                gradingCompanyLogo = (R.drawable.logo_sgc);
                break;
            case "CGC":
                gradingCompanyLogo = (R.drawable.logo_cgc);
                break;
            case "PGS":
                gradingCompanyLogo = (R.drawable.logo_pgs);
                break;
            case "MNT":
                gradingCompanyLogo = (R.drawable.logo_mnt);
                break;
            case "KSA":
                gradingCompanyLogo = (R.drawable.logo_ksa);
                break;
            default:
                gradingCompanyLogo = (R.mipmap.ic_launcher);
        }
        return gradingCompanyLogo;
    }

    /**
     * Chooses a name size in sp by length: up to 12 characters 44, up to 20 38, up to 25 32, up to
     * 30 25, and 20 beyond that; an empty or missing name gets 44. Example: a 22-character name
     * gets 32.
     */
    private int nameTextSize(String value) {
        if (StringUtils.hasValue(value)) {
            int nameSize = value.length();
            if (nameSize <= 12) {
                return 44;
            } else if (nameSize <= 20) {
                return 38;
            } else if (nameSize <= 25) {
                return 32;
            } else if (nameSize <= 30) {
                return 25;
            } else {
                return 20;
            }
        } else return 44;
    }

    /**
     * Same stepped scheme for the set name with its own thresholds: up to 15 characters 28, then
     * 26, 24 and 22 up to 30, and 18 beyond; an empty value gives 28.
     */
    private int setTextSize(String value) {
        if (StringUtils.hasValue(value)) {
            int nameSize = value.length();
            if (nameSize <= 15) {
                return 28;
            } else if (nameSize <= 20) {
                return 26;
            } else if (nameSize <= 25) {
                return 24;
            } else if (nameSize <= 30) {
                return 22;
            } else {
                return 18;
            }
        } else return 28;
    }

    /**
     * Builds the certificate lookup page for a company code. For PSA, CGC and PGS the certificate
     * number is placed into the URL, while SGC, MNT and KSA get a fixed lookup page without the
     * number. Unlisted codes give null.
     */
    private String verificationUrl(String gradingCompany, String certNumber) {
        String verificationUrl;
        switch (gradingCompany) {
            case "PSA":
                verificationUrl = String.format("https://www.psacard.com/cert/%s", certNumber);
                break;
            case "CGC":
                verificationUrl = String.format("https://cgccomics.com/certlookup/%s", certNumber);
                break;
            case "SGC":
                verificationUrl = "https://gosgc.com/auth-code";
                break;
            case "PGS":
                verificationUrl = String.format("https://platin-grading.de/card/%s", certNumber);
                break;
            case "MNT":
                verificationUrl = "https://mntgrading.com/verification-lookup";
                break;
            case "KSA":
                verificationUrl = "http://ksagrading.ca/verification.php";
                break;
            default:
                verificationUrl = null;
        }
        return verificationUrl;
    }

    /**
     * Builds the x-axis labels in tier order: any tier whose lowercased name contains "auth"
     * becomes "A" and is never skipped, and other tiers containing ".5" are skipped while half
     * grades are hidden. The skip rule must match buildPopulationBarData, or labels drift off
     * their bars.
     */
    private ArrayList<String> buildAxisLabels(CardPopulation cardPopulation) {
        ArrayList<GradeTier> gradeTiers = cardPopulation.getGradeTierList();
        ArrayList<String> listOfGradeLabels = new ArrayList<>();
        for (GradeTier gradeTier : gradeTiers) {
            String currentTierName = gradeTier.getTierName();
            Log.d("CardDisplayFragment", "getXAxisLabels() grade tier name: " + currentTierName);
            // The second and third checks are covered by the first, since both words contain
            // "auth".
            if (currentTierName.toLowerCase().contains("auth") || currentTierName.toLowerCase().contains("authenticated") || currentTierName.toLowerCase().contains("authentic")) {
                listOfGradeLabels.add("A");
            } else {
                if (!hideHalfGrades || !currentTierName.contains(".5")) {
                    listOfGradeLabels.add(currentTierName);
                }
            }
        }
        return listOfGradeLabels;
    }

    /**
     * Prefixes the autograph grade with its label and a space when a label exists, and hides both
     * value and label views when the combined text is empty.
     */
    private void bindAutographGrade() {
        TextView autographGrade = rootView.findViewById(R.id.card_autograph_grade_value);
        TextView autographGradeLabel = rootView.findViewById(R.id.card_autograph_grade_label);

        String autographPlusGrade = gradedCard.getAutographGrade();
        String autographLabel = gradedCard.getAutographLabel();
        if (StringUtils.hasValue(autographLabel)) {
            autographPlusGrade = autographLabel + " " + autographPlusGrade;
        }
        if (StringUtils.hasValue(autographPlusGrade)) {
            autographGrade.setText(autographPlusGrade);
        } else {
            autographGrade.setVisibility(View.GONE);
            autographGradeLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the signer, or hides both signer views when there is none.
     */
    private void bindSigner() {
        TextView signerValue = rootView.findViewById(R.id.card_signer_value);
        TextView signerLabel = rootView.findViewById(R.id.card_signer_label);
        String theSigner = gradedCard.getAutographSigner();
        if (StringUtils.hasValue(theSigner)) {
            signerValue.setText(theSigner);
        } else {
            signerValue.setVisibility(View.GONE);
            signerLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Clears any click listener on the scrolling main container.
     */
    private void clearMainClick() {
        ScrollView theMainContainer = rootView.findViewById(R.id.card_display_main_container);
        theMainContainer.setOnClickListener(null);
    }

    /**
     * The category row is revealed only when the card has a category, as the language row is.
     */
    private void bindCategory() {
        String theCardCategory = gradedCard.getCardCategory();
        if (StringUtils.hasValue(theCardCategory)) {

            TextView theCardCatLabel = rootView.findViewById(R.id.card_category_label);
            ViewUtils.show(theCardCatLabel);
            TextView theCardCatValue = rootView.findViewById(R.id.card_category_value);
            ViewUtils.show(theCardCatValue);
            theCardCatValue.setText(theCardCategory);
        }
    }

    /**
     * Unlike language and category, this row is explicitly shown or hidden, so its final
     * visibility never depends on the layout.
     */
    private void bindCardNumber() {
        TextView theCardNumberLabel = rootView.findViewById(R.id.card_number_label);
        TextView theCardNumberValue = rootView.findViewById(R.id.card_number_value);

        String theCardNumber = gradedCard.getCardNumber();
        if (StringUtils.hasValue(theCardNumber)) {
            ViewUtils.show(theCardNumberLabel);
            ViewUtils.show(theCardNumberValue);
            theCardNumberValue.setText(theCardNumber);
        } else {
            ViewUtils.hide(theCardNumberLabel);
            ViewUtils.hide(theCardNumberValue);
        }
    }

    /**
     * Fills the certificate number and company logo and wires the logo, copy and view buttons;
     * tapping the logo opens an info sheet for the card's grading company.
     */
    private void bindCertificateActions() {
        TextView certificateNumber = rootView.findViewById(R.id.results_certificate_number_value);
        certificateNumber.setText(certNumber);
        ImageView companyLogo = rootView.findViewById(R.id.grading_company_logo);
        Context context = getContext();
        // The logo is decoded from the resource id that gradingCompanyLogo returns for the card's
        // grading company.
        companyLogo.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), gradingCompanyLogo(gradedCard.getGradingCompany())));
        companyLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new GradingCompanyInfoSheet(gradedCard.getGradingCompany()).show(getActivity().getSupportFragmentManager(), "gradingCompanyInfoBottomSheet");
            }
        });

        // This local certNumber is the card's certificate number and hides the field of the same
        // name, so the copy and view buttons use the card's number while the text above shows the
        // one from the arguments.
        String certNumber = gradedCard.getCertificateNumber();
        // The URL is chosen by the grading company passed in the arguments, not the card's company
        // field. It is null for any company not listed in verificationUrl, and then the view
        // button opens nothing.
        String url = verificationUrl(this.gradingCompany, certNumber);
        TextView copyToClipboardButton = rootView.findViewById(R.id.copy_to_clipboard_button);

        copyToClipboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = getContext();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip holds the certificate number as plain text under the label "certificate
                // number", and a toast confirms the copy.
                ClipData clipData = ClipData.newPlainText("certificate number", certNumber + "");
                clipboard.setPrimaryClip(clipData);
                Toast.makeText(context, "Copied " + certNumber, Toast.LENGTH_SHORT).show();
            }
        });

        TextView viewCertificateButton = rootView.findViewById(R.id.view_certificate_button);
        viewCertificateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (url == null) return;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivityFromFragment(CardDisplayFragment.this, intent);
            }
        });
    }

    /**
     * Writes the 1-based position and the total around a spaced slash, for example 3 / 12 on the
     * third of twelve results.
     */
    private void updateResultPosition(int currentPosition, int count) {
        TextView theLabel = rootView.findViewById(R.id.ebay_result_position);
        theLabel.setText(String.format("%s / %s", currentPosition, count));
    }

    /**
     * Shows the description, or hides its label and value when it is null or empty.
     */
    private void bindDescription() {
        String theCardDescription = gradedCard.getCardDescription();
        TextView theCardDescriptionValue = rootView.findViewById(R.id.card_description_value);
        TextView theCardDescriptionLabel = rootView.findViewById(R.id.card_description_label);
        if (theCardDescription != null && theCardDescription.length() > 0) {
            theCardDescriptionValue.setText(theCardDescription);
        } else {
            theCardDescriptionLabel.setVisibility(View.GONE);
            theCardDescriptionValue.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the population bar chart and wires the report's buttons. Each call rebuilds the data,
     * labels and listeners from cardPopulation and the current hideHalfGrades, so it can be called
     * repeatedly. It returns without drawing while the fragment has no context.
     */
    public void showFullPopulationReport(CardPopulation cardPopulation) {
        Log.d("CardDisplayFragment", "initializeFullPopulationReportCard() called...");
        Context context = getContext();
        if (context == null) return;
        int textColor = ContextCompat.getColor(context, R.color.textPrimary);
        BarChart chart = rootView.findViewById(R.id.full_population_bar_chart);
        BarData data = buildPopulationBarData(cardPopulation);
        data.setValueFormatter(new BarValueFormatter());
        data.setValueTextSize(12f);
        data.setDrawValues(true);
        chart.setData(data);

        // Legend
        chart.getLegend().setTextColor(textColor);
        chart.setDrawMarkers(true);

        // X-Axis
        XAxis xAxis = chart.getXAxis();
        // One label per bar, so with half grades hidden the label count shrinks along with the
        // data.
        xAxis.setLabelCount(data.getEntryCount());
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        ArrayList<String> labels = buildAxisLabels(cardPopulation);
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(labels);
        xAxis.setValueFormatter(formatter);
        xAxis.setTextSize(8f);
        xAxis.setTextColor(textColor);

        // Y-Axis
        chart.getAxisLeft().setTextColor(textColor);
        chart.getAxisRight().setTextColor(textColor);

        // Description Label
        Description description = new Description();
        description.setText("");
        description.setTextColor(textColor);
        chart.setDescription(description);

        // Redraw
        chart.animateXY(2000, 2000);
        // The animateXY call just before runs both axes over 2000 ms; invalidate then requests a
        // redraw with the new data.
        chart.invalidate();

        // Population Fetch Date
        String theDateValue = PopulationFormatter.formatDate(cardPopulation.getLastUpdated());
        // The fetch date line is only updated when the formatter returns text.
        if (StringUtils.hasValue(theDateValue)) {
            TextView theFetchDateValue = rootView.findViewById(R.id.full_population_report_fetch_date);
            theFetchDateValue.setText(String.format("As of %s", theDateValue));
        }

        TextView theCTA = rootView.findViewById(R.id.full_population_report_cta);
        theCTA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report URL is read from the card at click time, and a missing one makes the
                // button do nothing.
                String theReportUrl = gradedCard.getPopulationReportUrl();
                if (StringUtils.hasValue(theReportUrl)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(theReportUrl));
                    startActivityFromFragment(CardDisplayFragment.this, intent);
                }
            }
        });

        TextView theDiscrepancyCTA = rootView.findViewById(R.id.discrepancy_call_to_action);
        theDiscrepancyCTA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the card and the context captured at the start of this call to
                // DiscrepancyReporter.
                DiscrepancyReporter.report(gradedCard, context);
            }
        });

        // Hide half grades check box
        MaterialCheckBox hideHalfGradesCheckbox = rootView.findViewById(R.id.hide_half_grades_checkbox);
        // The box is synced before the new listener is attached; on a redraw it already holds this
        // value, so setting it fires no extra callback.
        hideHalfGradesCheckbox.setChecked(hideHalfGrades);
        hideHalfGradesCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Toggles the field instead of reading isChecked; the two stay in step because the
                // box was set to hideHalfGrades just before. The chart is then redrawn with the
                // new setting.
                hideHalfGrades = !hideHalfGrades;
                showFullPopulationReport(cardPopulation);
            }
        });

        // Chart Info Button
        ImageView chartInfoButton = rootView.findViewById(R.id.full_population_chart_info);
        chartInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopulationInfoPopup();
            }
        });

        ConstraintLayout theFullPopContainer = rootView.findViewById(R.id.full_population_report_container);
        // The container is revealed last, after the chart and its controls are set up.
        theFullPopContainer.setVisibility(View.VISIBLE);

        Log.d("CardDisplayFragment", "initializeFullPopulationReportCard() ended...");
    }

    /**
     * Stores a CGC population report for this card, makes it the current population and redraws
     * the chart with it directly.
     */
    public void onCgcPopulationFound(CardPopulation cgcPopulationReport) {
        Log.d("CardDisplayFragment", "onSecondaryCGCPopulationSearchComplete() called in CardDisplayFragment");
        GradedCardDatabaseHelper dbHelper = GradedCardDatabaseHelper.getInstance(rootView.getContext());
        dbHelper.storeCgcPopulationReport(cgcPopulationReport, gradedCard);
        population = cgcPopulationReport;
        showFullPopulationReport(cgcPopulationReport);
    }

    /**
     * Stores a whole set's population report, then reads back the saved metadata and the
     * population matching this card from the database; the chart only changes when a match is
     * found. A null report or one without card populations is ignored.
     */
    public void onPopulationReportFound(SetPopulation populationReport) {
        Log.d("CardDisplayFragment", "onSecondaryPopulationReportSearchComplete() called in CardDisplayFragment - current gradedCard Number: " + gradedCard.getCardNumber());
        if (populationReport != null && ListUtils.hasItems(populationReport.getCardPopulationList())) {
            Log.d("CardDisplayFragment", "searching for gradedCardName: " + gradedCard.getCardName());
            Log.d("CardDisplayFragment", "searching for gradedCardNumber: " + gradedCard.getCardNumber());
            GradedCardDatabaseHelper dbHelper = GradedCardDatabaseHelper.getInstance(rootView.getContext());
            dbHelper.storeSetPopulationReport(populationReport, gradedCard);

            // need to get the set population meta data from the database
            PopulationReportMetadata savedPopulationMetaData = dbHelper.getPopulationReport(gradedCard);

            // need to get the CardPopulation from the database
            CardPopulation cardPopulation = dbHelper.getPopulation(gradedCard, savedPopulationMetaData);
            if (cardPopulation != null) {
                Log.d("CardDisplayFragment", "A matching CardPopulation has been found! Inflate the card population widget. This is the matched Card Pop: " + cardPopulation);
                population = cardPopulation;
                showFullPopulationReport(cardPopulation);
            }
        }
    }

    /**
     * Dismisses the open sheet and rebuilds the pager from the stored results under the new
     * config; price bounds are not recomputed, so the chosen price range is kept.
     */
    @Override
    public void onSortFilterChanged() {
        Log.d("CardDisplayFragment", "onSortFilterConfigurationChanged() called - should refresh the eBay search results and re-prioritize them based off the filter configuration");
        Toast.makeText(getContext(), "Configuration applied", Toast.LENGTH_SHORT).show();
        if (controlsSheet != null)
            controlsSheet.dismiss();
        setupEbayResultsPager();
    }

    /**
     * Reads the inputs that newInstance packed; half grades start hidden and, once arguments are
     * present, stay hidden only for PSA, compared ignoring case.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sortFilterConfig = new EbaySortFilterConfig();
        hideHalfGrades = true;
        if (getArguments() != null) {
            certNumber = getArguments().getString("cert_number");
            gradingCompany = getArguments().getString("grading_company");
            gradedCard = getArguments().getParcelable("graded_card");
            population = getArguments().getParcelable("card_population");
            accentColor = R.color.colorPrimaryDark;
            hideHalfGrades = gradingCompany.equalsIgnoreCase("PSA");
            Log.d("CardDisplayFragment", "onCreate() for CardDisplayFragment. GradedCard: " + gradedCard);
        }
    }

    /**
     * Inflates the layout into rootView before any bind method runs, since each one looks its
     * views up through it. The eBay search starts here, and a population passed in the arguments
     * is charted straight away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_card_display, container, false);
        bindSubGrades();
        bindGrade();
        bindCardNameAndSet();
        bindLocalizedPopulation();
        bindYear();
        bindCertificateActions();
        bindDescription();
        bindSoldDate();
        clearMainClick();
        bindLanguage();
        bindCardNumber();
        bindCategory();
        bindSigner();
        bindAutographGrade();
        setupEbaySearch();

        if (population != null) showFullPopulationReport(population);

        return rootView;
    }

    /**
     * Opens the eBay search URL through a view intent; any exception from building or starting the
     * intent is logged and swallowed.
     */
    @Override
    public void onEbaySearchClicked(String completeEbaySearchUrl) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(completeEbaySearchUrl));
            startActivityFromFragment(this, intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("CardDisplayFragment", "onEbaySearchClicked() exception occurred: " + e.getMessage());
        }
    }

    /**
     * Acts only when the list has items: it replaces similarResults, resets the price bounds from
     * these results, rebuilds the pager and shows the container. A list without items hides the
     * container and leaves earlier results in place.
     */
    @Override
    public void onEbaySearchComplete(ArrayList<EbaySimilarCardResult> results) {
        Log.d("CardDisplayFragment", "onEbaySearchComplete() called");

        if (ListUtils.hasItems(results)) {
            similarResults.clear();
            similarResults.addAll(results);
            ImageView affiliateButton = rootView.findViewById(R.id.ebay_similar_results_info_button);
            affiliateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAffiliatePopup();
                }
            });
            updatePriceRange(results);
            setupEbayResultsPager();
            loadEbayLogo();
            ViewUtils.show(rootView.findViewById(R.id.ebay_similar_results_container));
        } else {
            ViewUtils.hide(rootView.findViewById(R.id.ebay_similar_results_container));
        }
    }

    /**
     * A failure is only logged; the results container keeps whatever state it had.
     */
    @Override
    public void onEbaySearchFailure() {
        Log.d("CardDisplayFragment", "onEbaySearchFailure() called ");

    }

    // Logs the call and starts the activity unless the intent is null
    public static void startActivityFromFragment(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

}
