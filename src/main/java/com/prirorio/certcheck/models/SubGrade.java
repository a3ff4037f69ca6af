/*
 * Holds four numeric sub-grades (center, surface, corners and edges) as mutable doubles and
 * flattens them to and from a Parcel. writeToParcel, the Parcel constructor and the four-argument
 * constructor all use the order center, surface, corners, edges, which differs from the field
 * declaration order. Keep that sequence when editing any of them, since swapping two reads
 * silently exchanges values. GradedCard nests one of these through writeParcelable.
 */
package com.prirorio.certcheck.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SubGrade implements Parcelable {
    public static final Creator CREATOR = new Creator() {
        public SubGrade createFromParcel(Parcel parcel) {
            return new SubGrade(parcel);
        }

        public SubGrade[] newArray(int size) {
            return new SubGrade[size];
        }
    };
    private double centerGrade;
    private double cornersGrade;
    private double edgesGrade;
    private double surfaceGrade;

    public int describeContents() {
        return 0;
    }

    public double getCenterGrade() {
        return this.centerGrade;
    }

    public double getCornersGrade() {
        return this.cornersGrade;
    }

    public double getEdgesGrade() {
        return this.edgesGrade;
    }

    public double getSurfaceGrade() {
        return this.surfaceGrade;
    }

    public void setCenterGrade(double d) {
        this.centerGrade = d;
    }

    public void setCornersGrade(double d) {
        this.cornersGrade = d;
    }

    public void setEdgesGrade(double d) {
        this.edgesGrade = d;
    }

    public void setSurfaceGrade(double d) {
        this.surfaceGrade = d;
    }

    public String toString() {
        return "SubGrade{centerGrade=" + this.centerGrade + ", surfaceGrade=" + this.surfaceGrade + ", cornersGrade=" + this.cornersGrade + ", edgesGrade=" + this.edgesGrade + '}';
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Four doubles are written in the same order the Parcel constructor reads them back.
        parcel.writeDouble(this.centerGrade);
        parcel.writeDouble(this.surfaceGrade);
        parcel.writeDouble(this.cornersGrade);
        parcel.writeDouble(this.edgesGrade);
    }

    /**
     * Parameters follow the order center, surface, corners, edges rather than the declaration
     * order, so positional callers must follow it.
     */
    public SubGrade(double centerGrade, double surfaceGrade, double cornersGrade, double edgesGrade) {
        this.centerGrade = centerGrade;
        this.surfaceGrade = surfaceGrade;
        this.cornersGrade = cornersGrade;
        this.edgesGrade = edgesGrade;
    }

    public SubGrade(Parcel parcel) {
        this.centerGrade = parcel.readDouble();
        this.surfaceGrade = parcel.readDouble();
        this.cornersGrade = parcel.readDouble();
        this.edgesGrade = parcel.readDouble();
    }

    /**
     * Leaves all four grades at 0.0 until the setters are called.
     */
    public SubGrade() {
    }
}
