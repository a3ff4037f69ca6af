/*
 * Holds one price as two strings, a currency code and an amount, which Gson fills from the JSON
 * keys "@currencyId" and "__value__" and which can be passed between Android components as a
 * Parcelable. The Parcel constructor reads the fields in the same order that writeToParcel writes
 * them.
 */
package com.prirorio.certcheck.network.ebay.find_api_response_models_new;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ConvertedCurrentPrice implements Parcelable {


    /**
     * Reads currencyId and then value, matching writeToParcel. For example, if "USD" and "12.50"
     * were written, swapping these two reads would give currencyId "12.50" with no error.
     */
    protected ConvertedCurrentPrice(Parcel in) {
        currencyId = in.readString();
        value = in.readString();
    }

    public static final Creator<ConvertedCurrentPrice> CREATOR = new Creator<ConvertedCurrentPrice>() {
        @Override
        public ConvertedCurrentPrice createFromParcel(Parcel in) {
            return new ConvertedCurrentPrice(in);
        }

        @Override
        public ConvertedCurrentPrice[] newArray(int size) {
            return new ConvertedCurrentPrice[size];
        }
    };

    @Expose
    @SerializedName("@currencyId")
    private String currencyId;
    /**
     * The amount is kept as text and nothing here parses it, so a caller that needs a number must
     * convert it itself.
     */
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
        return "ConvertedCurrentPrice{" +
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
        dest.writeString(currencyId);
        dest.writeString(value);
    }
}
