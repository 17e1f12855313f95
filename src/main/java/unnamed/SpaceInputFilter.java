package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 禁止输入空格过滤器
 * */
public class SpaceInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Removes every space from the input, including pasted or styled text.
        // Returning null keeps the source as is.
        String text = source.subSequence(start, end).toString();
        if (text.contains(" ")) return text.replace(" ", ""); // 不允许空格
        return null;
    }
}
