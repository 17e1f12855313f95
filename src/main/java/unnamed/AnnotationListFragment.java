/*
 * Shows a document's annotations in a swipeable list on the outline screen. onResume starts
 * initData once. initData walks every page on an IO thread, builds an AnnotationItem for each
 * supported annotation handle through createItem, and sends the items one at a time to the main
 * thread, where they are appended to the shared list and adapter. The active flag lets
 * onDestroyView halt that walk between pages and handles. Row child clicks delete an annotation,
 * go back to the PDF at its page, or open a tag dialog whose callback rebuilds the row.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.FragmentAnnotateBinding;
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity;
import com.rendalix.afspdf.module.pdf.pdf.outline.OutlineActivity;
import com.rendalix.pdf.core.annots.PDFAnnotation;
import com.rendalix.pdf.core.annots.PDFAnnotationTool;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.FullScreenDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class AnnotationListFragment extends BaseBindingFragment<FragmentAnnotateBinding> {

    /**
     * The tag dialog opened last from a row; onResume refreshes it while it still has a custom
     * view.
     */
    private FullScreenDialog presenter;
    /**
     * Set before loading starts; onDestroyView resets it only while the subscription is not yet
     * disposed, so a load cut short is repeated on the next resume.
     */
    private boolean dataLoaded = false;
    /**
     * Backing list shared with the adapter; every change to it happens on the main thread, which
     * keeps the adapter notifications in step with its indexes.
     */
    private List<AnnotationItem> annotations;
    private Disposable disposable;
    private AnnotationListAdapter adapter;
    /**
     * Checked by the IO thread before each page and each handle; clearing it ends the walk early,
     * after which the emitter still completes.
     */
    private boolean active = true;

    /**
     * Needs setupList to have run first, because the consumers use annotations and adapter;
     * doOnComplete sets the empty view and closes the loading dialog, while an error only closes
     * the dialog.
     */
    private void initData() {
        disposable = Observable.create(new ObservableOnSubscribe<AnnotationItem>() {
            @Override
            public void subscribe(ObservableEmitter<AnnotationItem> emitter) {
                // With no document, nothing is emitted and the stream completes at once, so the
                // empty view is shown.
                NativeDocument doc = OutlineActivity.getListener();
                if (doc != null) {
                    int count = doc.pageCount;
                    for (int i = 0; i < count; i++) {
                        if (active) {
                            // Each page has its own annotation list handle, which is stored in
                            // every item so that a later delete targets the right list.
                            long list = PDFCoreTool.getInstance().getAnnotationList(doc, i);
                            List<Long> listAll = PDFAnnotationTool.getInstance().getAllAnnotationByAnnotationListNoHandler(list);
                            for (Long h : listAll) {
                                if (active) {
                                    AnnotationItem item = createItem(h, i ,doc, list);
                                    // createItem returns null for a zero handle or an unsupported
                                    // type, so those annotations are skipped.
                                    if (item != null) {
                                        emitter.onNext(item);
                                    }
                                }
                            }
                        }
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() {

                        // Show the empty view when there are no annotations
                        if(annotations.size() == 0){
                            getBinding().emptyList.setVisibility(View.VISIBLE);
                        }else{
                            getBinding().emptyList.setVisibility(View.GONE);
                        }
                        LoadingDialog.dismiss();
                    }
                })
                .subscribe(new Consumer<AnnotationItem>() {
                    @Override
                    public void accept(AnnotationItem item) {
                        if (item != null) {
                            annotations.add(item);
                            // Items are always appended, so the new row's index is size - 1.
                            adapter.notifyItemInserted(annotations.size() - 1); // Notify the adapter
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.dismiss();
                    }
                });
    }


    /**
     * Reads the annotation's points as x,y float pairs and treats every 4 points as one quad; for
     * example, 8 points fill 16 floats and give 2 rectangles, and 6 points give 1 rectangle with
     * the extra 2 ignored. It returns "" when there are no points or getPoints reports none were
     * read.
     */
    private String getAnnotationText(NativeDocument doc, int pageIndex, long hAnnot) {
        int size = PDFAnnotation.getInstance().getPointCounts(hAnnot);
        if (size <= 0){
            return "";
        }
        float[] points = new float[size * 2];
        if (PDFAnnotation.getInstance().getPoints(hAnnot, points, size * 2) > 0) {
            int count = size / 4;
            List<RectF> annotRects = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                RectF rectf = new RectF();
                // Each quad takes 8 floats: left and top come from the first point, right is the x
                // of the second point, and bottom is the y of the third point.
                int t = i * 8;
                /* top left */
                rectf.left  = points[t + 0];
                rectf.top = points[t + 1];
                /* top right */
                rectf.right  = points[t + 2];
                /* bottom left */
                rectf.bottom = points[t + 5];

                annotRects.add(rectf);
            }

            String text = getSelectText(annotRects, doc, pageIndex);
            return text;
        }
        return "";
    }

    /**
     * Change animations are turned off, so notifyItemChanged in replaceItem redraws a row without
     * a change animation.
     */
    private void setupList(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        getBinding().annotateList.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) getBinding().annotateList.getItemAnimator()).setSupportsChangeAnimations(false);

        getBinding().annotateList.setSwipeDirection(1);

        // An existing list is kept when the view is rebuilt, so the new adapter wraps the items
        // already loaded.
        if(annotations == null) {
            this.annotations = new ArrayList<AnnotationItem>();
        }

        adapter = new AnnotationListAdapter(getActivity(), this.annotations);
        adapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(adapter != null)
                    adapter.setSelectedPosition(position);
            }
        });
        adapter.setOnItemChildClickListener(new HeaderFooterAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(HeaderFooterAdapter itemAdapter, View view, int position) {
                // The adapter position is used directly as an index into annotations, which relies
                // on the adapter showing exactly this list.
                final AnnotationItem annotationItem = AnnotationListFragment.this.annotations.get(position);

                if (annotationItem == null)
                    return;
                switch (view.getId()){
                    case R.id.deleteTv:
                        // The delete goes through AnnotationUndoManager with the item's list
                        // handle and a one-element array holding its handle.
                        AnnotationUndoManager.getInstance().deleteAnnotations(annotationItem.getListHandle(), new Long[]{annotationItem.getHandle()});

                        // Sets the static flag that the page-number branch below copies into the
                        // PendingReopen.
                        OutlineActivity.returnToPdf = true;
                        // Remove the item and notify the adapter
                        annotations.remove(annotationItem);
                        // The item is removed by object, but the removal is reported at position;
                        // these agree because position indexes this same list.
                        if(adapter != null)
                            adapter.notifyItemRemoved(position);

                        // Show the empty view when there are no annotations
                        if(annotations.size() == 0){
                            getBinding().emptyList.setVisibility(View.VISIBLE);
                        }else{
                            getBinding().emptyList.setVisibility(View.GONE);
                        }
                        break;

                    case R.id.ll_pageNum:

                        if (getActivity() == null) {
                            return;
                        }
                        OutlineActivity activity = ((OutlineActivity)getActivity());

                        // The PendingReopen is stored statically on PDFActivity before this
                        // activity finishes, carrying the page, the item and the returnToPdf flag.
                        PendingReopen pendingReopen = new PendingReopen();
                        pendingReopen.setActive(true);
                        pendingReopen.setReturnToPdf(OutlineActivity.returnToPdf);
                        pendingReopen.setPage(annotationItem.getPageIndex());
                        pendingReopen.setAnnotationItem(annotationItem);
                        PDFActivity.setPendingReopen(pendingReopen);
                        activity.finish();
                        break;

                    case R.id.lockLineTv:
                        annotationItem.getSubject();
                        annotationItem.getColor();
                        annotationItem.getTags();
                        annotationItem.getHandle();
                        annotationItem.getListHandle();

                        // When the dialog invokes the callback, the row is rebuilt from the native
                        // annotation so that changed tags or colour show up.
                        presenter = AnnotationDialogs.showAddTagDialog(getActivity(), annotationItem, new Callable() {
                            @Override
                            public Object call() throws Exception {

                                replaceItem(annotationItem, position);

                                return null;
                            }
                        });
                        break;
                }
            }
        });
        getBinding().annotateList.setAdapter(adapter);
    }

    public static AnnotationListFragment newInstance() {
        return new AnnotationListFragment();
    }

    /**
     * Creates a fresh item from the same handle, page and list handle, and replaces it only when
     * index is still inside the list.
     */
    private void replaceItem(AnnotationItem currentItem, int index) {
        if (currentItem != null) {
            long listHandle = currentItem.getListHandle();
            AnnotationItem item = createItem(currentItem.getHandle(), currentItem.getPageIndex(), OutlineActivity.getListener(), listHandle);
            if (index < annotations.size()) {
                annotations.set(index, item);
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Maps native type codes to AnnotationType: 1 note, 3 text, 9 pencil or marker pen, 10 area
     * highlight or highlight, 11 underline, 13 strikeout. Any other code gives null. dateTime is
     * always "0".
     */
    private AnnotationItem createItem(long h, int pageNumber, NativeDocument doc, long listHandle) {
        if (h != 0) {
            AnnotationType annotType = AnnotationType.none;
            String dateTime = "0";
            String selectedText = "";
            int aType = PDFAnnotationTool.getInstance().getAnnotationType(h);
            switch (aType) {
                case 1:// Note
                    annotType = AnnotationType.note;
                    break;
                case 3:
                    annotType = AnnotationType.text;
                    break;
                case 9://PDF_ANNOT_INK
                    // For example, an ink annotation with opacity 1 and subtype 3 becomes pencil,
                    // while opacity 0.5 or subtype 5 becomes markerPen.
                    if (PDFAnnotation.getInstance().getOpacity(h) == 1 && PDFAnnotation.getInstance().getAnnotationSubType(h) != 5) {
                        annotType = AnnotationType.pencil;
                    } else {
                        annotType = AnnotationType.markerPen;
                    }
                    break;
                case 10:// Highlighter
                    // Subtype 6 is treated as an area highlight, and no text is extracted for it;
                    // only Highlight, underline and strikeout get selectedText.
                    if (PDFAnnotationTool.getInstance().getAnnotationSubType(h) == 6) {// area highlight
                        annotType = AnnotationType.areaHighlight;
                    } else {
                        annotType = AnnotationType.Highlight;
                        selectedText = getAnnotationText(doc, pageNumber, h);
                    }
                    break;
                case 11:// Underline
                    selectedText = getAnnotationText(doc, pageNumber, h);
                    annotType = AnnotationType.underline;
                    break;
                case 13:// StrikeOut
                    selectedText = getAnnotationText(doc, pageNumber, h);
                    annotType = AnnotationType.strikeout;
                    break;
            }

            if(annotType == AnnotationType.none) {
                return null;
            }

            String subject;
            // Type 3 annotations read their content through the no-popup variant; every other type
            // uses getAnnotationContent.
            if (aType == 3) {
                subject = PDFAnnotationTool.getInstance().getAnnotationContentNoPopup(h);
            } else {
                subject = PDFAnnotationTool.getInstance().getAnnotationContent(h);
            }

            int color = PDFAnnotationTool.getInstance().getAnnotationColor(h);
            // Tags are stored as JSON in the annotation's private data under "annotation_tag" and
            // parsed into a list of TagItem.
            String dataStr = PDFAnnotationTool.getInstance().getAnnotationPrivateData(h, "annotation_tag");
            Gson gson = new Gson();
            List<TagItem> data = gson.fromJson(dataStr, new TypeToken<List<TagItem>>(){}.getType());
            AnnotationItem item = new AnnotationItem(listHandle, h,
                    pageNumber, annotType, subject,
                    dateTime, color, data, selectedText);
            return item;
        }

        return null;
    }

    @Override
    protected void onViewBound(Bundle savedInstanceState) {
        // Only the list is built here; annotations are loaded later, in onResume.
        setupList();
    }

    /**
     * Each rectangle's top-left and bottom-right corners become the start and end of a selection
     * on the page. The core returns a cursor pair, and the characters for that pair are appended
     * with no separator. A null or empty list, or a null document, gives "".
     */
    public String getSelectText(List<RectF> list, NativeDocument doc, int changedPage) {
        if (list == null || list.size() <= 0) {
            return "";
        }
        if (doc == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (RectF rect : list) {
            Logger.debug("getSelectText", "rectf " + rect.toString()+ " " + rect.height());

            PointF pointF = new PointF(rect.left, rect.top);
            PointF pointF1 = new PointF(rect.right, rect.bottom);

            Logger.debug("getSelectText", "start " + pointF.toString()+ " end " + pointF1.toString());

            int[] select = PDFCoreTool.getInstance().getSelectCursor(doc, changedPage, pointF, pointF1);
            Logger.debug("getSelectText", "page " + changedPage);
            Logger.debug("getSelectText", "selectCursor "+ select[0] + " " + select[1] );

            String selectChar = PDFCoreTool.getInstance().getSelectChar(doc, changedPage, select);
            sb.append(selectChar);
        }
        return sb.toString();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the flag so that a walk started after recreation is not stopped at once.
        active = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleanup runs only while the load subscription is still live; after a finished load the
        // list and dataLoaded are kept, so returning does not reload.
        if (disposable != null && !disposable.isDisposed()) {
            active = false;
            disposable.dispose();
            annotations.clear();
            dataLoaded = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is loaded only on the first resume or after an interrupted load, so returning to the
        // fragment does not add every annotation a second time.
        if (!dataLoaded) {
            dataLoaded = true;
            active = true;
            initData();
        }
        // Refreshes the tag dialog if it is still showing its content after the fragment resumes.
        if(presenter != null && presenter.getCustomView() != null)
            presenter.refreshUI();
    }
}
