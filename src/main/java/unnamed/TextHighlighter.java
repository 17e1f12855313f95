/*
 * Sets a TextView's text with every case-insensitive occurrence of a keyword colored, in the
 * foreground or the background. Both methods clear the view for empty text, show plain text for an
 * empty keyword, otherwise quote the keyword so it matches literally and attach one span per
 * match.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextHighlighter {

    /**
     * 将 keyword 在 text 中的所有出现，设置为指定前景色（不区分大小写）
     */
    public static void highlightForeground(TextView textView, String text, String keyword, int color) {
        // TextUtils.isEmpty is true for null as well as zero length.
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            textView.setText(text);
            return;
        }

        SpannableString spanString = new SpannableString(text);
        // Pattern.quote 防止正则特殊字符
        Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(spanString);

        // Each search resumes after the previous match, so matches never overlap: keyword "aa" in
        // "aaa" colors only the first two characters.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spanString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spanString);
    }

    /**
     * 将 keyword 在 text 中的所有出现，设置为指定背景色（不区分大小写）
     */
    public static void highlightBackground(TextView textView, String text, String keyword, int color) {
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            textView.setText(text);
            return;
        }

        SpannableString spanString = new SpannableString(text);
        // CASE_INSENSITIVE without UNICODE_CASE folds only US-ASCII letters.
        Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(spanString);

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spanString.setSpan(new BackgroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spanString);
    }
}
