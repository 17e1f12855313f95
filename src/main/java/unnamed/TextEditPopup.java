package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.rendalix.pdf.R;
import com.rendalix.pdf.view.PDFView;

import java.util.List;

/**
 * Popup menu over a PDFView that shows one of three button groups, chosen by Mode. It registers
 * itself as the view's scroll callback so the menu follows the selection while the page scrolls.
 */
public class TextEditPopup implements ScrollCallback,View.OnClickListener {
    private static final String TAG= "lf0";
    private Mode mode=Mode.normal;
    public enum Mode{
        normal,
        noSelect,
        selectMulti
    }
    private Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private PDFView pdfView;
    private LinearLayout commonLayout;
    private LinearLayout noSelectLayout;
    private LinearLayout multiSelectLayout;
    private int measuredHeight;
    private int measuredWidth;
    private int[] location = new int[2];


    public TextEditPopup(PDFView pdfView) {
        context = pdfView.getContext();
        this.pdfView=pdfView;
        // Inflated without a parent, so its size comes only from measureContent and not from any
        // container.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_edite_text, null);
        // The measured size has to exist before the first show, because show and updatePosition
        // clamp against it.
        measureContent();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        //set clippingEnabled, otherwise the popupwindow will not show beyond the bounds
        popupWindow.setClippingEnabled(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Logger2.log(TAG,"showPauseText dismiss");

            }
        });

        commonLayout = contentView.findViewById(R.id.ll_edit_common);
        noSelectLayout = contentView.findViewById(R.id.ll_edit_no_select);
        multiSelectLayout = contentView.findViewById(R.id.ll_edit_select_multi);


        contentView.findViewById(R.id.tv_edit).setOnClickListener(this);
        contentView.findViewById(R.id.tv_select_all).setOnClickListener(this);
        contentView.findViewById(R.id.tv_copy_all).setOnClickListener(this);
        contentView.findViewById(R.id.tv_delete).setOnClickListener(this);

        contentView.findViewById(R.id.tv_no_select_paste).setOnClickListener(this);
        contentView.findViewById(R.id.tv_no_select_select_all).setOnClickListener(this);

        contentView.findViewById(R.id.tv_select_multi_cut).setOnClickListener(this);
        contentView.findViewById(R.id.tv_select_multi_copy).setOnClickListener(this);
        contentView.findViewById(R.id.tv_select_multi_paste).setOnClickListener(this);
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 7dp at density 1.5
     * gives 10.5 + 0.5, which becomes 11. System metrics are used, not the context's.
     */
    public static int dpToPx(float dps){
        return (int) (dps * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }


    public void dismiss(){
        popupWindow.dismiss();
    }

    public int getPopupHeight(){
        return measuredHeight;
    }

    @Override
    public void onPageScrolled(int page, float offset) {

    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScrollChanged(float currentOffset, float progress) {
        // Every scroll event re-anchors the menu to the current selection.
        refreshMenu();
    }

    @Override
    public void onScrollEnd() {

    }
    public boolean isShowing(){
        return popupWindow.isShowing();
    }
    /**
     * Measures with no size limits, which gives the natural size of the visible group. GONE
     * children add nothing, so this must run again after each group switch.
     */
    public void measureContent() {
        if (contentView != null) {
            contentView.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED),  View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
            measuredWidth = contentView.getMeasuredWidth();
            measuredHeight = contentView.getMeasuredHeight();
        }
    }


    /**
     * Shows the menu beside the paragraph whose frame's top right is at x, y in the window;
     * updatePosition puts it in its place once the mode's group is measured.
     */
    public void show(PDFView pdfView, int x, int y, Mode mode){
        popupWindow.setElevation(8);
        if(popupWindow !=null){
            popupWindow.showAtLocation(pdfView,Gravity.NO_GRAVITY,x,y);
            // Runs after showAtLocation, because update only moves a window that is already
            // showing.
            updatePosition(pdfView,x,y,mode);
        }

    }

    /**
     * Switches the visible group only when it is not already visible, and re-measures only then.
     * Stores mode and view for refreshMenu. When it is not showing, only state changes and nothing
     * moves. x, y is the top right of the paragraph's frame in the window: the menu goes over the
     * frame, or under it where the page's top edge leaves no room, and stays inside the PDF view's box
     * (clear of the bars over and under it) and the window's width; if
     * it would overflow on the right it is centred instead, e.g. width 1080, menu 400, x 900 gives
     * x 340.
     */
    public void updatePosition(PDFView pdfView, int x, int y,Mode mode) {
        switch (mode){
            case normal:
                if(commonLayout != null && commonLayout.getVisibility() !=View.VISIBLE){
                    commonLayout.setVisibility(View.VISIBLE);
                    noSelectLayout.setVisibility(View.GONE);
                    multiSelectLayout.setVisibility(View.GONE);
                    measureContent();
                }
                break;
            case noSelect:
                if(noSelectLayout != null && noSelectLayout.getVisibility() !=View.VISIBLE){
                    commonLayout.setVisibility(View.GONE);
                    noSelectLayout.setVisibility(View.VISIBLE);
                    multiSelectLayout.setVisibility(View.GONE);
                    measureContent();
                }
                break;
            case selectMulti:
                if(multiSelectLayout != null && multiSelectLayout.getVisibility() !=View.VISIBLE){
                    commonLayout.setVisibility(View.GONE);
                    noSelectLayout.setVisibility(View.GONE);
                    multiSelectLayout.setVisibility(View.VISIBLE);
                    measureContent();
                }
                break;
        }
        // refreshMenu reuses this stored mode on scroll.
        this.mode=mode;
        this.pdfView=pdfView;
        int maxW = pdfView.getRootView().getWidth();
        int[] page = new int[2];
        pdfView.getLocationInWindow(page);
        int maxH = page[1] + pdfView.getHeight();
        if(x+measuredWidth>maxW){
            x=(maxW-measuredWidth)/2;
        }
        y = y-measuredHeight>=page[1] ? y-measuredHeight : y+(int) Math.ceil(EditorOverlay.getInstance().visibleRect.height());
        y = Math.max(page[1], Math.min(y, maxH-measuredHeight));
        // Registered on every call so scrolling keeps driving refreshMenu.
        pdfView.eventListeners.setOnPageScroll(this);

        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.update(x,y,measuredWidth,measuredHeight);
        }
    }

    /**
     * Re-anchors the menu if any selection lies on the selected page. A null or empty selection
     * list, or no match, clears the page rects instead.
     */
    public void refreshMenu(){
        List<PdfSelection.SelectionItem> ys = pdfView.annotations.getItems(true);
        if(ys != null && ys.size()>0){
            // set once any selected item lies on the currently selected page
            boolean f=false;
            for(PdfSelection.SelectionItem item : ys){
                if(pdfView.getSelectPage() == item.getPageIndex() || f){
                    f=true;
                }
            }
            if(f) {
                RectF visibleRect = EditorOverlay.getInstance().visibleRect;
                if(pdfView !=null && visibleRect != null && !visibleRect.isEmpty()){
                    // left plus width is the right edge of the visible rect; the menu takes its
                    // place in the window, the rect is in the view.
                    int[] at = new int[2];
                    pdfView.getLocationInWindow(at);
                    int x=at[0]+(int) (visibleRect.left+visibleRect.width()+pdfView.getCurrentXOffset());
                    // Adds the scroll offsets.
                    int y=at[1]+(int) (visibleRect.top+pdfView.getCurrentYOffset());
                    updatePosition(pdfView, x,y,mode);
                }
                // Returns whenever a match was found, even if the rect was empty, so page rects
                // are not cleared.
                return;
            }
        }
        ParaEditController.getInstance().clearPageRects();
    }

    @Override
    public void onClick(View view) {
        int viewId=view.getId();
        if(viewId== com.rendalix.pdf.R.id.tv_edit){
            ParaEditController.getInstance().moveToLastCaret();
        }else if(viewId== com.rendalix.pdf.R.id.tv_copy_all){
            ParaEditController.getInstance().copyParagraphText();
        }else if(viewId== com.rendalix.pdf.R.id.tv_delete){
            ParaEditController.getInstance().deleteParagraph();
        }else if(viewId== com.rendalix.pdf.R.id.tv_select_all){
            ParaEditController.getInstance().selectParagraph();
        }else if(viewId== com.rendalix.pdf.R.id.tv_no_select_paste){
            // The clipboard is read before dismiss. An empty or null clipboard inserts nothing.
            String clipText = CharsetResolver.getClipboardText(contentView.getContext());
            dismiss();
            if (!TextUtils.isEmpty(clipText)) {
                ParaEditController.getInstance().insertText(clipText);
            }
        }else if(viewId== com.rendalix.pdf.R.id.tv_no_select_select_all){
            ParaEditController.getInstance().selectParagraph();
        }else if(viewId== com.rendalix.pdf.R.id.tv_select_multi_copy){
            ParaEditController.getInstance().copySelectedText();
        }else if(viewId== com.rendalix.pdf.R.id.tv_select_multi_cut){
            ParaEditController.getInstance().cutSelectedText();
        }else if(viewId== com.rendalix.pdf.R.id.tv_select_multi_paste){
            // Unlike the no-select paste, this one leaves the popup open.
            String clipText = CharsetResolver.getClipboardText(contentView.getContext());
            if (!TextUtils.isEmpty(clipText)) {
                ParaEditController.getInstance().insertText(clipText);
            }
        }

    }
}
