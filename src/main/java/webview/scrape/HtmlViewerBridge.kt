package webview.scrape

import android.webkit.JavascriptInterface
import com.prirorio.certcheck.utility.search_handlers.GradedCardSearchHandler

/**
 * The "HtmlViewer" JavaScript interface of a certificate page: the page's script hands its HTML
 * to [showHTML], which passes it on with the page's URL and certificate number.
 */
class HtmlViewerBridge(private val listener: PrimaryLoadListener,
                       private val handler: GradedCardSearchHandler,
                       private val certificateNumber: String,
                       private val url: String) {

    @JavascriptInterface
    fun showHTML(html: String?) {
        listener.onPageLoadFinished(html, url, certificateNumber, handler)
    }
}
