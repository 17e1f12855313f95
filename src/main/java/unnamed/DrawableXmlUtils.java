/*
 * Static pass-throughs to framework Drawable and TypedArray methods, so callers can inflate
 * drawables from XML with a theme and read changing-configuration flags. Each forwards its
 * arguments unchanged, returning the framework result or throwing its exceptions.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DrawableXmlUtils {
    /**
     * Builds a new drawable from the element the parser is currently positioned on.
     */
    public static Drawable createFromXml(Resources r, XmlPullParser parser,
                                         AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        return Drawable.createFromXmlInner(r, parser, attrs, theme);
    }

    /**
     * Returns the configuration changes for which the values in the array may change.
     */
    public static int getChangingConfigurations(TypedArray array) {
        return array.getChangingConfigurations();
    }

    /**
     * Fills an existing drawable from the parser and attributes instead of creating one.
     */
    public static void inflateDrawable(Drawable drawable, Resources r,
                                       XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        drawable.inflate(r, parser, attrs, theme);
    }
}
