/*
 * A deprecated NameHolder whose two name fields are never assigned in this class, so both getters
 * return null, as getNameInfo does.
 */
package unnamed;

@Deprecated
public class LegacyNameHolder implements NameHolder {
    private String primaryName;
    private String secondaryName;

    public LegacyNameHolder() {
    }

    @Override
    public NameInfo getNameInfo() {
        return null;
    }

    public String getPrimaryName() {
        return this.primaryName;
    }

    public String getSecondaryName() {
        return this.secondaryName;
    }
}
