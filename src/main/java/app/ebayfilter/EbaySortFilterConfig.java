package app.ebayfilter;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import sorting.SortType;

/**
 * How the eBay listings are sorted and which are kept. The defaults keep every listing: relevance
 * first, grades 0 (no grade found) to 10, every price, every grading company and the listings
 * without one. The price bounds are the span of the current results, set by the card panel.
 */
public class EbaySortFilterConfig {

    /**
     * The companies EbaySearchHandler recognises in a listing's title, stored uppercase.
     */
    public static final String[] GRADING_COMPANIES = {"PSA", "CGC", "BGS", "SGC", "KSA", "PGS", "MNT", "DGS", "GMA"};
    public static final double MIN_GRADE = 0;
    public static final double MAX_GRADE = 10;

    private SortType sortType = SortType.SORT_RELEVANCE;
    private SortOrder sortOrder = SortOrder.DESCENDING;
    private double minGrade = MIN_GRADE;
    private double maxGrade = MAX_GRADE;
    private double minPrice = 0;
    private double maxPrice = Double.MAX_VALUE;
    // No span is known until the first results arrive.
    private double minPriceBound = 0;
    private double maxPriceBound = 0;
    private final Set<String> gradingCompanies = new LinkedHashSet<>(Arrays.asList(GRADING_COMPANIES));
    private boolean includesUngraded = true;

    /**
     * A null company is a listing whose title names no recognised company.
     */
    public boolean includesGradingCompany(String gradingCompany) {
        return gradingCompany == null ? includesUngraded : gradingCompanies.contains(gradingCompany.toUpperCase(Locale.ROOT));
    }

    public void setIncludesGradingCompany(String gradingCompany, boolean included) {
        if (gradingCompany == null) {
            includesUngraded = included;
        } else if (included) {
            gradingCompanies.add(gradingCompany.toUpperCase(Locale.ROOT));
        } else {
            gradingCompanies.remove(gradingCompany.toUpperCase(Locale.ROOT));
        }
    }

    public SortType getSortType() {
        return sortType;
    }

    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    public double getMinGrade() {
        return minGrade;
    }

    public void setMinGrade(double minGrade) {
        this.minGrade = minGrade;
    }

    public double getMaxGrade() {
        return maxGrade;
    }

    public void setMaxGrade(double maxGrade) {
        this.maxGrade = maxGrade;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public double getMinPriceBound() {
        return minPriceBound;
    }

    public void setMinPriceBound(double minPriceBound) {
        this.minPriceBound = minPriceBound;
    }

    public double getMaxPriceBound() {
        return maxPriceBound;
    }

    public void setMaxPriceBound(double maxPriceBound) {
        this.maxPriceBound = maxPriceBound;
    }

    @Override
    public String toString() {
        return "EbaySortFilterConfig{" +
                "sortType=" + sortType +
                ", sortOrder=" + sortOrder +
                ", grade=" + minGrade + ".." + maxGrade +
                ", price=" + minPrice + ".." + maxPrice +
                ", priceBounds=" + minPriceBound + ".." + maxPriceBound +
                ", gradingCompanies=" + gradingCompanies +
                ", includesUngraded=" + includesUngraded +
                '}';
    }
}
