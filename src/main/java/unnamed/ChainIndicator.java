package unnamed;

/**
 * Sets up a fixed chain: a transform, a modifier, then another transform.
 */
public class ChainIndicator extends IndicatorGroup {

  public ChainIndicator() {
    setupChain();
  }

  private void setupChain() {
    // The mode is set before building the chain, which is ordered Transform(2), Modifier,
    // Transform(1).
    setMode(1);
    add(new Transform(2))
            .add(new Modifier())
            .add(new Transform(1));
  }
}
