/*
 * Describes a keyword search against the eBay Finding service as a single Retrofit GET. The
 * operation name is fixed inside the relative endpoint. The other query parameters are passed on
 * each call, each bound to one KEY_ constant, and the VALUE_ constants hold the values declared
 * for them. The JSON reply is mapped into EbayFindItemsResponseRoot.
 */
package com.prirorio.certcheck.network.ebay;

import androidx.annotation.Keep;

import com.prirorio.certcheck.network.ebay.find_api_response_models_new.EbayFindItemsResponseRoot;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

@Keep
public interface EbayEndpointInterface {

    String KEY_OPERATION_NAME = "OPERATION-NAME";
    String VALUE_OPERATION_NAME = "findItemsAdvanced";

    String KEY_SERVICE_VERSION = "SERVICE-VERSION";
    String VALUE_SERVICE_VERSION = "1.0.0";

    String KEY_SECURITY_APPNAME = "SECURITY-APPNAME";
    String VALUE_SECURITY_APPNAME_PRODUCTION = "YOUR_EBAY_PRODUCTION_APP_ID";
    String VALUE_SECURITY_APPNAME_SANDBOX = "YOUR_EBAY_SANDBOX_APP_ID";

    String KEY_AFFILIATE_TRACKING_ID = "affiliate.trackingId";
    String VALUE_AFFILIATE_TRACKING_ID = "YOUR_AFFILIATE_TRACKING_ID";

    String KEY_AFFILIATE_NETWORK_ID = "affiliate.networkId";
    String VALUE_AFFILIATE_NETWORK_ID = "9";

    String KEY_RESPONSE_DATA_FORMAT = "RESPONSE-DATA-FORMAT";
    String VALUE_RESPONSE_DATA_FORMAT = "JSON";

    String KEY_REST_PAYLOAD = "REST-PAYLOAD";
    String VALUE_IS_REST_PAYLOAD = "true";

    /**
     * The page size is a string because every parameter of the search method is typed String.
     */
    String KEY_PAGINATION_ENTRIES = "paginationInput.entriesPerPage";
    String VALUE_ENTRIES_PER_PAGE = "50";

    String KEY_ITEM_FILTER_NAME = "itemFilter(0).name";
    String KEY_ITEM_FILTER_VALUE = "itemFilter(0).value";
    String VALUE_ITEM_TYPE_FILTER_KEY = "ListingType";
    String VALUE_ITEM_FILTER = "FixedPrice";

    String KEY_KEYWORD_QUERY = "keywords";

    String EBAY_FINDING_ENDPOINT = "services/search/FindingService/v1?OPERATION-NAME=" + VALUE_OPERATION_NAME;

    String EBAY_SANDBOX_URL = "https://svcs.sandbox.ebay.com/";

    String EBAY_BASE_URL = "https://svcs.ebay.com/";

    /**
     * Retrofit appends the parameters in the order they are declared here, and a null argument
     * drops that parameter from the request entirely.
     */
    @GET(EBAY_FINDING_ENDPOINT)
    Call<EbayFindItemsResponseRoot> getEbayCardResults(@Query(value = KEY_SERVICE_VERSION) String versionInfo, @Query(value = KEY_SECURITY_APPNAME) String appName, @Query(value = KEY_AFFILIATE_TRACKING_ID) String trackingId, @Query(value = KEY_AFFILIATE_NETWORK_ID) String networkId, @Query(value = KEY_RESPONSE_DATA_FORMAT) String dataFormat, @Query(value = KEY_REST_PAYLOAD) String isRest, @Query(value = KEY_PAGINATION_ENTRIES) String numberEntries, @Query(value = KEY_KEYWORD_QUERY) String keyWordQuery);
}
