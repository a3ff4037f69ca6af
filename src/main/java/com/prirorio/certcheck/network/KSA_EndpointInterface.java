/*
 * Describes the KSA certificate lookup as a Retrofit multipart POST. The caller wraps a serial
 * number and a button value in RequestBody parts, which are sent under the serialnumber and button
 * field names. The reply comes back as HtmlPageContent rather than parsed JSON.
 */
package com.prirorio.certcheck.network;

import androidx.annotation.Keep;

import com.prirorio.certcheck.network.retrofit_html_fetch.HtmlPageContent;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

@Keep
public interface KSA_EndpointInterface {

    String KSA_ENDPOINT_URL = "verificationresults.php/";

    String KSA_USER_VERIFICATION_URL = "http://ksagrading.ca/verification.php";
    //The base url for the services website
    String KSA_BASE_URL = "http://ksagrading.ca/";

    String FORM_DATA_VALUE_BUTTON = "Submit";

    String FORM_DATA_KEY_BUTTON = "button";

    String FORM_DATA_KEY_SERIAL_NUMBER = "serialnumber";

    @Multipart
    @POST(KSA_ENDPOINT_URL)
    Call<HtmlPageContent> getCertificateReport(@Part(value = FORM_DATA_KEY_SERIAL_NUMBER) RequestBody serialNumber, @Part(value = FORM_DATA_KEY_BUTTON) RequestBody buttonValue);


}
