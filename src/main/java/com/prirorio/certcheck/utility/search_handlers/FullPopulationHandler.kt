/*
 * Turns a loaded population report page into a SetPopulation and passes it to the search handler
 * on the UI thread. handleSecondaryReportSearch asks the shared WebViewScrapeHandler to open the
 * card's report URL, passing this object as the page handler. onPageLoadFinished then parses the
 * HTML through parseSetPopulation, which reads each table row and uses parseGradeTiers and
 * parseGrade for the grade columns. The fetcher's secondaryFinished flag makes sure only the first
 * load with a non-empty card list is delivered.
 */
package com.prirorio.certcheck.utility.search_handlers

import android.util.Log
import com.prirorio.certcheck.models.CardPopulation
import com.prirorio.certcheck.models.GradeTier
import com.prirorio.certcheck.models.GradedCard
import com.prirorio.certcheck.ui.MainActivity
import htmlparse.HtmlParser
import app.util.ListUtils
import app.util.StringUtils
import java.util.Calendar
import org.jsoup.nodes.Element
import org.jsoup.select.Elements
import app.grading2.SetPopulation
import webview.scrape.GradedCardPageHandler
import webview.scrape.WebViewScrapeHandler

class FullPopulationHandler(private val activity: MainActivity) : GradedCardPageHandler {

    /**
     * Shared between the search start and the page callback; its secondaryFinished flag controls
     * whether later page loads are still parsed.
     */
    private val fetcher = WebViewScrapeHandler()

    /**
     * Returns null only for empty HTML; otherwise it always returns a SetPopulation, whose card
     * list is empty when the table is missing or has no rows.
     */
    private fun parseSetPopulation(html: String?, gradedCard: GradedCard): SetPopulation? {
        Log.d("PSA_FullPopulationHandler", "convertHtmlDocumentToSetPopulation() called...")
        if (!StringUtils.isNotEmpty(html)) {
            return null
        }

        val document: Element? = HtmlParser.parse(html)

        val setName = gradedCard.cardSet
        val year = gradedCard.year
        val cardPopulationList: ArrayList<CardPopulation> = ArrayList()
        if (document != null) {

            try {
                // Without a table with this id the list stays empty and onPageLoadFinished will
                // not deliver a result.
                val psaTable = document.getElementById("tablePSA")
                if (psaTable != null) {
                    Log.d("PSA_FullPopulationHandler", "The tablePSA was not null! Has a bunch of data in it")
                    val tbody = psaTable.getElementsByTag("tbody")

                    // Only the first tbody is read, and the th cells of the first thead give the
                    // column headers that parseGradeTiers matches by index.
                    val tr = tbody.first()!!.getElementsByTag("tr")
                    val thead = psaTable.getElementsByTag("thead").first()!!.getElementsByTag("th")
                    if (ListUtils.isNotEmpty(tr)) {
                        Log.d("PSA_FullPopulationHandler", "The table has a bunch of cards in it! It has this many rows: " + tr.size)
                        // The first row holds no card data and is skipped
                        var firstRow = true

                        val listIterator = tr.drop(0).iterator()

                        while (listIterator.hasNext()) {
                            val nextTrElement = listIterator.next()

                            if (firstRow) {
                                firstRow = false
                            } else {

                                val rowCells = nextTrElement.getElementsByTag("td")

                                // Cell 2 holds the name in a strong tag, a linked part in an a tag
                                // and free text; removing the first two from the cell text leaves
                                // the description, e.g. "Jordan Rookie PSA" minus "Jordan" and
                                // "PSA" gives "Rookie".
                                val tableRaw = rowCells[2].text()
                                val tableCardName = rowCells[2].getElementsByTag("strong")
                                val cardNameStr = tableCardName.text()
                                val nameStrTrim = cardNameStr.trim()

                                val aLink = rowCells[2].getElementsByTag("a")

                                val linkStr = aLink.text()
                                val linkStrCardDesc = linkStr.trim()

                                var cardDescription = tableRaw
                                cardDescription = cardDescription.replace(nameStrTrim, "")
                                cardDescription = cardDescription.replace(linkStrCardDesc, "")
                                cardDescription = cardDescription.trim()

                                val cardNameStrTrim = cardNameStr.trim()
                                val gradeTiersArray = parseGradeTiers(rowCells, thead)

                                // Cell 1 is kept as raw text, so a card number such as "57a" is
                                // not converted.
                                val cardNumber = rowCells[1].text()


                                val cal = Calendar.getInstance()
                                val cardFetchDate = cal.getTime()
                                val cardPopulation = CardPopulation(cardNumber,
                                        cardNameStrTrim,
                                        cardDescription,
                                        gradeTiersArray,
                                        cardFetchDate, null)
                                cardPopulationList.add(cardPopulation)
                            }
                        }
                    } else {
                        Log.d("PSA_FullPopulationHandler", "There wasn't a valid collection...")
                    }
                }
            } catch (e: Exception) {
                // Rows added before the failure stay in the list, so a row that throws ends
                // parsing but still returns the rows collected so far.
                e.printStackTrace()
                Log.e("PSA_FullPopulationHandler", "There was an exception while parsing the secondary full pop report for PSA card: $gradedCard")
            }

        }
        // The fetch date is taken when parsing ends and applies to the whole set.
        val populationReportUrl = gradedCard.populationReportUrl
        val cal = Calendar.getInstance()
        val fetchDate = cal.getTime()
        return SetPopulation(populationReportUrl, setName, fetchDate, year, cardPopulationList)
    }

