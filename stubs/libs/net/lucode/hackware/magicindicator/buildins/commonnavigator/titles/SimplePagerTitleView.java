// Stand-in for MagicIndicator's plain tab title (buildins.commonnavigator.titles.SimplePagerTitleView), with the shrunk member names the app's subclasses use.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A one-line centred text tab: selected it takes the selected colour ({@link #c}), deselected
 * the normal colour ({@link #d}). Entering and leaving do nothing here; subclasses animate them.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    /** mSelectedColor. */
    protected int c;
    /** mNormalColor. */
    protected int d;

    public SimplePagerTitleView(Context context) {
        this(context, null);
    }

    public SimplePagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public int getSelectedColor() {
        return c;
    }

    public void setSelectedColor(int selectedColor) {
        this.c = selectedColor;
    }

    public int getNormalColor() {
        return d;
    }

    public void setNormalColor(int normalColor) {
        this.d = normalColor;
    }

    @Override
    public void a(int index, int totalCount) {
        setTextColor(c);
    }

    @Override
    public void b(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void c(int index, int totalCount) {
        setTextColor(d);
    }

    @Override
    public void d(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }
}
