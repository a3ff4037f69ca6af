/*
 * Models the shipping details of a search response. Gson maps six JSON keys onto list fields, and
 * the Parcelable methods flatten the object into a Parcel and rebuild it. The cost entries are
 * ShippingServiceCost objects, parceled through that class's own CREATOR, while the other five
 * fields are plain string lists. writeToParcel and the Parcel constructor share one fixed field
 * order, with shippingServiceCost first and handlingTime last, because the parcel carries values
 * without names.
 */
package com.prirorio.certcheck.network.ebay.find_api_response_models_new;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ShippingInfo implements Parcelable {
    /**
     * Android looks this field up by name when a ShippingInfo is read back from a Parcel, and
     * newArray builds the array for typed array reads.
     */
    public static final Creator<ShippingInfo> CREATOR = new Creator<ShippingInfo>() {
        public ShippingInfo createFromParcel(Parcel in) {
            return new ShippingInfo(in);
        }

        public ShippingInfo[] newArray(int size) {
            return (new ShippingInfo[size]);
        }

    };
    @SerializedName("shippingServiceCost")
    @Expose
    private List<ShippingServiceCost> shippingServiceCost = null;
    @SerializedName("shippingType")
    @Expose
    private List<String> shippingType = null;
    @SerializedName("shipToLocations")
    @Expose
    private List<String> shipToLocations = null;
    @SerializedName("expeditedShipping")
    @Expose
    private List<String> expeditedShipping = null;
    @SerializedName("oneDayShippingAvailable")
    @Expose
    private List<String> oneDayShippingAvailable = null;
    @SerializedName("handlingTime")
    @Expose
    private List<String> handlingTime = null;

    /**
     * Mirrors writeToParcel step for step. Swapping two string-list reads would silently put
     * shipToLocations data into shippingType, since both fields are string lists and no error
     * would occur.
     */
    protected ShippingInfo(Parcel in) {
        // Needs ShippingServiceCost.CREATOR to turn each parceled entry back into an object.
        this.shippingServiceCost = in.createTypedArrayList(ShippingServiceCost.CREATOR);
        this.shippingType = in.createStringArrayList();
        this.shipToLocations = in.createStringArrayList();
        this.expeditedShipping = in.createStringArrayList();
        this.oneDayShippingAvailable = in.createStringArrayList();
        this.handlingTime = in.createStringArrayList();
    }

    public List<String> getExpeditedShipping() {
        return expeditedShipping;
    }

    public List<String> getHandlingTime() {
        return handlingTime;
    }

    public List<String> getOneDayShippingAvailable() {
        return oneDayShippingAvailable;
    }

    public List<String> getShipToLocations() {
        return shipToLocations;
    }

    public List<ShippingServiceCost> getShippingServiceCost() {
        return shippingServiceCost;
    }

    public List<String> getShippingType() {
        return shippingType;
    }

    public void setExpeditedShipping(List<String> expeditedShipping) {
        this.expeditedShipping = expeditedShipping;
    }

    public void setHandlingTime(List<String> handlingTime) {
        this.handlingTime = handlingTime;
    }

    public void setOneDayShippingAvailable(List<String> oneDayShippingAvailable) {
        this.oneDayShippingAvailable = oneDayShippingAvailable;
    }

    public void setShipToLocations(List<String> shipToLocations) {
        this.shipToLocations = shipToLocations;
    }

    /**
     * Like the other setters, this stores the given list reference itself, which may be null.
     */
    public void setShippingServiceCost(List<ShippingServiceCost> shippingServiceCost) {
        this.shippingServiceCost = shippingServiceCost;
    }

    public void setShippingType(List<String> shippingType) {
        this.shippingType = shippingType;
    }

    @Override
    public String toString() {
        // Null fields print as null. Lists print through their own toString, so cost entries
        // appear in the ShippingServiceCost format.
        return "ShippingInfo{" +
                "shippingServiceCost=" + shippingServiceCost +
                ", shippingType=" + shippingType +
                ", shipToLocations=" + shipToLocations +
                ", expeditedShipping=" + expeditedShipping +
                ", oneDayShippingAvailable=" + oneDayShippingAvailable +
                ", handlingTime=" + handlingTime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.shippingServiceCost);
        dest.writeStringList(this.shippingType);
        dest.writeStringList(this.shipToLocations);
        dest.writeStringList(this.expeditedShipping);
        dest.writeStringList(this.oneDayShippingAvailable);
        dest.writeStringList(this.handlingTime);
    }
}
