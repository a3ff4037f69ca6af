package com.prirorio.certcheck.network.retrofit_html_fetch;

import androidx.annotation.Keep;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Provides a Retrofit Service used to fetch an HTML page.
 */
public interface HtmlPageService {

    @Keep
    @GET
    Call<HtmlPageContent> getHtmlPageFromUrl(
            @Url String endpoint
    );

}
