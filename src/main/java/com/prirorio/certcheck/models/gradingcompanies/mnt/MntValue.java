package com.prirorio.certcheck.models.gradingcompanies.mnt;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The MNT lookup sends each card value as an object {"value": ...}; each subclass names one key's
 * wrapper and the type of its value (a number for the grades, text for the rest).
 */
@Keep
public abstract class MntValue<T> {

    @SerializedName("value")
    @Expose
    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
