/*
 * Describes the MNT certificate lookup as a Retrofit multipart POST that sends an action part and
 * a verification_number part; the reply is mapped into MNTCard.
 */
package com.prirorio.certcheck.network;

import androidx.annotation.Keep;

import com.prirorio.certcheck.models.gradingcompanies.mnt.MNTCard;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

@Keep
public interface MNT_EndpointInterface {

    String FORM_DATA_ACTION_VALUE = "mnt_verification_lookup";

    String FORM_DATA_KEY_ACTION = "action";

    String FORM_DATA_KEY_VERIFICATION_NUMBER = "verification_number";

    String MNT_GET_PATH = "wp-admin/admin-ajax.php";

    String MNT_DEFAULT_SEARCH_URL = "https://mntgrading.com/verification-lookup";

    String MNT_BASE_URL = "https://mntgrading.com/";

    /**
     * Both parts are RequestBody objects the caller builds, and FORM_DATA_ACTION_VALUE is the
     * value declared for the action part. The relative path resolves against whatever base URL the
     * Retrofit instance was built with.
     */
    @Multipart
    @POST(MNT_GET_PATH)
    Call<MNTCard> getCertificateReport(@Part(value = FORM_DATA_KEY_ACTION) RequestBody action, @Part(value = FORM_DATA_KEY_VERIFICATION_NUMBER) RequestBody verificationNumber);
}
