/*
 * Searches eBay for listings similar to a graded card and reports them to an EbaySearchListener.
 * handleEbaySearch builds a Retrofit client and sends the query asynchronously. On any HTTP
 * response it walks the nested, list-wrapped JSON model into EbaySimilarCardResult objects, taking
 * the first element of each list. Each title is then scanned for a grading company and grade, and
 * processEbayResultRelevancy scores every result against the searched GradedCard before the
 * listener receives the list. Callbacks are posted to the main looper, so walking the model,
 * scoring and the listener calls all run there, and each search builds its own client and result
 * list.
 */
package com.prirorio.certcheck.network.ebay;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.prirorio.certcheck.models.GradedCard;
import com.prirorio.certcheck.network.ebay.find_api_response_models_new.CurrentPrice;
import com.prirorio.certcheck.network.ebay.find_api_response_models_new.EbayFindItemsResponseRoot;
import com.prirorio.certcheck.network.ebay.find_api_response_models_new.FindItemsAdvancedResponse;
import com.prirorio.certcheck.network.ebay.find_api_response_models_new.Item;
import com.prirorio.certcheck.network.ebay.find_api_response_models_new.ListingInfo;
import com.prirorio.certcheck.network.ebay.find_api_response_models_new.SearchResult;
import com.prirorio.certcheck.network.ebay.find_api_response_models_new.Sellingstatus;
import com.prirorio.certcheck.network.ebay.find_api_response_models_new.ShippingInfo;
import com.prirorio.certcheck.network.ebay.find_api_response_models_new.ShippingServiceCost;

import app.network.ServerRedirect;
import app.util.ListUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static com.prirorio.certcheck.network.ebay.EbayEndpointInterface.VALUE_AFFILIATE_NETWORK_ID;
import static com.prirorio.certcheck.network.ebay.EbayEndpointInterface.VALUE_ENTRIES_PER_PAGE;
import static com.prirorio.certcheck.network.ebay.EbayEndpointInterface.VALUE_IS_REST_PAYLOAD;
import static com.prirorio.certcheck.network.ebay.EbayEndpointInterface.VALUE_RESPONSE_DATA_FORMAT;
import static com.prirorio.certcheck.network.ebay.EbayEndpointInterface.VALUE_SERVICE_VERSION;

@Keep
public class EbaySearchHandler {

    private static final boolean OVERRIDE_EBAY_TO_PROD = true;
    private static String TAG = "EbaySearchHandler";

    /**
     * Listing type names as the Finding API spells them; each result keeps its raw listingType
     * text, so comparisons against these are exact-case.
     */
    public static final String LISTING_TYPE_FIXED_PRICE = "FixedPrice";
    public static final String LISTING_TYPE_AUCTION = "Auction";
    public static final String LISTING_TYPE_AUCTION_WITH_BIN = "AuctionWithBIN";
    public static final String LISTING_TYPE_CLASSIFIED = "Classified";
    public static final String LISTING_TYPE_AD_FORMAT = "AdFormat";
    public static final String LISTING_TYPE_STORE_INVENTORY = "StoreInventory";

