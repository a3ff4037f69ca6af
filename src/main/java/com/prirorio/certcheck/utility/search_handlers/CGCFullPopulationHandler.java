/*
 * Fetches the CGC population report for one graded card and turns it into a CardPopulation for the
 * caller. handleSecondaryCGCFullPopReportSearch starts an asynchronous Retrofit request keyed by
 * the card's CGC id. When a response with a body arrives, buildCardPopulation copies the name,
 * number and description, buildGradeTiers turns the per-grade counts into a fixed ordered list,
 * and parseTimestamp converts the report timestamp. The result goes to
 * GradedCardSearchHandler.onSecondaryCGCPopulationSearchComplete, while failures and empty bodies
 * are only logged, so the caller hears nothing in those cases.
 */
package com.prirorio.certcheck.utility.search_handlers;

import android.util.Log;

import com.prirorio.certcheck.models.CardPopulation;
import com.prirorio.certcheck.models.GradeTier;
import com.prirorio.certcheck.models.GradedCard;
import com.prirorio.certcheck.network.CGC_EndpointInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import cgcmodels.CGCPopulationResponse;

public final class CGCFullPopulationHandler {
    /**
     * Maps one response to a CardPopulation and replaces each missing text field with an empty
     * string, so the model never receives null there. fetchDate is the local time the response
     * arrived, while the last argument is the server's own timestamp, which may be null.
     */
    private final CardPopulation buildCardPopulation(Date fetchDate, CGCPopulationResponse cgcPopulationResponse, GradedCard gradedCard) {
        String cardName = cgcPopulationResponse.getCardName();
        String cardNumber = cgcPopulationResponse.getCardNumber();
        String cardDescription = cgcPopulationResponse.getCardDescription();
        return new CardPopulation(
                cardNumber != null ? cardNumber : "",
                cardName != null ? cardName : "",
                cardDescription != null ? cardDescription : "",
                buildGradeTiers(cgcPopulationResponse),
                fetchDate,
                parseTimestamp(cgcPopulationResponse.getTimestamp())
        );
    }

