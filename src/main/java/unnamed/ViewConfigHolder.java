package unnamed;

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
    // Fixed value for every instance, whatever the LayoutSpec.
    return 2131427500;
  }

  /**
   * Returns the LayoutSpec given to the constructor, unchanged.
   */
  public LayoutSpec getDelegate() {
    return layoutSpec;
  }
}
