/*
 * Holds one SGC certificate lookup: text fields for the authentication code, card, set, grade date
 * and sport, then a nullable Integer for each grade step from 10P down through half steps to 1 and
 * A, and finally popResultCount. Every field carries the Gson Expose annotation. Setters store
 * values unchanged and getters return them as stored, so an unset value comes back as null. The
 * class extends GradingCard, and toString lists the fields in their declared order.
 */
package com.prirorio.certcheck.models.gradingcompanies;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import app.grading2.GradingCard;

/**
 * Keep stops Android code shrinking from removing or renaming this class and its fields, so Gson
 * can still match them by name at runtime.
 */
@Keep
public class SGCCard extends GradingCard {

    /**
     * When Gson is built with excludeFieldsWithoutExposeAnnotation, only fields marked Expose are
     * read or written. Every field here is marked, so all of them take part. A field added later
     * without this annotation would be silently skipped under that setting.
     */
    @Expose
    private String authCode;
    @Expose
    private String cardNumber;
    @Expose
    private String cardSubject;
    @Expose
    private String cardDescription;
    @Expose
    private String cardSet;
    /**
     * The grade date stays as the raw string it was given and is not parsed, so its format is
     * whatever the source supplied.
     */
    @Expose
    private String gradeDate;
    @Expose
    private String sport;
    /**
     * The grade fields use boxed Integer so that a missing value stays null instead of becoming 0.
     * Assigning a getter's result to an int while it is null throws NullPointerException, so
     * callers must check for null first.
     */
    @Expose
    private Integer grade10P;
    /**
     * The fields run from the highest step down, in the same order toString prints them.
     */
    @Expose
    private Integer grade10;
    @Expose
    private Integer grade9pt5;
    @Expose
    private Integer grade9;
    @Expose
    private Integer grade8pt5;
    @Expose
    private Integer grade8;
    @Expose
    private Integer grade7pt5;
    @Expose
    private Integer grade7;
    @Expose
    private Integer grade6pt5;
    @Expose
    private Integer grade6;
    @Expose
    private Integer grade5pt5;
    @Expose
    private Integer grade5;
    @Expose
    private Integer grade4pt5;
    @Expose
    private Integer grade4;
    @Expose
    private Integer grade3pt5;
    @Expose
    private Integer grade3;
    @Expose
    private Integer grade2pt5;
    @Expose
    private Integer grade2;
    @Expose
    private Integer grade1pt5;
    @Expose
    private Integer grade1;
    @Expose
    private Integer gradeA;
    /**
     * This count is stored alongside the per-grade values, but nothing in the class sums those
     * values or checks them against it.
     */
    @Expose
    private Integer popResultCount;

    public String getAuthCode() {
        return authCode;
    }

