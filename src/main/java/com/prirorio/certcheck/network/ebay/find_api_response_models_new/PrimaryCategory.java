/*
 * Names a category by id and name, each a string list from the JSON array under its key. Item
 * parcels its primaryCategory list through this class's CREATOR and writeToParcel.
 */
package com.prirorio.certcheck.network.ebay.find_api_response_models_new;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class PrimaryCategory  implements Parcelable
{

    @Expose
    @SerializedName("categoryId")
    private List<String> categoryId = null;
    @Expose
    @SerializedName("categoryName")
    private List<String> categoryName = null;

    /**
     * Reads categoryId before categoryName, the order writeToParcel uses. Both are string lists,
     * so a swapped order would pass silently with id and name exchanged, for example an id read
     * back as the name.
     */
    protected PrimaryCategory(Parcel in) {
        categoryId = in.createStringArrayList();
        categoryName = in.createStringArrayList();
    }

    public static final Creator<PrimaryCategory> CREATOR = new Creator<PrimaryCategory>() {
        @Override
        public PrimaryCategory createFromParcel(Parcel in) {
            return new PrimaryCategory(in);
        }

        @Override
        public PrimaryCategory[] newArray(int size) {
            return new PrimaryCategory[size];
        }
    };

    public List<String> getCategoryId() {
        return categoryId;
    }

    public List<String> getCategoryName() {
        return categoryName;
    }

    public void setCategoryId(List<String> categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(List<String> categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public String toString() {
        return "PrimaryCategory{" +
                "categoryId=" + categoryId +
                ", categoryName=" + categoryName +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to this layout also changes how an Item parcel is read, because Item reads its
     * primaryCategory list through this CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(categoryId);
        dest.writeStringList(categoryName);
    }
}
