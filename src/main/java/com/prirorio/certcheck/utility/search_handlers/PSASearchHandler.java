/*
 * Looks up a graded card by scraping its certificate page in a WebView. handleSearchPSA hands the
 * page URL to WebViewScrapeHandler with this object as the PrimaryLoadListener, and the loaded
 * HTML comes back through onPageLoadFinished. There the first table's header/value rows, the
 * population counts and the report link are parsed into a PSACard, and grade text is split into
 * label, grade and qualifier descriptions. A card with a filled player is converted and delivered
 * to the GradedCardSearchHandler on the UI thread; otherwise the certificate page is opened in a
 * browser.
 */
package com.prirorio.certcheck.utility.search_handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import app.grading2.GradeConverter;
import htmlparse.HtmlParser;
import app.network.HtmlCardSearch;
import com.prirorio.certcheck.models.gradingcompanies.PSACard;
import com.prirorio.certcheck.ui.MainActivity;

import java.util.ArrayList;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import app.util.StringUtils;
import webview.scrape.PrimaryLoadListener;
import webview.scrape.WebViewScrapeHandler;

@Keep
public class PSASearchHandler extends HtmlCardSearch implements PrimaryLoadListener {

    private static final String TAG = "PSASearchHandler";
    public static final String psaBaseUrl = "https://www.psacard.com";
    public static final String psaUrlTemplate = "https://www.psacard.com/cert/%s";
    /**
     * Group 4 captures the digit run after the cert path. The scheme and www prefix are optional,
     * and group 5 takes any trailing text.
     */
    public static final String psaUrlTemplatePattern = "^(http:\\/\\/|https:\\/\\/)?(www.)?(psacard.com\\/cert\\/)([0-9]+)(.*)";

    /**
     * Compared in the switch by exact, case-sensitive equality against the whole header cell text,
     * so extra spaces or different casing leave a row unread.
     */
    private static final String HEADER_YEAR = "Year";
    private static final String HEADER_BRAND = "Brand";
    private static final String HEADER_CARD_NUMBER = "Card Number";
    private static final String HEADER_PLAYER = "Player";
    private static final String HEADER_SPORT = "Sport";
    private static final String HEADER_VARIETY = "Variety/Pedigree";
    private static final String HEADER_GRADE = "Grade";
    private static final String HEADER_AUTOGRAPH_GRADE = "Autograph Grade";
    private static final String HEADER_CARD_GRADE = "Card Grade";
    private static final String HEADER_AUTOGRAPH_SIGNER = "Primary Signer";

    /**
     * Matched ignoring case, and only for the autograph column, where it marks the autograph
     * authentic instead of giving it a grade.
     */
    private static final String GRADE_CASE_AUTHENTIC = "Authentic";

    /**
     * Compared with case-sensitive equals, while the N0 case is compared ignoring case. Both mark
     * the card authentic and keep the raw text as a description.
     */
    private static final String GRADE_CASE_AUTHENTIC_ALTERED = "AA: AUTHENTIC ALTERED";
    private static final String GRADE_CASE_N0_AUTHENTIC = "N0: AUTHENTIC";
    /**
     * Each short code is searched for as a substring of the card grade. The checks run in
     * declaration order and only the first match appends its full description, so a grade holding
     * two codes gets just one.
     */
    private static final String QUALIFIER_MK = "MK";
    private static final String QUALIFIER_MK_FULL = "MK - Marks";
    private static final String QUALIFIER_MC = "MC";
    private static final String QUALIFIER_MC_FULL = "MC - Miscut";
    private static final String QUALIFIER_OC = "OC";
    private static final String QUALIFIER_OC_FULL = "OC - Off Center";
    private static final String QUALIFIER_OF = "OF";
    private static final String QUALIFIER_OF_FULL = "OF - Out of Focus";
    private static final String QUALIFIER_PD = "PD";
    private static final String QUALIFIER_PD_FULL = "PD - Print Defect";
    private static final String QUALIFIER_ST = "ST";
    private static final String QUALIFIER_ST_FULL = "ST - Staining";

    /**
     * Used after the page load finishes, both to post the result to the UI thread and to start the
     * browser fallback.
     */
    private final Activity context;
    private final WebViewScrapeHandler webViewScrapeHandler;

    public PSASearchHandler(Activity context){
        this.context = context;
        // Each search handler gets its own scrape handler, and onPageLoadFinished sets that
        // handler's primary-finished flag.
        webViewScrapeHandler = new WebViewScrapeHandler();
    }

