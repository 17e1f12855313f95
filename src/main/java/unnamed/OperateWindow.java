/*
 * Floating popup with clean, properties and edit actions for a text annotation or selection in a
 * PDFView. It is measured once at construction so its size is known for placement. showForRect
 * turns a page rectangle into view coordinates, then either shows the popup or moves it, clamped
 * to the view bounds. It registers itself for page-scroll callbacks so each scroll re-runs
 * showForSelection, and the markup and annotation ids set beforehand decide what the buttons act
 * on.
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

public class OperateWindow implements ActionCallback, ScrollCallback, View.OnClickListener {

    private static final String TAG = "da3";
    private PDFView pdfView;
    private PopupWindow popupWindow;
    private Context context;
    private View contentView;
    private int height;
    private int width;

    /**
     * Ids passed to AnnotationUndoManager by the clean and properties buttons; set them before the
     * popup can be clicked.
     */
    private long markupId;
    private long annotationId;
    private int[] windowLocation = new int[2];

    /**
     * Pixel gap kept between the popup and the view edge when clamping.
     */
    private int margin = 10;


    public OperateWindow(PDFView pdfView) {
        this.pdfView = pdfView;
        context = pdfView.getContext();
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_markup_text, null);
        // Measured before the PopupWindow is built so width and height are ready for the first
        // placement.
        measureContent();
        // Not focusable, and clipping is disabled so the window may sit partly outside the screen.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setClippingEnabled(false);
        contentView.findViewById(R.id.tv_clean).setOnClickListener(this);
        contentView.findViewById(R.id.tv_prop).setOnClickListener(this);
        contentView.findViewById(R.id.tv_edit).setOnClickListener(this);

    }


    /**
     * Converts dp to pixels with the system density, rounding to nearest: 10 dp at density 2.625
     * gives 26.25 + 0.5 = 26.75, truncated to 26.
     */
    public static int dpToPx(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Copies the chosen text, clears the TextSelector selection and closes the popup; does nothing
     * once context is null.
     */
    @Override
    public void onResult(String selectText) {
        if (context != null) {
            CharsetResolver.copyText(context, selectText);
            TextSelector.getInstance().reset();
            dismissPopup();
        }
    }

    public void dismissPopup() {
        popupWindow.dismiss();
    }

    public boolean isPopupShowing() {
        return popupWindow.isShowing();
    }


    /**
     * Every scroll step repositions the popup to follow the selection.
     */
    @Override
    public void onScrollChanged(float distance, float currentOffset) {
        showForSelection();
    }

    @Override
    public void onPageScrolled(int page, float positionOffset) {

    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScrollEnd() {

    }


    public void measureContent() {
        if (contentView != null) {
            // UNSPECIFIED specs give the layout's natural size, matching the WRAP_CONTENT popup.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = contentView.getMeasuredWidth();
            height = contentView.getMeasuredHeight();
        }
    }

    public void setMarkupId(long markupId) {
        this.markupId = markupId;
    }

    public void setAnnotationId(long annotationId) {
        this.annotationId = annotationId;
    }

    /**
     * isDown true shows a new popup; false only moves one already showing. The view's context must
     * be an Activity and its layout params ConstraintLayout params, or the casts throw.
     */
    public void showForRect(PDFView pdfView, RectF rect, boolean isDown) {
        if (pdfView != null && rect != null) {
            this.pdfView = pdfView;
            CharsetResolver.normalizeRect(rect);
            pdfView.eventListeners.setOnPageScroll(this);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) pdfView.getLayoutParams();
            int statusBarHeight = SystemBarHelper.getStatusBarHeight((Activity) pdfView.getContext());
            int navBarHeight = SystemBarHelper.getNavigationBarHeight((Activity) pdfView.getContext());

            // When the view has no positive top margin, the status and navigation bar heights are
            // both taken off y.
            int space = 0;
            if(layoutParams.topMargin<=0){
                space = statusBarHeight + navBarHeight;
            }

            if (isDown) {
                // x centres the popup over the rect and adds the current scroll offset; e.g.
                // rect.left 100, rect width 200, popup width 300, x offset -50 gives 100 + (100 -
                // 150) - 50 = 0.
                showAt(pdfView, (int) (rect.left + (rect.width() / 2 - width / 2) + pdfView.getCurrentXOffset()), (int) (rect.top + pdfView.getCurrentYOffset())-space);
            } else {
                updatePosition(pdfView, (int) (rect.left + (rect.width() / 2 - width / 2) + pdfView.getCurrentXOffset()), (int) (rect.top + pdfView.getCurrentYOffset())-space);
            }
        }
    }

    public void showAt(PDFView pdfView, int x, int y) {
        popupWindow.setElevation(8);
        // Horizontal clamp: with view width 1080 and popup width 300, x = 900 overflows and
        // becomes 1080 - 300 - 10 = 770; a negative x becomes 10.
        int viewWidth = pdfView.getWidth();
        int viewHeight = pdfView.getHeight();
        if (x + width > viewWidth) {
            x = viewWidth - width - margin;
        }
        if (x < 0) {
            x = margin;
        }
        // Overflow pins y to the bottom, y above one popup height is pushed to height + margin,
        // otherwise y moves by height/2 - 10 dp; e.g. height 120, y 500, density 2 gives 500 + 60
        // - 20 = 540.
        if (y + height > viewHeight) {
            y = viewHeight - height - margin;
        } else if (y < height) {
            y = height + margin;
        } else {
            y = y + (height / 2 - dpToPx(10));
        }
        if (popupWindow != null) {
            popupWindow.showAtLocation(pdfView, Gravity.NO_GRAVITY, x, y);
        }
    }

    public void updatePosition(PDFView pdfView, int x, int y) {
        this.pdfView = pdfView;
        int viewWidth = pdfView.getWidth();
        int viewHeight = pdfView.getHeight();
        if (x + width > viewWidth) {
            x = viewWidth - width - margin;
        }
        if (x < 0) {
            x = margin;
        }
        if (y + height > viewHeight) {
            y = viewHeight - height - margin;
        } else if (y < height) {
            y = height + margin;
        } else {
            y = y + (height / 2 - dpToPx(10));
        }
        this.pdfView.eventListeners.setOnPageScroll(this);
        // update only moves an existing window; if none is showing, nothing appears.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.update(x, y, width, height);
        }
    }


    public void showForSelection() {
        // The popup is kept only if some selection item lies on the selected page; otherwise,
        // including a null or empty list, the selection is reset and the popup is not dismissed
        // here.
        List<PdfSelection.SelectionItem> highlightRects = pdfView.annotations.getItems(true);
        if (highlightRects != null && highlightRects.size() > 0) {
            boolean isShow = false;
            for (PdfSelection.SelectionItem hit : highlightRects) {
                isShow = pdfView.getSelectPage() == hit.getPageIndex() || isShow;
            }

            if (isShow) {
                RectF originListRect = AnnotationUndoManager.getInstance().getSelectionRectInView(pdfView);

                Logger2.log(TAG, "text Window originListRect " + originListRect);
                showForRect(pdfView, originListRect, false);
                return;
            }
        }
        AnnotationUndoManager.getInstance().resetSelection();
    }

    /**
     * Buttons act on markupId and annotationId, and the popup is dismissed after any click.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_clean) {
            AnnotationUndoManager.getInstance().deleteAnnotations(markupId, new Long[]{annotationId});

            TextAnnotateTask.getInstance().clearAnnotation();

        } else if (id == R.id.tv_prop) {
            AnnotationUndoManager.getInstance().loadAnnotationInfoAsync(AnnotationType.text, markupId, annotationId, true);
        } else if (id == R.id.tv_edit) {
            TextAnnotateTask.getInstance().editExistingAnnotation();
        }
        dismissPopup();

    }
}
