/*
 * Holds one card's population data (its number, name, description, a list of grade tiers and two
 * timestamps) and flattens it to and from an Android Parcel. writeToParcel and
 * CardPopulationCreator.createFromParcel must walk the same fixed order: three strings, a tier
 * count, each tier's own fields, then the two dates. Any change on one side has to be mirrored on
 * the other. Tiers are written inline by GradeTier.writeToParcel and read back through
 * GradeTier.CREATOR, so no class name is stored between them.
 */
package com.prirorio.certcheck.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class CardPopulation implements Parcelable {
    public static final Creator<CardPopulation> CREATOR = new CardPopulationCreator();
    private final String cardDescription;
    private final String cardName;
    private final String cardNumber;
    private final ArrayList<GradeTier> gradeTierList;
    private final Date lastUpdated;
    private final Date cgcLastUpdated;

    public static final class CardPopulationCreator implements Creator<CardPopulation> {
        @Override // android.os.Parcelable.Creator
        public final CardPopulation createFromParcel(Parcel parcel) {
            String cardNumber = parcel.readString();
            String cardName = parcel.readString();
            String cardDescription = parcel.readString();
            // The count written by writeToParcel says how many tier records follow, and it also
            // presizes the list. For example, a count of 3 makes the loop read exactly three
            // GradeTier records before the dates.
            int count = parcel.readInt();
            ArrayList<GradeTier> gradeTierList = new ArrayList<>(count);
            int i = 0;
            while (i < count) {
                i++;
                GradeTier tier = GradeTier.CREATOR.createFromParcel(parcel);
                gradeTierList.add(tier);
            }
            // The dates come back in write order: lastUpdated first, then cgcLastUpdated, read
            // inline as the last constructor argument.
            Date lastUpdated = (Date) parcel.readSerializable();
            return new CardPopulation(cardNumber, cardName, cardDescription, gradeTierList, lastUpdated, (Date) parcel.readSerializable());
        }

        @Override // android.os.Parcelable.Creator
        public final CardPopulation[] newArray(int size) {
            return new CardPopulation[size];
        }
    }

    public CardPopulation(String cardNumber, String cardName, String cardDescription, ArrayList<GradeTier> gradeTierList, Date lastUpdated, Date cgcLastUpdated) {
        this.cardNumber = cardNumber;
        this.cardName = cardName;
        this.cardDescription = cardDescription;
        this.gradeTierList = gradeTierList;
        this.lastUpdated = lastUpdated;
        this.cgcLastUpdated = cgcLastUpdated;
    }

    public final String getCardDescription() {
        return this.cardDescription;
    }

    public final String getCardName() {
        return this.cardName;
    }

    public final String getCardNumber() {
        return this.cardNumber;
    }

    public final ArrayList<GradeTier> getGradeTierList() {
        return this.gradeTierList;
    }

    public final Date getLastUpdated() {
        return this.lastUpdated;
    }

    public final Date getCgcLastUpdated() {
        return this.cgcLastUpdated;
    }

    public String toString() {
        return "CardPopulation(cardName='" + this.cardName + "', cardNumber='" + this.cardNumber + "', cardDescription='" + this.cardDescription + "', gradeTierList=" + this.gradeTierList + ", lastUpdated=" + this.lastUpdated + ", cgcLastUpdated=" + this.cgcLastUpdated + ')';
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.cardNumber);
        parcel.writeString(this.cardName);
        parcel.writeString(this.cardDescription);
        // gradeTierList must not be null here, since its size is taken directly; an empty list
        // writes 0 and no tier records. With two tiers the parcel gets 2, then each tier's name
        // and two counts.
        parcel.writeInt(this.gradeTierList.size());
        Iterator<GradeTier> it = this.gradeTierList.iterator();
        while (it.hasNext()) {
            // Each tier is written without a type header, which is why the reader calls
            // GradeTier.CREATOR directly rather than readParcelable.
            it.next().writeToParcel(parcel, 0);
        }
        parcel.writeSerializable(this.lastUpdated);
        parcel.writeSerializable(this.cgcLastUpdated);
    }
}
