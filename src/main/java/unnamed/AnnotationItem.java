package unnamed;

import java.util.List;

/**
 * One annotation of the annotation list: its list (page) handle, handle, page, type, text, date,
 * colour, tags and the text it marks. Fields are set only by the full constructor. The empty one
 * leaves numbers at zero and references null.
 */
public class AnnotationItem {

  private long listHandle;
  private long handle;
  private int pageIndex;
  private AnnotationType type;
  private String subject;
  private String dateTime;
  private int color;
  private List<TagItem> tags;
  private String selectedText;

  public AnnotationItem() {
  }

  public long getHandle() {
    return handle;
  }

  public List<TagItem> getTags() {
    return tags;
  }

  public long getListHandle() {
    return listHandle;
  }

  public AnnotationType getType() {
    return type;
  }

  public int getColor() {
    return color;
  }

  public String getSubject() {
    return subject;
  }

  public int getPageIndex() {
    return pageIndex;
  }

  public String getSelectedText() {
    return selectedText;
  }

  /**
   * The tags list is stored as given, not copied.
   */
  public AnnotationItem(long listHandle, long handle, int pageIndex, AnnotationType type, String subject,
      String dateTime, int color, List<TagItem> tags, String selectedText) {
    this.listHandle = listHandle;
    this.handle = handle;
    this.pageIndex = pageIndex;
    this.type = type;
    this.subject = subject;
    this.dateTime = dateTime;
    this.color = color;
    this.tags = tags;
    this.selectedText = selectedText;
  }
}
