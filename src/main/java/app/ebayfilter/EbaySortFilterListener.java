package app.ebayfilter;

/**
 * Told when the sort and filter sheet applies its choices to the shared EbaySortFilterConfig.
 */
public interface EbaySortFilterListener {
    void onSortFilterChanged();
}
