/*
 * Holds one PGS certificate lookup as a mutable record. It stores all values as text except the
 * SubGrade object, and it has a cardCode and a gradeLabel that the CGC record lacks. Each setter
 * stores its argument unchanged, and each getter returns the last stored value or null. The class
 * extends GradingCard, and toString prints every field in one line.
 */
package com.prirorio.certcheck.models.gradingcompanies;

import androidx.annotation.Keep;

import com.prirorio.certcheck.models.SubGrade;

import app.grading2.GradingCard;

@Keep
public class PGSCard extends GradingCard {

    private String certificateNumber;
    private String cardName;
    private String language;
    /**
     * Because this field is named set, its accessors become getSet and setSet, and setSet is the
     * setter, not a collection operation.
     */
    private String set;
    private String year;
    private String grade;
    /**
     * The grade and gradeLabel are stored independently, and nothing here checks that the label
     * agrees with the grade text.
     */
    private String gradeLabel;
    private String cardNumber;
    private String cardCode;
    private SubGrade subGrade;

    public String getCardCode() {
        return cardCode;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public String getGrade() {
        return grade;
    }

    public String getGradeLabel() {
        return gradeLabel;
    }

    public String getLanguage() {
        return language;
    }

    public String getSet() {
        return set;
    }

    public SubGrade getSubGrade() {
        return subGrade;
    }

    public String getYear() {
        return year;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGradeLabel(String gradeLabel) {
        this.gradeLabel = gradeLabel;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSet(String set) {
        this.set = set;
    }

    public void setSubGrade(SubGrade subGrade) {
        this.subGrade = subGrade;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Year and grade are appended without surrounding quotes, while the other string fields are
     * quoted, so in this output they look like bare values.
     */
    @Override
    public String toString() {
        return "PGSCard{" +
                "certificateNumber='" + certificateNumber + '\'' +
                ", cardName='" + cardName + '\'' +
                ", language='" + language + '\'' +
                ", set='" + set + '\'' +
                ", year=" + year +
                ", grade=" + grade +
                ", gradeLabel='" + gradeLabel + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", cardCode='" + cardCode + '\'' +
                ", subGrade=" + subGrade +
                '}';
    }
}
