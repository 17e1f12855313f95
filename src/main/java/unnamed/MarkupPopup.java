/*
 * Shows a floating bar of copy, colour, delete, note and translate actions over an annotation in a
 * PDFView. The constructor inflates and measures the bar once, and those sizes drive the clamping
 * in showAtLocation and updatePosition. showForRect turns an annotation rectangle into view
 * coordinates and registers the popup for page-scroll callbacks, so each scroll runs
 * showForSelection to follow or reset the selection. startPos and endPos must be set before a
 * button is tapped, since each action reads them, and each tap dismisses the bar.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendalix.pdf.R;
import com.rendalix.pdf.core.annots.PDFAnnotation;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.rendalix.pdf.view.PDFView;

import java.util.List;

/**
 * 选中弹框
 * */
public class MarkupPopup implements ActionCallback, ScrollCallback, View.OnClickListener {

    private PopupWindow popupWindow;
    private View contentView;
    private int width;
    private int height;

    private Context context;
    private PDFView pdfView;
    private int xOffset;
    private int yOffset;
    private long startPos;
    private long endPos;
    /** The type of the tapped annotation, whose selection Colour and Note act on. */
    private final AnnotationType type;

    public MarkupPopup(PDFView pdfView, AnnotationType type) {
        this.pdfView = pdfView;
        this.type = type;
        this.context = pdfView.getContext();
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_markup_windows, null);
        measureContent();
        // Clipping is disabled so the window may be placed partly past the screen edge.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setClippingEnabled(false);
        contentView.findViewById(R.id.tv_copy).setOnClickListener(this);
        contentView.findViewById(R.id.tv_color).setOnClickListener(this);
        contentView.findViewById(R.id.tv_clean).setOnClickListener(this);
        contentView.findViewById(R.id.tv_note).setOnClickListener(this);
        contentView.findViewById(R.id.tv_translate).setOnClickListener(this);
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    private int[] location = new int[2];
    /**
     * Gap in pixels, not dp, kept from the parent's edge when clamping.
     */
    private int margin = 10;

