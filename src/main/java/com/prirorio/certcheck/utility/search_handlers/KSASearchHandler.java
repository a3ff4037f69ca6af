/*
 * Looks up a KSA certificate by posting the certificate number as a form part to the KSA site,
 * scraping the returned HTML table into a KSACard, and reporting through a
 * GradedCardSearchHandler. handleSearchKSA builds the raw-page Retrofit client from
 * GradingCompanySearchHandler and sends the request. On a response it passes the validated page
 * text to convertHtmlDocumentToKSACard, and verifyKSACard then decides between GradeConverter's
 * GradedCard and the default error message. Callbacks arrive on the main thread through that
 * client's executor.
 */
package com.prirorio.certcheck.utility.search_handlers;

import android.util.Log;

import androidx.annotation.Keep;

import com.prirorio.certcheck.models.GradedCard;
import com.prirorio.certcheck.models.gradingcompanies.KSACard;
import com.prirorio.certcheck.network.KSA_EndpointInterface;
import com.prirorio.certcheck.network.retrofit_html_fetch.HtmlPageContent;

import app.grading2.GradeConverter;
import htmlparse.HtmlParser;
import app.network.HtmlCardSearch;
import app.util.StringUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Keep
public class KSASearchHandler {

    private static final String TAG = "KSASearchHandler";

    /**
     * Both name and grade must be non-empty. A card holding only its serial number, which the
     * converter returns when the table is missing or too short, therefore fails.
     */
    private static boolean verifyKSACard(KSACard ksaCard) {
        return ksaCard != null &&
                StringUtils.isNotEmpty(ksaCard.getCardName()) &&
                StringUtils.isNotEmpty(ksaCard.getGrade());
    }

    /**
     * Reads a fixed layout: the first tbody, its second row, and that row's cells 0 to 4 and 6, in
     * the order year, manufacturer, card number, name, details, grade. Cell 5 is not read, and the
     * method never returns null.
     */
    private static KSACard convertHtmlDocumentToKSACard(String documentString, String certificateNumber) {

        Log.d(TAG, "convertHtmlDocumentToKSACard() called - documentString: " + documentString);

        KSACard ksaCard = new KSACard();
        ksaCard.setSerialNumber(certificateNumber);
        Element htmlDocumentElement = HtmlParser.parse(documentString);

        if (htmlDocumentElement != null) {
            try {
                Element tableBody = htmlDocumentElement.getElementsByTag("tbody").first();

                if (tableBody != null) {
                    Elements allRows = tableBody.getElementsByTag("tr");

                    // Index 1 skips the first row. A tbody with fewer than two rows, or a row with
                    // fewer than seven cells, throws IndexOutOfBoundsException, which the catch
                    // below logs.
                    Element dataRow = allRows.get(1);
                    Elements detailElements = dataRow.getElementsByTag("td");

                    String year = detailElements.get(0).text();
                    String manufacturer = detailElements.get(1).text();
                    String cardNumber = detailElements.get(2).text();
                    String cardName = detailElements.get(3).text();
                    String details = detailElements.get(4).text();
                    String grade = detailElements.get(6).text();

                    // The setters run only after every cell has been read, so the card is either
                    // fully filled or left with just its serial number.
                    ksaCard.setYear(year);
                    ksaCard.setManufacturer(manufacturer);
                    ksaCard.setCardNumber(cardNumber);
                    ksaCard.setCardName(cardName);
                    ksaCard.setDetails(details);
                    ksaCard.setGrade(grade);


                    return ksaCard;
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
            }
        }

        return ksaCard;
    }

    public static void handleSearchKSA(final GradedCardSearchHandler gradedCardSearchHandler, final String certificateValue) {
        Log.d(TAG, "handleSearchKSA() certificateValue: " + certificateValue);

        // A new client is built for every search. The base URL keeps its trailing slash because
        // Retrofit rejects one without it.
        KSA_EndpointInterface service = GradingCompanySearchHandler.getKSARetrofitInstance("http://ksagrading.ca/").create(KSA_EndpointInterface.class);

        // Form parts: the certificate number and the submit value; the HTML result is parsed afterwards
        RequestBody bodyCertNumber = RequestBody.create(MediaType.parse(GradingCompanySearchHandler.MEDIA_TYPE_TEXT_PLAIN), certificateValue);
        RequestBody bodySubmit = RequestBody.create(MediaType.parse(GradingCompanySearchHandler.MEDIA_TYPE_TEXT_PLAIN), "Submit");

        Call<HtmlPageContent> call = service.getCertificateReport(bodyCertNumber, bodySubmit);
        // enqueue returns immediately, so the log at the end of this method runs before either
        // callback.
        call.enqueue(new Callback<HtmlPageContent>() {
            @Override
            public void onResponse(Call<HtmlPageContent> call, Response<HtmlPageContent> response) {
                // The status code and body go through validateInput, and its result is parsed as
                // the page; the full text is logged here and again inside the converter.
                String documentString = HtmlCardSearch.validateInput(response.code(), response.body());
                Log.d(TAG, "onResonse() - documentString: " + documentString);

                KSACard ksaCard = convertHtmlDocumentToKSACard(documentString, certificateValue);

                if (verifyKSACard(ksaCard)) {
                    Log.d(TAG, "resulting KSA Card: " + ksaCard);
                    GradedCard gradedCard = GradeConverter.convertKsa(ksaCard);
                    gradedCardSearchHandler.onGradedCardSearchComplete(gradedCard);
                } else {
                    // Failure and empty or unexpected pages all report the same default message.
                    gradedCardSearchHandler.onGradedCardSearchFailure(GradingCompanySearchHandler.SEARCH_ERROR_MESSAGE_DEFAULT);
                }
            }

            @Override
            public void onFailure(Call<HtmlPageContent> call, Throwable t) {
                t.printStackTrace();
                Log.e(TAG, String.valueOf(t.getMessage()));
                gradedCardSearchHandler.onGradedCardSearchFailure(GradingCompanySearchHandler.SEARCH_ERROR_MESSAGE_DEFAULT);
            }
        });

        Log.d(TAG, "handleSearchKSA() - done w/ method... Network request is probably ongoing still");
    }
}