    /**
     * The en dash means an empty cell and gives 0, as does text that cannot be parsed.
     */
    private fun parseGrade(number: String): Int {
        var gradeInt = 0
        if (number != "–") {
            try {
                gradeInt = Integer.parseInt(number)
            } catch (e: NumberFormatException) {
                Log.e("PSA_FullPopulationHandler", "There was an error parsing grade from column string: $number")
            }

        }
        return gradeInt
    }

    /**
     * For each of the columns 4 to 15, cells with fewer than three div elements are skipped. The
     * first div gives the whole-grade value, the second the half-grade value and the third the
     * number passed through parseGrade. Commas are removed first, so "1,204" becomes 1204.
     */
    private fun parseGradeTiers(tdRow: Elements, thead: Elements): ArrayList<GradeTier> {

        val gradeTierList = ArrayList<GradeTier>()

        for (i in 4..15) {

            var gradeStr = ""
            var gradeStrHalf = ""
            var numberStr = ""

            val col = tdRow[i].getElementsByTag("div")
            if (col.size >= 3) {
                gradeStr = col[0].text()
                gradeStr = gradeStr.replace("[^0-9]", "")
                gradeStr = gradeStr.replace(",", "")

                gradeStrHalf = col[1].text()
                gradeStrHalf = gradeStrHalf.replace("[^0-9]", "")
                gradeStrHalf = gradeStrHalf.replace(",", "")

                numberStr = col[2].text()
                val number = numberStr.replace("[^0-9]", "")
                val trimNumber = number.replace(",", "")

                val header = thead[i].text()
                // A ".5" header takes only the half value with 0 as the third argument. Any other
                // header, e.g. "8" with divs "12", "3" and "40", adds GradeTier("8", 12, 40) and
                // GradeTier("8.5", 3, 0).
                if (header.endsWith(".5")) {
                    if (gradeStrHalf != "–") {
                        gradeTierList.add(GradeTier(header, Integer.parseInt(gradeStrHalf), 0))
                    }
                } else {
                    // Values other than the en dash go to Integer.parseInt, whose
                    // NumberFormatException is caught in parseSetPopulation and ends the row loop.
                    if (gradeStr != "–") {
                        gradeTierList.add(GradeTier(header, Integer.parseInt(gradeStr), parseGrade(trimNumber)))
                    }
                    if (gradeStrHalf != "–") {
                        gradeTierList.add(GradeTier(header + ".5", Integer.parseInt(gradeStrHalf), 0))
                    }

                }
            }
        }
        return gradeTierList

    }

    /**
     * Once a result has been delivered, the page is not parsed again.
     */
    override fun onPageLoadFinished(html: String?, pageUrl: String, currentSearchGradedCard: GradedCard, gradedCardSearchHandler: GradedCardSearchHandler) {
        Log.d("PSA_FullPopulationHandler", "onPageLoadFinishedForFullPopulationReport() called")
        if (!fetcher.secondaryFinished) {
            val setPopulation = parseSetPopulation(html, currentSearchGradedCard)

            if (setPopulation != null && setPopulation.cardPopulationList.size > 0) {
                Log.d("PSA_FullPopulationHandler", "onPageLoadFinishedForFullPopulationReport() haven't seemed to finish yet and setPopulation seems valid")
                // The flag is set before posting to the UI thread, so a load that arrives while
                // the runnable waits cannot deliver a second result. An empty result leaves it
                // unset so a later load can still succeed.
                fetcher.secondaryFinished = true
                activity.runOnUiThread(CompletionRunnable(gradedCardSearchHandler, setPopulation))
            } else {
                Log.d("PSA_FullPopulationHandler", "onPageLoadFinishedForFullPopulationReport() haven't seemed to finish yet but setPopulation doesn't seem valid")
            }
        }
    }

    /*
     * Secondary Report WebView Loader for PSA
     */

    fun handleSecondaryReportSearch(gradedCard: GradedCard, gradedCardSearchHandler: GradedCardSearchHandler) {
        // An empty report URL starts no load, so the handler never gets a completion call for that
        // card.
        Log.d("PSA_FullPopulationHandler", "handleSecondaryPSAFullPopReportSearch() called.")
        val populationUrl = gradedCard.populationReportUrl
        if (StringUtils.isNotEmpty(populationUrl)) {
            Log.d("PSA_FullPopulationHandler", "handleSecondaryPSAFullPopReportSearch() - populationUrl: $populationUrl")
            fetcher.openWebUrlForSecondarySearch(activity, populationUrl, gradedCard, this, gradedCardSearchHandler)
        }


    }


    /**
     * Wraps the callback so runOnUiThread runs onSecondaryFullPopulationReportSearchComplete on
     * the main thread.
     */
    private class CompletionRunnable(private val handler: GradedCardSearchHandler, private val setPopulation: SetPopulation?) : Runnable {
        override fun run() {
            handler.onSecondaryFullPopulationReportSearchComplete(setPopulation)
        }
    }
}
