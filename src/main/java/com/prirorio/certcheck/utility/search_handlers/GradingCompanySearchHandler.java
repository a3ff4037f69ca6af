/*
 * Starts a certificate search. initSearchFlow picks a per-company handler by key and hands it the
 * caller's callback, while the static support map tells callers which keys are enabled. It also
 * builds the two kinds of Retrofit client the handlers use: one returns raw page content for HTML
 * scraping, the other parses JSON with Gson. Both route requests through ServerRedirect and post
 * callbacks to the main looper. Handlers report back only through the GradedCardSearchHandler they
 * receive, using the message constants defined here.
 */
package com.prirorio.certcheck.utility.search_handlers;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Keep;

import com.prirorio.certcheck.models.GradedCard;
import com.prirorio.certcheck.network.retrofit_html_fetch.HtmlPageConverter;
import com.prirorio.certcheck.ui.MainActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import mock.MockGradedCardFactory;
import app.network.ServerRedirect;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Keep
public class GradingCompanySearchHandler {

    public static final String TAG = "GradingLookupHandler";
    public static final String TAG_FRAGMENT_CARD_DISPLAY = "fragment_card_display";
    private static final boolean IS_DEBUG_BUILD = false;
    private static final boolean ENABLE_MOCK_SEARCH_OVERRIDE = false;
    public static final String MEDIA_TYPE_TEXT_PLAIN = "text/plain";

    /**
     * The map is public, static and mutable, so code anywhere can change a company's support at
     * run time; isGradingCompanySupported reads it on every call.
     */
    public static Map<String, Boolean> gradingCompanySupportMap;

    /**
     * Responses go through HtmlPageConverter as raw page content rather than JSON. Retrofit
     * rejects a base URL that does not end in "/". Callbacks run on the main thread, as Retrofit's
     * Android default does, also where the host is not a device.
     */
    public static Retrofit getKSARetrofitInstance(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(HtmlPageConverter.FACTORY)
                .client(new OkHttpClient.Builder().addInterceptor(new ServerRedirect()).build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * Each call builds a new Gson, OkHttp client and Retrofit instance. A non-empty dateFormat
     * makes Gson parse Date fields with that pattern; otherwise Gson's default date handling
     * applies. As with the HTML client, callbacks are posted to the main looper.
     */
    public static Retrofit getRetrofitInstance(String baseUrl, String dateFormat) {
        Gson gson;

        if (StringUtils.isNotEmpty(dateFormat)) {
            gson = new GsonBuilder()
                    .setDateFormat(dateFormat)
                    .create();
        } else {
            gson = new GsonBuilder()
                    .create();
        }

        // The ServerRedirect interceptor sees every request and response made by this client.
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder().addInterceptor(new ServerRedirect());

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okBuilder.build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    static {
        // Default set up for support
        gradingCompanySupportMap = new HashMap<>();
        // Keys must match the ones initSearchFlow switches on, including case, so "psa" reads as
        // unsupported.
        gradingCompanySupportMap.put("PSA", true);
        gradingCompanySupportMap.put("CGC", true);
        gradingCompanySupportMap.put("MNT", true);
        gradingCompanySupportMap.put("SGC", true);
        gradingCompanySupportMap.put("PGS", true);
        gradingCompanySupportMap.put("KSA", true);

        // An absent key would also read as false, but these two are listed explicitly. Searches
        // for them fail at once in initSearchFlow.
        gradingCompanySupportMap.put("BGS", false);
        gradingCompanySupportMap.put("GMA", false);
    }

    /**
     * Any key not in the map, including null (which a HashMap lookup accepts), returns false.
     */
    public static boolean isGradingCompanySupported(String gradingCompanyKey) {
        if (gradingCompanySupportMap.containsKey(gradingCompanyKey)) {
            return gradingCompanySupportMap.get(gradingCompanyKey);
        }

        return false;
    }

    /**
     * Completes synchronously on the caller's thread without any network call. The certificate and
     * company are copied onto the mock so the displayed card matches what was searched.
     */
    private static void handleMockSearchForFragmentDev(final GradedCardSearchHandler callback, String certificateValue, String gradingCompanyKey) {
        GradedCard mockGradedCard = MockGradedCardFactory.createMockCard();
        mockGradedCard.setCertificateNumber(certificateValue);
        mockGradedCard.setGradingCompany(gradingCompanyKey);

        Log.d(TAG, "handleMockSearchForFragmentDev() - mockGradedCard: " + mockGradedCard);
        callback.onGradedCardSearchComplete(mockGradedCard);
    }

    public static final String SEARCH_ERROR_MESSAGE_UNIMPLEMENTED_BGS = "Unable to search BGS graded cards";
    public static final String SEARCH_ERROR_MESSAGE_UNIMPLEMENTED_GMA = "Unable to search GMA graded cards";
    public static final String SEARCH_ERROR_MESSAGE_DEFAULT = "Unable to fetch certificate information";

    /**
     * Like the BGS handler below, this fails synchronously, before initSearchFlow returns, with a
     * company-specific message instead of the default.
     */
    private static void handleSearchGMA(final GradedCardSearchHandler callback) {
        Log.d(TAG, "handleSearchGMA()");
        callback.onGradedCardSearchFailure(SEARCH_ERROR_MESSAGE_UNIMPLEMENTED_GMA);
    }

    private static void handleSearchBGS(final GradedCardSearchHandler callback) {
        Log.d(TAG, "handleSearchBGS()");
        callback.onGradedCardSearchFailure(SEARCH_ERROR_MESSAGE_UNIMPLEMENTED_BGS);
    }

    /**
     * Results come back only through callback. PSA, CGC and PGS handlers are created fresh for
     * each search, PSA with the activity, while MNT, SGC and KSA are called statically. The key
     * must not be null, because switching on a null String throws NullPointerException. An
     * unrecognized key falls to default, and no callback method is ever called.
     */
    public static void initSearchFlow(MainActivity activity,
                                      final GradedCardSearchHandler callback,
                                      final String certificateValue, final String gradingCompanyKey) {
        Log.d(TAG, "initSearchFlow() called. Cert #: " + certificateValue + " Grading Company: " + gradingCompanyKey);

        switch (gradingCompanyKey) {
            case "PSA":
                PSASearchHandler psaSearchHandler = new PSASearchHandler(activity);
                psaSearchHandler.handleSearchPSA(callback, activity, certificateValue);
                break;

            case "CGC":
                CGCSearchHandler cgcSearchHandler = new CGCSearchHandler();
                cgcSearchHandler.handleSearchCGC(callback, certificateValue);
                break;

            case "MNT":
                MNTSearchHandler.handleSearchMNT(callback, certificateValue);
                break;

            case "SGC":
                SGCSearchHandler.handleSearchSGC(callback, certificateValue);
                break;

            case "PGS":
                PGSSearchHandler pgsSearchHandler = new PGSSearchHandler();
                pgsSearchHandler.handleSearchPGS(callback, certificateValue);
                break;

            case "BGS":
                handleSearchBGS(callback);
                break;

            case "KSA":
                KSASearchHandler.handleSearchKSA(callback, certificateValue);
                break;

            case "GMA":
                handleSearchGMA(callback);
                break;

            default:
                break;
        }
    }
}