    /**
     * Returns null for null or empty HTML, and verifyPSACard rejects that. Otherwise it always
     * returns a card holding the certificate number, filled in as far as parsing got.
     */
    private static PSACard convertHtmlDocumentToPSACard(String htmlContent, String valueToLookup){
        Log.d(TAG, "convertHtmlDocumentToPSACard() called");

        if(!StringUtils.isNotEmpty(htmlContent)){
            // no valid html doc provided... just return null
            return null;
        }

        PSACard psaCard = new PSACard();
        psaCard.setCertificateNumber(valueToLookup);
        Element htmlDoc = HtmlParser.parse(htmlContent);
        if (htmlDoc != null) {
            try {
                // important info in table.table tr th and table tr td
                Element table = htmlDoc.getElementsByTag("table").first();
                if (table != null) {
                    ArrayList<Element> tableData = table.getElementsByTag("tr");
                    for (Element tableRow : tableData) {
                        // a broken row is logged and skipped, the remaining rows are still read
                        try {
                            // A row with no th makes first() return null, and that throws here.
                            // Header rows are told apart only by this cell's text.
                            String tableHeaderHtmlContent = tableRow.getElementsByTag("th").first().text();
                            switch (tableHeaderHtmlContent) {
                                case HEADER_YEAR:
                                    psaCard.setYear(getValueFromTableRow(tableRow));
                                    break;
                                case HEADER_BRAND:
                                    psaCard.setBrand(getValueFromTableRow(tableRow));
                                    break;
                                case HEADER_CARD_NUMBER:
                                    psaCard.setCardNumber(getValueFromTableRow(tableRow));
                                    break;
                                case HEADER_PLAYER:
                                    psaCard.setPlayer(getValueFromTableRow(tableRow));
                                    break;
                                case HEADER_SPORT:
                                    psaCard.setSport(getValueFromTableRow(tableRow));
                                    break;
                                case HEADER_VARIETY:
                                    psaCard.setVarietyPedigree(getValueFromTableRow(tableRow));
                                    break;
                                case HEADER_GRADE:
                                    parseAndSetPSAGradeInfo(getValueFromTableRow(tableRow), HEADER_GRADE, psaCard);
                                    break;
                                case HEADER_CARD_GRADE:
                                    parseAndSetPSAGradeInfo(getValueFromTableRow(tableRow), HEADER_CARD_GRADE, psaCard);
                                    break;
                                case HEADER_AUTOGRAPH_GRADE:
                                    parseAndSetPSAGradeInfo(getValueFromTableRow(tableRow), HEADER_AUTOGRAPH_GRADE, psaCard);
                                    break;
                                case HEADER_AUTOGRAPH_SIGNER:
                                    psaCard.setAutographSigner(getValueFromTableRow(tableRow));
                                    break;
                            }
                        } catch (Exception rowException) {
                            rowException.printStackTrace();
                            Log.e(TAG, rowException.getMessage());
                        }
                    }

                    // If this lookup finds nothing, popTable is null and the next line throws into
                    // the outer catch. That skips both the population and the report link but
                    // keeps the table fields already set.
                    Element popTable = htmlDoc.getElementsByClass("row margin-top text-center").first();
                    ArrayList<Element> popInfo = popTable.getElementsByClass("text-light");
                    Log.d(TAG, "popInfo size: " + popInfo.size());
                    // The first three matches are read in document order as the current,
                    // with-qualifier and higher populations. With fewer than three, all of them
                    // stay unset.
                    if(popInfo.size() >= 3){
                        try {
                            String population = popInfo.get(0).text();
                            String popWithQualifiers = popInfo.get(1).text();
                            String popHigher = popInfo.get(2).text();

                            // All three are parsed before any setter runs, so one non-numeric
                            // value, such as a count with a thousands separator, leaves all three
                            // unset.
                            int currentPopulation = Integer.parseInt(population);
                            int populationWithQualifiers = Integer.parseInt(popWithQualifiers);
                            int populationHigher = Integer.parseInt(popHigher);

                            psaCard.setCurrentPopulation(currentPopulation);
                            psaCard.setPopulationWithQualifiers(populationWithQualifiers);
                            psaCard.setPopulationHigher(populationHigher);

                        } catch (Exception populationInfoException) {
                            populationInfoException.printStackTrace();
                            Log.e(TAG, populationInfoException.getMessage());
                        }
                    }

                    Node popReportLink = popTable.getElementsByTag("a").first();
                    if(popReportLink != null){
                        String link = popReportLink.attr("href");
                        // The href is treated as a path under the site root, so '/pop/x' becomes
                        // the base URL followed by '/pop/x'.
                        link = psaBaseUrl + link;
                        psaCard.setPopulationReportUrl(link);
                        Log.d(TAG, "link: " + link);
                    }
                }

            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
            }

        }


        Log.d(TAG, "final psaCard: " + psaCard);
        return psaCard;
    }

