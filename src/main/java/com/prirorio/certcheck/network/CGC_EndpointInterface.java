package com.prirorio.certcheck.network;

import androidx.annotation.Keep;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

import cgcmodels.CGCPopulationResponse;

@Keep
public interface CGC_EndpointInterface {

    //Endpoint of the get request for the population report of the provided card number
    String CGC_GET_POPULATION_PATH = "trading-cards/research/population/collectible/{cgcCardNumber}/";

    /**
     * This is the same path as CGC_GET_POPULATION_PATH without the card number placeholder.
     */
    String CGC_GET_POPULATION_REPORT = "trading-cards/research/population/collectible/";

    /**
     * This pattern has no zone offset, unlike SGC_DATE_FORMAT.
     */
    String CGC_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Base URL ends in "/" because Retrofit requires it before resolving relative endpoint paths.
     */
    String CGC_DEFAULT_SEARCH_URL = "https://production.api.aws.ccg-ops.com/api/";

    /**
     * This has no trailing slash because it is sent as the origin and referer header value.
     */
    String CGC_HOMEPAGE_URL = "https://www.cgccards.com";

    //The GET request to retrieve the population report for the given card number
    @Headers({
            "origin: " + CGC_HOMEPAGE_URL,
            "referer: " + CGC_HOMEPAGE_URL
    })
    @GET(CGC_GET_POPULATION_PATH)
    Call<CGCPopulationResponse> getPopulationReport(@Path(value = "cgcCardNumber") String certNumber);
}
