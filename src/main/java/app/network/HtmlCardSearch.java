/*
 * Base for fetching HTML pages with Retrofit over the shared OkHttp client. getHtmlPageService
 * builds the Retrofit object and HtmlPageService on first use and reuses them afterwards.
 * validateInput turns a response code and page content into the HTML text or an empty string.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.prirorio.certcheck.network.retrofit_html_fetch.HtmlPageContent;
import com.prirorio.certcheck.network.retrofit_html_fetch.HtmlPageConverter;
import com.prirorio.certcheck.network.retrofit_html_fetch.HtmlPageService;

import retrofit2.Retrofit;

public abstract class HtmlCardSearch {

    private static final String TAG = "HtmlCardSearchBase";
    private String dummyUrl = "https://google.com";

    private Retrofit retrofit;
    private HtmlPageService taskService;

    public HtmlCardSearch() {

    }

    // Returns the page Html if the response code is 200, otherwise an empty string
    public static String validateInput(int responseCode, HtmlPageContent response) {


        Log.d(TAG, "Individual Fetch Response: " + responseCode + " Content null?: " + (response == null || response.getHtml() == null));
        // Example: code 200 with a response returns its HTML, which may itself be null; code 404
        // or a null response returns "".
        if (responseCode == 200 && response != null) {
            return response.getHtml();

        }

        return "";

    }

    public HtmlPageService getHtmlPageService() {

        if (taskService == null) {
            initRetrofit();
        }

        return taskService;
    }


    public void initRetrofit() {

        // Callbacks are posted to the main looper, so asynchronous Retrofit callbacks run on the
        // UI thread.
        if (retrofit == null)
            retrofit = new Retrofit.Builder()
                    .baseUrl(dummyUrl)
                    .addConverterFactory(HtmlPageConverter.FACTORY)
                    .client(SharedHttpClient.getSharedClient())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        if (taskService == null)
            taskService = retrofit.create(HtmlPageService.class);
    }


}
