/*
 * Looks up a graded card by certificate number. handleSearchPGS puts the number into a page URL
 * template and fetches the page asynchronously through the inherited HTML page service. When the
 * response arrives, the HTML is parsed into a PGSCard, which GradeConverter converts before it
 * reaches the GradedCardSearchHandler. Parsing reads the first table body row by row: a one-cell
 * row is the card name and a longer row is a label/value pair. A transport failure sends the
 * default error message instead.
 */
package com.prirorio.certcheck.utility.search_handlers;

import android.util.Log;

import androidx.annotation.Keep;

import app.grading2.GradeConverter;
import htmlparse.HtmlParser;
import app.network.HtmlCardSearch;
import com.prirorio.certcheck.models.SubGrade;
import com.prirorio.certcheck.models.gradingcompanies.PGSCard;
import com.prirorio.certcheck.network.retrofit_html_fetch.HtmlPageContent;

import java.util.ArrayList;

import org.jsoup.nodes.Element;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.ListUtils;
import app.util.StringUtils;

@Keep
public class PGSSearchHandler extends HtmlCardSearch {

    private static final String TAG = "PGSSearchHandler";
    /**
     * The %s receives the certificate value exactly as handleSearchPGS is given it, with no
     * encoding.
     */
    public static final String pgsUrlTemplate = "https://platin-grading.de/card/%s";

    /**
     * Row labels are matched with contains, not equality, so a label only has to include one of
     * these keys. When a label includes more than one key, the else-if order in the parser decides
     * which setter runs.
     */
    private static final String ROW_KEY_CARD_NUMBER = "Kartencode";
    private static final String ROW_KEY_GRADE_LABEL = "Worte";
    private static final String ROW_KEY_SET = "Name des Sets";
    private static final String ROW_KEY_YEAR = "Veroeffentlicht";
    private static final String ROW_KEY_LANGUAGE = "Sprache";
    private static final String ROW_KEY_GRADE = "Zahl";
    private static final String ROW_KEY_SUBGRADE_CONTAINER = "Bewertungen";

