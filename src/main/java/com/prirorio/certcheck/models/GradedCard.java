/*
 * Mutable record of one graded card's certificate details: grading company, grade and labels,
 * autograph data, sub-grades, card identity and population counts. It is filled through setters
 * after the no-argument constructor, or rebuilt from a Parcel. The Parcel constructor and
 * writeToParcel share one fixed sequence of 24 values, so a field added, removed or moved on one
 * side must change the same way on the other, or every later read shifts. Booleans travel as ints,
 * the grade date as a string through GradedCardTable's formatter and parser, and the fetch date as
 * a Serializable.
 */
package com.prirorio.certcheck.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.population.GradedCardTable;
import app.util.StringUtils;

import java.util.Date;

public class GradedCard implements Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so position is the only key.
     */
    public GradedCard(Parcel parcel) {
        this.certificateNumber = parcel.readString();
        this.year = parcel.readString();
        this.grade = parcel.readString();
        this.autographGrade = parcel.readString();
        this.autographLabel = parcel.readString();
        this.autographSigner = parcel.readString();
        this.gradeLabel = parcel.readString();
        this.gradingCompany = parcel.readString();
        // Only a stored 1 yields true. writeToParcel stores 1 or 0, so any other int would read as
        // false.
        this.isAuthenticated = parcel.readInt() == 1;
        this.isAutographAuthenticated = parcel.readInt() == 1;
        // gradeDate is carried as text, so the restored value depends on GradedCardTable.parseDate
        // accepting what formatTimestamp produced on the write side.
        this.gradeDate = GradedCardTable.parseDate(parcel.readString());
        this.cardCategory = parcel.readString();
        // writeParcelable stores the object's class name, so a class loader that can find SubGrade
        // is passed in order to re-create it.
        this.subGrade = parcel.readParcelable(SubGrade.class.getClassLoader());
        this.language = parcel.readString();
        this.cardDescription = parcel.readString();
        this.cardNumber = parcel.readString();
        this.cardName = parcel.readString();
        this.cardSet = parcel.readString();
        this.populationReportUrl = parcel.readString();
        // The three population counts are plain ints, read in the order current, with qualifiers,
        // higher.
        this.currentPopulation = parcel.readInt();
        this.populationWithQualifiers = parcel.readInt();
        this.populationHigher = parcel.readInt();
        // Unlike gradeDate, this date is sent as a Serializable object, so it needs no text
        // parsing.
        this.localizedPopulationReportFetchDate = (Date) parcel.readSerializable();
        this.cgcGradedCardId = parcel.readString();
    }

    /**
     * Android calls this creator to rebuild cards from a Parcel and to allocate arrays of them; it
     * delegates all reading to the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        public GradedCard createFromParcel(Parcel parcel) {
            return new GradedCard(parcel);
        }

        public GradedCard[] newArray(int size) {
            return new GradedCard[size];
        }
    };
    private String autographGrade;
    private String autographLabel;
    private String autographSigner;
    private String cardCategory;
    private String cardDescription;
    private String cardName;
    private String cardNumber;
    private String cardSet;
    private String certificateNumber;
    private String cgcGradedCardId;
    private int currentPopulation;
    private String grade;
    /**
     * Kept as a Date in memory but written to a Parcel as a formatted string.
     */
    private Date gradeDate;
    private String gradeLabel;
    private String gradingCompany;
    private boolean isAuthenticated;
    private boolean isAutographAuthenticated;
    private String language;
    /**
     * Kept as a Date and written to a Parcel as a Serializable, not as a string.
     */
    private Date localizedPopulationReportFetchDate;
    private int populationHigher;
    private String populationReportUrl;
    private int populationWithQualifiers;
    private SubGrade subGrade;
    private String year;

    public int describeContents() {
        return 0;
    }

    public Date getLocalizedPopulationReportFetchDate() {
        return this.localizedPopulationReportFetchDate;
    }

    public int getPopulationHigher() {
        return this.populationHigher;
    }

    public String getPopulationReportUrl() {
        return this.populationReportUrl;
    }

    public int getPopulationWithQualifiers() {
        return this.populationWithQualifiers;
    }

    public SubGrade getSubGrade() {
        return this.subGrade;
    }

    public String getYear() {
        return this.year;
    }

    public boolean isAuthenticated() {
        return this.isAuthenticated;
    }

    public boolean isAutographAuthenticated() {
        return this.isAutographAuthenticated;
    }

    public void setAuthenticated(boolean z) {
        this.isAuthenticated = z;
    }

    public void setAutographAuthenticated(boolean z) {
        this.isAutographAuthenticated = z;
    }

    public void setAutographGrade(String str) {
        this.autographGrade = str;
    }

    public void setAutographLabel(String str) {
        this.autographLabel = str;
    }

    public void setAutographSigner(String str) {
        this.autographSigner = str;
    }

    public void setCardCategory(String str) {
        this.cardCategory = str;
    }

    public void setCardDescription(String str) {
        this.cardDescription = str;
    }

    public void setCardName(String str) {
        this.cardName = str;
    }

    public void setCardNumber(String str) {
        this.cardNumber = str;
    }

    public void setCardSet(String str) {
        this.cardSet = str;
    }

    public void setCertificateNumber(String str) {
        this.certificateNumber = str;
    }

    public void setCgcGradedCardId(String str) {
        this.cgcGradedCardId = str;
    }

    public void setCurrentPopulation(int i) {
        this.currentPopulation = i;
    }

    public void setGrade(String str) {
        this.grade = str;
    }

    public void setGradeDate(Date date) {
        this.gradeDate = date;
    }

    public void setGradeLabel(String str) {
        this.gradeLabel = str;
    }

    public void setGradingCompany(String str) {
        this.gradingCompany = str;
    }

    public void setLanguage(String str) {
        this.language = str;
    }

    public void setLocalizedPopulationReportFetchDate(Date date) {
        this.localizedPopulationReportFetchDate = date;
    }

    public void setPopulationHigher(int i) {
        this.populationHigher = i;
    }

    public void setPopulationReportUrl(String str) {
        this.populationReportUrl = str;
    }

    public void setPopulationWithQualifiers(int i) {
        this.populationWithQualifiers = i;
    }

    public void setSubGrade(SubGrade subGrade) {
        this.subGrade = subGrade;
    }

    public void setYear(String str) {
        this.year = str;
    }

    // Adds a new line to the existing description, or starts it if there is none yet.
    public void appendCardDescription(String line) {
        // If line fails StringUtils.isNotEmpty, the description is left as it was.
        if (!StringUtils.isNotEmpty(line)) {
            return;
        }
        // For example, a description "Base" with line "Foil" becomes "Base\nFoil". With no
        // description yet, "Foil" alone becomes the description.
        if (StringUtils.isNotEmpty(this.cardDescription)) {
            this.cardDescription += "\n" + line;
            return;
        }
        this.cardDescription = line;
    }

    public String getAutographGrade() {
        return this.autographGrade;
    }

    public String getAutographLabel() {
        return this.autographLabel;
    }

    public String getAutographSigner() {
        return this.autographSigner;
    }

    public String getCardCategory() {
        return this.cardCategory;
    }

    public String getCardDescription() {
        return this.cardDescription;
    }

    public String getCardName() {
        return this.cardName;
    }

    public String getCardNumber() {
        return this.cardNumber;
    }

    public String getCardSet() {
        return this.cardSet;
    }

    public String getCertificateNumber() {
        return this.certificateNumber;
    }

    public String getCgcGradedCardId() {
        return this.cgcGradedCardId;
    }

    public int getCurrentPopulation() {
        return this.currentPopulation;
    }

    public String getGrade() {
        return this.grade;
    }

    public Date getGradeDate() {
        return this.gradeDate;
    }

    public String toString() {
        return "GradedCard{certificateNumber='" + this.certificateNumber + '\'' + ", year='" + this.year + '\'' + ", grade='" + this.grade + '\'' + ", gradeLabel='" + this.gradeLabel + '\'' + ", gradingCompany='" + this.gradingCompany + '\'' + ", cardNumber='" + this.cardNumber + '\'' + ", cardName='" + this.cardName + '\'' + ", cardSet='" + this.cardSet + '\'' + ", isAuthenticated=" + this.isAuthenticated + ", isAutographAuthenticated=" + this.isAutographAuthenticated + ", autographGrade='" + this.autographGrade + '\'' + ", autographLabel='" + this.autographLabel + '\'' + ", autographSigner='" + this.autographSigner + '\'' + ", gradeDate=" + this.gradeDate + ", cardCategory='" + this.cardCategory + '\'' + ", subGrade=" + this.subGrade + ", language='" + this.language + '\'' + ", cardDescription='" + this.cardDescription + '\'' + ", populationReportUrl='" + this.populationReportUrl + '\'' + ", currentPopulation=" + this.currentPopulation + ", populationWithQualifiers=" + this.populationWithQualifiers + ", populationHigher=" + this.populationHigher + ", localizedPopulationReportFetchDate=" + this.localizedPopulationReportFetchDate + ", cgcGradedCardId=" + this.cgcGradedCardId + '}';
    }

    public String getGradeLabel() {
        return this.gradeLabel;
    }

    public String getGradingCompany() {
        return this.gradingCompany;
    }

    public String getLanguage() {
        return this.language;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.certificateNumber);
        parcel.writeString(this.year);
        parcel.writeString(this.grade);
        parcel.writeString(this.autographGrade);
        parcel.writeString(this.autographLabel);
        parcel.writeString(this.autographSigner);
        parcel.writeString(this.gradeLabel);
        parcel.writeString(this.gradingCompany);
        // Booleans are written as ints 1 or 0, matching the check for 1 in the Parcel constructor.
        parcel.writeInt(this.isAuthenticated ? 1 : 0);
        parcel.writeInt(this.isAutographAuthenticated ? 1 : 0);
        // The grade date is turned into a string here, the counterpart of the parseDate call on
        // the read side.
        parcel.writeString(GradedCardTable.formatTimestamp(this.gradeDate));
        parcel.writeString(this.cardCategory);
        // The caller's flags are passed on to the nested SubGrade, and writeParcelable also
        // records its class so the reader can find its creator.
        parcel.writeParcelable(this.subGrade, flags);
        parcel.writeString(this.language);
        parcel.writeString(this.cardDescription);
        parcel.writeString(this.cardNumber);
        parcel.writeString(this.cardName);
        parcel.writeString(this.cardSet);
        parcel.writeString(this.populationReportUrl);
        // Population counts are written after the URL and before the fetch date, the same slots
        // the constructor reads them from.
        parcel.writeInt(this.currentPopulation);
        parcel.writeInt(this.populationWithQualifiers);
        parcel.writeInt(this.populationHigher);
        parcel.writeSerializable(this.localizedPopulationReportFetchDate);
        // cgcGradedCardId is the last value, so any new field must be added after it on both
        // sides, or inserted at the same position on both.
        parcel.writeString(this.cgcGradedCardId);
    }

    /**
     * Leaves every String, Date and SubGrade null, ints at 0 and booleans false until the setters
     * fill them.
     */
    public GradedCard() {
    }
}
