/*
 * Looks up a CGC certificate by fetching its public cert page, scraping the page into a CGCCard,
 * and reporting the outcome through a GradedCardSearchHandler. handleSearchCGC builds the URL and
 * enqueues the fetch through the inherited page service. Its callback passes the page text to
 * convertHtmlDocumentToCGCCard. verifyCGCCard then decides between a completed search, after
 * GradeConverter turns the card into a GradedCard, and the default error message. The converter
 * keeps no state between calls: each response gets a fresh card and a SubGrade that is created
 * only when needed.
 */
package com.prirorio.certcheck.utility.search_handlers;

import android.util.Log;

import androidx.annotation.Keep;

import com.prirorio.certcheck.models.GradedCard;
import com.prirorio.certcheck.models.SubGrade;
import com.prirorio.certcheck.models.gradingcompanies.CGCCard;
import com.prirorio.certcheck.network.retrofit_html_fetch.HtmlPageContent;

import app.grading2.GradeConverter;
import htmlparse.HtmlParser;
import app.network.HtmlCardSearch;
import app.util.StringUtils;

import java.util.ArrayList;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Keep
public class CGCSearchHandler extends HtmlCardSearch {

    private static final String TAG = "CGCSearchHandler";
    public static final String cgcUrlTemplate = "https://cgccomics.com/certlookup/%s";
    /**
     * Allows the scheme and www to be absent, captures the digits after certlookup/ as group 4,
     * and captures anything that follows them as group 5.
     */
    public static final String cgcUrlTemplatePattern = "^(http:\\/\\/|https:\\/\\/)?(www.)?(cgccomics.com\\/certlookup\\/)([0-9]+)(.*)";

    /**
     * Each label is compared by exact string equality in the switch below against the dt text that
     * jsoup has whitespace-normalized, so a label the page words differently is skipped without
     * effect.
     */
    private static final String DT_CARD_NAME = "Card Name";
    private static final String DT_GAME = "Game";
    private static final String DT_YEAR = "Year";
    private static final String DT_LANGUAGE = "Language";
    private static final String DT_CARD_SET = "Card Set";
    private static final String DT_CARD_NUMBER = "Card Number";
    private static final String DT_VARIANT_1 = "Variant 1";
    private static final String DT_RARITY = "Rarity";
    private static final String DT_GRADE_OVERALL = "Grade";
    private static final String DT_GRADE_CENTERING = "Centering";
    private static final String DT_GRADE_SURFACE = "Surface";
    private static final String DT_GRADE_CORNERS = "Corners";
    private static final String DT_GRADE_EDGES = "Edges";

    private static final String EXPECTED_LOCALIZED_HIGHER_POPULATION_FORMAT = "In Higher Grades:";
    private static final String EXPECTED_LOCALIZED_CURRENT_POPULATION_FORMAT = "In %s Grade:";

