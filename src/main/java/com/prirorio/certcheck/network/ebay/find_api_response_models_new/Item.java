/*
 * Describes one listing from the search results: identifiers, title, links, payment, location,
 * shipping, selling status, listing details, returns, condition and several flags, each held as a
 * list because the JSON gives every key an array. Gson fills the fields directly from the keys
 * named in @SerializedName, and the Parcel constructor and writeToParcel move all eighteen fields
 * in the same fixed order. Five of the lists hold nested model objects, which are parceled through
 * their own CREATOR and writeToParcel, so a change to any of those classes' parcel layout also
 * affects reading an Item.
 */
package com.prirorio.certcheck.network.ebay.find_api_response_models_new;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Item implements Parcelable {

    @Expose
    @SerializedName("itemId")
    private List<String> itemId = null;
    @Expose
    @SerializedName("title")
    private List<String> title = null;
    @Expose
    @SerializedName("globalId")
    private List<String> globalId = null;
    @Expose
    @SerializedName("primaryCategory")
    private List<PrimaryCategory> primaryCategory = null;
    @Expose
    @SerializedName("galleryURL")
    private List<String> galleryURL = null;
    @Expose
    @SerializedName("viewItemURL")
    private List<String> viewItemURL = null;
    @Expose
    @SerializedName("paymentMethod")
    private List<String> paymentMethod = null;
    /**
     * autoPay, returnsAccepted, isMultiVariationListing and topRatedListing are all List<String>,
     * and nothing in this class converts them to boolean or number, so callers work with the text.
     */
    @Expose
    @SerializedName("autoPay")
    private List<String> autoPay = null;
    @Expose
    @SerializedName("location")
    private List<String> location = null;
    @Expose
    @SerializedName("country")
    private List<String> country = null;
    @Expose
    @SerializedName("shippingInfo")
    private List<ShippingInfo> shippingInfo = null;
    /**
     * The type is spelled Sellingstatus while the JSON key is sellingStatus. The key comes from
     * the annotation, so the class name has no effect on parsing.
     */
    @Expose
    @SerializedName("sellingStatus")
    private List<Sellingstatus> sellingStatus = null;
    @Expose
    @SerializedName("listingInfo")
    private List<ListingInfo> listingInfo = null;
    @Expose
    @SerializedName("returnsAccepted")
    private List<String> returnsAccepted = null;
    @Expose
    @SerializedName("condition")
    private List<Condition> condition = null;
    @Expose
    @SerializedName("isMultiVariationListing")
    private List<String> isMultiVariationListing = null;
    @Expose
    @SerializedName("topRatedListing")
    private List<String> topRatedListing = null;
    @Expose
    @SerializedName("postalCode")
    private List<String> postalCode = null;

    /**
     * Reads fields in the exact order writeToParcel writes them, using createStringArrayList for
     * strings and createTypedArrayList for model lists. Any mismatch shifts every later field; for
     * example, swapping galleryURL and viewItemURL on only one side would put the viewItemURL
     * strings into galleryURL.
     */
    protected Item(Parcel in) {
        itemId = in.createStringArrayList();
        title = in.createStringArrayList();
        globalId = in.createStringArrayList();
        // Typed lists need the element class's CREATOR. For that reason PrimaryCategory,
        // ShippingInfo, Sellingstatus, ListingInfo and Condition must stay Parcelable.
        primaryCategory = in.createTypedArrayList(PrimaryCategory.CREATOR);
        galleryURL = in.createStringArrayList();
        viewItemURL = in.createStringArrayList();
        paymentMethod = in.createStringArrayList();
        autoPay = in.createStringArrayList();
        location = in.createStringArrayList();
        country = in.createStringArrayList();
        // A null list written by writeToParcel is read back here as null, not as an empty list, so
        // callers still need null checks after a parcel round trip.
        shippingInfo = in.createTypedArrayList(ShippingInfo.CREATOR);
        sellingStatus = in.createTypedArrayList(Sellingstatus.CREATOR);
        listingInfo = in.createTypedArrayList(ListingInfo.CREATOR);
        returnsAccepted = in.createStringArrayList();
        condition = in.createTypedArrayList(Condition.CREATOR);
        isMultiVariationListing = in.createStringArrayList();
        topRatedListing = in.createStringArrayList();
        postalCode = in.createStringArrayList();
    }

    /**
     * Parcel code finds this field by the exact name CREATOR, so it must stay public static final.
     * newArray supplies typed arrays for array reads.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    /**
     * Getters return the stored list itself, not a copy, so a caller that adds or removes elements
     * changes this Item and anything later parceled from it.
     */
    public List<String> getAutoPay() {
        return autoPay;
    }

    public List<Condition> getCondition() {
        return condition;
    }

    public List<String> getCountry() {
        return country;
    }

    public List<String> getGalleryURL() {
        return galleryURL;
    }

    public List<String> getGlobalId() {
        return globalId;
    }

    public List<String> getIsMultiVariationListing() {
        return isMultiVariationListing;
    }

    public List<String> getItemId() {
        return itemId;
    }

    public List<ListingInfo> getListingInfo() {
        return listingInfo;
    }

    public List<String> getLocation() {
        return location;
    }

    public List<String> getPaymentMethod() {
        return paymentMethod;
    }

    public List<String> getPostalCode() {
        return postalCode;
    }

    public List<PrimaryCategory> getPrimaryCategory() {
        return primaryCategory;
    }

    public List<String> getReturnsAccepted() {
        return returnsAccepted;
    }

    public List<Sellingstatus> getSellingStatus() {
        return sellingStatus;
    }

    public List<ShippingInfo> getShippingInfo() {
        return shippingInfo;
    }

    public List<String> getTitle() {
        return title;
    }

    public List<String> getTopRatedListing() {
        return topRatedListing;
    }

    public List<String> getViewItemURL() {
        return viewItemURL;
    }

    /**
     * Setters store the given reference as it is, including null, with no check or copy.
     */
    public void setAutoPay(List<String> autoPay) {
        this.autoPay = autoPay;
    }

    public void setCondition(List<Condition> condition) {
        this.condition = condition;
    }

    public void setCountry(List<String> country) {
        this.country = country;
    }

    public void setGalleryURL(List<String> galleryURL) {
        this.galleryURL = galleryURL;
    }

    public void setGlobalId(List<String> globalId) {
        this.globalId = globalId;
    }

    public void setIsMultiVariationListing(List<String> isMultiVariationListing) {
        this.isMultiVariationListing = isMultiVariationListing;
    }

    public void setItemId(List<String> itemId) {
        this.itemId = itemId;
    }

    public void setListingInfo(List<ListingInfo> listingInfo) {
        this.listingInfo = listingInfo;
    }

    public void setLocation(List<String> location) {
        this.location = location;
    }

    public void setPaymentMethod(List<String> paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPostalCode(List<String> postalCode) {
        this.postalCode = postalCode;
    }

    public void setPrimaryCategory(List<PrimaryCategory> primaryCategory) {
        this.primaryCategory = primaryCategory;
    }

    public void setReturnsAccepted(List<String> returnsAccepted) {
        this.returnsAccepted = returnsAccepted;
    }

    public void setSellingStatus(List<Sellingstatus> sellingStatus) {
        this.sellingStatus = sellingStatus;
    }

    public void setShippingInfo(List<ShippingInfo> shippingInfo) {
        this.shippingInfo = shippingInfo;
    }

    public void setTitle(List<String> title) {
        this.title = title;
    }

    public void setTopRatedListing(List<String> topRatedListing) {
        this.topRatedListing = topRatedListing;
    }

    public void setViewItemURL(List<String> viewItemURL) {
        this.viewItemURL = viewItemURL;
    }

    /**
     * Each list prints through its own toString, so nested models print their fields too, and null
     * lists print as "null".
     */
    @Override
    public String toString() {
        return "Item{" +
                "itemId=" + itemId +
                ", title=" + title +
                ", globalId=" + globalId +
                ", primaryCategory=" + primaryCategory +
                ", galleryURL=" + galleryURL +
                ", viewItemURL=" + viewItemURL +
                ", paymentMethod=" + paymentMethod +
                ", autoPay=" + autoPay +
                ", location=" + location +
                ", country=" + country +
                ", shippingInfo=" + shippingInfo +
                ", sellingStatus=" + sellingStatus +
                ", listingInfo=" + listingInfo +
                ", returnsAccepted=" + returnsAccepted +
                ", condition=" + condition +
                ", isMultiVariationListing=" + isMultiVariationListing +
                ", topRatedListing=" + topRatedListing +
                ", postalCode=" + postalCode +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags. This write order is the parcel format and the Parcel constructor must mirror
     * it, so a new field needs one line here and one at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(itemId);
        dest.writeStringList(title);
        dest.writeStringList(globalId);
        dest.writeTypedList(primaryCategory);
        dest.writeStringList(galleryURL);
        dest.writeStringList(viewItemURL);
        dest.writeStringList(paymentMethod);
        dest.writeStringList(autoPay);
        dest.writeStringList(location);
        dest.writeStringList(country);
        dest.writeTypedList(shippingInfo);
        dest.writeTypedList(sellingStatus);
        dest.writeTypedList(listingInfo);
        dest.writeStringList(returnsAccepted);
        dest.writeTypedList(condition);
        dest.writeStringList(isMultiVariationListing);
        dest.writeStringList(topRatedListing);
        dest.writeStringList(postalCode);
    }
}