    public String getCardDescription() {
        return cardDescription;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardSet() {
        return cardSet;
    }

    public String getCardSubject() {
        return cardSubject;
    }

    /**
     * The getters return the boxed value. Comparing two results with == tests object identity,
     * which can be false for equal numbers outside Integer's cache, so compare with equals or
     * unbox after a null check.
     */
    public Integer getGrade1() {
        return grade1;
    }

    public Integer getGrade10() {
        return grade10;
    }

    public Integer getGrade10P() {
        return grade10P;
    }

    public Integer getGrade1pt5() {
        return grade1pt5;
    }

    public Integer getGrade2() {
        return grade2;
    }

    public Integer getGrade2pt5() {
        return grade2pt5;
    }

    public Integer getGrade3() {
        return grade3;
    }

    public Integer getGrade3pt5() {
        return grade3pt5;
    }

    public Integer getGrade4() {
        return grade4;
    }

    public Integer getGrade4pt5() {
        return grade4pt5;
    }

    public Integer getGrade5() {
        return grade5;
    }

    public Integer getGrade5pt5() {
        return grade5pt5;
    }

    public Integer getGrade6() {
        return grade6;
    }

    public Integer getGrade6pt5() {
        return grade6pt5;
    }

    public Integer getGrade7() {
        return grade7;
    }

    public Integer getGrade7pt5() {
        return grade7pt5;
    }

    public Integer getGrade8() {
        return grade8;
    }

    public Integer getGrade8pt5() {
        return grade8pt5;
    }

    public Integer getGrade9() {
        return grade9;
    }

    public Integer getGrade9pt5() {
        return grade9pt5;
    }

    public Integer getGradeA() {
        return gradeA;
    }

    public String getGradeDate() {
        return gradeDate;
    }

    public Integer getPopResultCount() {
        return popResultCount;
    }

    public String getSport() {
        return sport;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCardDescription(String cardDescription) {
        this.cardDescription = cardDescription;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardSet(String cardSet) {
        this.cardSet = cardSet;
    }

    public void setCardSubject(String cardSubject) {
        this.cardSubject = cardSubject;
    }

    /**
     * The setters accept null, which clears the value back to absent.
     */
    public void setGrade1(Integer grade1) {
        this.grade1 = grade1;
    }

    public void setGrade10(Integer grade10) {
        this.grade10 = grade10;
    }

    public void setGrade10P(Integer grade10P) {
        this.grade10P = grade10P;
    }

    public void setGrade1pt5(Integer grade1pt5) {
        this.grade1pt5 = grade1pt5;
    }

    public void setGrade2(Integer grade2) {
        this.grade2 = grade2;
    }

    public void setGrade2pt5(Integer grade2pt5) {
        this.grade2pt5 = grade2pt5;
    }

    public void setGrade3(Integer grade3) {
        this.grade3 = grade3;
    }

    public void setGrade3pt5(Integer grade3pt5) {
        this.grade3pt5 = grade3pt5;
    }

    public void setGrade4(Integer grade4) {
        this.grade4 = grade4;
    }

    public void setGrade4pt5(Integer grade4pt5) {
        this.grade4pt5 = grade4pt5;
    }

    public void setGrade5(Integer grade5) {
        this.grade5 = grade5;
    }

    public void setGrade5pt5(Integer grade5pt5) {
        this.grade5pt5 = grade5pt5;
    }

    public void setGrade6(Integer grade6) {
        this.grade6 = grade6;
    }

    public void setGrade6pt5(Integer grade6pt5) {
        this.grade6pt5 = grade6pt5;
    }

    public void setGrade7(Integer grade7) {
        this.grade7 = grade7;
    }

    public void setGrade7pt5(Integer grade7pt5) {
        this.grade7pt5 = grade7pt5;
    }

    public void setGrade8(Integer grade8) {
        this.grade8 = grade8;
    }

    public void setGrade8pt5(Integer grade8pt5) {
        this.grade8pt5 = grade8pt5;
    }

    public void setGrade9(Integer grade9) {
        this.grade9 = grade9;
    }

    public void setGrade9pt5(Integer grade9pt5) {
        this.grade9pt5 = grade9pt5;
    }

    public void setGradeA(Integer gradeA) {
        this.gradeA = gradeA;
    }

    public void setGradeDate(String gradeDate) {
        this.gradeDate = gradeDate;
    }

    public void setPopResultCount(Integer popResultCount) {
        this.popResultCount = popResultCount;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    /**
     * A null Integer prints as null with no quotes, and the string fields are quoted, so an empty
     * string shows as '' and stays distinct from an unset grade.
     */
    @Override
    public String toString() {
        return "SGCCard{" +
                "authCode='" + authCode + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", cardSubject='" + cardSubject + '\'' +
                ", cardDescription='" + cardDescription + '\'' +
                ", cardSet='" + cardSet + '\'' +
                ", gradeDate='" + gradeDate + '\'' +
                ", sport='" + sport + '\'' +
                ", grade10P=" + grade10P +
                ", grade10=" + grade10 +
                ", grade9pt5=" + grade9pt5 +
                ", grade9=" + grade9 +
                ", grade8pt5=" + grade8pt5 +
                ", grade8=" + grade8 +
                ", grade7pt5=" + grade7pt5 +
                ", grade7=" + grade7 +
                ", grade6pt5=" + grade6pt5 +
                ", grade6=" + grade6 +
                ", grade5pt5=" + grade5pt5 +
                ", grade5=" + grade5 +
                ", grade4pt5=" + grade4pt5 +
                ", grade4=" + grade4 +
                ", grade3pt5=" + grade3pt5 +
                ", grade3=" + grade3 +
                ", grade2pt5=" + grade2pt5 +
                ", grade2=" + grade2 +
                ", grade1pt5=" + grade1pt5 +
                ", grade1=" + grade1 +
                ", gradeA=" + gradeA +
                ", popResultCount=" + popResultCount +
                '}';
    }
}
