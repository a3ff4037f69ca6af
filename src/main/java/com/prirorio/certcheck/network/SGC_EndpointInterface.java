package com.prirorio.certcheck.network;

import androidx.annotation.Keep;

import com.prirorio.certcheck.models.gradingcompanies.SGCCard;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.grading2.SgcFullPopulationReport;

@Keep
public interface SGC_EndpointInterface {

    //Endpoint of the get request to search for a card report with the provided serial number
    String SGC_GET_CERT_AUTH_CODE = "v1/pop-report/GetCertAuthCode/";
    /**
     * This spells out the same path the certificate request builds from SGC_GET_CERT_AUTH_CODE and
     * SGC_URL_END, so change them together.
     */
    String SGC_GET_PATH = "v1/pop-report/GetCertAuthCode/{certNumber}/empty/empty";
    /**
     * This path has no trailing slash. cardSet and sport are appended as query parameters.
     */
    String SGC_FULL_POPULATION_ENDPOINT = "v1/pop-report/getPopReportByCardSet";
    /**
     * The trailing Z expects a numeric offset such as +0000, which CGC_DATE_FORMAT does not.
     */
    String SGC_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    String SGC_DEFAULT_SEARCH_URL = "https://gosgc.com/auth-code";

    /**
     * This has no trailing slash because it is used only as the origin and referer header value.
     */
    String SGC_HOMEPAGE_URL = "https://www.gosgc.com";

    //The end portion of the URL for searching for certificates
    String SGC_URL_END = "/empty/empty";

    //The base url for the services website
    String SGC_BASE_URL = "https://api.gosgc.com/";

    //The GET request to retrieve the card report for the certificate number
    @Headers({
            "origin: " + SGC_HOMEPAGE_URL,
            "referer: " + SGC_HOMEPAGE_URL
    })    @GET(SGC_GET_CERT_AUTH_CODE + "{certNumber}" + SGC_URL_END)
    Call<SGCCard> getCertificateReport(@Path(value = "certNumber") String certNumber);

    /**
     * The request to retrieve the full population report for the given card set and sport.
     */
    @Headers({
            "origin: " + SGC_HOMEPAGE_URL,
            "referer: " + SGC_HOMEPAGE_URL
    })
    @GET(SGC_FULL_POPULATION_ENDPOINT)
    Call<List<SgcFullPopulationReport>> getFullPopulationReportForGradedCard(@Query(value = "cardSet") String cardSet, @Query(value = "sport") String sport);
}
