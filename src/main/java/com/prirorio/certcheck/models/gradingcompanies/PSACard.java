/*
 * Holds one PSA certificate lookup: label and card identity text, grade and autograph details,
 * authenticity flags, population counts and a population report fetch Date. Most members are plain
 * accessors that store or return a value unchanged. The one exception is the grade description,
 * which can either be replaced through setGradeDescription or built up line by line through
 * appendCardDescriptionProperty. The boolean and int fields fall back to false and 0 when never
 * set, while the reference fields fall back to null. The class extends GradingCard, and toString
 * prints every field.
 */
package com.prirorio.certcheck.models.gradingcompanies;

import androidx.annotation.Keep;

import app.util.StringUtils;

import java.util.Date;

import app.grading2.GradingCard;

/**
 * Keep stops Android code shrinking from removing or renaming this class, so runtime lookups of
 * its members by name still work.
 */
@Keep
public class PSACard extends GradingCard {
    private String certificateNumber;
    private String labelType;
    /**
     * As a primitive, this flag reads false both when it was set false and when it was never set.
     */
    private boolean hasReverseBarcode;
    private String year;
    private String brand;
    private String sport;
    private String cardNumber;
    private String player;
    private String varietyPedigree;
    private String gradeLabel;
    private String grade;
    private String autographGrade;
    private String autographLabel;
    private String autographSigner;
    private String gradeDescription;
    /**
     * Because the field itself is named isAuthentic, the getter is isAuthentic() and the setter is
     * setAuthentic(). The setter has no this. prefix because its parameter has a different name.
     */
    private boolean isAuthentic;
    private boolean isAutographAuthentic;
    private String populationReportUrl;
    /**
     * These population counts are primitives that default to 0 and take any int, including
     * negatives, with no range check.
     */
    private int currentPopulation;
    private int populationWithQualifiers;
    private int populationHigher;
    /**
     * The setter stores the caller's Date reference and the getter returns that same reference. A
     * change made to the Date through either side is therefore seen by the card.
     */
    private Date localizedPopulationReportFetchDate;

    /**
     * Appends a non-empty description to the existing ones, separated by a newline.
     */
    public void appendCardDescriptionProperty(String gradeDescription) {
        if (StringUtils.isNotEmpty(gradeDescription)) {
            if (StringUtils.isNotEmpty(this.gradeDescription)) {
                // The newline keeps each appended part on its own line, so a reader can split the
                // parts back apart on line breaks.
                this.gradeDescription = this.gradeDescription + "\n" + gradeDescription;
            } else {
                this.gradeDescription = gradeDescription;
            }
        }
    }

    public String getAutographGrade() {
        return autographGrade;
    }

    public String getAutographLabel() {
        return autographLabel;
    }

    public String getAutographSigner() {
        return autographSigner;
    }

    public String getBrand() {
        return brand;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public int getCurrentPopulation() {
        return currentPopulation;
    }

    public String getGrade() {
        return grade;
    }

    public String getGradeDescription() {
        return gradeDescription;
    }

    public String getGradeLabel() {
        return gradeLabel;
    }

    public String getLabelType() {
        return labelType;
    }

    public Date getLocalizedPopulationReportFetchDate() {
        return localizedPopulationReportFetchDate;
    }

    public String getPlayer() {
        return player;
    }

    public int getPopulationHigher() {
        return populationHigher;
    }

    public String getPopulationReportUrl() {
        return populationReportUrl;
    }

    public int getPopulationWithQualifiers() {
        return populationWithQualifiers;
    }

    public String getSport() {
        return sport;
    }

    public String getVarietyPedigree() {
        return varietyPedigree;
    }

    public String getYear() {
        return year;
    }

    public boolean isAuthentic() {
        return isAuthentic;
    }

    public boolean isAutographAuthentic() {
        return isAutographAuthentic;
    }

    /**
     * The getter name repeats the field's has prefix after is, and it pairs with
     * setHasReverseBarcode.
     */
    public boolean isHasReverseBarcode() {
        return hasReverseBarcode;
    }

    public void setAuthentic(boolean authentic) {
        isAuthentic = authentic;
    }

    public void setAutographAuthentic(boolean autographAuthentic) {
        isAutographAuthentic = autographAuthentic;
    }

    public void setAutographGrade(String autographGrade) {
        this.autographGrade = autographGrade;
    }

    public void setAutographLabel(String autographLabel) {
        this.autographLabel = autographLabel;
    }

    public void setAutographSigner(String autographSigner) {
        this.autographSigner = autographSigner;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public void setCurrentPopulation(int currentPopulation) {
        this.currentPopulation = currentPopulation;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * This overwrites everything gathered by appendCardDescriptionProperty. Calling it with null
     * before appending starts the description over, and calling it after appending discards the
     * appended lines.
     */
    public void setGradeDescription(String gradeDescription) {
        this.gradeDescription = gradeDescription;
    }

    public void setGradeLabel(String gradeLabel) {
        this.gradeLabel = gradeLabel;
    }

    public void setHasReverseBarcode(boolean hasReverseBarcode) {
        this.hasReverseBarcode = hasReverseBarcode;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public void setLocalizedPopulationReportFetchDate(Date localizedPopulationReportFetchDate) {
        this.localizedPopulationReportFetchDate = localizedPopulationReportFetchDate;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setPopulationHigher(int populationHigher) {
        this.populationHigher = populationHigher;
    }

    public void setPopulationReportUrl(String populationReportUrl) {
        this.populationReportUrl = populationReportUrl;
    }

    public void setPopulationWithQualifiers(int populationWithQualifiers) {
        this.populationWithQualifiers = populationWithQualifiers;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public void setVarietyPedigree(String varietyPedigree) {
        this.varietyPedigree = varietyPedigree;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * The booleans and ints are printed unquoted. Because gradeDescription may hold newlines from
     * appending, the returned text can span several lines.
     */
    @Override
    public String toString() {
        return "PSACard{" +
                "certificateNumber='" + certificateNumber + '\'' +
                ", labelType='" + labelType + '\'' +
                ", hasReverseBarcode=" + hasReverseBarcode +
                ", year='" + year + '\'' +
                ", brand='" + brand + '\'' +
                ", sport='" + sport + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", player='" + player + '\'' +
                ", varietyPedigree='" + varietyPedigree + '\'' +
                ", gradeLabel='" + gradeLabel + '\'' +
                ", grade='" + grade + '\'' +
                ", autographGrade='" + autographGrade + '\'' +
                ", autographLabel='" + autographLabel + '\'' +
                ", autographSigner='" + autographSigner + '\'' +
                ", gradeDescription='" + gradeDescription + '\'' +
                ", isAuthentic=" + isAuthentic +
                ", isAutographAuthentic=" + isAutographAuthentic +
                ", populationReportUrl='" + populationReportUrl + '\'' +
                ", currentPopulation=" + currentPopulation +
                ", populationWithQualifiers=" + populationWithQualifiers +
                ", populationHigher=" + populationHigher +
                ", localizedPopulationReportFetchDate=" + localizedPopulationReportFetchDate +
                '}';
    }
}
