/*
 * Top level of the parsed search response: Gson maps the JSON key "findItemsAdvancedResponse" to a
 * list of FindItemsAdvancedResponse, and the whole tree can be handed on as one Parcelable.
 * Writing and reading delegate to each element's own writeToParcel and CREATOR, so the nested
 * classes must stay Parcelable.
 */
package com.prirorio.certcheck.network.ebay.find_api_response_models_new;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class EbayFindItemsResponseRoot implements Parcelable {

    protected EbayFindItemsResponseRoot(Parcel in) {
        // A list written as null comes back as null rather than empty, because writeTypedList
        // marks a null list and createTypedArrayList returns null for that mark.
        findItemsAdvancedResponse = in.createTypedArrayList(FindItemsAdvancedResponse.CREATOR);
    }

    public static final Creator<EbayFindItemsResponseRoot> CREATOR = new Creator<EbayFindItemsResponseRoot>() {
        @Override
        public EbayFindItemsResponseRoot createFromParcel(Parcel in) {
            return new EbayFindItemsResponseRoot(in);
        }

        @Override
        public EbayFindItemsResponseRoot[] newArray(int size) {
            return new EbayFindItemsResponseRoot[size];
        }
    };

    @Expose
    @SerializedName("findItemsAdvancedResponse")
    private List<FindItemsAdvancedResponse> findItemsAdvancedResponse = null;

    /**
     * Returns the stored list itself, not a copy, so any edits the caller makes change this
     * object.
     */
    public List<FindItemsAdvancedResponse> getFindItemsAdvancedResponse() {
        return findItemsAdvancedResponse;
    }

    public void setFindItemsAdvancedResponse(List<FindItemsAdvancedResponse> findItemsAdvancedResponse) {
        this.findItemsAdvancedResponse = findItemsAdvancedResponse;
    }

    @Override
    public String toString() {
        return "EbayFindItemsResponseRoot{" +
                "findItemsAdvancedResponse=" + findItemsAdvancedResponse +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(findItemsAdvancedResponse);
    }
}
