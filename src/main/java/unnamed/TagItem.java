/*
 * Read-only after construction: there are getters but no setters, and the no-argument constructor
 * leaves name and color null.
 */
package unnamed;

/**
 * A tag put on an annotation: its name and colour (the colour value as decimal text). Stored as
 * JSON in the annotation's private data "annotation_tag".
 */
public class TagItem {
    private String name;
    private String color;

    public TagItem() {
    }

    public TagItem(String name, String color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }
}
