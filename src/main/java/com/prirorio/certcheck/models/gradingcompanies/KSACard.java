/*
 * Mutable holder of one KSA certificate, filled through its setters by whatever reads the result
 * cells and read back through its getters. Every value, year and grade included, is kept as the
 * cell's text, so no parsing or validation happens here. @Keep keeps the class and its members
 * through shrinking.
 */
package com.prirorio.certcheck.models.gradingcompanies;

import androidx.annotation.Keep;

import app.grading2.GradingCard;

/**
 * One KSA certificate as read from the cells of the verification results table.
 */
@Keep
public class KSACard extends GradingCard {
    private String serialNumber;
    private String year;
    private String manufacturer;
    private String cardNumber;
    private String cardName;
    private String details;
    /**
     * Kept as text, so any numeric comparison needs the caller to parse it first.
     */
    private String grade;

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getYear() {
        return year;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardName() {
        return cardName;
    }

    public String getDetails() {
        return details;
    }

    public String getGrade() {
        return grade;
    }

    /**
     * Setters store their argument as given, null included.
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as grade='null'.
        return "KSACard{" +
                "serialNumber='" + serialNumber + '\'' +
                ", year='" + year + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", cardName='" + cardName + '\'' +
                ", details='" + details + '\'' +
                ", grade='" + grade + '\'' +
                '}';
    }
}
