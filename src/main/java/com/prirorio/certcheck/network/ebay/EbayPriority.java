/*
 * Records one reason for raising or lowering an eBay listing's priority as a reason code paired
 * with a positive or negative flag. The reason codes come from the string constants, split by
 * prefix into positive and negative ones. The flag is stored exactly as passed, so nothing ties it
 * to the prefix of the code used, and callers set both.
 */
package com.prirorio.certcheck.network.ebay;

import androidx.annotation.Keep;

@Keep
public class EbayPriority {

    public static final String POSITIVE_REASON_IS_BUY_NOW = "is_buy_now";
    public static final String POSITIVE_REASON_GRADING_COMPANY_MATCH = "grading_company_match";

    public static final String POSITIVE_REASON_EXACT_GRADE = "exact_grade";
    public static final String POSITIVE_REASON_HIGHER_GRADE = "higher_grade";
    public static final String POSITIVE_REASON_LANGUAGE_MATCH = "language_match";
    public static final String POSITIVE_REASON_SIMILAR_GRADE = "similar_grade";

    public static final String NEGATIVE_REASON_IS_AUCTION = "is_auction";
    public static final String NEGATIVE_REASON_GRADING_COMPANY_MISMATCH = "grading_company_mismatch";
    public static final String NEGATIVE_REASON_NO_HEURISTIC_MATCHES = "no_heuristic_matches";
    public static final String NEGATIVE_REASON_LANGUAGE_MISMATCH = "language_mismatch";

    private boolean isPositive;

    private String reasonCode;

    /**
     * The no-argument constructor leaves reasonCode null and the flag false, so such an instance
     * reads as negative until it is set.
     */
    public EbayPriority() {
    }

    public EbayPriority(String reasonCode, boolean positive) {
        this.reasonCode = reasonCode;
        isPositive = positive;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public boolean isPositive() {
        return isPositive;
    }

    public void setIsPositive(boolean positive) {
        isPositive = positive;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    @Override
    public String toString() {
        return "EbayPriority{" +
                "reasonCode='" + reasonCode + '\'' +
                ", isPositiveReason=" + isPositive +
                '}';
    }
}
