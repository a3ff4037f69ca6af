/*
 * Holds one shipping cost entry as two strings, which Gson reads from the JSON keys "@currencyId"
 * and "__value__". The Parcel methods carry these strings by writing and reading currencyId first
 * and value second.
 */
package com.prirorio.certcheck.network.ebay.find_api_response_models_new;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep

public class ShippingServiceCost implements Parcelable {

    public static final Creator<ShippingServiceCost> CREATOR = new Creator<ShippingServiceCost>() {
        @Override
        public ShippingServiceCost createFromParcel(Parcel in) {
            return new ShippingServiceCost(in);
        }

        @Override
        public ShippingServiceCost[] newArray(int size) {
            return new ShippingServiceCost[size];
        }
    };
    @SerializedName("@currencyId")
    @Expose
    private String currencyId;
    @SerializedName("__value__")
    @Expose
    private String value;

    /**
     * Reads the two strings in the order writeToParcel wrote them. A null string written there is
     * read back as null.
     */
    protected ShippingServiceCost(Parcel in) {
        this.currencyId = in.readString();
        this.value = in.readString();
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public String getValue() {
        return value;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    /**
     * The amount stays a String, so callers must parse it themselves before doing arithmetic.
     */
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null prints as 'null'.
        return "ShippingServiceCost{" +
                "currencyId='" + currencyId + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.currencyId);
        dest.writeString(this.value);
    }
}
