package sorting;

/**
 * The orders EbaySimilarCardResult's comparator knows for the eBay listings.
 */
public enum SortType {
    SORT_RELEVANCE,
    SORT_PRICE,
    SORT_GRADE,
    SORT_GRADING_COMPANY
}
