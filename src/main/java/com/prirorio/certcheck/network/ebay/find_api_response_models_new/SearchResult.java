/*
 * Holds one page's listings as read from JSON under the key item, and can be written to and read
 * from a Parcel.
 */
package com.prirorio.certcheck.network.ebay.find_api_response_models_new;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of results: the found listings, null when the response has none.
 */
@Keep
public class SearchResult implements Parcelable {

    @Expose
    @SerializedName("item")
    private List<Item> item = null;

    /**
     * Item.CREATOR rebuilds each listing. This read must stay in step with writeTypedList below,
     * and a null list comes back as null.
     */
    protected SearchResult(Parcel in) {
        item = in.createTypedArrayList(Item.CREATOR);
    }

    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            return new SearchResult(in);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };

    /**
     * May return null, so check before iterating.
     */
    public List<Item> getItem() {
        return item;
    }

    @Override
    public String toString() {
        return "SearchResult{" +
                "item=" + item +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each Item writes itself through its own writeToParcel.
        dest.writeTypedList(item);
    }
}
