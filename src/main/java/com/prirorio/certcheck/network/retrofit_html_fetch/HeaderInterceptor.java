/*
 * Rewrites every outgoing request: it decodes a few percent-encoded characters in the URL back to
 * literal form, then adds the User-Agent and Referer values given at construction.
 */
package com.prirorio.certcheck.network.retrofit_html_fetch;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private final String userAgent;
    private final String referer;

    public HeaderInterceptor(
            String userAgent,
            String referer
    ) {
        this.userAgent = userAgent;
        this.referer = referer;
    }

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        String url = chain.request().url().toString();

        // Both hex cases are decoded for + and /, but only the upper-case form for &.
        url = url.replaceAll("%26", "&");
        url = url.replaceAll("%2B", "+");
        url = url.replaceAll("%2b", "+");
        url = url.replaceAll("%2F", "/");
        url = url.replaceAll("%2f", "/");

        return chain.proceed(chain.request().newBuilder()
                .addHeader("User-Agent", userAgent)
                .addHeader("Referer", referer)
                .url(url)
                .build());
    }
}
