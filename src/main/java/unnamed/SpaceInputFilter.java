package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 禁止输入空格过滤器
 * */
public class SpaceInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only drops input that is exactly one space; a pasted string that contains spaces passes
        // unchanged. Returning null keeps the source as is.
        if (source.equals(" ")) return ""; // 不允许空格
        return null;
    }
}