    /**
     * Parses with a fixed pattern, the US locale and the device's default time zone, since no zone
     * is set on the formatter. SimpleDateFormat.parse reads from the start and ignores trailing
     * text, so a value with fractional seconds or an offset still parses to the whole second. A
     * null input returns null without logging, and text that does not match is logged and also
     * yields null, so callers must accept a null date.
     */
    private final Date parseTimestamp(String timestamp) {
        if (timestamp != null) {
            try {
                // A new formatter is built on each call, so no SimpleDateFormat instance, which is
                // not thread-safe, is shared between callbacks.
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(timestamp);
            } catch (Exception e) {
                Log.e(LogTag.getTag(), "There was an error converting the incoming timestampString to a valid Date object: " + timestamp);
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns 20 tiers in ascending order: 1 through 10 in half steps, then 10P. A grade that the
     * response omits becomes a tier with count 0 rather than being dropped, so consumers can rely
     * on a fixed length and fixed positions. The third constructor argument is 0 for every tier.
     */
    private final ArrayList<GradeTier> buildGradeTiers(CGCPopulationResponse cgcPopulationResponse) {
        ArrayList<GradeTier> arrayList = new ArrayList<>();
        Integer grade1 = cgcPopulationResponse.getGrade1Count();
        arrayList.add(new GradeTier("1", grade1 != null ? grade1.intValue() : 0, 0));
        Integer grade1Point5 = cgcPopulationResponse.getGrade1Point5Count();
        arrayList.add(new GradeTier("1.5", grade1Point5 != null ? grade1Point5.intValue() : 0, 0));
        Integer grade2 = cgcPopulationResponse.getGrade2Count();
        arrayList.add(new GradeTier("2", grade2 != null ? grade2.intValue() : 0, 0));
        Integer grade2Point5 = cgcPopulationResponse.getGrade2Point5Count();
        arrayList.add(new GradeTier("2.5", grade2Point5 != null ? grade2Point5.intValue() : 0, 0));
        Integer grade3 = cgcPopulationResponse.getGrade3Count();
        arrayList.add(new GradeTier("3", grade3 != null ? grade3.intValue() : 0, 0));
        Integer grade3Point5 = cgcPopulationResponse.getGrade3Point5Count();
        arrayList.add(new GradeTier("3.5", grade3Point5 != null ? grade3Point5.intValue() : 0, 0));
        Integer grade4 = cgcPopulationResponse.getGrade4Count();
        arrayList.add(new GradeTier("4", grade4 != null ? grade4.intValue() : 0, 0));
        Integer grade4Point5 = cgcPopulationResponse.getGrade4Point5Count();
        arrayList.add(new GradeTier("4.5", grade4Point5 != null ? grade4Point5.intValue() : 0, 0));
        Integer grade5 = cgcPopulationResponse.getGrade5Count();
        arrayList.add(new GradeTier("5", grade5 != null ? grade5.intValue() : 0, 0));
        Integer grade5Point5 = cgcPopulationResponse.getGrade5Point5Count();
        arrayList.add(new GradeTier("5.5", grade5Point5 != null ? grade5Point5.intValue() : 0, 0));
        Integer grade6 = cgcPopulationResponse.getGrade6Count();
        arrayList.add(new GradeTier("6", grade6 != null ? grade6.intValue() : 0, 0));
        Integer grade6Point5 = cgcPopulationResponse.getGrade6Point5Count();
        arrayList.add(new GradeTier("6.5", grade6Point5 != null ? grade6Point5.intValue() : 0, 0));
        Integer grade7 = cgcPopulationResponse.getGrade7Count();
        arrayList.add(new GradeTier("7", grade7 != null ? grade7.intValue() : 0, 0));
        Integer grade7Point5 = cgcPopulationResponse.getGrade7Point5Count();
        arrayList.add(new GradeTier("7.5", grade7Point5 != null ? grade7Point5.intValue() : 0, 0));
        Integer grade8 = cgcPopulationResponse.getGrade8Count();
        arrayList.add(new GradeTier("8", grade8 != null ? grade8.intValue() : 0, 0));
        Integer grade8Point5 = cgcPopulationResponse.getGrade8Point5Count();
        arrayList.add(new GradeTier("8.5", grade8Point5 != null ? grade8Point5.intValue() : 0, 0));
        Integer grade9 = cgcPopulationResponse.getGrade9Count();
        arrayList.add(new GradeTier("9", grade9 != null ? grade9.intValue() : 0, 0));
        Integer grade9Point5 = cgcPopulationResponse.getGrade9Point5Count();
        arrayList.add(new GradeTier("9.5", grade9Point5 != null ? grade9Point5.intValue() : 0, 0));
        Integer grade10 = cgcPopulationResponse.getGrade10Count();
        arrayList.add(new GradeTier("10", grade10 != null ? grade10.intValue() : 0, 0));
        Integer grade10P = cgcPopulationResponse.getGrade10PCount();
        arrayList.add(new GradeTier("10P", grade10P != null ? grade10P.intValue() : 0, 0));
        return arrayList;
    }

    public final void handleSecondaryCGCFullPopReportSearch(final GradedCardSearchHandler gradedCardSearchHandler, final GradedCard gradedCard) {
        Log.d(LogTag.getTag(), "handleSecondaryCGCFullPopReportSearch() called.");
        // enqueue runs the request off the calling thread and returns at once, and one of the two
        // callbacks below runs when the request ends.
        GradingCompanySearchHandler.getRetrofitInstance("https://production.api.aws.ccg-ops.com/api/", "yyyy-MM-dd'T'HH:mm:ss").create(CGC_EndpointInterface.class).getPopulationReport(gradedCard.getCgcGradedCardId()).enqueue(new Callback<CGCPopulationResponse>() {
            @Override
            public void onFailure(Call<CGCPopulationResponse> call, Throwable th) {
                // Network or conversion errors end here with only a log entry, and the search
                // handler gets no callback.
                Log.e(LogTag.getTag(), "onFailure() called for CGCPopulationResponse. Message: " + th.getMessage());
                th.printStackTrace();
            }

            @Override
            public void onResponse(Call<CGCPopulationResponse> call, Response<CGCPopulationResponse> response) {
                // For non-2xx responses Retrofit leaves body() null, so those reach the null check
                // below and are only logged with their code.
                int code = response.code();
                CGCPopulationResponse body = response.body();
                // The fetch date is taken when the response arrives, not when the request was
                // sent.
                Calendar calendar = Calendar.getInstance();
                Date time = calendar.getTime();
                Log.d(LogTag.getTag(), "CGC onResponse - responseCode: " + code + " Resulting CGCFullPopulationReport: " + body);
                if (body != null) {
                    // The call is qualified with the outer class because this code runs inside the
                    // anonymous Callback.
                    CardPopulation population = CGCFullPopulationHandler.this.buildCardPopulation(time, body, gradedCard);
                    gradedCardSearchHandler.onSecondaryCGCPopulationSearchComplete(population);
                }
            }
        });
    }
}