    /**
     * Returns the text of every td in the row joined by spaces, or an empty string. It never
     * returns null, so callers can call equalsIgnoreCase and contains on the result directly.
     */
    private static String getValueFromTableRow(Element tableRow){
        String value = "";
        try {
            value = tableRow.getElementsByTag("td").text();
        } catch (Exception e) {
            Log.e(TAG, "There was a problem parsing out value from table row: " + tableRow);
            value = "";
        }

        return value;
    }

    /**
     * Fires an ACTION_VIEW intent for the URL. It is called with the constructor's Activity, so no
     * new-task flag is needed.
     */
    private void openPSACardViaBrowser(Context ctx, String psaCardUrl){
        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(psaCardUrl));
        ctx.startActivity(openUrlIntent);
    }

    /**
     * Splits a grade cell into label and grade and stores them in the autograph fields or the card
     * fields, depending on tableColumn. Both HEADER_GRADE and HEADER_CARD_GRADE write the card
     * grade, so whichever of those rows comes later wins.
     */
    private static void parseAndSetPSAGradeInfo(String sourceGrade, String tableColumn, PSACard psaCard){
        if(sourceGrade.equalsIgnoreCase(GRADE_CASE_AUTHENTIC) && tableColumn.equalsIgnoreCase(HEADER_AUTOGRAPH_GRADE)){
            psaCard.setAutographAuthentic(true);
            psaCard.appendCardDescriptionProperty("Autograph Authentic");

        } else if(sourceGrade.equals(GRADE_CASE_AUTHENTIC_ALTERED) || sourceGrade.equalsIgnoreCase(GRADE_CASE_N0_AUTHENTIC)){
            // example grades: "AA: AUTHENTIC ALTERED" or "N0: AUTHENTIC"
            // In these instances there will be no grade value.... so just treat it as an "authentic" card
            psaCard.setAuthentic(true);
            psaCard.appendCardDescriptionProperty(sourceGrade);

        } else {
            // at this point we should have a fully populated grade text - eg: "GEM MT 10" ....
            // anything with a space in the text should be split ( if it does not contain paren) and the label is everything up until the last space and the grade value is after the space
            // any grade value that *does* contain paren should be split at the first space.
            if(sourceGrade.contains(" ")){
                // number has label...
                // note: these could have a case where the grade has extra qualifiers, such as "OK PD-7" or "VG MC" -- so need to account for that
                if(!sourceGrade.contains("(") && !sourceGrade.contains(")")) {
                    // Without parentheses the grade is the last word. 'GEM MT 10' gives label 'GEM
                    // MT' and grade '10'; 'VG MC' gives label 'VG' and grade 'MC', which then
                    // appends 'MC - Miscut'.
                    int lastSpacePosition = sourceGrade.lastIndexOf(" ");
                    String grade = sourceGrade.substring(lastSpacePosition).trim();
                    String label = sourceGrade.substring(0, lastSpacePosition).trim();
                    // Autograph grades are stored as they are, with no qualifier check; only the
                    // card columns go through setCardGradeForPSACard.
                    if(tableColumn.equals(HEADER_AUTOGRAPH_GRADE)){
                        psaCard.setAutographLabel(label);
                        psaCard.setAutographGrade(grade);
                    } else if(tableColumn.equals(HEADER_CARD_GRADE) || tableColumn.equals(HEADER_GRADE)){
                        psaCard.setGradeLabel(label);
                        setCardGradeForPSACard(psaCard, grade);
                    }
                } else {
                    // theres a paren involved
                    int firstSpaceLocation = sourceGrade.indexOf(" ");
                    // With parentheses the label is only the first word and the grade is the
                    // untrimmed rest. 'NM 7 (OC)' gives label 'NM' and grade ' 7 (OC)', whose
                    // substring 'OC' appends 'OC - Off Center'.
                    String grade = sourceGrade.substring(firstSpaceLocation);
                    String label = sourceGrade.substring(0, firstSpaceLocation).trim();
                    if(tableColumn.equals(HEADER_AUTOGRAPH_GRADE)){
                        psaCard.setAutographLabel(label);
                        psaCard.setAutographGrade(grade);
                    } else if(tableColumn.equals(HEADER_CARD_GRADE) || tableColumn.equals(HEADER_GRADE)){
                        psaCard.setGradeLabel(label);
                        setCardGradeForPSACard(psaCard, grade);
                    }
                }
            } else {
                // otherwise no space exists in sourceGrade text, so make sure everything is labeled correctly
                if(tableColumn.equals(HEADER_AUTOGRAPH_GRADE)){
                    // A grade with no space, such as '9', carries no label, so this call leaves
                    // the label fields untouched.
                    psaCard.setAutographGrade(sourceGrade);
                } else if(tableColumn.equals(HEADER_CARD_GRADE) || tableColumn.equals(HEADER_GRADE)){
                    setCardGradeForPSACard(psaCard, sourceGrade);
                }
            }
        }
    }

    /**
     * Stores the grade text unchanged. Qualifier detection is a case-sensitive substring search,
     * so a lowercase code is not recognised.
     */
    private static void setCardGradeForPSACard(PSACard psaCard, String gradeVal) {

        psaCard.setGrade(gradeVal);

        // check for qualifiers
        if (gradeVal.contains(QUALIFIER_MK)) {
            psaCard.appendCardDescriptionProperty(QUALIFIER_MK_FULL);
        } else if (gradeVal.contains(QUALIFIER_MC)) {
            psaCard.appendCardDescriptionProperty(QUALIFIER_MC_FULL);
        } else if (gradeVal.contains(QUALIFIER_OC)) {
            psaCard.appendCardDescriptionProperty(QUALIFIER_OC_FULL);
        } else if (gradeVal.contains(QUALIFIER_OF)) {
            psaCard.appendCardDescriptionProperty(QUALIFIER_OF_FULL);
        } else if (gradeVal.contains(QUALIFIER_PD)) {
            psaCard.appendCardDescriptionProperty(QUALIFIER_PD_FULL);
        } else if (gradeVal.contains(QUALIFIER_ST)) {
            psaCard.appendCardDescriptionProperty(QUALIFIER_ST_FULL);
        }
    }

    /**
     * Accepts a card only when its player field is non-empty. A null card, or a page whose Player
     * row was missing or blank, is rejected.
     */
    private boolean verifyPSACard(PSACard psaCard){
        boolean isValid = false;
        if(psaCard == null){
            // its simply invalid
        } else {
            if(StringUtils.isNotEmpty(psaCard.getPlayer())){
                isValid = true;
            }
        }

        return isValid;
    }

    public void handleSearchPSA(GradedCardSearchHandler gradedCardSearchHandler, MainActivity mainActivity, String certificateValue) {
        Log.d(TAG, "handleSearchPSA() certificateValue: " + certificateValue);
        String webUrl = String.format(psaUrlTemplate, certificateValue);
        Log.d(TAG, "handleSearchPSA() - pageUrl: " + webUrl);

        // Returns at once, and the result arrives later through onPageLoadFinished. That
        // callback's parameters mirror the URL, certificate value and handler given here.
        webViewScrapeHandler.openWebUrl(mainActivity, webUrl, certificateValue, this, gradedCardSearchHandler);
    }

    @Override
    public void onPageLoadFinished(@Nullable String htmlContent, String pageUrl, String certificateNumber, GradedCardSearchHandler gradedCardSearchHandler) {
        Log.d(TAG, "onPageLoadFinished() called. htmlContent: " + htmlContent);

        // Marks the primary load as handled before parsing, so the flag is set whether the lookup
        // succeeds or falls back to the browser.
        webViewScrapeHandler.setPrimaryFinished(true);

        // The card is built from certificateNumber, while pageUrl is only opened
        // for the browser fallback.
        PSACard psaCard = convertHtmlDocumentToPSACard(htmlContent, certificateNumber);
        // On the browser path the search handler receives neither a completion call nor a failure
        // call.
        if (verifyPSACard(psaCard)) {
            // The search handler is invoked on the UI thread, whatever thread delivered the page.
            context.runOnUiThread(() -> gradedCardSearchHandler.onGradedCardSearchComplete(GradeConverter.convertPsa(psaCard)));
        } else {
            // url did not provide good info...
            // so simply go out to PSACard for that cert using a browser window
            openPSACardViaBrowser(context, pageUrl);
        }

    }
}
