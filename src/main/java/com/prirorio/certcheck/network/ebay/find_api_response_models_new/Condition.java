/*
 * Carries a listing's condition as read from JSON and lets it travel inside a Parcel. Both values
 * arrive as JSON arrays, so they are lists, and each stays null when its key is absent.
 */
package com.prirorio.certcheck.network.ebay.find_api_response_models_new;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The listing's condition, e.g. id ["2750"] with display name ["Graded"].
 */
@Keep
public class Condition implements Parcelable {

    @Expose
    @SerializedName("conditionId")
    private List<String> conditionId = null;
    @Expose
    @SerializedName("conditionDisplayName")
    private List<String> conditionDisplayName = null;

    /**
     * Reads back in the same order writeToParcel writes, ids then display names; changing either
     * order swaps the two lists.
     */
    protected Condition(Parcel in) {
        conditionId = in.createStringArrayList();
        conditionDisplayName = in.createStringArrayList();
    }

    /**
     * Parcelable requires this static field to be named CREATOR; newArray only sizes the array.
     */
    public static final Creator<Condition> CREATOR = new Creator<Condition>() {
        @Override
        public Condition createFromParcel(Parcel in) {
            return new Condition(in);
        }

        @Override
        public Condition[] newArray(int size) {
            return new Condition[size];
        }
    };

    @Override
    public String toString() {
        return "Condition{" +
                "conditionId=" + conditionId +
                ", conditionDisplayName=" + conditionDisplayName +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(conditionId);
        dest.writeStringList(conditionDisplayName);
    }
}