    /**
     * Never returns null: the card always carries the certificate number. If the page cannot be
     * parsed or has no results-pane element, the card holds only that number, so callers must
     * check its content rather than nullness. Any exception while reading details is logged and
     * swallowed, and the card is returned filled up to that point.
     */
    private static CGCCard convertHtmlDocumentToCGCCard(String documentString, String certificateNumber) {

        Log.d(TAG, "convertHtmlDocumentToCGCCard() called - documentString: " + documentString);

        CGCCard cgcCard = new CGCCard();
        cgcCard.setCertificateNumber(certificateNumber);

        Element htmlDocumentElement = HtmlParser.parse(documentString);

        if (htmlDocumentElement != null) {
            try {
                // Only the first element with class results-pane is read; any later match is
                // ignored.
                Element recordDiv = htmlDocumentElement.getElementsByClass("results-pane").first();

                if (recordDiv != null) {
                    SubGrade subGrade = null;

                    // Each detail is a dl with a dt key and a dd value
                    Elements detailElements = recordDiv.getElementsByTag("dl");

                    // A dl lacking a dt or a dd makes first() return null, so the text() call
                    // throws; that ends the whole scan through the catch below.
                    for (Element detailElement : detailElements) {
                        Element keyElement = detailElement.getElementsByTag("dt").first();
                        Element valueElement = detailElement.getElementsByTag("dd").first();

                        String key = keyElement.text();
                        String value = valueElement.text();

                        // A repeated label overwrites the earlier value, so the last dl with that
                        // label wins; labels not listed fall through with no effect.
                        switch (key) {
                            case DT_CARD_NAME: {
                                cgcCard.setCardName(value);
                                break;
                            }

                            case DT_GAME: {
                                cgcCard.setGame(value);
                                break;
                            }

                            case DT_YEAR: {
                                cgcCard.setYear(value);
                                break;
                            }

                            case DT_LANGUAGE: {
                                cgcCard.setLanguage(value);
                                break;
                            }

                            case DT_CARD_SET: {
                                cgcCard.setCardSet(value);
                                break;
                            }

                            case DT_CARD_NUMBER: {
                                cgcCard.setCardNumber(value);
                                break;
                            }

                            case DT_VARIANT_1: {
                                cgcCard.setVariant(value);
                                break;
                            }

                            case DT_RARITY: {
                                cgcCard.setRarity(value);
                                break;
                            }

                            case DT_GRADE_OVERALL: {
                                cgcCard.setGrade(value);
                                break;
                            }

                            // The SubGrade is created on the first sub-grade label seen, so a page
                            // with no such label leaves the card without one. Double.parseDouble
                            // throws on text such as an empty value or "9.5 Mint", which aborts
                            // the scan.
                            case DT_GRADE_CENTERING: {
                                if (subGrade == null) {
                                    subGrade = new SubGrade();
                                }
                                subGrade.setCenterGrade(Double.parseDouble(value));
                                break;
                            }

                            case DT_GRADE_SURFACE: {
                                if (subGrade == null) {
                                    subGrade = new SubGrade();
                                }
                                subGrade.setSurfaceGrade(Double.parseDouble(value));
                                break;
                            }

                            case DT_GRADE_CORNERS: {
                                if (subGrade == null) {
                                    subGrade = new SubGrade();
                                }
                                subGrade.setCornersGrade(Double.parseDouble(value));
                                break;
                            }

                            case DT_GRADE_EDGES: {
                                if (subGrade == null) {
                                    subGrade = new SubGrade();
                                }
                                subGrade.setEdgesGrade(Double.parseDouble(value));
                                break;
                            }
                        }
                    }

                    // The sub-grade is attached only after the loop, so a parse failure on any
                    // detail loses every sub-grade collected and also skips the trading card id
                    // step.
                    if (subGrade != null)
                        cgcCard.setSubGrade(subGrade);


                    // Get Trading Card ID
                    ArrayList<Element> populationContainers = htmlDocumentElement.getElementsByClass("certlookup-details-wrapper");
                    // Wrappers are searched across the whole document, not just the results pane.
                    // When several wrappers carry a $popctrl.init call, each overwrites the id, so
                    // the last one wins.
                    if (populationContainers != null) {
                        Log.d(TAG, "localizedPop - pop container set != null");

                        for (Element e : populationContainers) {
                            Log.d(TAG, "Current Element: " + e.toString());
                            String ngInitText = e.attr("ng-init");

                            if (StringUtils.isNotEmpty(ngInitText)) {
                                Log.d(TAG, "ng-init is present! " + ngInitText);
                                if (ngInitText.contains("$popctrl.init")) {
                                    // The card id is the first argument of $popctrl.init(...), without quotes
                                    String ngInitTextSubstring = ngInitText.substring(ngInitText.indexOf("(") + 1);
                                    // Worked example: for the ng-init text $popctrl.init('98765',
                                    // 'x'), the text after the first "(" is '98765', 'x'); cutting
                                    // before the first comma gives '98765'; stripping the quotes
                                    // gives 98765. If no comma follows, indexOf returns -1 and
                                    // substring throws, which ends in the catch.
                                    String cardIdText = ngInitTextSubstring.substring(0, ngInitTextSubstring.indexOf(","));

                                    cardIdText = cardIdText.replaceAll(",", "");
                                    // Only single quotes are stripped, so an id written in double
                                    // quotes keeps them.
                                    cardIdText = cardIdText.replaceAll("'", "");
                                    Log.d(TAG, "CARD ID TEXT: " + cardIdText);
                                    cgcCard.setTradingCardId(cardIdText);
                                }
                            }
                        }
                    }

                    return cgcCard;
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
            }
        }

        return cgcCard;
    }

    /**
     * Success is judged by the presence of a card name. A card holding only its certificate
     * number, as the converter returns on any parse failure, is rejected.
     */
    private static boolean verifyCGCCard(CGCCard cgcCard) {
        return cgcCard != null && StringUtils.isNotEmpty(cgcCard.getCardName());
    }

    /**
     * Returns at once. The result arrives later through one of the two callback methods below, on
     * whatever executor the inherited page service uses.
     */
    public void handleSearchCGC(GradedCardSearchHandler gradedCardSearchHandler, String certificateValue) {
        Log.d(TAG, "handleSearchCGC() certificateValue: " + certificateValue);

        String pageUrl = String.format(cgcUrlTemplate, certificateValue);
        Log.d(TAG, "handleSearchCGC() - pageUrl: " + pageUrl);

        getHtmlPageService().getHtmlPageFromUrl(pageUrl)
                .enqueue(new Callback<HtmlPageContent>() {

                    @Override
                    public void onResponse(Call<HtmlPageContent> call, Response<HtmlPageContent> response) {
                        // A null response sends an empty document to the converter instead of
                        // reading a body.
                        String documentString = response != null ? HtmlCardSearch.validateInput(response.code(), response.body()) : "";
                        CGCCard cgcCard = convertHtmlDocumentToCGCCard(documentString, certificateValue);

                        if (verifyCGCCard(cgcCard)) {
                            GradedCard gradedCard = GradeConverter.convertCgc(cgcCard);
                            gradedCardSearchHandler.onGradedCardSearchComplete(gradedCard);
                        } else {
                            // Every kind of failure here, whether no page, an unparsable page or a
                            // page without a card name, reports the same default message.
                            gradedCardSearchHandler.onGradedCardSearchFailure(GradingCompanySearchHandler.SEARCH_ERROR_MESSAGE_DEFAULT);
                        }
                    }

                    @Override
                    public void onFailure(Call<HtmlPageContent> call, Throwable t) {
                        // Transport-level failures, such as no connection or a timeout, end here
                        // instead of in onResponse.
                        t.printStackTrace();
                        Log.e(TAG, String.valueOf(t.getMessage()));
                        gradedCardSearchHandler.onGradedCardSearchFailure(GradingCompanySearchHandler.SEARCH_ERROR_MESSAGE_DEFAULT);
                    }
                });
    }
}
