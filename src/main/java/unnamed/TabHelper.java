/*
 * bind builds one CommonNavigator whose adapter makes a title view for each entry of titles, and
 * sets it on the indicator. It then registers a page-change callback that forwards the pager's
 * events to the indicator. A tap calls setCurrentItem, and the pager then fires onPageSelected,
 * which selects the tab and reaches the listener. Taps and swipes therefore notify the listener
 * the same way.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * Ties a row of text tabs (a MagicIndicator) to a ViewPager2: a tab tap turns the pager, a page
 * turn selects the tab (underlined) and tells the listener.
 */
public final class TabHelper {
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    private TabHelper() {
    }

    /**
     * @param textSize     tab text size in sp
     * @param adjustMode   tabs share the width equally
     * @param normalColor  colour resource of the tabs not selected
     * @param selectedColor colour resource of the selected tab
     */
    public static void bind(MagicIndicator indicator, ViewPager2 pager, List<String> titles, float textSize,
                            boolean adjustMode, int normalColor, int selectedColor, OnTabSelectedListener listener) {
        Context context = indicator.getContext();
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdjustMode(adjustMode);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The list is read at each call rather than copied, so the count is whatever the
                // list holds when the navigator builds its tabs.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context c, int index) {
                SimplePagerTitleView title = new SimplePagerTitleView(c) {
                    // the chosen tab is underlined in the selected colour
                    private final Paint line = new Paint();

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        // The view's selected state is what onDraw checks before drawing the
                        // underline; View.setSelected also redraws the view when the state
                        // changes.
                        setSelected(true);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        // Clearing the state removes the underline once another tab is chosen.
                        setSelected(false);
                    }

                    @Override
                    protected void onDraw(Canvas canvas) {
                        super.onDraw(canvas);
                        if (isSelected()) {
                            // The colour is read at draw time from the title's selected colour,
                            // which is set from selectedColor below.
                            line.setColor(getSelectedColor());
                            // The strip is 3 dp high along the bottom edge: at density 2.0 it
                            // spans from height − 6 px down to height. Adding getScrollX keeps it
                            // under the visible part if the text view is scrolled.
                            canvas.drawRect(getScrollX(), getHeight() - 3 * getResources().getDisplayMetrics().density,
                                    getScrollX() + getWidth(), getHeight(), line);
                        }
                    }
                };
                title.setText(titles.get(index));
                title.setTextSize(textSize);
                title.setNormalColor(ContextCompat.getColor(c, normalColor));
                title.setSelectedColor(ContextCompat.getColor(c, selectedColor));
                // The tap only turns the pager; selection and the listener call come back through
                // onPageSelected.
                title.setOnClickListener(v -> pager.setCurrentItem(index));
                return title;
            }
        });
        indicator.setNavigator(navigator);
        // Forwarding all three pager events lets the indicator follow drags as well as pages that
        // have settled.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
                // The listener may be null; the tab still follows the pager.
                if (listener != null) {
                    listener.onTabSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }
}
