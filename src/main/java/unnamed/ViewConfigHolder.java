/*
 * Wraps a LayoutSpec for later retrieval and reports the item_annotate layout resource id through
 * the Sized size method.
 */
package unnamed;

import com.rendalix.afspdf.R;

public class ViewConfigHolder implements Sized {

  private LayoutSpec layoutSpec;

  public ViewConfigHolder(LayoutSpec layoutSpec) {
    this.layoutSpec = layoutSpec;
  }

  /**
   * Layout resource id for this item.
   */
  @Override
  public int size() {
    return R.layout.item_annotate;
  }

  public LayoutSpec getDelegate() {
    return layoutSpec;
  }
}
