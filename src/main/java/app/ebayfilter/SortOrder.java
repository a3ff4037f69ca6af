/*
 * Direction of the eBay listings' sort; EbaySortFilterConfig starts at DESCENDING.
 */
package app.ebayfilter;

public enum SortOrder {
    ASCENDING,
    DESCENDING
}
