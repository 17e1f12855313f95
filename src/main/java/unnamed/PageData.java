/*
 * Holds a count alongside a list of PageInfo entries.
 */
package unnamed;

import java.util.List;

public class PageData {
    public int count;
    public List<PageInfo> items;
}
