/*
 * Holds one grade tier's name with two population counts, fixed at construction, and flattens it
 * to and from a Parcel as a string followed by two ints. CardPopulation embeds these records
 * inline in its own parcel, so this field order is part of that layout as well.
 */
package com.prirorio.certcheck.models;

import android.os.Parcel;
import android.os.Parcelable;

public final class GradeTier implements Parcelable {
    public static final Creator<GradeTier> CREATOR = new GradeTierCreator();
    private final int population;
    private final int populationWithQualifiers;
    private final String tierName;

    public static final class GradeTierCreator implements Creator<GradeTier> {
        @Override // android.os.Parcelable.Creator
        public final GradeTier createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads match writeToParcel's order:
            // name, population, then populationWithQualifiers.
            return new GradeTier(parcel.readString(), parcel.readInt(), parcel.readInt());
        }

        @Override // android.os.Parcelable.Creator
        public final GradeTier[] newArray(int size) {
            return new GradeTier[size];
        }
    }

    /**
     * The constructor's parameter order is the same as the parcel order, which keeps the creator a
     * single expression.
     */
    public GradeTier(String tierName, int population, int populationWithQualifiers) {
        this.tierName = tierName;
        this.population = population;
        this.populationWithQualifiers = populationWithQualifiers;
    }

    public final int getPopulation() {
        return this.population;
    }

    public final int getPopulationWithQualifiers() {
        return this.populationWithQualifiers;
    }

    public final String getTierName() {
        return this.tierName;
    }

    public String toString() {
        return "GradeTier(tierName='" + this.tierName + "', population=" + this.population + ", populationWithQualifiers=" + this.populationWithQualifiers + ')';
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.tierName);
        parcel.writeInt(this.population);
        parcel.writeInt(this.populationWithQualifiers);
    }
}
