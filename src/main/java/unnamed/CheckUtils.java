/*
 * Static checks on arrays, ints and strings, plus colour-filter and format-placeholder helpers.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.ColorFilter;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckUtils {

    // 判断数字数组不为空
    public static boolean isNonEmpty(int[] array) {
        return array != null && array.length > 0;
    }

    // 判断int为正数
    public static boolean isPositive(int num) {
        return num > 0;
    }

    // 判断int为非零
    public static boolean isNonZero(int num) {
        return num != 0;
    }

    // 判断字符串不为空
    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * color is a resource id, resolved to ARGB before the SRC_ATOP filter is built.
     */
    public static ColorFilter getTintFilter(Context con, int color){
        return PorterDuffHelper.createColorFilter(ContextCompat.getColor(con, color), ColorBlendMode.SRC_ATOP);
    }

    // 计算字符串中格式占位符的个数
    public static int countPlaceholders(String format) {
        int pCount = 0;
        // Counts each % followed by a digit before the next %: "%1$s of %2$s" gives 2, "%.2f"
        // gives 1, and "%s" gives 0.
        Pattern p = Pattern.compile("%[^%]*\\d");
        Matcher m = p.matcher(format);
        while ( m.find()) pCount++;
        return pCount;
    }
}
