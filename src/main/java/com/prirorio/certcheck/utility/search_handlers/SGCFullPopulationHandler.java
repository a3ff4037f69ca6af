/*
 * Fetches SGC population reports for every card in a graded card's set and category, and delivers
 * them together as one SetPopulation. handleSecondarySGCFullPopReportSearch enqueues a Retrofit
 * request with the card's set and category. On a response with a body, each report in the returned
 * list passes through buildCardPopulation, which uses buildGradeTiers for the counts. The list,
 * the card's set and year, and the arrival time then go to
 * GradedCardSearchHandler.onSecondaryFullPopulationReportSearchComplete, while request failures
 * and null bodies are only logged, so no callback reaches the caller then.
 */
package com.prirorio.certcheck.utility.search_handlers;

import android.util.Log;

import app.grading2.SetPopulation;
import app.grading2.SgcFullPopulationReport;

import com.prirorio.certcheck.models.CardPopulation;
import com.prirorio.certcheck.models.GradeTier;
import com.prirorio.certcheck.models.GradedCard;
import com.prirorio.certcheck.network.SGC_EndpointInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SGCFullPopulationHandler {
    /**
     * Uses the report's card subject as the card name and defaults the name, number and
     * description to empty strings when they are absent. The last CardPopulation argument is null
     * because no timestamp is read from SGC reports, unlike the CGC path.
     */
    private final CardPopulation buildCardPopulation(Date date, SgcFullPopulationReport sgcFullPopulationReport) {
        String cardName = sgcFullPopulationReport.getCardSubject();
        String cardDescription = "";
        String safeCardName = cardName == null ? "" : cardName;
        String cardNumber = sgcFullPopulationReport.getCardNumber();
        String safeCardNumber = cardNumber == null ? "" : cardNumber;
        String description = sgcFullPopulationReport.getCardDescription();
        if (description != null) {
            cardDescription = description;
        }
        return new CardPopulation(safeCardNumber, safeCardName, cardDescription, buildGradeTiers(sgcFullPopulationReport), date, null);
    }

    /**
     * Returns 21 tiers in a fixed order: A first, then 1 through 10 in half steps, then 10P. A
     * missing count becomes 0, so the list length and positions do not depend on the response. The
     * third constructor argument is 0 for every tier. This list has one more tier than the CGC
     * list, so code that indexes tiers by position must know which grader produced them.
     */
    private final ArrayList<GradeTier> buildGradeTiers(SgcFullPopulationReport sgcFullPopulationReport) {
        ArrayList<GradeTier> arrayList = new ArrayList<>();
        Integer gradeA = sgcFullPopulationReport.getGradeA();
        arrayList.add(new GradeTier("A", gradeA != null ? gradeA.intValue() : 0, 0));
        Integer grade1 = sgcFullPopulationReport.getGrade1();
        arrayList.add(new GradeTier("1", grade1 != null ? grade1.intValue() : 0, 0));
        Integer grade1Point5 = sgcFullPopulationReport.getGrade1pt5();
        arrayList.add(new GradeTier("1.5", grade1Point5 != null ? grade1Point5.intValue() : 0, 0));
        Integer grade2 = sgcFullPopulationReport.getGrade2();
        arrayList.add(new GradeTier("2", grade2 != null ? grade2.intValue() : 0, 0));
        Integer grade2Point5 = sgcFullPopulationReport.getGrade2pt5();
        arrayList.add(new GradeTier("2.5", grade2Point5 != null ? grade2Point5.intValue() : 0, 0));
        Integer grade3 = sgcFullPopulationReport.getGrade3();
        arrayList.add(new GradeTier("3", grade3 != null ? grade3.intValue() : 0, 0));
        Integer grade3Point5 = sgcFullPopulationReport.getGrade3pt5();
        arrayList.add(new GradeTier("3.5", grade3Point5 != null ? grade3Point5.intValue() : 0, 0));
        Integer grade4 = sgcFullPopulationReport.getGrade4();
        arrayList.add(new GradeTier("4", grade4 != null ? grade4.intValue() : 0, 0));
        Integer grade4Point5 = sgcFullPopulationReport.getGrade4pt5();
        arrayList.add(new GradeTier("4.5", grade4Point5 != null ? grade4Point5.intValue() : 0, 0));
        Integer grade5 = sgcFullPopulationReport.getGrade5();
        arrayList.add(new GradeTier("5", grade5 != null ? grade5.intValue() : 0, 0));
        Integer grade5Point5 = sgcFullPopulationReport.getGrade5pt5();
        arrayList.add(new GradeTier("5.5", grade5Point5 != null ? grade5Point5.intValue() : 0, 0));
        Integer grade6 = sgcFullPopulationReport.getGrade6();
        arrayList.add(new GradeTier("6", grade6 != null ? grade6.intValue() : 0, 0));
        Integer grade6Point5 = sgcFullPopulationReport.getGrade6pt5();
        arrayList.add(new GradeTier("6.5", grade6Point5 != null ? grade6Point5.intValue() : 0, 0));
        Integer grade7 = sgcFullPopulationReport.getGrade7();
        arrayList.add(new GradeTier("7", grade7 != null ? grade7.intValue() : 0, 0));
        Integer grade7Point5 = sgcFullPopulationReport.getGrade7pt5();
        arrayList.add(new GradeTier("7.5", grade7Point5 != null ? grade7Point5.intValue() : 0, 0));
        Integer grade8 = sgcFullPopulationReport.getGrade8();
        arrayList.add(new GradeTier("8", grade8 != null ? grade8.intValue() : 0, 0));
        Integer grade8Point5 = sgcFullPopulationReport.getGrade8pt5();
        arrayList.add(new GradeTier("8.5", grade8Point5 != null ? grade8Point5.intValue() : 0, 0));
        Integer grade9 = sgcFullPopulationReport.getGrade9();
        arrayList.add(new GradeTier("9", grade9 != null ? grade9.intValue() : 0, 0));
        Integer grade9Point5 = sgcFullPopulationReport.getGrade9pt5();
        arrayList.add(new GradeTier("9.5", grade9Point5 != null ? grade9Point5.intValue() : 0, 0));
        Integer grade10 = sgcFullPopulationReport.getGrade10();
        arrayList.add(new GradeTier("10", grade10 != null ? grade10.intValue() : 0, 0));
        Integer grade10P = sgcFullPopulationReport.getGrade10P();
        arrayList.add(new GradeTier("10P", grade10P != null ? grade10P.intValue() : 0, 0));
        return arrayList;
    }

    public final void handleSecondarySGCFullPopReportSearch(final GradedCardSearchHandler gradedCardSearchHandler, final GradedCard gradedCard) {
        // Logs under a literal tag instead of LogTag, which holds the CGC tag.
        Log.d("SGC_FullPopulationHandler", "handleSecondarySGCFullPopReportSearch() called.");
        // The query covers the whole set and category, not a single card, so the response is a
        // list. The call returns at once, and one of the callbacks below runs later.
        GradingCompanySearchHandler.getRetrofitInstance("https://api.gosgc.com/", "yyyy-MM-dd'T'HH:mm:ssZ").create(SGC_EndpointInterface.class).getFullPopulationReportForGradedCard(gradedCard.getCardSet(), gradedCard.getCardCategory()).enqueue(new Callback<List<SgcFullPopulationReport>>() {
            @Override
            public void onFailure(Call<List<SgcFullPopulationReport>> call, Throwable th) {
                Log.e("SGC_FullPopulationHandler", "onFailure() called for SGCFullPopulationReport. Message: " + th.getMessage());
                th.printStackTrace();
            }

            @Override
            public void onResponse(Call<List<SgcFullPopulationReport>> call, Response<List<SgcFullPopulationReport>> response) {
                int code = response.code();
                // The body is null for non-2xx responses, which then end with only the log line
                // below.
                List<SgcFullPopulationReport> body = response.body();
                Calendar calendar = Calendar.getInstance();
                // One arrival time is shared by every CardPopulation and by the SetPopulation.
                Date time = calendar.getTime();
                Log.d("SGC_FullPopulationHandler", "SGC onResponse - responseCode: " + code + " Resulting SGCFullPopulationReport: " + body);
                // An empty list still produces a SetPopulation with no cards, and that
                // SetPopulation is delivered.
                if (body != null) {
                    ArrayList<CardPopulation> cardPopulations = new ArrayList<>();
                    for (SgcFullPopulationReport sgcFullPopulationReport : body) {
                        cardPopulations.add(SGCFullPopulationHandler.this.buildCardPopulation(time, sgcFullPopulationReport));
                    }
                    // The set name is passed on as it is and may be null, while a missing year
                    // becomes an empty string.
                    String cardSet = gradedCard.getCardSet();
                    String year = gradedCard.getYear();
                    if (year == null) {
                        year = "";
                    }
                    // The first SetPopulation argument is always an empty string, and the callback
                    // runs once per response, with all cards of the set at once.
                    gradedCardSearchHandler.onSecondaryFullPopulationReportSearchComplete(new SetPopulation("", cardSet, time, year, cardPopulations));
                }
            }
        });
    }
}
