/*
 * Looks up an MNT certificate by posting two text form parts to the MNT site and letting Gson turn
 * the JSON reply into an MNTCard. Leading zeros are removed from the certificate number first. The
 * same stripped value is both sent and passed to GradeConverter.convertMnt, so the resulting
 * GradedCard carries the stripped form. verifyMNTCard chooses between completion and the default
 * error message.
 */
package com.prirorio.certcheck.utility.search_handlers;

import android.util.Log;

import androidx.annotation.Keep;

import com.prirorio.certcheck.models.gradingcompanies.mnt.MNTCard;
import com.prirorio.certcheck.network.MNT_EndpointInterface;

import app.grading2.GradeConverter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

@Keep
public class MNTSearchHandler {

    private static final String TAG = "MNTSearchHandler";

    /**
     * Only nullness is checked, so an empty player or grade string still passes.
     */
    private static boolean verifyMNTCard(MNTCard mntCard) {
        return mntCard != null &&
                mntCard.getPlayer() != null &&
                mntCard.getFinalGrade() != null;
    }

    /**
     * Removes leading zeros but never the last character: "000123" becomes "123", and "0000"
     * becomes "0". For "0000", the greedy 0+ first takes all four zeros, the lookahead fails at
     * the end of the string, and backtracking to three zeros leaves one "0".
     */
    private static final String REMOVE_LEADING_ZEROS_REGEX = "^0+(?!$)";
    /**
     * A null certificate number throws NullPointerException here, before any request is built.
     */
    private static String formatMNTCertificateNumber(String certificateNumber) {
        return certificateNumber.replaceAll(REMOVE_LEADING_ZEROS_REGEX, "");
    }

    public static void handleSearchMNT(final GradedCardSearchHandler gradedCardSearchHandler, final String certificateValue) {
        Log.d(TAG, "handleSearchMNT() certificateValue: " + certificateValue);

        // Form data: an action param, followed by the cert number
        RequestBody bodyAction = RequestBody.create(MediaType.parse(GradingCompanySearchHandler.MEDIA_TYPE_TEXT_PLAIN), "mnt_verification_lookup");

        String formattedCertificateValue = formatMNTCertificateNumber(certificateValue);
        RequestBody bodyCertificateNumber = RequestBody.create(MediaType.parse(GradingCompanySearchHandler.MEDIA_TYPE_TEXT_PLAIN),
                formattedCertificateValue);

        // The null date format leaves Gson with no custom date pattern. A new client is built for
        // every search, and its callbacks are posted to the main looper.
        Retrofit mntRetrofit = GradingCompanySearchHandler.getRetrofitInstance("https://mntgrading.com/", null);
        Log.d(TAG, "handleSearchMNT() - about to enqueue the MNT Service");
        MNT_EndpointInterface service = mntRetrofit.create(MNT_EndpointInterface.class);
        Call<MNTCard> certificateResponse = service.getCertificateReport(bodyAction, bodyCertificateNumber);

        certificateResponse.enqueue(new Callback<MNTCard>() {
            @Override
            public void onResponse(Call<MNTCard> call, Response<MNTCard> response) {

                // Retrofit's body() is null for a non-2xx reply, so an error status reaches the
                // failure branch through verifyMNTCard.
                if (response != null) {
                    int responseCode = response.code();
                    MNTCard mntResponse = response.body();
                    Log.d(TAG, "MNT onResponse - responseCode: " + responseCode + " Resulting MNT Card: " + mntResponse);
                    if (verifyMNTCard(mntResponse)) {
                        gradedCardSearchHandler.onGradedCardSearchComplete(GradeConverter.convertMnt(mntResponse, formattedCertificateValue));
                    } else {
                        gradedCardSearchHandler.onGradedCardSearchFailure(GradingCompanySearchHandler.SEARCH_ERROR_MESSAGE_DEFAULT);
                    }
                } else {
                    gradedCardSearchHandler.onGradedCardSearchFailure(GradingCompanySearchHandler.SEARCH_ERROR_MESSAGE_DEFAULT);
                }
            }

            @Override
            public void onFailure(Call<MNTCard> call, Throwable t) {
                t.printStackTrace();
                Log.e(TAG, String.valueOf(t.getMessage()));
                gradedCardSearchHandler.onGradedCardSearchFailure(GradingCompanySearchHandler.SEARCH_ERROR_MESSAGE_DEFAULT);
            }
        });

        // Runs right after enqueue, before either callback.
        Log.d(TAG, "handleSearchSGC() - done w/ method... Network request is probably ongoing still");
    }
}
