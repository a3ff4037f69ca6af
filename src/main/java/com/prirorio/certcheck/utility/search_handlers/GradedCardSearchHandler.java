/*
 * Callback contract a search uses to report a completed GradedCard or an error message, plus two
 * methods for follow-up population results.
 */
package com.prirorio.certcheck.utility.search_handlers;

import androidx.annotation.Keep;

import app.grading2.SetPopulation;
import com.prirorio.certcheck.models.CardPopulation;
import com.prirorio.certcheck.models.GradedCard;

@Keep
public interface GradedCardSearchHandler {
    void onGradedCardSearchComplete(GradedCard gradedCard);
    void onGradedCardSearchFailure(String errorMessage);
    void onSecondaryCGCPopulationSearchComplete(CardPopulation cardPopulation);
    void onSecondaryFullPopulationReportSearchComplete(SetPopulation setPopulation);
}
