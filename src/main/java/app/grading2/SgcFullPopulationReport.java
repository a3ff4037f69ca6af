/*
 * Carries one card's row of a full population report in the shape Gson reads and writes: four text
 * fields that identify the card, twenty-one grade fields, a second series of twenty-one fields
 * whose names carry an H suffix, and three trailing numbers. Every field is a nullable box, so a
 * JSON key that is absent stays null. The no-arg constructor calls the mask constructor with every
 * bit set, and the mask constructor nulls the chosen arguments before handing them to the
 * positional constructor, which does all the assignments. equals, hashCode and toString each walk
 * all forty-nine fields in declaration order.
 */
package app.grading2;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SgcFullPopulationReport {
    @SerializedName("id")
    private String id;
    @SerializedName("cardDescription")
    private String cardDescription;
    @SerializedName("cardNumber")
    private String cardNumber;
    @SerializedName("cardSubject")
    private String cardSubject;
    /**
     * The grade fields are boxed Integer rather than int so that a missing key leaves null instead
     * of 0; code that unboxes one without a null check throws NullPointerException.
     */
    @SerializedName("grade10P")
    private Integer grade10P;
    @SerializedName("grade10")
    private Integer grade10;
    @SerializedName("grade9pt5")
    private Integer grade9pt5;
    @SerializedName("grade9")
    private Integer grade9;
    @SerializedName("grade8pt5")
    private Integer grade8pt5;
    @SerializedName("grade8")
    private Integer grade8;
    @SerializedName("grade7pt5")
    private Integer grade7pt5;
    @SerializedName("grade7")
    private Integer grade7;
    @SerializedName("grade6pt5")
    private Integer grade6pt5;
    @SerializedName("grade6")
    private Integer grade6;
    @SerializedName("grade5pt5")
    private Integer grade5pt5;
    @SerializedName("grade5")
    private Integer grade5;
    @SerializedName("grade4pt5")
    private Integer grade4pt5;
    @SerializedName("grade4")
    private Integer grade4;
    @SerializedName("grade3pt5")
    private Integer grade3pt5;
    @SerializedName("grade3")
    private Integer grade3;
    @SerializedName("grade2pt5")
    private Integer grade2pt5;
    @SerializedName("grade2")
    private Integer grade2;
    @SerializedName("grade1pt5")
    private Integer grade1pt5;
    @SerializedName("grade1")
    private Integer grade1;
    @SerializedName("gradeA")
    private Integer gradeA;
    /**
     * The H-suffixed series repeats the grade steps of grade10P through gradeA and is treated like
     * every other field by equals, hashCode and toString.
     */
    @SerializedName("count10PH")
    private Integer count10PH;
    @SerializedName("count10H")
    private Integer count10H;
    @SerializedName("count9pt5H")
    private Integer count9pt5H;
    @SerializedName("count9H")
    private Integer count9H;
    @SerializedName("count8pt5H")
    private Integer count8pt5H;
    @SerializedName("count8H")
    private Integer count8H;
    @SerializedName("count7pt5H")
    private Integer count7pt5H;
    @SerializedName("count7H")
    private Integer count7H;
    @SerializedName("count6pt5H")
    private Integer count6pt5H;
    @SerializedName("count6H")
    private Integer count6H;
    @SerializedName("count5pt5H")
    private Integer count5pt5H;
    @SerializedName("count5H")
    private Integer count5H;
    @SerializedName("count4pt5H")
    private Integer count4pt5H;
    @SerializedName("count4H")
    private Integer count4H;
    @SerializedName("count3pt5H")
    private Integer count3pt5H;
    @SerializedName("count3H")
    private Integer count3H;
    @SerializedName("count2pt5H")
    private Integer count2pt5H;
    @SerializedName("count2H")
    private Integer count2H;
    @SerializedName("count1pt5H")
    private Integer count1pt5H;
    @SerializedName("count1H")
    private Integer count1H;
    @SerializedName("gradeAH")
    private Integer gradeAH;
    /**
     * sort, total and srNO are stored exactly as received; nothing in this class computes total
     * from the grade fields or checks it against them.
     */
    @SerializedName("sort")
    private Integer sort;
    @SerializedName("total")
    private Integer total;
    @SerializedName("srNO")
    private Integer srNO;

    /**
     * Stores every argument as given, with no checks, so any field, text or numeric, may be null.
     */
    public SgcFullPopulationReport(String id, String cardDescription, String cardNumber, String cardSubject, Integer grade10P,
                                    Integer grade10, Integer grade9pt5, Integer grade9, Integer grade8pt5, Integer grade8,
                                    Integer grade7pt5, Integer grade7, Integer grade6pt5, Integer grade6, Integer grade5pt5,
                                    Integer grade5, Integer grade4pt5, Integer grade4, Integer grade3pt5, Integer grade3,
                                    Integer grade2pt5, Integer grade2, Integer grade1pt5, Integer grade1, Integer gradeA,
                                    Integer count10PH, Integer count10H, Integer count9pt5H, Integer count9H, Integer count8pt5H,
                                    Integer count8H, Integer count7pt5H, Integer count7H, Integer count6pt5H, Integer count6H,
                                    Integer count5pt5H, Integer count5H, Integer count4pt5H, Integer count4H, Integer count3pt5H,
                                    Integer count3H, Integer count2pt5H, Integer count2H, Integer count1pt5H, Integer count1H,
                                    Integer gradeAH, Integer sort, Integer total, Integer srNO) {
        // Assignments follow field declaration order, and both other constructors pass values to
        // this one by position, so adding or moving a field means changing the parameter lists of
        // all three constructors and also equals, hashCode and toString, or values land in the
        // wrong field.
        this.id = id;
        this.cardDescription = cardDescription;
        this.cardNumber = cardNumber;
        this.cardSubject = cardSubject;
        this.grade10P = grade10P;
        this.grade10 = grade10;
        this.grade9pt5 = grade9pt5;
        this.grade9 = grade9;
        this.grade8pt5 = grade8pt5;
        this.grade8 = grade8;
        this.grade7pt5 = grade7pt5;
        this.grade7 = grade7;
        this.grade6pt5 = grade6pt5;
        this.grade6 = grade6;
        this.grade5pt5 = grade5pt5;
        this.grade5 = grade5;
        this.grade4pt5 = grade4pt5;
        this.grade4 = grade4;
        this.grade3pt5 = grade3pt5;
        this.grade3 = grade3;
        this.grade2pt5 = grade2pt5;
        this.grade2 = grade2;
        this.grade1pt5 = grade1pt5;
        this.grade1 = grade1;
        this.gradeA = gradeA;
        this.count10PH = count10PH;
        this.count10H = count10H;
        this.count9pt5H = count9pt5H;
        this.count9H = count9H;
        this.count8pt5H = count8pt5H;
        this.count8H = count8H;
        this.count7pt5H = count7pt5H;
        this.count7H = count7H;
        this.count6pt5H = count6pt5H;
        this.count6H = count6H;
        this.count5pt5H = count5pt5H;
        this.count5H = count5H;
        this.count4pt5H = count4pt5H;
        this.count4H = count4H;
        this.count3pt5H = count3pt5H;
        this.count3H = count3H;
        this.count2pt5H = count2pt5H;
        this.count2H = count2H;
        this.count1pt5H = count1pt5H;
        this.count1H = count1H;
        this.gradeAH = gradeAH;
        this.sort = sort;
        this.total = total;
        this.srNO = srNO;
    }

    /**
     * Leaves every field null by way of the mask constructor: a firstMask of -1 has all 32 bits
     * set, nulling id through count7pt5H, and 131071 has its low 17 bits set, covering the 17
     * fields from count7H to srNO. Gson uses a no-arg constructor when one exists and then sets
     * only the fields present in the JSON, so keys absent from the JSON stay null.
     */
    public SgcFullPopulationReport() {
        this(null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null,
                -1, 131071, null);
    }

    /**
     * Like the getters below, returns the field as stored, with null when the key was absent or
     * the no-arg constructor built the object.
     */
    public final String getCardDescription() {
        return cardDescription;
    }

    public final String getCardNumber() {
        return cardNumber;
    }

    public final String getCardSubject() {
        return cardSubject;
    }

    /**
     * The result is a boxed value; assigning it to an int when the field is null throws
     * NullPointerException, so callers that do arithmetic must check it first.
     */
    public final Integer getGrade10P() {
        return grade10P;
    }

    public final Integer getGrade10() {
        return grade10;
    }

    public final Integer getGrade9pt5() {
        return grade9pt5;
    }

    public final Integer getGrade9() {
        return grade9;
    }

    public final Integer getGrade8pt5() {
        return grade8pt5;
    }

    public final Integer getGrade8() {
        return grade8;
    }

    public final Integer getGrade7pt5() {
        return grade7pt5;
    }

    public final Integer getGrade7() {
        return grade7;
    }

    public final Integer getGrade6pt5() {
        return grade6pt5;
    }

    public final Integer getGrade6() {
        return grade6;
    }

    public final Integer getGrade5pt5() {
        return grade5pt5;
    }

    public final Integer getGrade5() {
        return grade5;
    }

    public final Integer getGrade4pt5() {
        return grade4pt5;
    }

    public final Integer getGrade4() {
        return grade4;
    }

    public final Integer getGrade3pt5() {
        return grade3pt5;
    }

    public final Integer getGrade3() {
        return grade3;
    }

    public final Integer getGrade2pt5() {
        return grade2pt5;
    }

    public final Integer getGrade2() {
        return grade2;
    }

    public final Integer getGrade1pt5() {
        return grade1pt5;
    }

    public final Integer getGrade1() {
        return grade1;
    }

    public final Integer getGradeA() {
        return gradeA;
    }

    /**
     * Two reports are equal only when all forty-nine fields match pairwise, with two nulls
     * counting as a match and a null against a value counting as a mismatch, since
     * Intrinsics.areEqual treats null on either side that way.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference compares equal at once, without walking any field.
        if (this == o) {
            return true;
        } else if (!(o instanceof SgcFullPopulationReport)) {
            return false;
        } else {
            SgcFullPopulationReport other = (SgcFullPopulationReport) o;
            // Fields are checked in declaration order and the first mismatch returns false, so a
            // difference in id skips the remaining forty-eight comparisons.
            if (!Intrinsics.areEqual(id, other.id)) {
                return false;
            } else if (!Intrinsics.areEqual(cardDescription, other.cardDescription)) {
                return false;
            } else if (!Intrinsics.areEqual(cardNumber, other.cardNumber)) {
                return false;
            } else if (!Intrinsics.areEqual(cardSubject, other.cardSubject)) {
                return false;
            } else if (!Intrinsics.areEqual(grade10P, other.grade10P)) {
                return false;
            } else if (!Intrinsics.areEqual(grade10, other.grade10)) {
                return false;
            } else if (!Intrinsics.areEqual(grade9pt5, other.grade9pt5)) {
                return false;
            } else if (!Intrinsics.areEqual(grade9, other.grade9)) {
                return false;
            } else if (!Intrinsics.areEqual(grade8pt5, other.grade8pt5)) {
                return false;
            } else if (!Intrinsics.areEqual(grade8, other.grade8)) {
                return false;
            } else if (!Intrinsics.areEqual(grade7pt5, other.grade7pt5)) {
                return false;
            } else if (!Intrinsics.areEqual(grade7, other.grade7)) {
                return false;
            } else if (!Intrinsics.areEqual(grade6pt5, other.grade6pt5)) {
                return false;
            } else if (!Intrinsics.areEqual(grade6, other.grade6)) {
                return false;
            } else if (!Intrinsics.areEqual(grade5pt5, other.grade5pt5)) {
                return false;
            } else if (!Intrinsics.areEqual(grade5, other.grade5)) {
                return false;
            } else if (!Intrinsics.areEqual(grade4pt5, other.grade4pt5)) {
                return false;
            } else if (!Intrinsics.areEqual(grade4, other.grade4)) {
                return false;
            } else if (!Intrinsics.areEqual(grade3pt5, other.grade3pt5)) {
                return false;
            } else if (!Intrinsics.areEqual(grade3, other.grade3)) {
                return false;
            } else if (!Intrinsics.areEqual(grade2pt5, other.grade2pt5)) {
                return false;
            } else if (!Intrinsics.areEqual(grade2, other.grade2)) {
                return false;
            } else if (!Intrinsics.areEqual(grade1pt5, other.grade1pt5)) {
                return false;
            } else if (!Intrinsics.areEqual(grade1, other.grade1)) {
                return false;
            } else if (!Intrinsics.areEqual(gradeA, other.gradeA)) {
                return false;
            } else if (!Intrinsics.areEqual(count10PH, other.count10PH)) {
                return false;
            } else if (!Intrinsics.areEqual(count10H, other.count10H)) {
                return false;
            } else if (!Intrinsics.areEqual(count9pt5H, other.count9pt5H)) {
                return false;
            } else if (!Intrinsics.areEqual(count9H, other.count9H)) {
                return false;
            } else if (!Intrinsics.areEqual(count8pt5H, other.count8pt5H)) {
                return false;
            } else if (!Intrinsics.areEqual(count8H, other.count8H)) {
                return false;
            } else if (!Intrinsics.areEqual(count7pt5H, other.count7pt5H)) {
                return false;
            } else if (!Intrinsics.areEqual(count7H, other.count7H)) {
                return false;
            } else if (!Intrinsics.areEqual(count6pt5H, other.count6pt5H)) {
                return false;
            } else if (!Intrinsics.areEqual(count6H, other.count6H)) {
                return false;
            } else if (!Intrinsics.areEqual(count5pt5H, other.count5pt5H)) {
                return false;
            } else if (!Intrinsics.areEqual(count5H, other.count5H)) {
                return false;
            } else if (!Intrinsics.areEqual(count4pt5H, other.count4pt5H)) {
                return false;
            } else if (!Intrinsics.areEqual(count4H, other.count4H)) {
                return false;
            } else if (!Intrinsics.areEqual(count3pt5H, other.count3pt5H)) {
                return false;
            } else if (!Intrinsics.areEqual(count3H, other.count3H)) {
                return false;
            } else if (!Intrinsics.areEqual(count2pt5H, other.count2pt5H)) {
                return false;
            } else if (!Intrinsics.areEqual(count2H, other.count2H)) {
                return false;
            } else if (!Intrinsics.areEqual(count1pt5H, other.count1pt5H)) {
                return false;
            } else if (!Intrinsics.areEqual(count1H, other.count1H)) {
                return false;
            } else if (!Intrinsics.areEqual(gradeAH, other.gradeAH)) {
                return false;
            } else if (!Intrinsics.areEqual(sort, other.sort)) {
                return false;
            } else if (!Intrinsics.areEqual(total, other.total)) {
                return false;
            } else {
                // Reaching this branch means the first forty-eight fields all matched, so the
                // result depends only on srNO.
                return Intrinsics.areEqual(srNO, other.srNO);
            }
        }
    }

    /**
     * Folds the same forty-nine fields that equals compares into a base-31 polynomial, with a null
     * field adding 0, so objects that are equal always produce the same hash. Integer overflow
     * wraps silently, which is expected in this scheme and not an error.
     */
    @Override
    public int hashCode() {
        // id is the leading term, so its hash is multiplied by 31 once here and again for every
        // later field, forty-eight times in all.
        int idHash = (this.id != null ? this.id.hashCode() : 0) * 31;
        int result = ((idHash)
                + (cardDescription != null ? cardDescription.hashCode() : 0)) * 31;
        result = (result + (cardNumber != null ? cardNumber.hashCode() : 0))
                * 31;
        result = (result + (cardSubject != null ? cardSubject.hashCode() : 0))
                * 31;
        // Each step adds one field's hash and multiplies by 31. For example, if every field is
        // null except total = 5, the result is 0 through sort, then (0 + 5) * 31 = 155 after
        // total, and 155 + 0 = 155 after srNO.
        result = (result + (grade10P != null ? grade10P.hashCode() : 0)) * 31;
        result = (result + (grade10 != null ? grade10.hashCode() : 0)) * 31;
        result = (result + (grade9pt5 != null ? grade9pt5.hashCode() : 0)) * 31;
        result = (result + (grade9 != null ? grade9.hashCode() : 0)) * 31;
        result = (result + (grade8pt5 != null ? grade8pt5.hashCode() : 0)) * 31;
        result = (result + (grade8 != null ? grade8.hashCode() : 0)) * 31;
        result = (result + (grade7pt5 != null ? grade7pt5.hashCode() : 0)) * 31;
        result = (result + (grade7 != null ? grade7.hashCode() : 0)) * 31;
        result = (result + (grade6pt5 != null ? grade6pt5.hashCode() : 0)) * 31;
        result = (result + (grade6 != null ? grade6.hashCode() : 0)) * 31;
        result = (result + (grade5pt5 != null ? grade5pt5.hashCode() : 0)) * 31;
        result = (result + (grade5 != null ? grade5.hashCode() : 0)) * 31;
        result = (result + (grade4pt5 != null ? grade4pt5.hashCode() : 0)) * 31;
        result = (result + (grade4 != null ? grade4.hashCode() : 0)) * 31;
        result = (result + (grade3pt5 != null ? grade3pt5.hashCode() : 0)) * 31;
        result = (result + (grade3 != null ? grade3.hashCode() : 0)) * 31;
        result = (result + (grade2pt5 != null ? grade2pt5.hashCode() : 0)) * 31;
        result = (result + (grade2 != null ? grade2.hashCode() : 0)) * 31;
        result = (result + (grade1pt5 != null ? grade1pt5.hashCode() : 0)) * 31;
        result = (result + (grade1 != null ? grade1.hashCode() : 0)) * 31;
        result = (result + (gradeA != null ? gradeA.hashCode() : 0)) * 31;
        result = (result + (count10PH != null ? count10PH.hashCode() : 0)) * 31;
        result = (result + (count10H != null ? count10H.hashCode() : 0)) * 31;
        result = (result + (count9pt5H != null ? count9pt5H.hashCode() : 0)) * 31;
        result = (result + (count9H != null ? count9H.hashCode() : 0)) * 31;
        result = (result + (count8pt5H != null ? count8pt5H.hashCode() : 0)) * 31;
        result = (result + (count8H != null ? count8H.hashCode() : 0)) * 31;
        result = (result + (count7pt5H != null ? count7pt5H.hashCode() : 0)) * 31;
        result = (result + (count7H != null ? count7H.hashCode() : 0)) * 31;
        result = (result + (count6pt5H != null ? count6pt5H.hashCode() : 0)) * 31;
        result = (result + (count6H != null ? count6H.hashCode() : 0)) * 31;
        result = (result + (count5pt5H != null ? count5pt5H.hashCode() : 0)) * 31;
        result = (result + (count5H != null ? count5H.hashCode() : 0)) * 31;
        result = (result + (count4pt5H != null ? count4pt5H.hashCode() : 0)) * 31;
        result = (result + (count4H != null ? count4H.hashCode() : 0)) * 31;
        result = (result + (count3pt5H != null ? count3pt5H.hashCode() : 0)) * 31;
        result = (result + (count3H != null ? count3H.hashCode() : 0)) * 31;
        result = (result + (count2pt5H != null ? count2pt5H.hashCode() : 0)) * 31;
        result = (result + (count2H != null ? count2H.hashCode() : 0)) * 31;
        result = (result + (count1pt5H != null ? count1pt5H.hashCode() : 0)) * 31;
        result = (result + (count1H != null ? count1H.hashCode() : 0)) * 31;
        result = (result + (gradeAH != null ? gradeAH.hashCode() : 0)) * 31;
        result = (result + (sort != null ? sort.hashCode() : 0)) * 31;
        result = (result + (total != null ? total.hashCode() : 0)) * 31;
        // srNO is added without a final multiply, so a report whose only non-null field is srNO =
        // 5 hashes to exactly 5, and one with all fields null hashes to 0.
        result = result + (srNO != null ? srNO.hashCode() : 0);
        return result;
    }

    /**
     * Null fields print as the word null, and strings are not quoted, so an empty cardNumber and
     * an absent one can look alike only if the text is read loosely: one shows "cardNumber=," and
     * the other "cardNumber=null,".
     */
    @Override
    public String toString() {
       return "SGCFullPopulationReport(id=" + id + ", cardDescription=" + cardDescription + ", cardNumber=" + cardNumber +
                ", cardSubject=" + cardSubject + ", grade10P=" + grade10P + ", grade10=" + grade10 + ", grade9pt5=" + grade9pt5 +
                ", grade9=" + grade9 + ", grade8pt5=" + grade8pt5 + ", grade8=" + grade8 + ", grade7pt5=" + grade7pt5 + ", grade7=" +
                grade7 + ", grade6pt5=" + grade6pt5 + ", grade6=" + grade6 + ", grade5pt5=" + grade5pt5 + ", grade5=" + grade5 +
                ", grade4pt5=" + grade4pt5 + ", grade4=" + grade4 + ", grade3pt5=" + grade3pt5 + ", grade3=" + grade3 + ", grade2pt5=" +
                grade2pt5 + ", grade2=" + grade2 + ", grade1pt5=" + grade1pt5 + ", grade1=" + grade1 + ", gradeA=" + gradeA +
                ", count10PH=" + count10PH + ", count10H=" + count10H + ", count9pt5H=" + count9pt5H + ", count9H=" + count9H +
                ", count8pt5H=" + count8pt5H + ", count8H=" + count8H + ", count7pt5H=" + count7pt5H + ", count7H=" + count7H +
                ", count6pt5H=" + count6pt5H + ", count6H=" + count6H + ", count5pt5H=" + count5pt5H + ", count5H=" + count5H + ", " +
                "count4pt5H=" + count4pt5H + ", count4H=" + count4H + ", count3pt5H=" + count3pt5H + ", count3H=" + count3H + ", " +
                "count2pt5H=" + count2pt5H + ", count2H=" + count2H + ", count1pt5H=" + count1pt5H + ", count1H=" + count1H + ", " +
                "gradeAH=" + gradeAH + ", sort=" + sort + ", total=" + total + ", srNO=" + srNO + ")";
    }

    // Each argument whose bit is set replaces its field with null: firstMask covers the first 32 fields, secondMask the rest.
    public SgcFullPopulationReport(String id, String cardDescription, String cardNumber, String cardSubject, Integer grade10P,
                                   Integer grade10, Integer grade9pt5, Integer grade9, Integer grade8pt5, Integer grade8,
                                   Integer grade7pt5, Integer grade7, Integer grade6pt5, Integer grade6, Integer grade5pt5,
                                   Integer grade5, Integer grade4pt5, Integer grade4, Integer grade3pt5, Integer grade3,
                                   Integer grade2pt5, Integer grade2, Integer grade1pt5, Integer grade1, Integer gradeA,
                                   Integer count10PH, Integer count10H, Integer count9pt5H, Integer count9H, Integer count8pt5H,
                                   Integer count8H, Integer count7pt5H, Integer count7H, Integer count6pt5H, Integer count6H,
                                   Integer count5pt5H, Integer count5H, Integer count4pt5H, Integer count4H, Integer count3pt5H,
                                   Integer count3H, Integer count2pt5H, Integer count2H, Integer count1pt5H, Integer count1H,
                                   Integer gradeAH, Integer sort, Integer total, Integer srNO,
                                   int firstMask, int secondMask, DefaultConstructorMarker marker) {
        // Each bit decides whether its argument is kept or replaced with null before the
        // positional constructor runs. For example, firstMask = 5 (bits 1 and 4) with secondMask =
        // 0 nulls id and cardNumber and keeps every other argument, while secondMask = 65536 nulls
        // only srNO. Bit 31 of firstMask appears as -2147483648 because that is the int value with
        // only the sign bit set. A bit set above the last field's bit in secondMask has no effect.
        this((firstMask & 1) != 0 ? null : id, (firstMask & 2) != 0 ? null : cardDescription,
                (firstMask & 4) != 0 ? null : cardNumber, (firstMask & 8) != 0 ? null : cardSubject,
                (firstMask & 16) != 0 ? null : grade10P, (firstMask & 32) != 0 ? null : grade10,
                (firstMask & 64) != 0 ? null : grade9pt5, (firstMask & 128) != 0 ? null : grade9,
                (firstMask & 256) != 0 ? null : grade8pt5, (firstMask & 512) != 0 ? null : grade8,
                (firstMask & 1024) != 0 ? null : grade7pt5, (firstMask & 2048) != 0 ? null : grade7,
                (firstMask & 4096) != 0 ? null : grade6pt5, (firstMask & 8192) != 0 ? null : grade6,
                (firstMask & 16384) != 0 ? null : grade5pt5, (firstMask & 32768) != 0 ? null : grade5,
                (firstMask & 65536) != 0 ? null : grade4pt5, (firstMask & 131072) != 0 ? null : grade4,
                (firstMask & 262144) != 0 ? null : grade3pt5, (firstMask & 524288) != 0 ? null : grade3,
                (firstMask & 1048576) != 0 ? null : grade2pt5, (firstMask & 2097152) != 0 ? null : grade2,
                (firstMask & 4194304) != 0 ? null : grade1pt5, (firstMask & 8388608) != 0 ? null : grade1,
                (firstMask & 16777216) != 0 ? null : gradeA, (firstMask & 33554432) != 0 ? null : count10PH,
                (firstMask & 67108864) != 0 ? null : count10H, (firstMask & 134217728) != 0 ? null : count9pt5H,
                (firstMask & 268435456) != 0 ? null : count9H, (firstMask & 536870912) != 0 ? null : count8pt5H,
                (firstMask & 1073741824) != 0 ? null : count8H, (firstMask & -2147483648) != 0 ? null : count7pt5H,
                (secondMask & 1) != 0 ? null : count7H, (secondMask & 2) != 0 ? null : count6pt5H,
                (secondMask & 4) != 0 ? null : count6H, (secondMask & 8) != 0 ? null : count5pt5H,
                (secondMask & 16) != 0 ? null : count5H, (secondMask & 32) != 0 ? null : count4pt5H,
                (secondMask & 64) != 0 ? null : count4H, (secondMask & 128) != 0 ? null : count3pt5H,
                (secondMask & 256) != 0 ? null : count3H, (secondMask & 512) != 0 ? null : count2pt5H,
                (secondMask & 1024) != 0 ? null : count2H, (secondMask & 2048) != 0 ? null : count1pt5H,
                (secondMask & 4096) != 0 ? null : count1H, (secondMask & 8192) != 0 ? null : gradeAH,
                (secondMask & 16384) != 0 ? null : sort, (secondMask & 32768) != 0 ? null : total,
                (secondMask & 65536) != 0 ? null : srNO);
    }

}