    /**
     * A new Retrofit instance is built for each call. The Gson converter maps the JSON body onto
     * the find_api_response_models_new classes. Callbacks run on the main thread, as Retrofit's
     * Android default does, also where the host is not a device.
     */
    public static Retrofit getEbayRetrofitInstance(String baseUrl) {
        // A fresh OkHttpClient with the ServerRedirect interceptor is also built per call, so no
        // connection pool is shared between searches; Retrofit rejects a baseUrl that does not end
        // in "/".
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder().addInterceptor(new ServerRedirect()).build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create()) // automatically maps JSON result with object using built-in Gson
                .build();
    }

    /**
     * Returns the first entry of a list-wrapped API field, or "" when ListUtils reports the list
     * empty, so callers such as the title regex and the equalsIgnoreCase checks get text instead
     * of nothing for a missing field.
     */
    private static String getStringFromList(List<String> stringList) {
        if(ListUtils.isNotEmpty(stringList)) {
            return stringList.get(0);
        }
        return "";
    }

    /**
     * Starts the search and returns at once; the listener is called later on the main thread.
     * cardQuery is passed unchanged to the endpoint, and card supplies the grade and grading
     * company each result is scored against, so card.getGrade() and card.getGradingCompany() must
     * both be non-null or scoring throws.
     */
    public static void handleEbaySearch(@NonNull final EbaySearchListener listener, @NonNull String cardQuery, @NonNull GradedCard card) {

        Log.d(TAG, "handleEbaySearch() query: " + cardQuery);
        Retrofit retrofit = getEbayRetrofitInstance(getEbayUrl());
        EbayEndpointInterface ebayEndpointInterface = retrofit.create(EbayEndpointInterface.class);
        // The arguments are positional, so their order must match the parameter order of
        // getEbayCardResults in EbayEndpointInterface.
        Call<EbayFindItemsResponseRoot> call = ebayEndpointInterface.getEbayCardResults(VALUE_SERVICE_VERSION, getEbayAppName(), "YOUR_EBAY_CAMPAIGN_ID", VALUE_AFFILIATE_NETWORK_ID, VALUE_RESPONSE_DATA_FORMAT, VALUE_IS_REST_PAYLOAD, VALUE_ENTRIES_PER_PAGE, cardQuery);

        // enqueue sends the request off the calling thread; the callback executor set in
        // getEbayRetrofitInstance then delivers onResponse or onFailure on the main looper.
        call.enqueue(new Callback<EbayFindItemsResponseRoot>() {
            // Called for every HTTP response, error codes included; a non-2xx reply has a null
            // body, so the listener then gets an empty list through onEbaySearchComplete, not
            // onEbaySearchFailure.
            @Override
            public void onResponse(Call<EbayFindItemsResponseRoot> call, Response<EbayFindItemsResponseRoot> response) {
                Log.d(TAG, "onResponse() called in EbaySearchHandler - some items may have been returned");
                EbayFindItemsResponseRoot itemsResponse = response.body();
                Log.d(TAG, "Response to String: " + response.toString());
                Log.d(TAG, "Response code: " + response.code());
                Log.d(TAG, "itemsResponse equal to null? " + (itemsResponse == null));
                Log.d(TAG, "itemsResponse: " + itemsResponse);

                // Filled in the order the API returns items; it stays empty when any level of the
                // response is missing.
                ArrayList<EbaySimilarCardResult> similarCardResultList = new ArrayList<>();

                if(itemsResponse != null) {
                    List<FindItemsAdvancedResponse> findItemsAdvancedResponse = itemsResponse.getFindItemsAdvancedResponse();
                    if(ListUtils.isNotEmpty(findItemsAdvancedResponse)) {
                        Log.d(TAG, "findItemsAdvancedResponse is valid. Size: " + findItemsAdvancedResponse.size());
                        // Only this first findItemsAdvancedResponse entry and, below, the first
                        // searchResult entry are read; any later entries are ignored.
                        FindItemsAdvancedResponse responseFindItemsAdvanced = findItemsAdvancedResponse.get(0);
                        List<SearchResult> searchResult = responseFindItemsAdvanced.getSearchResult();
                        if(ListUtils.isNotEmpty(searchResult)) {
                            SearchResult searchResultItem = searchResult.get(0);
                            List<Item> itemList = searchResultItem.getItem();
                            if(ListUtils.isNotEmpty(itemList)) {
                                // Each item yields one result even when most of its fields are
                                // absent; unset fields keep their defaults, meaning null strings,
                                // zero counts and false flags.
                                for(Item item : itemList) {
                                    Log.d(TAG, "item: " + item);
                                    EbaySimilarCardResult similarCardResult = new EbaySimilarCardResult();

                                    // title
                                    String title = getStringFromList(item.getTitle());
                                    similarCardResult.setTitle(title);

                                    // itemId
                                    List<String> itemIdList = item.getItemId();
                                    if(ListUtils.isNotEmpty(itemIdList)) {
                                        similarCardResult.setListingId(itemIdList.get(0));
                                    }

                                    // listing info
                                    List<ListingInfo> listingInfoList = item.getListingInfo();
                                    if(ListUtils.isNotEmpty(listingInfoList)) {
                                        ListingInfo listingInfo = listingInfoList.get(0);
                                        if(listingInfo != null) {
                                            List<String> listingTypeList = listingInfo.getListingType();
                                            if(ListUtils.isNotEmpty(listingTypeList)) {
                                                String listingType = listingTypeList.get(0);
                                                similarCardResult.setListingType(listingType);
                                                Log.d(TAG, "listingType: " + listingType);
                                            }

                                            List<String> watchCountList = listingInfo.getWatchCount();
                                            if(ListUtils.isNotEmpty(watchCountList)) {
                                                // A watch count that is not a plain integer, e.g.
                                                // "12.0", throws NumberFormatException here, is
                                                // logged, and leaves numWatchers at 0.
                                                try {
                                                    similarCardResult.setNumWatchers(Integer.parseInt(watchCountList.get(0)));
                                                } catch(Exception e) {
                                                    e.printStackTrace();
                                                    Log.e(TAG, "There was an exception parsing num watchers");
                                                }
                                            }

                                            String bestOfferEnabledStr = getStringFromList(listingInfo.getBestOfferEnabled());
                                            String buyItNowStr = getStringFromList(listingInfo.getBuyItNowAvailable());
                                            // Only a case-insensitive "true" sets the flag; any
                                            // other text, or a missing field, gives false.
                                            boolean bestOfferEnabled = bestOfferEnabledStr.equalsIgnoreCase("true");
                                            boolean buyItNowEnabled = buyItNowStr.equalsIgnoreCase("true");
                                            similarCardResult.setBestOfferEnabled(bestOfferEnabled);
                                            similarCardResult.setBuyItNowEnabled(buyItNowEnabled);
                                        }
                                    }

                                    // viewItemUrl
                                    List<String> viewItemUrlList = item.getViewItemURL();
                                    if(ListUtils.isNotEmpty(viewItemUrlList)) {
                                        String viewItemUrl = viewItemUrlList.get(0);
                                        Log.d(TAG, "viewItemUrl: " + viewItemUrl);
                                        similarCardResult.setListingUrl(viewItemUrl);
                                    }

                                    // imageUrl
                                    List<String> galleryImageUrlList = item.getGalleryURL();
                                    if(ListUtils.isNotEmpty(galleryImageUrlList)) {
                                        String galleryImageUrl = galleryImageUrlList.get(0);
                                        similarCardResult.setImageUrl(galleryImageUrl);
                                    }

                                    // shipping cost
                                    List<ShippingInfo> shippingInfoList = item.getShippingInfo();
                                    if(ListUtils.isNotEmpty(shippingInfoList)) {
                                        ShippingInfo shippingInfo = shippingInfoList.get(0);
                                        if(shippingInfo != null) {
                                            // The cost is stored as text; SortComparator later
                                            // parses it when sorting by price and counts an empty
                                            // value as 0.
                                            List<ShippingServiceCost> shippingServiceCostList = shippingInfo.getShippingServiceCost();
                                            if(ListUtils.isNotEmpty(shippingServiceCostList)) {
                                                ShippingServiceCost shippingServiceCost = shippingServiceCostList.get(0);
                                                if(shippingServiceCost != null) {
                                                    similarCardResult.setShippingCost(shippingServiceCost.getValue());
                                                }
                                            }
                                        }
                                    }

                                    // selling status
                                    List<Sellingstatus> sellingStatusList = item.getSellingStatus();
                                    if(ListUtils.isNotEmpty(sellingStatusList)) {
                                        Sellingstatus sellingStatus = sellingStatusList.get(0);
                                        if(sellingStatus != null) {
                                            List<String> timeLeftList = sellingStatus.getTimeLeft();
                                            // A missing time left reads as "", which keeps the
                                            // default.
                                            String timeLeft = getStringFromList(timeLeftList);
                                            similarCardResult.setTimeRemaining(timeLeft);
                                            Log.d(TAG, "timeRemaining: " + similarCardResult.getTimeRemaining());

                                            List<String> bidCountList = sellingStatus.getBidCount();
                                            // Same rule as the watch count: text that does not
                                            // parse as an integer leaves numBids at 0.
                                            if(ListUtils.isNotEmpty(bidCountList)) {
                                                try {
                                                    similarCardResult.setNumBids(Integer.parseInt(bidCountList.get(0)));
                                                } catch(Exception e) {
                                                    e.printStackTrace();
                                                    Log.e(TAG, "There was an exception parsing bid count list");
                                                }
                                            }

                                            List<CurrentPrice> currentPriceList = sellingStatus.getCurrentPrice();
                                            if(ListUtils.isNotEmpty(currentPriceList)) {
                                                CurrentPrice currentPrice = currentPriceList.get(0);
                                                if(currentPrice != null) {
                                                    // Price and currency are kept as text;
                                                    // SortComparator parses the price with
                                                    // Double.parseDouble only when sorting by price.
                                                    String priceValue = currentPrice.getValue();
                                                    String currencyCode = currentPrice.getCurrencyId();
                                                    similarCardResult.setCurrentPrice(priceValue);
                                                    similarCardResult.setCurrencyCode(currencyCode);

                                                    Log.d(TAG, "sellingPrice: " + priceValue + " currency code: " + currencyCode);
                                                }
                                            }
                                        }
                                    }

                                    Log.d(TAG, "About to try to parse the grading company info...");
                                    // Now parse out assigned grading company and assigned grade
                                    String ebayListingTitle = similarCardResult.getTitle();

                                    // Matches one listed grader abbreviation, a single space, then
                                    // a grade. The grade alternatives are tried left to right, so
                                    // "10" wins over "1", and a half grade wins over its
                                    // whole-number prefix. Example: "2018 Topps PSA 9.5 Gem Mint"
                                    // lowercases to contain "psa 9.5" and yields PSA and 9.5,
                                    // while "psa 10" yields 10, not 1.
                                    Pattern pattern = Pattern.compile("(psa|cgc|bgs|sgc|ksa|pgs|mnt|dgs|gma) (10|1.5|2.5|3.5|4.5|5.5|6.5|7.5|8.5|9.5|[1-9])");
                                    // Lower-casing lets the lower-case alternatives match titles
                                    // written in any case; the company is upper-cased again when
                                    // stored.
                                    Matcher matcher = pattern.matcher(ebayListingTitle.toLowerCase());
                                    // find stops at the first match, so a title naming two graders
                                    // reports whichever comes first. With no match, the company
                                    // stays null and the grade 0.0, which scoring later treats as
                                    // a grade of 0.0.
                                    if(matcher.find()) {
                                        String companyAndGrade = matcher.group();
                                        if(StringUtils.isNotEmpty(companyAndGrade)) {
                                            String[] companySplit = companyAndGrade.split(" ");
                                            if(companySplit.length >= 2) {

                                                String assignedGradingCompany = companySplit[0];
                                                String assignedGrade = companySplit[1];

                                                try {
                                                    // The company is set before the grade is parsed, so
                                                    // a failed parse leaves the company set with a grade
                                                    // of 0.0.
                                                    similarCardResult.setAssignedGradingCompany(assignedGradingCompany.toUpperCase());
                                                    similarCardResult.setAssignedGrade(Double.parseDouble(assignedGrade));
                                                } catch(Exception e) {
                                                    e.printStackTrace();
                                                    Log.e(TAG, "There was a problem parsing the assigned grade: " + assignedGrade);
                                                }
                                            }
                                        }
                                    }

                                    similarCardResultList.add(similarCardResult);
                                } // each item in list of items in a searchResult
                            }
                        } else {
                            Log.e(TAG, "searchResult == null :(");
                        }
                    } else {
                        Log.e(TAG, "findItemsAdvancedResponse == null :(");
                    }
                }

                Log.d(TAG, "onResponse for eBay search COMPLETE - similarCardResultList size: " + similarCardResultList.size());
                // Scoring runs before the listener is called, so results arrive with
                // relevancyScore already set and ready for SortComparator's relevance sort.
                processEbayResultListRelevancy(similarCardResultList, card);
                listener.onEbaySearchComplete(similarCardResultList);
            }

            @Override
            public void onFailure(Call<EbayFindItemsResponseRoot> call, Throwable t) {
                // Reached on network errors or when the body cannot be converted to the model; no
                // partial list is delivered on this path.
                t.printStackTrace();
                Log.e(TAG, String.valueOf(t.getMessage()));
                listener.onEbaySearchFailure();
            }
        });

        // Runs right after enqueue, before any response has arrived, so it logs only the outgoing
        // request.
        Log.d(TAG, "handleEbaySearch() request toString: " + call.request().toString());

        Log.d(TAG, "handleEbaySearch() - done w/ method... Network request is probably ongoing still");
    }

    /**
     * Scores each result in place; the order of the list is not changed.
     */
    private static void processEbayResultListRelevancy(ArrayList<EbaySimilarCardResult> ebayResultList, GradedCard originalCard) {
        for(EbaySimilarCardResult ebayCardResult : ebayResultList) {
            processEbayResultRelevancy(ebayCardResult, originalCard);
        }
    }

    // Relevancy criteria:
    //
    // 1. Are the grades the same, or within 1.5 of each other?
    // 2. Are the grading companies the same, or is the listing graded by PSA, CGC or BGS?
    // 3. Is buy it now or best offer enabled? If so, the relevancy should be greater.
    private static void processEbayResultRelevancy(EbaySimilarCardResult ebayResult, GradedCard originalCard) {
        // Scores range from 0 to 10: up to 4 for grade, up to 4 for company and 2 for buy it now
        // or best offer. Example: a searched PSA "9" against a PSA 10 buy-it-now listing gets 2 +
        // 4 + 2 = 8.
        int relevancyScore = 0;

        // Grader scores
        String originalCardGradeStr = originalCard.getGrade();
        // String.valueOf on a double always includes a decimal part, e.g. 9 becomes "9.0". The
        // text match therefore holds only when the card grade is written the same way; a grade of
        // "9" against a 9.0 listing falls through to the numeric check, which also gives it 4.
        String ebayCardGradeStr = String.valueOf(ebayResult.getAssignedGrade());

        if(originalCardGradeStr.equalsIgnoreCase(ebayCardGradeStr)) {
            relevancyScore += 4;
        } else {
            try {
                // A searched grade that is not numeric throws here, is logged, and adds no grade
                // points.
                double originalCardGrade = Double.parseDouble(originalCardGradeStr);
                double returnedCardGrade = Double.parseDouble(ebayCardGradeStr);
                // diff is the listing grade minus the searched grade, and the band below is
                // inclusive. Example: an 8.5 listing against a searched 10 (diff -1.5) still earns
                // 2, while an 8 (diff -2.0) earns nothing.
                double diff = returnedCardGrade - originalCardGrade;
                if(diff == 0) {
                    // The same grade, written differently
                    relevancyScore += 4;
                } else if(diff <= 1.5 && diff >= -1.5) {
                    // Grades are close enough to be comparable
                    relevancyScore += 2;
                }
            } catch(Exception e) {
                Log.e(TAG, "There was an exception when trying to compare the grades for the ebay listing grade: " + ebayCardGradeStr +
                        " and the searched card grade value: " + originalCardGradeStr);
            }
        }

        // Grading company
        String ebayCardGradingCompany = ebayResult.getAssignedGradingCompany();
        // equalsIgnoreCase with a null listing company returns false, so listings with no
        // recognised grader get no company points.
        String originalCardGradingCompany = originalCard.getGradingCompany();
        if(originalCardGradingCompany.equalsIgnoreCase(ebayCardGradingCompany)) {
            relevancyScore += 4;
        } else if("PSA".equalsIgnoreCase(ebayCardGradingCompany) || "CGC".equalsIgnoreCase(ebayCardGradingCompany) || "BGS".equalsIgnoreCase(ebayCardGradingCompany)) {
            // Listing is graded by a major company other than the original card's
            relevancyScore += 1;
        }

        // Listing qualities
        boolean ebayCardOffersBuyNowOrBestOffer = ebayResult.isBuyItNowEnabled() || ebayResult.isBestOfferEnabled();

        // Either flag earns the same 2 points; having both adds nothing more.
        if(ebayCardOffersBuyNowOrBestOffer) {
            relevancyScore += 2;
        }

        ebayResult.setRelevancyScore(relevancyScore);
    }

    private static String getEbayAppName() {
        return "YOUR_EBAY_APP_ID";
    }

    /**
     * This value becomes Retrofit's base URL in getEbayRetrofitInstance.
     */
    private static String getEbayUrl() {
        return EbayEndpointInterface.EBAY_BASE_URL;
    }
}
