package com.prirorio.certcheck.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirorio.certcheck.verification.R;

/**
 * Displays a choice that can be made for a search category.
 */
public class GradingCompanyChoice extends ConstraintLayout {
    /**
     * the ConstraintLayout used as container of the inflated layout.
     */
    private ConstraintLayout choiceContainer;
    /**
     * Whether the choice is selected or not.
     */
    private RadioButton radioButton;
    /**
     * The abbreviation of the grading company's full names
     */
    private TextView abbreviationView;
    /**
     * The full name of the Grading Company.
     */
    private TextView fullNameView;
    /**
     * Button used to show supplementary information on the Grading Company.
     */
    private ImageView infoButton;
    /**
     * Flag given as a decoration which country the Grading Company is located in.
     */
    private ImageView countryFlag;

    /**
     * constructor called from AttributeSet
     *
     * @param context the context
     * @param attrs   the attributes
     */
    public GradingCompanyChoice(Context context, AttributeSet attrs) {
        // Only this XML constructor exists, so the view is expected to come from a layout file.
        super(context, attrs);
        init();
    }

    /**
     * initialization
     */
    private void init() {
        // Inflation must come before the lookups below, or every findViewById returns null; the
        // layout is attached with this view as parent.
        ViewGroup.inflate(getContext(), R.layout.grading_company_choice, this);
        choiceContainer = findViewById(R.id.search_option_choice_container);
        radioButton = findViewById(R.id.search_option_radio_button);
        abbreviationView = findViewById(R.id.search_option_abbreviation);
        fullNameView = findViewById(R.id.search_option_full_name);
        infoButton = findViewById(R.id.search_option_info);
        countryFlag = findViewById(R.id.search_option_country);
    }

    /**
     * Sets abbreviation text
     *
     * @param abbreviation text to display
     */
    public void setAbbreviation(String abbreviation) {
        abbreviationView.setText(abbreviation);
    }

    /**
     * Sets country flag
     *
     * @param id Resource ID of flag
     */
    public void setCountryFlag(int id) {
        // The id must refer to a drawable resource, or the lookup throws.
        countryFlag.setImageDrawable(getContext().getDrawable(id));
    }

    /**
     * Set full name text
     *
     * @param fullName text to display
     */
    public void setFullName(String fullName) {
        fullNameView.setText(fullName);
    }

    /**
     * Returns whether this category is currently selected
     * <p>
     * return {@code true} if the category is selected
     */
    public boolean isChecked() {
        // Reads the radio button, so it reflects both taps on the button and calls to setSelected.
        return radioButton.isChecked();
    }

    /**
     * Registers a callback to be invoked when the choice is selected
     *
     * @param onClickListener The callback that will run
     */
    public void setOnChoiceSelectListener(View.OnClickListener onClickListener) {
        // The listener goes on the container, not the radio button; checking the button is left to
        // the caller, for example through setSelected.
        choiceContainer.setOnClickListener(onClickListener);
    }

    /**
     * Registers a callback to be invoked when the info button is clicked
     *
     * @param onClickListener The callback that will run
     */
    public void setOnInfoClickListener(View.OnClickListener onClickListener) {
        infoButton.setOnClickListener(onClickListener);
    }

    /**
     * Set whether this search choice is selected or not
     * <p>
     * selected {@code true} The search choice is selected
     */
    @Override
    public void setSelected(boolean selected) {
        // super.setSelected is not called, so the view's own selected state never changes; only
        // the radio button does.
        radioButton.setChecked(selected);
    }

}
