package webview.scrape

import com.prirorio.certcheck.models.GradedCard
import com.prirorio.certcheck.utility.search_handlers.GradedCardSearchHandler

/**
 * Receives a page scraped in the WebView for a card already found (its population report), or
 * null html when it never arrived.
 */
interface GradedCardPageHandler {
    fun onPageLoadFinished(html: String?, pageUrl: String, gradedCard: GradedCard, handler: GradedCardSearchHandler)
}
