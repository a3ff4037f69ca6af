/*
 * Models one response element of the search: status, version and timestamp strings, the search
 * results, paging data and the search URL. Each is held as a list because Gson expects a JSON
 * array under every key here. Gson fills the fields by reflection, and the Parcel constructor and
 * writeToParcel copy all six in one fixed order, nesting SearchResult and PaginationOutput through
 * their own CREATORs.
 */
package com.prirorio.certcheck.network.ebay.find_api_response_models_new;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class FindItemsAdvancedResponse implements Parcelable {

    public static final Creator<FindItemsAdvancedResponse> CREATOR = new Creator<FindItemsAdvancedResponse>() {
        @Override
        public FindItemsAdvancedResponse createFromParcel(Parcel in) {
            return new FindItemsAdvancedResponse(in);
        }

        @Override
        public FindItemsAdvancedResponse[] newArray(int size) {
            return new FindItemsAdvancedResponse[size];
        }
    };

    /**
     * Every field is a List, so a JSON string or object under one of these keys, instead of an
     * array, makes Gson fail. A key that is absent from the JSON leaves its field null.
     */
    @Expose
    @SerializedName("ack")
    private List<String> ack = null;
    @Expose
    @SerializedName("version")
    private List<String> version = null;
    @Expose
    @SerializedName("timestamp")
    private List<String> timestamp = null;
    @Expose
    @SerializedName("searchResult")
    private List<SearchResult> searchResult = null;
    @Expose
    @SerializedName("paginationOutput")
    private List<PaginationOutput> paginationOutput = null;
    @Expose
    @SerializedName("itemSearchURL")
    private List<String> itemSearchURL = null;

    /**
     * Reads the six lists in exactly the order writeToParcel writes them. The parcel carries no
     * field names, so adding, removing or moving a field on only one side shifts every later read;
     * for example, dropping timestamp here would make searchResult read the timestamp data.
     */
    protected FindItemsAdvancedResponse(Parcel in) {
        ack = in.createStringArrayList();
        version = in.createStringArrayList();
        timestamp = in.createStringArrayList();
        searchResult = in.createTypedArrayList(SearchResult.CREATOR);
        paginationOutput = in.createTypedArrayList(PaginationOutput.CREATOR);
        itemSearchURL = in.createStringArrayList();
    }

    public List<String> getAck() {
        return ack;
    }

    public List<String> getItemSearchURL() {
        return itemSearchURL;
    }

    public List<PaginationOutput> getPaginationOutput() {
        return paginationOutput;
    }

    public List<SearchResult> getSearchResult() {
        return searchResult;
    }

    public List<String> getTimestamp() {
        return timestamp;
    }

    public List<String> getVersion() {
        return version;
    }

    public void setAck(List<String> ack) {
        this.ack = ack;
    }

    public void setItemSearchURL(List<String> itemSearchURL) {
        this.itemSearchURL = itemSearchURL;
    }

    public void setPaginationOutput(List<PaginationOutput> paginationOutput) {
        this.paginationOutput = paginationOutput;
    }

    public void setSearchResult(List<SearchResult> searchResult) {
        this.searchResult = searchResult;
    }

    public void setTimestamp(List<String> timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersion(List<String> version) {
        this.version = version;
    }

    /**
     * Null lists print as "null", and nested objects print through their own toString.
     */
    @Override
    public String toString() {
        return "FindItemsAdvancedResponse{" +
                "ack=" + ack +
                ", version=" + version +
                ", timestamp=" + timestamp +
                ", searchResult=" + searchResult +
                ", paginationOutput=" + paginationOutput +
                ", itemSearchURL=" + itemSearchURL +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags. Null lists are written as a null marker, so the constructor restores them as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(ack);
        dest.writeStringList(version);
        dest.writeStringList(timestamp);
        dest.writeTypedList(searchResult);
        dest.writeTypedList(paginationOutput);
        dest.writeStringList(itemSearchURL);
    }
}
