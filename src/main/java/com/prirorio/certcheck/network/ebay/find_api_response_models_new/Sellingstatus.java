/*
 * Holds the selling-status part of a search response. Gson fills its five list fields from the
 * JSON keys named in each @SerializedName, and the Parcelable methods let the object travel
 * through a Parcel. A parcel stores values without names, so writeToParcel and the Parcel
 * constructor must walk the fields in the same order: currentPrice, convertedCurrentPrice,
 * sellingState, timeLeft, bidCount. CREATOR is the entry point Android uses to rebuild the object
 * from that stream. Every field is a list, so each matching JSON value must be an array, and any
 * field may be null.
 */
package com.prirorio.certcheck.network.ebay.find_api_response_models_new;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Sellingstatus implements Parcelable {

    /**
     * Android finds this public static field by name when unparceling, and newArray serves array
     * reads of this type.
     */
    public static final Creator<Sellingstatus> CREATOR = new Creator<Sellingstatus>() {
        public Sellingstatus createFromParcel(Parcel in) {
            return new Sellingstatus(in);
        }

        public Sellingstatus[] newArray(int size) {
            return (new Sellingstatus[size]);
        }

    }
            ;
    @SerializedName("currentPrice")
    @Expose
    private List<CurrentPrice> currentPrice = null;
    @SerializedName("convertedCurrentPrice")
    @Expose
    private List<ConvertedCurrentPrice> convertedCurrentPrice = null;
    @SerializedName("sellingState")
    @Expose
    private List<String> sellingState = null;
    @SerializedName("timeLeft")
    @Expose
    private List<String> timeLeft = null;
    @SerializedName("bidCount")
    @Expose
    private List<String> bidCount = null;

    /**
     * Reads in exactly the order writeToParcel writes. Each typed list needs its element CREATOR,
     * and a list that was parceled as null comes back as null.
     */
    protected Sellingstatus(Parcel in) {
        this.currentPrice = in.createTypedArrayList(CurrentPrice.CREATOR);
        this.convertedCurrentPrice = in.createTypedArrayList(ConvertedCurrentPrice.CREATOR);
        this.sellingState = in.createStringArrayList();
        this.timeLeft = in.createStringArrayList();
        this.bidCount = in.createStringArrayList();
    }

    public List<String> getBidCount() {
        return bidCount;
    }

    public List<ConvertedCurrentPrice> getConvertedCurrentPrice() {
        return convertedCurrentPrice;
    }

    public List<CurrentPrice> getCurrentPrice() {
        return currentPrice;
    }

    public List<String> getSellingState() {
        return sellingState;
    }

    public List<String> getTimeLeft() {
        return timeLeft;
    }

    /**
     * Setters keep the caller's list itself rather than a copy, so later changes to that list show
     * here.
     */
    public void setBidCount(List<String> bidCount) {
        this.bidCount = bidCount;
    }

    public void setConvertedCurrentPrice(List<ConvertedCurrentPrice> convertedCurrentPrice) {
        this.convertedCurrentPrice = convertedCurrentPrice;
    }

    public void setCurrentPrice(List<CurrentPrice> currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setSellingState(List<String> sellingState) {
        this.sellingState = sellingState;
    }

    public void setTimeLeft(List<String> timeLeft) {
        this.timeLeft = timeLeft;
    }

    @Override
    public String toString() {
        return "Sellingstatus{" +
                "currentPrice=" + currentPrice +
                ", convertedCurrentPrice=" + convertedCurrentPrice +
                ", sellingState=" + sellingState +
                ", timeLeft=" + timeLeft +
                ", bidCount=" + bidCount +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.currentPrice);
        dest.writeTypedList(this.convertedCurrentPrice);
        dest.writeStringList(this.sellingState);
        dest.writeStringList(this.timeLeft);
        dest.writeStringList(this.bidCount);
    }
}
