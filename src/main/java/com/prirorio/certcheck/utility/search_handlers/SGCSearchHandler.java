/*
 * Looks up a graded card through a web API rather than by scraping a page. Each call builds a
 * Retrofit instance from a base URL and a date pattern, and the generated endpoint fetches the
 * certificate report asynchronously. The resulting SGCCard is converted by GradeConverter and
 * handed to the GradedCardSearchHandler; otherwise the default error message is sent.
 */
package com.prirorio.certcheck.utility.search_handlers;

import android.util.Log;

import androidx.annotation.Keep;

import app.grading2.GradeConverter;
import com.prirorio.certcheck.models.gradingcompanies.SGCCard;
import com.prirorio.certcheck.network.SGC_EndpointInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

@Keep
public class SGCSearchHandler {

    private static final String TAG = "SGCSearchHandler";

    /**
     * Rejects only a null body. Retrofit gives a null body for non-2xx responses, so those become
     * failures, while any 2xx body is accepted however sparse.
     */
    private static boolean verifySGCCard(SGCCard sgcCard){
        return sgcCard != null;
    }

    public static void handleSearchSGC(GradedCardSearchHandler gradedCardSearchHandler, String certificateValue) {
        Log.d(TAG, "handleSearchSGC() certificateValue: " + certificateValue);
        String baseUrl = "https://api.gosgc.com/";
        String dateFormat = "yyyy-MM-dd'T'HH:mm:ssZ";
        // A fresh Retrofit instance and service are built on every search, and nothing is cached
        // in this class.
        Retrofit retrofitInstance = GradingCompanySearchHandler.getRetrofitInstance(baseUrl, dateFormat);
        SGC_EndpointInterface service = retrofitInstance.create(SGC_EndpointInterface.class);
        Call<SGCCard> call = service.getCertificateReport(certificateValue);
        call.enqueue(new Callback<SGCCard>() {
            @Override
            public void onResponse(Call<SGCCard> call, Response<SGCCard> response) {
                int responseCode = response.code();
                SGCCard sgcCard = response.body();
                Log.d(TAG, "SGC onResponse - responseCode: " + responseCode + " Resulting SGC Card: " + sgcCard);
                if (verifySGCCard(sgcCard)) {
                    gradedCardSearchHandler.onGradedCardSearchComplete(GradeConverter.convertSgc(sgcCard));
                } else {
                    gradedCardSearchHandler.onGradedCardSearchFailure(GradingCompanySearchHandler.SEARCH_ERROR_MESSAGE_DEFAULT);
                }
            }

            @Override
            public void onFailure(Call<SGCCard> call, Throwable t) {
                Log.e(TAG, "onFailure() called for SGC card search");
                t.printStackTrace();
                Log.e(TAG, String.valueOf(t.getMessage()));
                gradedCardSearchHandler.onGradedCardSearchFailure(GradingCompanySearchHandler.SEARCH_ERROR_MESSAGE_DEFAULT);
            }
        });

        // This log runs right after enqueueing, so it normally appears before either callback
        // fires.
        Log.d(TAG, "handleSearchSGC() - done w/ method... Network request is probably ongoing still");
    }
}