    @Override
    public void onResult(String text) {
        // Without a context nothing happens, and the bar is not dismissed.
        if (context != null) {
            CharsetResolver.copyText(context, text);
            TextSelector.getInstance().reset();
            dismiss();
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    @Override
    public void onScrollChanged(float displacementX, float displacementY) {
        // Every scroll step re-checks the selection, then moves or clears the bar.
        showForSelection();
    }

    @Override
    public void onPageScrolled(int page, float offset) {

    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScrollEnd() {

    }

    public void measureContent() {
        if (contentView != null) {
            // UNSPECIFIED specs measure the bar at its natural size before it has a parent.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = contentView.getMeasuredWidth();
            height = contentView.getMeasuredHeight();
        }
    }

    public void setEndPos(long endPos) {
        this.endPos = endPos;
    }

    public void setStartPos(long startPos) {
        this.startPos = startPos;
    }

    /**
     * Keeps the bar inside the PDF view. With view width 1080, bar width 400 and x 800, xPos
     * becomes 1080 - 400 - 10 = 670. Vertically, bottom overflow pins the bar above the bottom
     * edge. A y under the bar height puts it at height + margin; otherwise it moves down by half
     * the bar height minus 10 dp.
     */
    public void showAtLocation(PDFView pdfView, int x, int y) {
        popupWindow.setElevation(8);
        int parentWidth = pdfView.getWidth();
        int parentHeight = pdfView.getHeight();
        int xPos = x;
        int yPos = y;
        if (x + width > parentWidth) {
            xPos = parentWidth - width - margin;
        }
        // Catches a bar wider than the view, for which the first clamp went negative.
        if (xPos < 0) {
            xPos = margin;
        }
        if (y + height > parentHeight) {
            // 向上显示
            yPos = parentHeight - height - margin;
        } else if (y < height) {
            // 向下显示
            yPos = height + margin;
        } else {
            yPos += (height/2) - dpToPx(10);
        }
        if (popupWindow != null) {
            popupWindow.showAtLocation(pdfView, Gravity.NO_GRAVITY, xPos, yPos);
        }
    }

    public void showForRect(PDFView pdfView,RectF rectF,boolean isShow) {
        if (pdfView == null || rectF == null) {
            return;
        }
        this.pdfView = pdfView;
        CharsetResolver.normalizeRect(rectF);
        // Registered on each call so that scroll callbacks reach this popup.
        this.pdfView.eventListeners.setOnPageScroll(this);
        // These casts require the PDF view to sit in a ConstraintLayout and its context to be an
        // Activity; otherwise a ClassCastException is thrown.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) pdfView.getLayoutParams();
        //顶部状态栏高度
        int statusBarHeight = SystemBarHelper.getStatusBarHeight((Activity) pdfView.getContext());
        //底部导航栏高度
        int navigatorBarHeight = SystemBarHelper.getNavigationBarHeight((Activity) pdfView.getContext());
        int bottomHeight = statusBarHeight + navigatorBarHeight ;
        int pdfMargin = layoutParams.topMargin;
        if(pdfMargin > 0){
            //pdfView 有顶部外边距时不再扣除状态栏和导航栏高度
            bottomHeight = 0 ;
        }
        // Centres the bar over the rectangle: left 100, width 200 and bar width 400 give 100 + 100
        // - 200 = 0, plus the current scroll offset. The offsets are kept for translate.
        xOffset = (int) (rectF.left + (rectF.width() / 2 - width / 2) + pdfView.getCurrentXOffset());
        yOffset = (int) (rectF.top + pdfView.getCurrentYOffset()) - bottomHeight;
        if(isShow){
            showAtLocation(pdfView, (int) (rectF.left + (rectF.width() / 2 - width / 2) + pdfView.getCurrentXOffset()), (int) (rectF.top + pdfView.getCurrentYOffset()) - bottomHeight);
        }else{
            //更新位置
            updatePosition(pdfView, (int) (rectF.left + (rectF.width() / 2 - width / 2) + pdfView.getCurrentXOffset()), (int) (rectF.top + pdfView.getCurrentYOffset())- bottomHeight);
        }
    }

    /**
     * Same clamping as showAtLocation, but it only moves a bar that is already showing, so a
     * dismissed bar stays hidden while scrolling.
     */
    public void updatePosition(PDFView pdfView, int x, int y) {
        this.pdfView = pdfView;
        int parentWidth = pdfView.getWidth();
        int parentHeight = pdfView.getHeight();
        int xPos = x;
        int yPos = y;
        if (x + width > parentWidth) {
            xPos = parentWidth - width - margin;
        }
        if (xPos < 0) {
            xPos = margin;
        }
        if (y + height > parentHeight) {
            // 向上显示
            yPos = parentHeight - height - margin;
        } else if (y < height) {
            // 向下显示
            yPos = height + margin;
        } else {
            yPos += (height/2) - dpToPx(10);
        }
        this.pdfView.eventListeners.setOnPageScroll(this);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.update(xPos, yPos, width, height);
        }
    }

    public void showForSelection() {
        //滑动时判断Pdf跟页面数据的数据
        List<PdfSelection.SelectionItem> selectionItems = pdfView.annotations.getItems(true);
        if (selectionItems != null && selectionItems.size() > 0) {
            boolean isSelection = false;
            for (PdfSelection.SelectionItem selectionItem : selectionItems) {
                // isSelection stays true once any item lies on the current page.
                if (pdfView.getSelectPage() == selectionItem.getPageIndex() || isSelection) {
                    isSelection = true;
                }
            }
            if (isSelection) {
                //显示
                RectF rectF = AnnotationUndoManager.getInstance().getSelectionRectInView(pdfView);
                showForRect(pdfView,rectF,false);
                return;
            }
        }
        //取消
        AnnotationUndoManager.getInstance().resetSelection();
    }

    /**
     * The page text under the annotation's boxes (four points each), box by box.
     */
    private String markedText() {
        // Each box is four points of two floats each, so a box spans 8 entries; the loop drops any
        // trailing partial box.
        float[] points = new float[PDFAnnotation.getInstance().getPointCounts(endPos) * 2];
        PDFAnnotation.getInstance().getPoints(endPos, points, points.length);
        NativeDocument document = pdfView.pdfDocument.getNativeDocument();
        StringBuilder text = new StringBuilder();
        for (int p = 0; p + 7 < points.length; p += 8) {
            // Reads across the box's middle: x comes from points 0 and 1, and y is halfway between
            // points 0 and 2, so y values 100 and 80 give 90.
            float middle = (points[p + 1] + points[p + 5]) / 2;
            int[] cursor = PDFCoreTool.getInstance().getSelectCursor(document, pdfView.getSelectPage(),
                    new PointF(points[p], middle), new PointF(points[p + 2], middle));
            text.append(PDFCoreTool.getInstance().getSelectChar(document, pdfView.getSelectPage(), cursor));
        }
        return text.toString();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_copy) {
            onResult(markedText());
        } else if (i == R.id.tv_clean) {
            AnnotationUndoManager.getInstance().deleteAnnotations(startPos,new Long[]{endPos});
        } else if (i == R.id.tv_color) {
            // Colour and Note make the same call, told apart by the last flag: true here, false
            // for Note.
            AnnotationUndoManager.getInstance().loadAnnotationInfoAsync(type, startPos, endPos,true);
        } else if (i == R.id.tv_note) {
            AnnotationUndoManager.getInstance().loadAnnotationInfoAsync(type, startPos, endPos,false);
        } else if (i == R.id.tv_translate) {
            String selectedText = markedText();
            if (pdfView != null) {
                RectF boundingRect = StrikeoutTool.getInstance().getBoundingRect();
                // Passes the offsets saved by the last showForRect, for placing the translation.
                pdfView.eventListeners.showTranslation(type, selectedText, boundingRect,xOffset,yOffset);
            }
        }
        dismiss();
    }
}
