/*
 * Holds one eBay listing as filled in by EbaySearchHandler and supplies comparators for sorting
 * lists of them. Most members are plain fields. setTimeRemaining turns the API's duration text
 * into a short label for the largest non-zero unit, and relevancyScore is written by the handler's
 * scoring step. getComparator returns a SortComparator that orders by grading company, total
 * price, assigned grade or relevance, in either direction. Prices and shipping costs stay text
 * until a price sort parses them.
 */
package com.prirorio.certcheck.network.ebay;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import sorting.SortType;

import app.util.StringUtils;

import java.util.Comparator;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Keep
public class EbaySimilarCardResult {

    /**
     * Each pattern takes the digits just before a unit letter in a duration such as
     * "P2DT3H15M20S", which gives 2, 3, 15 and 20.
     */
    public static final String TIME_REMAINING_REGEX_DAYS = "([0-9]*)(D)";         // remove D from the final result
    public static final String TIME_REMAINING_REGEX_HOURS = "([0-9]*)(H)";        // remove H char from the final result
    public static final String TIME_REMAINING_REGEX_MINUTES = "([0-9]*)(M)";      // remove M char from the final result
    public static final String TIME_REMAINING_REGEX_SECONDS = "([0-9]*)(S)";      // remove S char from the final result

    public static final String BADGE_BUY_NOW = "BUY NOW";
    public static final String BADGE_MAKE_OFFER = "MAKE OFFER";
    /**
     * Takes the company, then the grade; e.g. "PSA" and "9.5" give "PSA 9.5".
     */
    public static final String GRADING_COMPANY_GRADE_FORMAT = "%s %s";
    /**
     * Wraps a label from setTimeRemaining; e.g. "2 Days" gives "2 Days Remaining".
     */
    public static final String EBAY_TIME_REMAINING_FORMAT = "%s Remaining";

    private static final String TAG = "EbaySimilarCardResult";

    /**
     * Each call builds a new comparator, and the sort type and direction are fixed when it is
     * created.
     */
    public static Comparator<EbaySimilarCardResult> getComparator(final SortType sortType, final boolean ascending) {
        return new SortComparator(sortType, ascending);
    }

    private String title;
    private String imageUrl;
    private String listingUrl;
    private String listingId;
    /**
     * Price and shipping are numeric text as received; SortComparator parses and adds them for
     * price sorting.
     */
    private String currentPrice;
    private String shippingCost;
    private String currencyCode;
    private boolean isBuyItNowEnabled;
    private boolean isBestOfferEnabled;
    private int numBids;
    private int numWatchers;
    /**
     * Stays 0 until EbaySearchHandler's scoring sets it, and that scoring yields 0 to 10.
     */
    private int relevancyScore = 0;
    /**
     * Holds the label built by setTimeRemaining, e.g. "3 Hours", not the raw API text; it stays
     * null until a call finds a non-zero unit.
     */
    private String timeRemaining;
    private Date listingStartTime;
    private Date listingEndTime;
    private String listingType;
    /**
     * Upper-case grader abbreviation found in the title, or null when the title had none.
     */
    private String assignedGradingCompany;
    /**
     * 0.0 when no grade was found in the title, so such listings sort as the lowest grade.
     */
    private double assignedGrade;

    public double getAssignedGrade() {
        return assignedGrade;
    }

