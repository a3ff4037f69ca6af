/*
 * Holds one CGC certificate lookup as a mutable record: string fields for the certificate, card
 * identity and grade, plus a SubGrade object. Values enter only through the setters and leave
 * through the matching getters, with no validation, trimming or conversion between the two, so
 * each getter returns exactly what was last set, or null if nothing was. The class extends
 * GradingCard, and toString renders the fields into a single line.
 */
package com.prirorio.certcheck.models.gradingcompanies;

import androidx.annotation.Keep;

import com.prirorio.certcheck.models.SubGrade;

import java.util.Date;

import app.grading2.GradingCard;

/**
 * Keep stops Android code shrinking from removing or renaming this class, so code that looks up
 * its members by name at runtime still finds them.
 */
@Keep
public class CGCCard extends GradingCard {
    private String certificateNumber;
    private String cardName;
    private String game;
    private String year;
    private String language;
    private String cardSet;
    private String cardNumber;
    private String variant;
    /**
     * The grade is kept as text rather than a number, so any ordering or comparison of grades done
     * on this value is a string comparison, not a numeric one.
     */
    private String grade;
    /**
     * Unlike the other fields, this is an object reference, so toString prints it through
     * SubGrade's own toString, or as null when unset.
     */
    private SubGrade subGrade;
    private String rarity;
    private String tradingCardId;
    private Date localizedPopulationReportFetchDate;

    public String getCardName() {
        return cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardSet() {
        return cardSet;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public String getGame() {
        return game;
    }

    public String getGrade() {
        return grade;
    }

    public String getLanguage() {
        return language;
    }

    public String getRarity() {
        return rarity;
    }

    public SubGrade getSubGrade() {
        return subGrade;
    }

    public String getTradingCardId() {
        return tradingCardId;
    }

    public String getVariant() {
        return variant;
    }

    public String getYear() {
        return year;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardSet(String cardSet) {
        this.cardSet = cardSet;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRarity(String rarity) {
        this.rarity = rarity;
    }

    public void setSubGrade(SubGrade subGrade) {
        this.subGrade = subGrade;
    }

    public void setTradingCardId(String tradingCardId) {
        this.tradingCardId = tradingCardId;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Each string field is wrapped in single quotes, but subGrade is not, because it is an object.
     * A null string field prints as 'null' inside quotes, so the output cannot tell a null field
     * from the literal text null.
     */
    @Override
    public String toString() {
        return "CGCCard{" +
                "certificateNumber='" + certificateNumber + '\'' +
                ", cardName='" + cardName + '\'' +
                ", game='" + game + '\'' +
                ", year='" + year + '\'' +
                ", language='" + language + '\'' +
                ", cardSet='" + cardSet + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", variant='" + variant + '\'' +
                ", grade='" + grade + '\'' +
                ", subGrade=" + subGrade +
                ", rarity='" + rarity + '\'' +
                ", tradingCardId='" + tradingCardId + '\'' +
                '}';
    }
}
