/*
 * Holds one population reply as read-only data. There are no setters and no constructor arguments,
 * so the JSON reader fills the fields reflectively and callers only read them back through the
 * getters. No field carries @SerializedName, so each field's name is the JSON key it reads, and
 * renaming one leaves it null without any error. @Keep stops shrinking from renaming the fields.
 */
package cgcmodels;

import androidx.annotation.Keep;

/**
 * The CGC population API's reply for one card: its name, number, description, the report's
 * timestamp and one count per grade. Gson fills the fields by name; a missing count stays null.
 */
@Keep
public class CGCPopulationResponse {
    private String cardName;
    private String cardNumber;
    private String cardDescription;
    private String timestamp;
    /**
     * Counts are boxed so an absent key stays distinct from zero. Callers must null-check before
     * unboxing, since assigning a null Integer to an int throws NullPointerException.
     */
    private Integer grade1Count;
    private Integer grade1Point5Count;
    private Integer grade2Count;
    private Integer grade2Point5Count;
    private Integer grade3Count;
    private Integer grade3Point5Count;
    private Integer grade4Count;
    private Integer grade4Point5Count;
    private Integer grade5Count;
    private Integer grade5Point5Count;
    private Integer grade6Count;
    private Integer grade6Point5Count;
    private Integer grade7Count;
    private Integer grade7Point5Count;
    private Integer grade8Count;
    private Integer grade8Point5Count;
    private Integer grade9Count;
    private Integer grade9Point5Count;
    private Integer grade10Count;
    /**
     * Unlike the half-grade counts this name does not follow the PointN pattern; its JSON key is
     * grade10PCount exactly as written.
     */
    private Integer grade10PCount;

    public String getCardName() {
        return cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardDescription() {
        return cardDescription;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Every count getter returns the raw field, possibly null, with no default applied.
     */
    public Integer getGrade1Count() {
        return grade1Count;
    }

    public Integer getGrade1Point5Count() {
        return grade1Point5Count;
    }

    public Integer getGrade2Count() {
        return grade2Count;
    }

    public Integer getGrade2Point5Count() {
        return grade2Point5Count;
    }

    public Integer getGrade3Count() {
        return grade3Count;
    }

    public Integer getGrade3Point5Count() {
        return grade3Point5Count;
    }

    public Integer getGrade4Count() {
        return grade4Count;
    }

    public Integer getGrade4Point5Count() {
        return grade4Point5Count;
    }

    public Integer getGrade5Count() {
        return grade5Count;
    }

    public Integer getGrade5Point5Count() {
        return grade5Point5Count;
    }

    public Integer getGrade6Count() {
        return grade6Count;
    }

    public Integer getGrade6Point5Count() {
        return grade6Point5Count;
    }

    public Integer getGrade7Count() {
        return grade7Count;
    }

    public Integer getGrade7Point5Count() {
        return grade7Point5Count;
    }

    public Integer getGrade8Count() {
        return grade8Count;
    }

    public Integer getGrade8Point5Count() {
        return grade8Point5Count;
    }

    public Integer getGrade9Count() {
        return grade9Count;
    }

    public Integer getGrade9Point5Count() {
        return grade9Point5Count;
    }

    public Integer getGrade10Count() {
        return grade10Count;
    }

    public Integer getGrade10PCount() {
        return grade10PCount;
    }

    @Override
    public String toString() {
        // Only name, number, timestamp and the two grade-10 counts appear here; the description
        // and lower counts do not, and a missing value prints as null.
        return "CGCPopulationResponse{cardName='" + cardName + "', cardNumber='" + cardNumber + "', timestamp='" + timestamp
                + "', grade10Count=" + grade10Count + ", grade10PCount=" + grade10PCount + "}";
    }
}
