package webview.scrape

import com.prirorio.certcheck.utility.search_handlers.GradedCardSearchHandler

/**
 * Receives a certificate page scraped in the WebView, or null html when it never arrived.
 */
interface PrimaryLoadListener {
    fun onPageLoadFinished(html: String?, url: String, certificateNumber: String, handler: GradedCardSearchHandler)
}
