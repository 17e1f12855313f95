package unnamed;

import java.util.List;

/**
 * This is a data holder with no setters. Fields are set only by the full constructor. The empty
 * one leaves numbers at zero and references null.
 */
public class AnnotationItem {

  private long timestamp;
  private long size;
  private int status;
  private AnnotationType info;
  private String name;
  private String description;
  private int count;
  private List<TagItem> items;
  private String title;

  public AnnotationItem() {
  }

  public long getSize() {
    return size;
  }

  public List<TagItem> getItems() {
    return items;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public AnnotationType getInfo() {
    return info;
  }

  public int getCount() {
    return count;
  }

  public String getName() {
    return name;
  }

  public int getStatus() {
    return status;
  }

  public String getTitle() {
    return title;
  }

  /**
   * The items list is stored as given, not copied.
   */
  public AnnotationItem(long timestamp, long size, int status, AnnotationType info, String name,
      String description, int count, List<TagItem> items, String title) {
    this.timestamp = timestamp;
    this.size = size;
    this.status = status;
    this.info = info;
    this.name = name;
    this.description = description;
    this.count = count;
    this.items = items;
    this.title = title;
  }
}
