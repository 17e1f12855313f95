/*
 * Decodes a Drawable by wrapping it as it is; the requested width, height and options are ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableResourceDecoder implements ResourceDecoder<Drawable, Drawable> {

  @Override
  public Resource<Drawable> decode(Drawable source, int width, int height,
      Options options) {
    return DrawableResources.wrap(source);
  }

  @Override
  public boolean handles(Drawable source, Options options) {
    // Claims every Drawable source.
    return true;
  }
}
