/*
 * Declares an abstract contract for querying camera settings, with no implementation in this code.
 * Flat getters report focus, scene, preview sizes, zoom levels and supported formats. Other
 * accessors return nested abstract descriptors that a subclass must also supply. The zoom getters
 * take a boolean that selects between two variants.
 */
package unnamed;

import android.content.Context;

public abstract class CameraCapabilities {
  public abstract int getFocusMode();

  public abstract int getSceneMode();

  public abstract int[] getPreviewSizes();

  public abstract int getZoomLevel(boolean isWide);

  public abstract Mode getMode();

  public abstract Range getRange();

  public abstract Step getStep();

  public abstract Scale getScale();

  public abstract Preview getPreview();

  public abstract int getMaxZoomLevel(boolean isWide);

  public abstract int getMinZoom();

  public abstract int[] getSupportedFormats();

  /**
   * Non-static inner class, so each instance must be created through an enclosing
   * CameraCapabilities object; each getter takes a boolean node flag whose meaning is left to
   * implementations.
   */
  public abstract class Range {
    public abstract int getMin(boolean node);

    public abstract int getMax(boolean node);

    public abstract int getDefault(boolean node);

    public abstract boolean isSupported();
  }

  public abstract class Preview {
    public abstract int getValue(boolean node);

    public abstract int getCount();

    public abstract int getMin(boolean node);

    public abstract int getMax(boolean node);

    public abstract Renderer createRenderer(Context context, boolean node);
  }

  public abstract class Scale {
    public abstract int getValue(int meteringTapX, boolean needFocus);

    public abstract int getMin(int meteringTapX, boolean needFocus);

    public abstract int getMax(int meteringTapX, boolean needFocus);
  }

  public abstract class Step {
    public abstract int getValue(int meteringTapX, boolean needFocus);

    public abstract int getMin(int meteringTapX, boolean needFocus);

    public abstract int getMax(int meteringTapX, boolean needFocus);
  }

  /**
   * Declares no members, so a Mode returned by getMode() carries only its runtime type.
   */
  public abstract class Mode {
  }
}
