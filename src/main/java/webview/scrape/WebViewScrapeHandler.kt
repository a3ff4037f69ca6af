package webview.scrape

import android.annotation.SuppressLint
import android.util.Log
import android.webkit.WebView
import com.prirorio.certcheck.CertCheckApplication
import com.prirorio.certcheck.models.GradedCard
import com.prirorio.certcheck.ui.MainActivity
import com.prirorio.certcheck.utility.search_handlers.GradedCardSearchHandler
import com.prirorio.certcheck.verification.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WebViewScrapeHandler {

    var primaryFinished: Boolean = false
    var secondaryFinished: Boolean = false

    companion object {
        // Every search loads into the one scraping WebView, so each new load cancels the timeout
        // that the load before it left running.
        private var timeout: Job? = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun openWebUrl(context: MainActivity,
                   url: String,
                   certificateValue: String,
                   webLoadFinishedListener: PrimaryLoadListener,
                   gradedCardSearchHandler: GradedCardSearchHandler
    ){
        Log.d("WebViewScrapeHandler", "openWebUrl called for url: " + url)
        // The flag is reset before loading so that the timeout check below sees this load as
        // unfinished.
        primaryFinished = false;
        val myWebView: WebView = context.findViewById(R.id.scraping_webview)!!

        // History and cache are cleared so this load does not reuse content from the previous
        // scrape in the same view.
        myWebView.clearHistory()
        myWebView.clearCache(true)

        // Enable JS
        myWebView.settings.javaScriptEnabled = true

        // Add custom class as interface between client and WebView
        myWebView.addJavascriptInterface(HtmlViewerBridge(webLoadFinishedListener, gradedCardSearchHandler, certificateValue, url), "HtmlViewer")

        //set the webViewClient that checks requests against its extension and domain lists.
        myWebView.webViewClient = CertCheckWebViewClient(false)

        // Load requested URL
        myWebView.loadUrl(url)

        //case where url loading takes too long: start the timeout in the application scope
        val appScope = (context.applicationContext as CertCheckApplication).appScope
        // The timeout runs in the application scope rather than one tied to the activity.
        timeout?.cancel()
        timeout = appScope.launch{
            awaitForWebviewTimeout(webLoadFinishedListener, myWebView, url, certificateValue, gradedCardSearchHandler)
        }

    }

    internal suspend fun awaitForWebviewTimeout(listener: PrimaryLoadListener,
                                                webView: WebView,
                                                url: String,
                                                certificateValue: String,
                                                handler: GradedCardSearchHandler){

        // The work runs on Main because WebView methods must be called on the UI thread. The delay
        // suspends the coroutine without blocking that thread.
        withContext(Dispatchers.Main){
            // Note: the timer is not cancelled when the page finishes loading, only when a new load starts; the finished flag is checked after the delay.
            Log.d("WebViewScrapeHandler", "awaitForWebviewTimeout() about to start the webview timeout delay. Now going to check if results have finished: " + this@WebViewScrapeHandler.primaryFinished )
            delay(100000) //100 seconds
            Log.d("WebViewScrapeHandler", "awaitForWebviewTimeout() past the webview timeout delay. Now going to check if results have finished: " + this@WebViewScrapeHandler.primaryFinished)

            // A timeout is reported only while primaryFinished is still false. If it is already
            // true, the timer does nothing.
            if(!this@WebViewScrapeHandler.primaryFinished) {
                // Loading a blank page stops the slow page before null html is reported.
                // Load requested URL
                webView.loadUrl("about:blank")
                webView.clearCache(true)

                //Report the timed-out load to the listener without any html.
                listener.onPageLoadFinished(null, url, certificateValue, handler)
                // The flag is set after reporting so that this timer reports the load at most
                // once.
                this@WebViewScrapeHandler.primaryFinished = true;
            }
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    fun openWebUrlForSecondarySearch(context: MainActivity,
                                     url: String,
                                     gradedCard: GradedCard,
                                     webLoadFinishedListener: GradedCardPageHandler,
                                     gradedCardSearchHandler: GradedCardSearchHandler
    ){
        Log.d("WebViewScrapeHandler", "openWebUrlForSecondarySearch called for url: " + url)
        // As in openWebUrl, this resets the flag that the secondary timeout checks.
        secondaryFinished = false
        val myWebView: WebView = context.findViewById(R.id.scraping_webview)!!

        myWebView.clearHistory()
        myWebView.clearCache(true)
        // Enable JS
        myWebView.settings.javaScriptEnabled = true

        // Add custom class as interface between client and WebView
        myWebView.addJavascriptInterface(SecondaryHtmlViewerBridge(webLoadFinishedListener, gradedCardSearchHandler, gradedCard, url), "HtmlViewer")

        //set the webViewClient that checks requests against its extension and domain lists.
        myWebView.webViewClient = CertCheckWebViewClient(true)

        // Load requested URL
        myWebView.loadUrl(url)


        //case where url loading takes too long: start the timeout in the application scope
        val appScope = (context.applicationContext as CertCheckApplication).appScope
        timeout?.cancel()
        timeout = appScope.launch{
            awaitForWebviewTimeoutForSecondaryFullPopulationReport(webLoadFinishedListener, myWebView, url, gradedCard, gradedCardSearchHandler)
        }
    }

    internal suspend fun awaitForWebviewTimeoutForSecondaryFullPopulationReport(listener: GradedCardPageHandler,
                                                                                webView: WebView,
                                                                                url: String,
                                                                                gradedCard: GradedCard,
                                                                                handler: GradedCardSearchHandler
    ){
        withContext(Dispatchers.Main){
            // Note: the timer is not cancelled when the page finishes loading, only when a new load starts; the finished flag is checked after the delay.

            // 100 seconds
            delay(100000)

            // This path is identical to the primary timeout, but it checks and sets
            // secondaryFinished, so the two searches time out independently.
            if(!this@WebViewScrapeHandler.secondaryFinished) {
                // Load requested URL
                webView.loadUrl("about:blank")
                webView.clearCache(true)

                //Report the timed-out load to the listener without any html.
                listener.onPageLoadFinished(null, url, gradedCard, handler)
                this@WebViewScrapeHandler.secondaryFinished = true;
            }

        }

    }


}
