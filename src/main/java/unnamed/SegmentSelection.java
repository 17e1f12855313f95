/*
 * Exposes a path source, an enabled flag, a style and arrays of colours and segments through
 * getters. The arrays are returned as the stored references, not copies, so callers share them.
 */
package unnamed;

final class SegmentSelection implements SegmentSource {

    private PathData            mSource;
    private boolean             mEnabled;
    private int[]               mColourArray;
    private Segment2[]          mSegmentArray;
    private SegmentStyle        mStyle;

    @Override
    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public SegmentStyle getStyle() {
        return mStyle;
    }

    @Override
    public PathData getSource() {
      return mSource;
    }

    public int[] getColors() {
      return mColourArray;
    }

    public Segment2[] getSegments() {
      return mSegmentArray;
    }
}
