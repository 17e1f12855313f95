/*
 * Shows a three-button popup (clean, note, prop) over a selected pencil or marker annotation in a
 * PDFView and keeps it placed while the view scrolls. Callers set the page index and annotation
 * id, then call showAtRect, which centres the popup on the selection rect plus the view's scroll
 * offsets and either opens the window or moves one already open. Both placement paths register
 * this object for page scroll, so each scroll change runs showForSelection to follow the
 * selection. A click passes the stored id and page to AnnotationUndoManager and then dismisses the
 * popup.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendalix.pdf.R;
import com.rendalix.pdf.view.PDFView;

import java.util.List;

public class MarkupPencilPopup implements ActionCallback,
        ScrollCallback,
        View.OnClickListener {

    private PDFView pdfView;
    private PopupWindow popupWindow;
    private View contentView;

    private Context context;

    private int popupWidth;
    private int popupHeight;

    private int[] location = new int[2];
    /**
     * Gap in pixels left between the popup and the view edge when a coordinate is clamped.
     */
    private int margin = 10;
    /**
     * pageIndex and annotationId start at 0 and are read only by onClick, so the setters must run
     * before the popup is clicked.
     */
    private long pageIndex;
    private long annotationId;
    /** The type of the tapped line (pencil or marker pen), whose selection Note and Prop act on. */
    private final AnnotationType type;

    public MarkupPencilPopup(PDFView pdfView, AnnotationType type) {
        this.pdfView = pdfView;
        this.type = type;
        context = pdfView.getContext();

        // 初始化弹窗内容布局
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_markup_pencil, null);
        // Measured before the window exists because the positioning code reads popupWidth and
        // popupHeight; unmeasured they stay 0 and clamping would ignore the popup's size.
        measureContent();

        // 创建 PopupWindow
        popupWindow = new PopupWindow(
                contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false
        );
        // Lets the window extend past the screen bounds instead of being pushed back inside by
        // PopupWindow.
        popupWindow.setClippingEnabled(false);

        contentView.findViewById(R.id.tv_clean).setOnClickListener(this);
        contentView.findViewById(R.id.tv_note).setOnClickListener(this);
        contentView.findViewById(R.id.tv_prop).setOnClickListener(this);
    }

    /**
     * Rounds to the nearest pixel using the system density: 10dp at density 2.75 gives 27.5 + 0.5
     * = 28.
     */
    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f); // +0.5f 用于四舍五入
    }

    @Override
    public void onResult(String text) {
        // context comes from the view in the constructor; when present, the text goes to
        // CharsetResolver.copyText, the selection is reset and the popup closes.
        if (context != null) {
            CharsetResolver.copyText(context, text);
            TextSelector.getInstance().reset();
            hidePopup();
        }
    }


    public void hidePopup() {
        popupWindow.dismiss();
    }

    public boolean isPopupShowing() {
        return popupWindow.isShowing();
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollChanged(float xOffset, float yOffset) {
        // Called for each scroll offset change once this object is registered through
        // setOnPageScroll.
        showForSelection();
    }

    @Override
    public void onScrollEnd() {
    }

    /**
     * 测量弹窗内容尺寸
     */
    public void measureContent() {
        if (contentView != null) {
            // UNSPECIFIED on both axes lets the layout report its natural size, matching the
            // WRAP_CONTENT window.
            contentView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );

            popupWidth = contentView.getMeasuredWidth();
            popupHeight = contentView.getMeasuredHeight();
        }
    }

    public void setPageIndex(long pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setAnnotationId(long annotationId) {
        this.annotationId = annotationId;
    }

    @Override
    public void onPageScrolled(int pageIndex, float positionOffset) {

    }

    /**
     * 在指定位置显示弹窗 (像素坐标)
     */
    public void showAtPosition(PDFView pdfView, int x, int y) {
        popupWindow.setElevation(8f);
        // 获取PDF视图的尺寸
        int pdfViewWidth = pdfView.getWidth();
        int pdfViewHeight = pdfView.getHeight();

        // 调整X坐标，确保弹窗在PDF页面内
        if (x + popupWidth > pdfViewWidth) {
            // With view width 1080, popup width 300 and x 900, x becomes 1080 - 300 - 10 = 770; a
            // negative x becomes margin. The right-edge check runs first, so a popup wider than
            // the view ends at margin.
            x = pdfViewWidth - popupWidth - margin;
        }
        if (x < 0) {
            x = margin;
        }


        // 调整Y坐标，确保弹窗在PDF页面内
        if (y + popupHeight > pdfViewHeight) {
            // 底部空间不足时贴近底部显示
            y = pdfViewHeight - popupHeight - margin;
        } else if (y < popupHeight) {
            // Too close to the top: y moves to popupHeight + margin, e.g. 130 for a 120 px popup.
            y = popupHeight + margin;
        } else {
            // Otherwise y is shifted down by half the popup height less 10dp: a 120 px popup at
            // density 3 moves by 60 - 30 = 30 px.
            int dpPoint=dpToPx(10);
            y = y + (popupHeight / 2 - dpPoint);
        }

        if (popupWindow != null) {
            popupWindow.showAtLocation(pdfView, Gravity.NO_GRAVITY, x, y);
        }

    }

    public void showAtRect(PDFView pdfView, RectF rectF, boolean forceShow) {
        // Returns without doing anything when the view or rect is missing.
        if (pdfView == null||rectF==null) {
            return;
        }
        this.pdfView=pdfView;
        CharsetResolver.normalizeRect(rectF);

        // Registers for page scroll so later scrolls reach onScrollChanged and move the popup with
        // the selection.
        this.pdfView.eventListeners.setOnPageScroll(this);
        // The casts require pdfView to sit in a ConstraintLayout and its context to be an
        // Activity; otherwise a ClassCastException is thrown.
        ViewGroup.MarginLayoutParams params= (ConstraintLayout.LayoutParams)pdfView.getLayoutParams();
        Activity activity=(Activity)pdfView.getContext();
        int statusBarHeight=SystemBarHelper.getStatusBarHeight(activity);
        int navigationBarHeight=SystemBarHelper.getNavigationBarHeight(activity);
        int topMargin=0;
        // Without a top margin on the view, the status and navigation bar heights are taken off y.
        if(params.topMargin<=0){
            topMargin= statusBarHeight+navigationBarHeight;
        }
        if(forceShow){
            // x centres the popup over the rect: left 100, width 200, popupWidth 300 gives 100 +
            // (100 - 150) = 50 before the scroll offset; y is the rect top plus the Y offset less
            // topMargin.
            showAtPosition(pdfView, (int)(rectF.left+(rectF.width()/2.0f-popupWidth/2)+pdfView.getCurrentXOffset()),
                    (int) (rectF.top+pdfView.getCurrentYOffset())-topMargin);
        }else {
            // Without forceShow the popup is only moved, which does nothing if it is not already
            // showing.
            updatePosition(pdfView, (int)(rectF.left+(rectF.width()/2.0f-popupWidth/2)+pdfView.getCurrentXOffset()),
                    (int) (rectF.top+pdfView.getCurrentYOffset())-topMargin);
        }

    }

    /**
     * Uses the same clamping as showAtPosition but moves an open window rather than opening one.
     */
    public void updatePosition(PDFView pdfView, int x, int y) {
        this.pdfView=pdfView;
        // 获取PDF视图的尺寸
        int pdfViewWidth = pdfView.getWidth();
        int pdfViewHeight = pdfView.getHeight();

        // 调整X坐标，确保弹窗在PDF页面内
        if (x + popupWidth > pdfViewWidth) {
            x = pdfViewWidth - popupWidth - margin;
        }
        if (x < 0) {
            x = margin;
        }


        // 调整Y坐标，确保弹窗在PDF页面内
        if (y + popupHeight > pdfViewHeight) {
            // 底部空间不足时贴近底部显示
            y = pdfViewHeight - popupHeight - margin;
        } else if (y < popupHeight) {
            y = popupHeight + margin;
        } else {
            int dpPoint=dpToPx(10);
            y = y + (popupHeight / 2 - dpPoint);
        }

        pdfView.eventListeners.setOnPageScroll(this);
        // A hidden popup is left hidden; update also resizes it to the measured size.
        if (popupWindow != null&&popupWindow.isShowing()) {
            popupWindow.update(x, y,popupWidth,popupHeight);
        }
    }



    public void showForSelection(){
        // The popup follows the selection only if some selected item lies on the view's selected
        // page.
        List<PdfSelection.SelectionItem> list=pdfView.annotations.getItems(true);
        boolean isCurrentPageArray=false;
        if(list!=null&&list.size()>0){
            for(PdfSelection.SelectionItem item:list) {
                if(pdfView.getSelectPage()==item.getPageIndex()){
                    isCurrentPageArray = true;
                }
            }
        }
        if(isCurrentPageArray){
            RectF rectF= AnnotationUndoManager.getInstance().getSelectionRectInView(pdfView);
            this.showAtRect(pdfView,rectF,false);
        }else {
            // No selected item on the selected page: the selection is reset and the popup is left
            // as it is.
            AnnotationUndoManager.getInstance().resetSelection();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_clean) {
            // Deletes the stored annotation on its single stored page.
            AnnotationUndoManager.getInstance().deleteAnnotations(annotationId, new Long[]{pageIndex});
        } else if (id == R.id.tv_note) {
            // Note and Prop make the same load call and differ only in the final flag, false for
            // Note and true for Prop.
            AnnotationUndoManager.getInstance().loadAnnotationInfoAsync(type, annotationId, pageIndex, false);
        } else if (id == R.id.tv_prop) {
            AnnotationUndoManager.getInstance().loadAnnotationInfoAsync(type, annotationId, pageIndex, true);
        }
        // Runs for every click, so the popup closes after any action.
        hidePopup();
    }
}
