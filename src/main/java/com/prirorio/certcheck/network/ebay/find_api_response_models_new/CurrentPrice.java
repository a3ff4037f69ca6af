/*
 * Carries a price as a currency code and an amount string, mapped by Gson from "@currencyId" and
 * "__value__", with the same fields and parcel layout as ConvertedCurrentPrice. Gson fills it from
 * JSON, and the Parcel constructor and writeToParcel carry it between Android components, so both
 * must keep the same field order.
 */
package com.prirorio.certcheck.network.ebay.find_api_response_models_new;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CurrentPrice implements Parcelable {

    /**
     * There is no no-argument constructor, so Gson creates instances without calling any
     * constructor. This one runs only through CREATOR when a parcel is read.
     */
    protected CurrentPrice(Parcel in) {
        currencyId = in.readString();
        value = in.readString();
    }

    public static final Creator<CurrentPrice> CREATOR = new Creator<CurrentPrice>() {
        @Override
        public CurrentPrice createFromParcel(Parcel in) {
            return new CurrentPrice(in);
        }

        @Override
        public CurrentPrice[] newArray(int size) {
            return new CurrentPrice[size];
        }
    };

    @Expose
    @SerializedName("@currencyId")
    private String currencyId;
    @Expose
    @SerializedName("__value__")
    private String value;

    public String getCurrencyId() {
        return currencyId;
    }

    public String getValue() {
        return value;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "CurrentPrice{" +
                "currencyId='" + currencyId + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes currencyId before value, which is the exact order the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currencyId);
        dest.writeString(value);
    }
}
