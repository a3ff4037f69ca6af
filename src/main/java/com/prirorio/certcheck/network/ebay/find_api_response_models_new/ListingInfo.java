/*
 * Holds an item's listing details as seven string lists: offer and buy-now settings, start and end
 * times, listing type, gift and watch count. Gson sets each field from the JSON array under the
 * key in @SerializedName. The Parcel constructor and writeToParcel copy the same seven lists in
 * one fixed order, so the object survives being passed as a Parcelable.
 */
package com.prirorio.certcheck.network.ebay.find_api_response_models_new;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ListingInfo implements Parcelable {


    /**
     * The Parcel constructor sits above the field declarations, but Java runs field initializers
     * first, so the "= null" defaults cannot overwrite the values read here.
     */
    protected ListingInfo(Parcel in) {
        bestOfferEnabled = in.createStringArrayList();
        buyItNowAvailable = in.createStringArrayList();
        startTime = in.createStringArrayList();
        endTime = in.createStringArrayList();
        listingType = in.createStringArrayList();
        gift = in.createStringArrayList();
        // Reads bestOfferEnabled through watchCount in the same order as writeToParcel. Every
        // field is a string list, so a swap on one side raises no error and silently moves values,
        // for example leaving startTime data in endTime.
        watchCount = in.createStringArrayList();
    }

    public static final Creator<ListingInfo> CREATOR = new Creator<ListingInfo>() {
        @Override
        public ListingInfo createFromParcel(Parcel in) {
            return new ListingInfo(in);
        }

        @Override
        public ListingInfo[] newArray(int size) {
            return new ListingInfo[size];
        }
    };

    @Expose
    @SerializedName("bestOfferEnabled")
    private List<String> bestOfferEnabled = null;
    @Expose
    @SerializedName("buyItNowAvailable")
    private List<String> buyItNowAvailable = null;
    /**
     * Times arrive and stay as text, and nothing here parses them into a date type, so comparing
     * or sorting by them requires parsing first.
     */
    @Expose
    @SerializedName("startTime")
    private List<String> startTime = null;
    @Expose
    @SerializedName("endTime")
    private List<String> endTime = null;
    @Expose
    @SerializedName("listingType")
    private List<String> listingType = null;
    @Expose
    @SerializedName("gift")
    private List<String> gift = null;
    /**
     * watchCount is also text, for example ["5"], so a count must be parsed before any arithmetic.
     */
    @Expose
    @SerializedName("watchCount")
    private List<String> watchCount = null;

    public List<String> getBestOfferEnabled() {
        return bestOfferEnabled;
    }

    public List<String> getBuyItNowAvailable() {
        return buyItNowAvailable;
    }

    public List<String> getEndTime() {
        return endTime;
    }

    public List<String> getGift() {
        return gift;
    }

    public List<String> getListingType() {
        return listingType;
    }

    public List<String> getStartTime() {
        return startTime;
    }

    public List<String> getWatchCount() {
        return watchCount;
    }

    public void setBestOfferEnabled(List<String> bestOfferEnabled) {
        this.bestOfferEnabled = bestOfferEnabled;
    }

    public void setBuyItNowAvailable(List<String> buyItNowAvailable) {
        this.buyItNowAvailable = buyItNowAvailable;
    }

    public void setEndTime(List<String> endTime) {
        this.endTime = endTime;
    }

    public void setGift(List<String> gift) {
        this.gift = gift;
    }

    public void setListingType(List<String> listingType) {
        this.listingType = listingType;
    }

    public void setStartTime(List<String> startTime) {
        this.startTime = startTime;
    }

    public void setWatchCount(List<String> watchCount) {
        this.watchCount = watchCount;
    }

    @Override
    public String toString() {
        return "ListingInfo{" +
                "bestOfferEnabled=" + bestOfferEnabled +
                ", buyItNowAvailable=" + buyItNowAvailable +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", listingType=" + listingType +
                ", gift=" + gift +
                ", watchCount=" + watchCount +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null lists are written as a null marker, which the constructor reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(bestOfferEnabled);
        dest.writeStringList(buyItNowAvailable);
        dest.writeStringList(startTime);
        dest.writeStringList(endTime);
        dest.writeStringList(listingType);
        dest.writeStringList(gift);
        dest.writeStringList(watchCount);
    }
}
