package webview.scrape

import android.webkit.JavascriptInterface
import com.prirorio.certcheck.models.GradedCard
import com.prirorio.certcheck.utility.search_handlers.GradedCardSearchHandler

/**
 * The "HtmlViewer" JavaScript interface of a population report page: the page's script hands its
 * HTML to [showHTML], which passes it on with the page's URL and the card it was loaded for.
 */
class SecondaryHtmlViewerBridge(private val listener: GradedCardPageHandler,
                                private val handler: GradedCardSearchHandler,
                                private val gradedCard: GradedCard,
                                private val url: String) {

    @JavascriptInterface
    fun showHTML(html: String?) {
        listener.onPageLoadFinished(html, url, gradedCard, handler)
    }
}
