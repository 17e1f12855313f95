/*
 * Wraps a non-null list of ProcessingSurface as an ItemList, and bases its equality, hashing and
 * text form on that list.
 */
package unnamed;

import java.util.List;

final class SurfaceEdge extends ItemList {
    private final List<ProcessingSurface> surfaces;

    SurfaceEdge(List<ProcessingSurface> surfaces) {
        // A null list is rejected at once with a NullPointerException, so getItems never returns
        // null.
        if (surfaces != null) {
            this.surfaces = surfaces;
        } else {
            throw new NullPointerException("Null surfaces");
        }
    }

    @Override
    public List<ProcessingSurface> getItems() {
        return surfaces;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ItemList) {
            // Equals any ItemList whose items equal this list, not only another SurfaceEdge.
            return surfaces.equals(((ItemList) o).getItems());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR with 1000003 keeps equal lists hashing equally, which matches equals.
        return surfaces.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "SurfaceEdge{surfaces=" + surfaces + "}";
    }
}
