/*
 * Shows a floating menu of five text actions over a text selection in a PDFView. showForSelection
 * turns selection bounds and scroll offsets into an anchor, then showAtAnchor opens the popup or
 * updatePosition moves an open one, both clamping it to the view. It registers for page scrolling,
 * so onScrollChanged re-places the menu. A click passes this object and an action to
 * TextSelector.performAction; the LogSink methods do the work for each action.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendalix.pdf.R;
import com.rendalix.pdf.view.PDFView;

import java.util.List;

/**
 * 文本选择的弹窗
 */
public class TextSelectionMenu implements LogSink, ScrollCallback, View.OnClickListener {
    private static final String TAG = "t02";
    private PopupWindow popupWindow;
    private Context context;
    private View contentView;
    private PDFView pdfView;
    private int[] location = new int[2];
    /**
     * Anchor from the last showForSelection call; warn reuses it to place the translation view.
     */
    private int left;
    private int top;

    public TextSelectionMenu(PDFView pdfView) {
        this.pdfView = pdfView;
        this.context = pdfView.getContext();
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_operate_windows, null);
        // Measured before any show or update call, because the clamping in showAtAnchor and
        // updatePosition relies on menuWidth and menuHeight.
        measureContentView();// 获取内容视图宽度、高度
        // 创建弹窗
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setClippingEnabled(false);
        contentView.findViewById(R.id.tv_copy).setOnClickListener(this);
        contentView.findViewById(R.id.tv_translate).setOnClickListener(this);
        contentView.findViewById(R.id.tv_highLight).setOnClickListener(this);
        contentView.findViewById(R.id.tv_underline).setOnClickListener(this);
        contentView.findViewById(R.id.tv_strikethrough).setOnClickListener(this);
    }

    /**
     * Uses the system display density and rounds half up: 10 dp at density 2.75 gives 27.5 + 0.5 =
     * 28 px.
     */
    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f); // 四舍五入
    }

    @Override
    public void verbose(String text) {// 高亮
        // Sets the shared edited flag, then saves a highlight over the selector's original
        // rectangles with empty content, ignoring the text argument; debug and fatal do the same
        // with underline and strikethrough.
        PrefKeys.hasEdits = true;
        SelectionManager.getInstance().saveAnnotationWithContent(pdfView, TextSelector.getInstance().getOriginSelectRects(), "");
        if (pdfView != null) pdfView.notifyEventTrack("AddComment", ParamBuilder.of("view_mode", "Highlight"));
    }

    @Override
    public void debug(String text) {// 下划线
        PrefKeys.hasEdits = true;
        UnderlineTool.getInstance().addAnnotation(pdfView, TextSelector.getInstance().getOriginSelectRects(), "");
        if (pdfView != null) pdfView.notifyEventTrack("AddComment", ParamBuilder.of("view_mode", "Underline"));
    }

    @Override
    public void info(String text) {
        // Hands the text to SelectedTextHandler, then clears the selection and closes the menu;
        // nothing happens without a context.
        if (context != null) {
            Logger2.debug(TAG, "getSelectText: ");
            SelectedTextHandler.handle(text, context);
            TextSelector.getInstance().reset();
            dismiss();
        }
    }

    @Override
    public void warn(String text) {
        if (pdfView != null) {
            // The translation view gets the current selection bounds plus the left and top saved
            // by the last showForSelection.
            RectF rect = TextSelector.getInstance().getSelectBounds();
            pdfView.eventListeners.showTranslation(AnnotationType.none, text, rect, left, top);
        }
    }

    @Override
    public void error(String text) {
        // Copies the text, clears the selection and closes the menu; the tracking event below is
        // sent even without a context.
        if (context != null) {
            Logger2.debug(TAG, "getSelectText: ");
            CharsetResolver.copyText(context, text);// 复制
            TextSelector.getInstance().reset();
            dismiss();
        }
        if (pdfView != null) pdfView.notifyEventTrack("ViewFileCopyText", null);
    }

    @Override
    public void fatal(String text) {// 添加删除线
        PrefKeys.hasEdits = true;
        StrikeoutTool.getInstance().addStrikeThroughAnnotationWithText(pdfView, TextSelector.getInstance().getOriginSelectRects(), "");
        if (pdfView != null) pdfView.notifyEventTrack("AddComment", ParamBuilder.of("view_mode", "StrikeThrough"));
    }

    @Override
    public void onPageScrolled(int page, float scrollOffset) {
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollEnd() {
    }

    @Override
    public void onScrollChanged(float positionOffset, float speed) {// 滚动中更新弹出窗口位置
        // Runs on every scroll step, so the menu follows the selection or the selection is reset
        // once its page is no longer current.
        showMenuForSelection();
    }

    /**
     * 隐藏弹窗
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    private int menuWidth, menuHeight;// 菜单宽度、高度

    /**
     * 获取内容视图宽度、高度
     */
    public void measureContentView() {
        if (contentView != null) {
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            menuWidth = contentView.getMeasuredWidth();
            menuHeight = contentView.getMeasuredHeight();
        }
    }

    /**
     * Gap in pixels, not dp, kept from the view's edges when clamping.
     */
    private int margin = 10;// 边距

    /**
     * 显示弹窗
     * @param view view
     * @param x  x轴偏移
     * @param y  y轴偏移
     */
    public void showAtAnchor(PDFView view, int x, int y) {
        // 阴影
        popupWindow.setElevation(8f);
        // With viewWidth 1080, menuWidth 600 and x 700 the menu would overflow, so x becomes 1080
        // - 600 - 10 = 470; a menu wider than the view ends at x = margin.
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        if (x + menuWidth > viewWidth) {
            x = viewWidth - menuWidth - margin;
        }
        if (x < 0) {
            x = margin;
        }

        // Overflowing the bottom pins the menu above it, too near the top sets menuHeight +
        // margin, otherwise y moves down by half the menu height minus 10 dp: y 500, menuHeight
        // 120, density 3 gives 530.
        int finalY;
        if (y + menuHeight > viewHeight) {
            finalY = viewHeight - menuHeight - margin;
        } else if (y < menuHeight) {
            finalY = menuHeight + margin;
        } else {
            finalY = y + (menuHeight / 2 - dpToPx(10));
        }
        if (popupWindow != null) {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, finalY);
        }
    }

    /**
     * 菜单点击事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_copy) { // 复制
            TextSelector.getInstance().performAction(this, TextSelector.SelectAction.SELECT);
        } else if (v.getId() == R.id.tv_translate) { // 翻译
            TextSelector.getInstance().performAction(this, TextSelector.SelectAction.TRANSLATE);
        } else if (v.getId() == R.id.tv_underline) { // 下划线
            TextSelector.getInstance().performAction(this, TextSelector.SelectAction.UNDERLINE);
        } else if (v.getId() == R.id.tv_strikethrough) { // 删除线
            TextSelector.getInstance().performAction(this, TextSelector.SelectAction.STRIKEOUT);
        } else if (v.getId() == R.id.tv_highLight) { // 高亮
            TextSelector.getInstance().performAction(this, TextSelector.SelectAction.HIGHLIGHT);
        }
        // Every click closes the menu, even on a view with none of the five ids.
        this.dismiss();
    }

    /**
     * 根据选择的范围显示弹窗
     * @param pdfView 图纸View
     * @param selectBounds 选择的范围
     * @param showNew true 时显示弹窗，否则只更新弹窗位置
     */
    public void showForSelection(PDFView pdfView, @Nullable RectF selectBounds, boolean showNew) {
        if (pdfView == null || selectBounds == null) {
            return;
        }
        this.pdfView = pdfView;
        CharsetResolver.normalizeRect(selectBounds);
        // Registering here lets onScrollChanged keep repositioning the menu for this selection.
        pdfView.eventListeners.setOnPageScroll(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) pdfView.getLayoutParams();
        int statusBarHeight = SystemBarHelper.getStatusBarHeight((Activity) pdfView.getContext());
        int actionBarHeight = com.blankj.utilcode.util.BarUtils.getActionBarHeight();

        // When the view has no positive top margin, the status bar and action bar heights are
        // taken off the top coordinate.
        int off = (layoutParams.topMargin <= 0) ? (statusBarHeight + actionBarHeight) : 0;
        // Centers the menu over the selection, shifted by the scroll offset: left 100, width 200,
        // menuWidth 300, offset -50 gives 100 + 100 - 150 - 50 = 0.
        left = (int) (selectBounds.left + ((selectBounds.width() / 2) - (menuWidth / 2)) + pdfView.getCurrentXOffset());
        top = (int) (selectBounds.top + pdfView.getCurrentYOffset()) - off;
        if (showNew) {
            showAtAnchor(pdfView, left, top);
        } else {
            updatePosition(pdfView, left, top);
        }
    }

    /**
     * 更新弹出窗口的位置
     * @param pdfView pdfView
     * @param x       x轴偏移
     * @param y       y轴偏移
     */
    public void updatePosition(PDFView pdfView, int x, int y) {
        // Same clamping as showAtAnchor, but it only moves an already visible popup and never
        // opens one.
        this.pdfView = pdfView;
        int viewWidth = pdfView.getWidth();
        int viewHeight = pdfView.getHeight();
        if (x + menuWidth > viewWidth) {
            x = viewWidth - menuWidth - margin;
        }
        if (x < 0) {
            x = margin;
        }
        int finalY;
        if (y + menuHeight > viewHeight) {
            finalY = viewHeight - menuHeight - margin;
        } else if (y < menuHeight) {
            finalY = menuHeight + margin;
        } else {
            finalY = y + (menuHeight / 2 - dpToPx(10));
        }
        pdfView.eventListeners.setOnPageScroll(this);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.update(x, finalY, menuWidth, menuHeight);
        }
    }

    /**
     * 在视觉范围内显示弹窗
     */
    public void showMenuForSelection() {
        // If no item lies on the view's selected page, or there are none, the selection is reset
        // while the popup is left as it is.
        List<PdfSelection.SelectionItem> list = pdfView.annotations.getItems(true);

        if (list != null && list.size() > 0) {
            // 选择是否在当前页
            boolean visible = false;
            for (PdfSelection.SelectionItem sel : list) {
                if (pdfView.getSelectPage() == sel.getPageIndex()) {
                    visible = true;
                    break;
                }
            }

            if (visible) {
                RectF visibleRegion = TextSelector.getInstance().getSelectBounds();
                // showNew is false, so scrolling never reopens a hidden menu.
                showForSelection(pdfView, visibleRegion, false);
                return;
            }
        }
        TextSelector.getInstance().reset();
    }
}
