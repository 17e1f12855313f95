/*
 * Adds a name to BaseItem, exposed through a getter only.
 */
package unnamed;

public class NamedEntry extends BaseItem{

    private String name;

    public String getName() {
        return name;
    }
}
