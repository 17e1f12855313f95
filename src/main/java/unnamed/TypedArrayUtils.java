/*
 * Reads values from a TypedArray only when the XML tag being parsed literally sets the attribute
 * in the android namespace. Otherwise each getter returns its default or null without touching the
 * array. Callers must pass a parser positioned on the same element the array was obtained for,
 * with an index that matches the attrs array. Colour lookups turn inline colours into
 * single-colour results and hand references to resource loaders.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

/**
 * Compatibility shim for accessing TypedArray from XML resource files.
 */
public class TypedArrayUtils {

    /**
     * 返回属性的值，如果该属性在样式表中不存在，则返回defaultValue
     */
    public static boolean getBoolean(TypedArray a, XmlPullParser parser, String name, int index, boolean defaultValue) {
        final boolean hasAttr = hasAttribute(parser, name);
        return hasAttr ? a.getBoolean(index, defaultValue) : defaultValue;
    }

    public static int getColor(TypedArray a, XmlPullParser parser, String name, int index, int defaultValue) {
        final boolean hasAttr = hasAttribute(parser, name);
        return hasAttr ? a.getColor(index, defaultValue) : defaultValue;
    }

    public static ColorStateList getColorStateList(TypedArray a, XmlPullParser parser, Resources.Theme theme, String name, int index) {
        final boolean hasAttr = hasAttribute(parser, name);
        if (hasAttr) {
            final TypedValue value = new TypedValue();

            a.getValue(index, value);

            // A theme reference that the array could not resolve cannot become a colour list, so
            // this case fails loudly instead of returning null.
            if (value.type == TypedValue.TYPE_ATTRIBUTE) {
                throw new UnsupportedOperationException(
                        "Failed to resolve attribute at index " + index + ": " + value);
            }
            // The range from TYPE_FIRST_COLOR_INT to TYPE_LAST_COLOR_INT covers every inline
            // colour format, so any literal colour takes this branch.
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return toColorStateList(value);
            }

            // Any other value is treated as a resource reference, and the id falls back to 0 when
            // the array holds none.
            return ColorStateListLoader.load(a.getResources(), a.getResourceId(index, 0), theme);
        } else {
            return null;
        }
    }

    private static ColorStateList toColorStateList(TypedValue value) {
        // ColorStateList.valueOf yields a list that holds this one colour for every state.
        return ColorStateList.valueOf(value.data);
    }

    /**
     * 获取TypeArray下属性值，颜色值直接转换，否则按资源加载
     *
     * @param name         属性名称
     * @param index        xml属性下标，即：styleable 标签下的属性声明（子标签）的下标
     * @param defaultValue 默认值
     */
    public static ResourceColor getTypedResource(TypedArray a, XmlPullParser parser,
                                                 Resources.Theme theme, String name, int index, int defaultValue) {
        final boolean hasAttr = hasAttribute(parser, name);
        if (hasAttr) {
            final TypedValue value = new TypedValue();
            a.getValue(index, value);
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return ResourceColor.ofColor(value.data);
            }

            final ResourceColor result = ResourceColor.inflate(a.getResources(),
                    a.getResourceId(index, 0), theme);
            // A null from inflate falls through to the default, just as an absent attribute does.
            if (result != null) {
                return result;
            }
        }

        // Fallback value is the default value
        return ResourceColor.ofColor(defaultValue);
    }

    public static float getFloat(TypedArray a, XmlPullParser parser, String name, int index, float defaultValue) {
        final boolean hasAttr = hasAttribute(parser, name);
        return hasAttr ? a.getFloat(index, defaultValue) : defaultValue;
    }

    public static int getInt(TypedArray a, XmlPullParser parser, String name, int index, int defaultValue) {
        final boolean hasAttr = hasAttribute(parser, name);
        return hasAttr ? a.getInt(index, defaultValue) : defaultValue;
    }

    public static int getResourceId(TypedArray a, XmlPullParser parser, String name, int index, int defaultValue) {
        final boolean hasAttr = hasAttribute(parser, name);
        return hasAttr ? a.getResourceId(index, defaultValue) : defaultValue;
    }

    public static String getString(TypedArray a, XmlPullParser parser, String name, int index) {
        final boolean hasAttr = hasAttribute(parser, name);
        return hasAttr ? a.getString(index) : null;
    }

    /**
     * 检查属性是否在android命名空间下设置
     *
     * @param parser XML解析器
     * @param name   属性名称
     * @return 如果该属性的值存在，则为true，否则为false
     */
    public static boolean hasAttribute(XmlPullParser parser, String name) {
        // Only the android namespace is checked, so custom app attributes always read as absent.
        // An attribute set to an empty string still counts as present, because only null means
        // missing.
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name)
                != null;
    }

    /**
     * 功能同Resources方法
     */
    public static TypedArray obtainStyledAttributes(Resources res, Resources.Theme theme,
                                                    AttributeSet set, int[] attrs) {
        if (theme == null) {
            // If there is no theme we can just rely on the default behavior
            return res.obtainAttributes(set, attrs);
        } else {
            // Passing 0 for both defStyleAttr and defStyleRes means only the set and the theme
            // supply values; no default style is applied.
            return theme.obtainStyledAttributes(set, attrs, 0, 0);
        }
    }

    public static TypedValue peekValue(TypedArray a, XmlPullParser parser, String name, int index) {
        final boolean hasAttr = hasAttribute(parser, name);
        // A null result means either that the tag lacks the attribute or that the array has no
        // value at that index.
        return hasAttr ? a.peekValue(index) : null;
    }

}