    @Nullable
    public String getAssignedGradingCompany() {
        return assignedGradingCompany;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Date getListingEndTime() {
        return listingEndTime;
    }

    public String getListingId() {
        return listingId;
    }

    public Date getListingStartTime() {
        return listingStartTime;
    }

    public String getListingType() {
        return listingType;
    }

    public String getListingUrl() {
        return listingUrl;
    }

    public int getNumBids() {
        return numBids;
    }

    public int getNumWatchers() {
        return numWatchers;
    }

    public int getRelevancyScore() {
        return relevancyScore;
    }

    public String getShippingCost() {
        return shippingCost;
    }

    public String getTimeRemaining() {
        return timeRemaining;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBestOfferEnabled() {
        return isBestOfferEnabled;
    }

    public boolean isBuyItNowEnabled() {
        return isBuyItNowEnabled;
    }

    public void setAssignedGrade(double assignedGrade) {
        this.assignedGrade = assignedGrade;
    }

    public void setAssignedGradingCompany(String assignedGradingCompany) {
        this.assignedGradingCompany = assignedGradingCompany;
    }

    public void setBestOfferEnabled(boolean bestOfferEnabled) {
        isBestOfferEnabled = bestOfferEnabled;
    }

    public void setBuyItNowEnabled(boolean buyItNowEnabled) {
        isBuyItNowEnabled = buyItNowEnabled;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setListingEndTime(Date listingEndTime) {
        this.listingEndTime = listingEndTime;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public void setListingStartTime(Date listingStartTime) {
        this.listingStartTime = listingStartTime;
    }

    public void setListingType(String listingType) {
        this.listingType = listingType;
    }

    public void setListingUrl(String listingUrl) {
        this.listingUrl = listingUrl;
    }

    public void setNumBids(int numBids) {
        this.numBids = numBids;
    }

    public void setNumWatchers(int numWatchers) {
        this.numWatchers = numWatchers;
    }

    public void setRelevancyScore(int relevancyScore) {
        this.relevancyScore = relevancyScore;
    }

    public void setShippingCost(String shippingCost) {
        this.shippingCost = shippingCost;
    }

    /**
     * Expects non-null text, since Pattern.matcher throws on null. It keeps the largest unit whose
     * digits are not exactly "0" and adds a plural word, so "P1DT4H" gives "1 Days" and
     * "P0DT0H0M45S" gives "45 Seconds". When no unit qualifies, as with "" or all zeros, the
     * previous value is kept.
     */
    public void setTimeRemaining(String timeRemaining) {
        String days = null;
        String hours = null;
        String minutes = null;
        String seconds = null;

        Pattern pDays = Pattern.compile(TIME_REMAINING_REGEX_DAYS);
        Pattern pHours = Pattern.compile(TIME_REMAINING_REGEX_HOURS);
        Pattern pMinutes = Pattern.compile(TIME_REMAINING_REGEX_MINUTES);
        Pattern pSeconds = Pattern.compile(TIME_REMAINING_REGEX_SECONDS);

        Matcher daysMatcher = pDays.matcher(timeRemaining);
        if(daysMatcher.find()) {
            days = daysMatcher.group();
            days = days.replace("D", "");
            Log.d(TAG, "Days matched group: " + days);
        }

        Matcher hoursMatcher = pHours.matcher(timeRemaining);
        if(hoursMatcher.find()) {
            hours = hoursMatcher.group();
            hours = hours.replace("H", "");
            Log.d(TAG, "Hours matched group: " + hours);
        }

        Matcher minutesMatcher = pMinutes.matcher(timeRemaining);
        if(minutesMatcher.find()) {
            minutes = minutesMatcher.group();
            minutes = minutes.replace("M", "");
            Log.d(TAG, "Minutes matched group: " + minutes);
        }

        Matcher secondsMatcher = pSeconds.matcher(timeRemaining);
        if(secondsMatcher.find()) {
            seconds = secondsMatcher.group();
            seconds = seconds.replace("S", "");
            Log.d(TAG, "Seconds matched group: " + seconds);
        }

        // D
        if(days != null && !days.equals("0")) {
            this.timeRemaining = days + " Days";
        }

        // H
        else if(hours != null && !hours.equals("0")) {
            this.timeRemaining = hours + " Hours";
        }

        // M
        else if(minutes != null && !minutes.equals("0")) {
            this.timeRemaining = minutes + " Minutes";
        }

        // S
        else if(seconds != null && !seconds.equals("0")) {
            this.timeRemaining = seconds + " Seconds";
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "EbaySimilarCardResult{" +
                "title='" + title + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", listingUrl='" + listingUrl + '\'' +
                ", listingId='" + listingId + '\'' +
                ", currentPrice='" + currentPrice + '\'' +
                ", shippingCost='" + shippingCost + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                ", isBuyItNowEnabled=" + isBuyItNowEnabled +
                ", isBestOfferEnabled=" + isBestOfferEnabled +
                ", numBids=" + numBids +
                ", numWatchers=" + numWatchers +
                ", timeRemaining='" + timeRemaining + '\'' +
                ", listingStartTime=" + listingStartTime +
                ", listingEndTime=" + listingEndTime +
                ", listingType='" + listingType + '\'' +
                ", assignedGradingCompany='" + assignedGradingCompany + '\'' +
                ", assignedGrade=" + assignedGrade +
                '}';
    }

    /**
     * Chooses its branch from sortType and ascending on every compare call, and each branch reads
     * only the fields it sorts by.
     */
    private static class SortComparator implements Comparator<EbaySimilarCardResult> {
        private SortType sortType;
        private boolean ascending;

        @Override
        public int compare(EbaySimilarCardResult esr1, EbaySimilarCardResult esr2) {
            if(sortType == SortType.SORT_GRADING_COMPANY && ascending) {
                String gradingCompany1 = esr1.getAssignedGradingCompany();
                String gradingCompany2 = esr2.getAssignedGradingCompany();

                if(gradingCompany1 != null && gradingCompany2 != null) {
                    return gradingCompany2.compareTo(gradingCompany1);
                } else if (gradingCompany1 != null) {
                    return -1;
                } else if (gradingCompany2 != null) {
                    return 1;
                }
                return 0;
            } else if(sortType == SortType.SORT_GRADING_COMPANY && !ascending) {
                String gradingCompany1 = esr1.getAssignedGradingCompany();
                String gradingCompany2 = esr2.getAssignedGradingCompany();

                if(gradingCompany1 != null && gradingCompany2 != null) {
                    return gradingCompany1.compareTo(gradingCompany2);
                } else if (gradingCompany1 != null) {
                    return 1;
                } else if (gradingCompany2 != null) {
                    return -1;
                }

                return 0;
            } else if(sortType == SortType.SORT_PRICE && ascending) {
                // Orders by price plus shipping, with an empty shipping cost counted as 0.
                // Example: 12.50 + 3.99 = 16.49 sorts after 15.00 with no shipping. If either
                // price is missing or not numeric, the pair compares as equal.
                try {
                    double currentPrice1 = Double.parseDouble(esr1.getCurrentPrice());
                    double shippingCost1 = StringUtils.isNotEmpty(esr1.getShippingCost()) ? Double.parseDouble(esr1.getShippingCost()) : 0;

                    double currentPrice2 = Double.parseDouble(esr2.getCurrentPrice());
                    double shippingCost2 = StringUtils.isNotEmpty(esr2.getShippingCost()) ? Double.parseDouble(esr2.getShippingCost()) : 0;

                    double totalPrice1 = currentPrice1 + shippingCost1;
                    double totalPrice2 = currentPrice2 + shippingCost2;

                    return Double.compare(totalPrice1, totalPrice2);
                } catch(Exception e) {
                    Log.e(TAG, "There was an error comparing the sort_price for 2 similar ebay result listings");
                    return 0;
                }
            } else if (sortType == SortType.SORT_PRICE && !ascending) {
                // Same totals as the ascending branch with the arguments swapped, so the dearest
                // listing comes first.
                try {
                    double currentPrice1 = Double.parseDouble(esr1.getCurrentPrice());
                    double shippingCost1 = StringUtils.isNotEmpty(esr1.getShippingCost()) ? Double.parseDouble(esr1.getShippingCost()) : 0;

                    double currentPrice2 = Double.parseDouble(esr2.getCurrentPrice());
                    double shippingCost2 = StringUtils.isNotEmpty(esr2.getShippingCost()) ? Double.parseDouble(esr2.getShippingCost()) : 0;

                    double totalPrice1 = currentPrice1 + shippingCost1;
                    double totalPrice2 = currentPrice2 + shippingCost2;

                    return Double.compare(totalPrice2, totalPrice1);
                } catch(Exception e) {
                    Log.e(TAG, "There was an error comparing the sort_price for 2 similar ebay result listings");
                    return 0;
                }
            } else if(sortType == SortType.SORT_GRADE && ascending) {
                // Listings whose title gave no grade hold 0.0, so they come first here and last in
                // the descending branch.
                double gradeOne = esr1.getAssignedGrade();
                double gradeTwo = esr2.getAssignedGrade();
                return Double.compare(gradeOne, gradeTwo);
            } else if(sortType == SortType.SORT_GRADE && !ascending) {
                double gradeOne = esr1.getAssignedGrade();
                double gradeTwo = esr2.getAssignedGrade();
                return Double.compare(gradeTwo, gradeOne);
            } else if(sortType == SortType.SORT_RELEVANCE && ascending) {
                // Higher scores sort last here; the descending branch below puts them first.
                int relevancy1 = esr1.getRelevancyScore();
                int relevancy2 = esr2.getRelevancyScore();

                return Integer.compare(relevancy1, relevancy2);
            } else if(sortType == SortType.SORT_RELEVANCE && !ascending) {
                int relevancy1 = esr1.getRelevancyScore();
                int relevancy2 = esr2.getRelevancyScore();

                return Integer.compare(relevancy2, relevancy1);
            } else {
                // Any other sortType, null included, ignores ascending and sorts by relevance from
                // low to high.
                int relevancy1 = esr1.getRelevancyScore();
                int relevancy2 = esr2.getRelevancyScore();

                return Integer.compare(relevancy1, relevancy2);
            }
        }

        private SortComparator(final SortType sortType, final boolean ascending) {
            this.sortType = sortType;
            this.ascending = ascending;
        }
    }
}
