package unnamed;

/**
 * The sort direction: ASC runs smallest first, DESC largest first.
 */
public enum SortOrder {
    /**
     * An ascending sort order
     */
    ASC,
    /**
     * A descending sort order
     */
    DESC
}