    /**
     * Always returns a card carrying the certificate number, even when parsing finds nothing, and
     * sets fields only for matching rows. An exception outside the subgrade block stops the row
     * loop, but fields set by earlier rows are kept.
     */
    private static PGSCard convertHtmlDocumentToPGSCard(String htmlContent, String valueToLookup){
        PGSCard pgsCard = new PGSCard();
        pgsCard.setCertificateNumber(valueToLookup);
        Element htmlDoc = HtmlParser.parse(htmlContent);
        if (htmlDoc != null) {
            try {
                // Only the first tbody in the page is read. A page without one yields a card
                // holding just the certificate number.
                Element tableBody = htmlDoc.getElementsByTag("tbody").first();
                if (tableBody != null) {
                    ArrayList<Element> tableData = tableBody.getElementsByTag("tr");
                    for (Element tableRow : tableData) {
                        ArrayList<Element> rowData = tableRow.getElementsByTag("td");
                        if (ListUtils.isNotEmpty(rowData)) {
                            // This branch is reached only with exactly one cell, since the list is
                            // non-empty. Each such row overwrites the name, so the last
                            // single-cell row wins.
                            if(rowData.size() <= 1){
                                String cardName = rowData.get(0).text();
                                pgsCard.setCardName(cardName);
                            } else {
                                // Only the first two cells are used, and any further cells are
                                // ignored.
                                String rowkey = rowData.get(0).text();
                                String value = rowData.get(1).text();
                                if (rowkey.contains(ROW_KEY_SET)) {
                                    pgsCard.setSet(value);
                                } else if (rowkey.contains(ROW_KEY_YEAR)) {
                                    // Keeps only the first space-separated token, so a value with
                                    // the year first and more text after it stores just the year.
                                    if (value.contains(" ")) {
                                        String year = value.split(" ")[0];
                                        pgsCard.setYear(year);
                                    } else {
                                        pgsCard.setYear(value);
                                    }
                                } else if (rowkey.contains(ROW_KEY_GRADE_LABEL)) {
                                    Log.d(TAG, "rowkey contains gradelabel - value:" + value);
                                    pgsCard.setGradeLabel(value);
                                } else if (rowkey.contains(ROW_KEY_LANGUAGE)) {
                                    pgsCard.setLanguage(value);
                                } else if (rowkey.contains(ROW_KEY_GRADE)) {
                                    Log.d(TAG, "rowkey contains grade - value:" + value);
                                    pgsCard.setGrade(value);
                                } else if (rowkey.contains(ROW_KEY_CARD_NUMBER)) {
                                    pgsCard.setCardNumber(value);
                                } else if (rowkey.contains(ROW_KEY_SUBGRADE_CONTAINER) && StringUtils.isNotEmpty(value)) {
                                    try {
                                        SubGrade subGrade = new SubGrade();
                                        // Splits on single spaces and expects exactly four
                                        // label/number pairs. For example, 'Centering 9.5 Corners
                                        // 9 Edges 9.5 Surface 10' gives eight tokens, read at i =
                                        // 0, 2, 4, 6. Any other count, such as from a two-word
                                        // label or a doubled space, leaves the subgrade unset and
                                        // logs nothing.
                                        String[] values = value.split(" ");
                                        if (values.length == 8) {
                                            for (int i = 0; i < values.length; i = i + 2) {
                                                String label = values[i];
                                                String valueStr = values[i + 1];
                                                // Labels are also matched with contains. A pair
                                                // whose label matches none of the four is skipped,
                                                // and that subgrade field is left unset.
                                                if (label.contains("Centering")) {
                                                    // A non-numeric value throws here and skips
                                                    // setSubGrade below, so a partly parsed subgrade is
                                                    // never stored. The other card fields are
                                                    // unaffected.
                                                    subGrade.setCenterGrade(Double.parseDouble(valueStr));
                                                } else if (label.contains("Corners")) {
                                                    subGrade.setCornersGrade(Double.parseDouble(valueStr));
                                                } else if (label.contains("Edges")) {
                                                    subGrade.setEdgesGrade(Double.parseDouble(valueStr));
                                                } else if (label.contains("Surface")) {
                                                    subGrade.setSurfaceGrade(Double.parseDouble(valueStr));
                                                }
                                            }
                                            pgsCard.setSubGrade(subGrade);
                                        }
                                    } catch (Exception e) {
                                        Log.d(TAG, "There was a problem parsing PGS SubGrade Information: " + e.getMessage());
                                    }
                                }
                            }
                        }


                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
            }
        }
        return pgsCard;
    }

    public void handleSearchPGS(GradedCardSearchHandler handler, String certificateValue) {
        Log.d(TAG, "handleSearchPGS() certificateValue: " + certificateValue);
        String webUrl = String.format(pgsUrlTemplate, certificateValue);
        Log.d(TAG, "handleSearchPGS() - pageUrl: " + webUrl);

        // The request runs asynchronously, so this method returns before either callback fires.
        Call<HtmlPageContent> htmlPageContentCall = getHtmlPageService().getHtmlPageFromUrl(webUrl);
        htmlPageContentCall.enqueue(new Callback<HtmlPageContent>() {
            @Override
            public void onResponse(Call<HtmlPageContent> call, Response<HtmlPageContent> response) {
                HtmlPageContent body = response.body();
                int code = response.code();
                // validateInput is inherited, and whatever it returns for this status code and
                // body goes straight to the parser.
                String htmlPageContent = validateInput(code, body);
                PGSCard pgsCard = convertHtmlDocumentToPGSCard(htmlPageContent, certificateValue);

                if (verifyPGSCard(pgsCard)) {
                    Log.d(TAG, "resulting PGS Card: "  + pgsCard);
                    handler.onGradedCardSearchComplete(GradeConverter.convertPgs(pgsCard));
                } else {
                    handler.onGradedCardSearchFailure(GradingCompanySearchHandler.SEARCH_ERROR_MESSAGE_DEFAULT);
                }
            }

            // Transport errors, such as no connection or a response that cannot be processed, land
            // here. They are reported with the same default message as a rejected card.
            @Override
            public void onFailure(Call<HtmlPageContent> call, Throwable t) {
                t.printStackTrace();
                Log.e(TAG, String.valueOf(t.getMessage()));
                handler.onGradedCardSearchFailure(GradingCompanySearchHandler.SEARCH_ERROR_MESSAGE_DEFAULT);
            }
        });
    }

    private boolean verifyPGSCard(PGSCard pgsCard){
        return true;
    }
}
