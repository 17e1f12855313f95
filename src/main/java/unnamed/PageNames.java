/*
 * Turns a possibly null "from" tag into a page name, mapping null to the empty string.
 */
package unnamed;

/**
 * The page name analytics gets for a screen's "from" tag ("Page@Action", e.g.
 * "UserCenterActivity@NotLoginLayout"); no tag gives "".
 */
public final class PageNames {

    private PageNames() {
    }

    public static String of(String from) {
        return from == null ? "" : from;
    }
}
