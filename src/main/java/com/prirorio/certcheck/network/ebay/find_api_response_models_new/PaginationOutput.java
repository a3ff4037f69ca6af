/*
 * Holds the paging figures for a search response: page number, entries per page, total pages and
 * total entries. Each is a list of strings taken from the JSON array under its key. Gson fills it
 * by reflection, and the Parcel constructor and writeToParcel carry the four lists in one matching
 * order.
 */
package com.prirorio.certcheck.network.ebay.find_api_response_models_new;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class PaginationOutput  implements Parcelable {


    /**
     * Reads pageNumber, entriesPerPage, totalPages and totalEntries in that order, matching
     * writeToParcel. All four share one type, so a mismatch gives no error, only values in the
     * wrong field.
     */
    protected PaginationOutput(Parcel in) {
        pageNumber = in.createStringArrayList();
        entriesPerPage = in.createStringArrayList();
        totalPages = in.createStringArrayList();
        totalEntries = in.createStringArrayList();
    }

    public static final Creator<PaginationOutput> CREATOR = new Creator<PaginationOutput>() {
        @Override
        public PaginationOutput createFromParcel(Parcel in) {
            return new PaginationOutput(in);
        }

        @Override
        public PaginationOutput[] newArray(int size) {
            return new PaginationOutput[size];
        }
    };

    /**
     * Numbers are kept as text, so computing with them needs parsing. For example, totalEntries
     * ["250"] and entriesPerPage ["100"] parse to 250 and 100, while a non-numeric string would
     * make Integer.parseInt throw.
     */
    @Expose
    @SerializedName("pageNumber")
    private List<String> pageNumber = null;
    @Expose
    @SerializedName("entriesPerPage")
    private List<String> entriesPerPage = null;
    @Expose
    @SerializedName("totalPages")
    private List<String> totalPages = null;
    @Expose
    @SerializedName("totalEntries")
    private List<String> totalEntries = null;

    /**
     * Getters and setters hand over the list reference itself, so a shared list is changed for
     * both holders.
     */
    public List<String> getEntriesPerPage() {
        return entriesPerPage;
    }

    public List<String> getPageNumber() {
        return pageNumber;
    }

    public List<String> getTotalEntries() {
        return totalEntries;
    }

    public List<String> getTotalPages() {
        return totalPages;
    }

    public void setEntriesPerPage(List<String> entriesPerPage) {
        this.entriesPerPage = entriesPerPage;
    }

    public void setPageNumber(List<String> pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setTotalEntries(List<String> totalEntries) {
        this.totalEntries = totalEntries;
    }

    public void setTotalPages(List<String> totalPages) {
        this.totalPages = totalPages;
    }

    @Override
    public String toString() {
        return "PaginationOutput{" +
                "pageNumber=" + pageNumber +
                ", entriesPerPage=" + entriesPerPage +
                ", totalPages=" + totalPages +
                ", totalEntries=" + totalEntries +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(pageNumber);
        dest.writeStringList(entriesPerPage);
        dest.writeStringList(totalPages);
        dest.writeStringList(totalEntries);
    }
}
