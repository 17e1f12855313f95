/*
 * Keeps one undo and redo history of annotation edits and tracks the annotation chosen by a tap.
 * Edit entry points look up the active tool's annotation and list, then do the native change on
 * ThreadUtils.execute and push a group of AnnotationRedoUndo records. Undo and redo pop a group,
 * find each annotation again in its list by the stored handler, and reverse or reapply it.
 * Selection state (list, handle, type, rects, drag and move offsets) sits in fields shared by tap,
 * move, resize and refresh. The eraser gathers records across START, MOVE and END steps and pushes
 * them as one group.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.rendalix.pdf.core.annots.PDFAnnotation;
import com.rendalix.pdf.core.annots.PDFAnnotationTool;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.rendalix.pdf.model.annotate.AnnotationRedoUndo;
import com.rendalix.pdf.view.PDFView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AnnotationUndoManager {
	private static final String TAG = "s7";

	/**
	 * The holder class is initialised on the first call, so the single instance is built lazily
	 * and exactly once by the JVM.
	 */
	public static AnnotationUndoManager getInstance() {
		return SingletonHolder.instance;
	}

	/**
	 * isEditMode becomes the loader's update flag: true makes the poster call
	 * updateAnnotationInfo, false makes it call showAnnotationInfo with annotationListHandle as
	 * the root handle.
	 */
	public void loadAnnotationInfoAsync(final AnnotationType type, final long annotationListHandle,
										final long annotationHandle, final boolean isEditMode) {
		ThreadUtils.execute(new AnnotationInfoLoader(this, annotationHandle, isEditMode, type, annotationListHandle));
	}

	/**
	 * annotation and currentAnnotationList come from getCurrentListHandle and
	 * getCurrentRootHandle; x,y is the drag start and x2,y2 the drag end, both in view
	 * coordinates.
	 */
	private void applyMove(final long annotation, final long currentAnnotationList, final PDFView view, final float x, final float y,
						   final float x2, final float y2, final AnnotationType type) {
		ThreadUtils.execute(new Runnable() {

			@Override
			public void run() {
				// Both points are mapped onto the selected page so the offset is in page units; if
				// either point falls off the page, nothing moves and no record is pushed.
				PointF pt = PdfCoordinateTool.getInstance().toPagePoint(view, view.getSelectPage(), x, y);
				PointF pt2 = PdfCoordinateTool.getInstance().toPagePoint(view, view.getSelectPage(), x2, y2);
				if (pt == null || pt2 == null)
					return;
				// Example: a start of (100, 200) and an end of (130, 190) on the page give an
				// offset of (30, -10).
				float offsetX = pt2.x - pt.x;
				float offsetY = pt2.y - pt.y;

				// The handler, not the annotation handle, is stored in the record; undo and redo
				// use it to find the annotation again in the list.
				final long annot = PDFAnnotationTool.getInstance().getAnnotationHandler(annotation);

				int index = PDFAnnotationTool.getInstance().getAnnotationIndex(currentAnnotationList, annotation);
				AnnotationRedoUndo record = new AnnotationRedoUndo(annot, index, currentAnnotationList, AnnotationAction.TRANSFORM);
				if (annotation == 0 || currentAnnotationList == 0)
					return;

				// The branch follows the type stored by the last selectAt, not the type argument,
				// which only picks the pencil or marker pen refresh for ink.
				switch (annotationType) {
					// ink
					case 9:
						List<List<PointF>> pointFList = PDFAnnotationTool.getInstance().getPencilAnnotationPoints(annotation);
						// Ink keeps full point snapshots before and after the move, so undo and
						// redo restore points instead of re-applying an offset.
						record.setAnnotationPointsBefore(pointFList);
						PDFAnnotationTool.getInstance().moveAnnotation(annotation, offsetX, offsetY);
						pointFList = PDFAnnotationTool.getInstance().getPencilAnnotationPoints(annotation);
						record.setAnnotationPointsAfter(pointFList);
						pushUndo(new AnnotationRedoUndo[]{record});
						refreshRect(currentAnnotationList, annotation, annotationType);
						if(type == AnnotationType.pencil){
							PencilAnnotationController.getInstance().captureRect();
							PencilAnnotationController.getInstance().reloadPencilPaths(view, currentAnnotationList, annotation);
						}else if(type ==AnnotationType.markerPen){
							AnnotateSettings.getInstance().captureBounds();
							AnnotateSettings.getInstance().rebuildPencilPaths(view, currentAnnotationList, annotation);
						}
						break;
					// note
					case 1:
						PDFAnnotationTool.getInstance().moveAnnotation(annotation, offsetX, offsetY);
						// Note and text records keep the offset itself; undo moves by its
						// negation.
						record.setX(offsetX);
						record.setY(offsetY);
						pushUndo(new AnnotationRedoUndo[]{record});
						refreshRect(currentAnnotationList, annotation, annotationType);
						PdfAnnotationSelector.getInstance().saveSelectionRect();
						break;
					// text
					case 3:
						PDFAnnotationTool.getInstance().moveAnnotation(annotation, offsetX, offsetY);
						record.setX(offsetX);
						record.setY(offsetY);
						refreshRect(currentAnnotationList, annotation, annotationType);
						pushUndo(new AnnotationRedoUndo[]{record});
						TextAnnotateTask.getInstance().updateSelection();
						break;
					default:
						break;

				}

				// These are the shared fields, not the locals computed above, so a finished move
				// leaves no pending offset behind.
				AnnotationUndoManager.this.offsetX = 0;
				AnnotationUndoManager.this.offsetY = 0;
				// The selection redraw is posted so it runs on the view's thread rather than this
				// worker.
				view.post(new Runnable() {

					@Override
					public void run() {
						view.refreshSelectAnnotations();
					}
				});
			}
		});
	}

	/**
	 * opacityBefore comes from the caller, not from the annotation, so undo restores whatever
	 * value the caller passed.
	 */
	private void applyOpacity(final PDFView view, final float opacityBefore, final float opacityAfter, final long annotation,
							  final long rootHandle, final boolean refresh, final AnnotationType type) {
		ThreadUtils.execute(new Runnable() {

			@Override
			public void run() {
				// A null view stops the change entirely here, unlike applyColor and applyContent,
				// which still apply it without a view.
				if (view == null || annotation == 0 || rootHandle == 0)
					return;
				final long annot = PDFAnnotationTool.getInstance().getAnnotationHandler(annotation);
				int index = PDFAnnotationTool.getInstance().getAnnotationIndex(rootHandle, annotation);
				AnnotationRedoUndo record = new AnnotationRedoUndo(annot, index, rootHandle, AnnotationAction.OPACITY);
				record.setOpacityBefore(opacityBefore);
				record.setOpacityAfter(opacityAfter);
				pushUndo(new AnnotationRedoUndo[]{record});
				PDFAnnotationTool.getInstance().setAnnotationAlpha(annotation, opacityAfter, true);
				// For marker pen, the tool's own opacity is updated too, so new strokes use the
				// value just set.
				if (type == AnnotationType.markerPen) {
					AnnotateSettings.getInstance().setOpacity(opacityAfter);
				}
				if (refresh)
					view.refreshAnnotationsOf(view.getSelectPage(), false);
			}
		});
	}

	/**
	 * With a null view the color is still changed and recorded, only the page refresh is skipped.
	 */
	private void applyColor(final PDFView view, final int color, final long annotation, final long rootHandle, final boolean refresh) {
		ThreadUtils.execute(new Runnable() {

			@Override
			public void run() {
				if (annotation == 0 || rootHandle == 0)
					return;
				final long annot = PDFAnnotationTool.getInstance().getAnnotationHandler(annotation);
				int index = PDFAnnotationTool.getInstance().getAnnotationIndex(rootHandle, annotation);
				AnnotationRedoUndo record = new AnnotationRedoUndo(annot, index, rootHandle, AnnotationAction.COLOR);
				// The old color must be read before setAnnotationColor below, or undo would
				// restore the new color.
				int colorBefore = PDFAnnotationTool.getInstance().getAnnotationColor(annotation);
				int colorAfter = color;
				record.setColorBefore(colorBefore);
				record.setColorAfter(colorAfter);
				pushUndo(new AnnotationRedoUndo[]{record});
				PDFAnnotationTool.getInstance().setAnnotationColor(annotation, color);
				if (refresh && view != null) {
					view.refreshAnnotationsOf(view.getSelectPage(), false);
				}
			}
		});
	}

	/**
	 * The old content is read before setAnnotationContents so the record can restore it; the page
	 * is refreshed only when a view is given.
	 */
	private void applyContent(final PDFView view, final String content,final long annotation, final long rootHandle) {
		ThreadUtils.execute(new Runnable() {

			@Override
			public void run() {
				if (annotation == 0 || rootHandle == 0)
					return;
				final long annot = PDFAnnotationTool.getInstance().getAnnotationHandler(annotation);
				int index = PDFAnnotationTool.getInstance().getAnnotationIndex(rootHandle, annotation);
				AnnotationRedoUndo record = new AnnotationRedoUndo(annot, index, rootHandle, AnnotationAction.CONTENT);
				String contentBefore = PDFAnnotationTool.getInstance().getAnnotationContent(annotation);
				String contentAfter = content;
				record.setContentBefore(contentBefore);
				record.setContentAfter(contentAfter);
				// The "update" private data is set only when existing, non-empty content changes:
				// "a" to "b" sets it, "" to "hi" and "a" to "a" do not.
				if(!TextUtils.isEmpty(contentBefore) && !contentBefore.equals(content)){
					PDFAnnotationTool.getInstance().setAnnotationPrivateData(annotation, "update", "1");
				}
				pushUndo(new AnnotationRedoUndo[]{record});
				PDFAnnotationTool.getInstance().setAnnotationContents(annotation, content);
				if (view != null) {
					view.refreshAnnotationsOf(view.getSelectPage(), false);
				}
			}
		});
	}

	/**
	 * Adds an eraser record to eraseUndos and the annotation to eraseHandles, returning null when
	 * the annotation or list is zero or when a record with the same handler is already buffered;
	 * the duplicate check keeps one record per annotation per erase gesture, so its before-points
	 * are taken only on the first touch.
	 */
	private AnnotationRedoUndo recordUndo(long annotation, long annotationList, AnnotationAction state) {
		if (annotation == 0)
			return null;
		long annot = PDFAnnotationTool.getInstance().getAnnotationHandler(annotation);
		for(AnnotationRedoUndo undo : eraseUndos){
			if (undo.getAnnotationHandler() == annot){
				return null;
			}
		}
		if (annotationList == 0)
			return null;
		int index = PDFAnnotationTool.getInstance().getAnnotationIndex(annotationList, annotation);
		AnnotationRedoUndo too = new AnnotationRedoUndo(annot, index, annotationList, state);
		eraseUndos.add(too);
		eraseHandles.add(annotation);
		return too;
	}

	/**
	 * The old width is read as an int from the annotation and kept as a float in the record; a
	 * null view stops the change before anything is recorded.
	 */
	private void applyWidth(final PDFView view, final float width, final long annotation, final long rootHandle,
							final boolean refresh) {
		ThreadUtils.execute(new Runnable() {

			@Override
			public void run() {
				if (view == null || annotation == 0 || rootHandle == 0)
					return;
				final long annot = PDFAnnotationTool.getInstance().getAnnotationHandler(annotation);
				int index = PDFAnnotationTool.getInstance().getAnnotationIndex(rootHandle, annotation);
				AnnotationRedoUndo record = new AnnotationRedoUndo(annot, index, rootHandle, AnnotationAction.WIDTH);
				float widthBefore = PDFAnnotationTool.getInstance().getAnnotationWidth(annotation);
				float widthAfter = width;
				record.setWidthBefore(widthBefore);
				record.setWidthAfter(widthAfter);
				pushUndo(new AnnotationRedoUndo[]{record});
				PDFAnnotationTool.getInstance().setAnnotationWidth(annotation, width);
				if (refresh) {
					view.refreshAnnotationsOf(view.getSelectPage(), false);
				}
			}
		});
	}

	/**
	 * The drag start and end values are only stored and read through the getters and setters;
	 * resetSelection and applyResize set them back to zero.
	 */
	private float dragEndY = 0;
	private float dragStartX = 0;
	/**
	 * The view last given to selectAt, getInkAnnotations or setView; setOpacity, setColor,
	 * setContent and setWidth act through it.
	 */
	PDFView view;
	private float dragStartY = 0;
	public RectF getSelectionRect() {
		return selectionRect;
	}
	public float getDragStartY() {
		return dragStartY;
	}

	public long getAnnotationHandle() {
		return annotationHandle;
	}

	/**
	 * Returns the list handle of the annotation picked by the last selectAt or getInkAnnotations.
	 */
	public long getAnnotationList3() {
		return annotationList;
	}

	private float dragEndX = 0;
	public void setDragEndX(float dragEndX) {
		this.dragEndX = dragEndX;
	}

	/**
	 * Stores the annotation's page rect in originalRect and its rendered form in selectionRect; it
	 * returns early and leaves both fields as they were when a handle, the view, the document, the
	 * page size or the rect is missing.
	 */
	public void refreshRect(long annotationListHandle,long selectedAnnotation,int annotationType) {
		if (selectedAnnotation == 0 || annotationListHandle == 0) {
			return ;
		}
		if (view == null || view.pdfDocument == null)
			return;
		PageSize2 pageSize = view.pdfDocument.pageSizes.get(view.getSelectPage());
		if (pageSize == null)
			return ;

		NativeDocument doc = view.pdfDocument.getNativeDocument();
		originalRect = PDFAnnotationTool.getInstance().getAnnotationRect(selectedAnnotation);
		if (originalRect == null)
			return ;

		// The render matrix covers the whole selected page at its size rounded to whole pixels:
		// 595.3 by 841.6 becomes 595 by 842.
		long matrix = PDFCoreTool.getInstance().getRenderMatrix(doc, view.getSelectPage(), 0, 0,
				(int) (pageSize.getWidth() + 0.5f), (int) (pageSize.getHeight() + 0.5f));
		selectionRect = PDFCoreTool.getInstance().transformCoordinateRectF(matrix, originalRect, false);
		Logger2.log(TAG, selectionRect.toString());
	}

	// Ink annotations (type 9) of a page, each as {annotation, rect, opacity, page}
	public List<Object[]> getInkAnnotations(PDFView view, int page) {
		List<Object[]> result = new ArrayList<>();
		if (view != null && view.pdfDocument != null) {
			// The view, the selected page and the annotationList field are all changed here, so
			// this call also replaces the list of the current selection.
			this.view = view;
			view.setSelectPage(page);
			NativeDocument doc = view.pdfDocument.getNativeDocument();
			// The list handle is stored in the field even when it is zero, and no annotations are
			// returned in that case.
			if ((annotationList = PDFCoreTool.getInstance().getAnnotationList(doc, page)) != 0) {
				int count = PDFAnnotation.getInstance().countAnnotationList(annotationList);
				if (count > 0) {
					for (int i = 0; i < count; i++) {
						long annotation = PDFAnnotation.getInstance().getAnnotation(annotationList, i);
						if (annotation != 0 && PDFAnnotation.getInstance().getAnnotationType(annotation) == 9) {
							RectF rect = PDFAnnotationTool.getInstance().getAnnotationRect(annotation);
							float opacity = PDFAnnotationTool.getInstance().getAnnotationOpacity(annotation);
							// The handle, opacity and page are boxed to Long, Float and Integer in
							// the array.
							result.add(new Object[]{annotation, rect, opacity, page});
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns null when there is no selection rect, for example right after resetSelection, which
	 * sets it to null.
	 */
	public RectF getSelectionRectInView(PDFView view) {
		if (selectionRect != null && view != null) {
			RectF rect = PdfCoordinateTool.getInstance().toViewRect(selectionRect, view);
			CharsetResolver.normalizeRect(rect);
			return rect;
		}
		return null;
	}

	private static class SingletonHolder {
		public static final AnnotationUndoManager instance = new AnnotationUndoManager();
	}

	/**
	 * ADD and DELETE records swap state on each undo or redo, so the same record can be replayed
	 * back and forth; ERASER is replayed the same way as TRANSFORM.
	 */
	public enum AnnotationAction {
		//变换
		TRANSFORM,
		//添加
		ADD,
		//删除
		DELETE ,

		CONTENT,
		//颜色
		COLOR,
		WIDTH,
		OPACITY,
		ERASER
	}

	/**
	 * -1 after resetSelection means nothing is selected; onTapAction only dispatches when the
	 * value is 0 or more.
	 */
	private int annotationType = 0;

	/**
	 * selectionRect is the rendered rect of the selection and originalRect the annotation's rect
	 * on the page; applyResize grows a copy of originalRect, and resetSelection sets both to null.
	 */
	private RectF selectionRect = new RectF();
	private RectF originalRect = new RectF();
	/**
	 * Set to true by selectAt and changed otherwise only through setSelected; resetSelection does
	 * not clear it.
	 */
	private boolean selected = false;

	private long annotationList = 0;

	private long annotationHandle = 0;

	/**
	 * The value returned is used by callers as the handle of the tool's current annotation; types
	 * with no case give zero, which makes every apply method return before recording anything.
	 */
	public long getCurrentListHandle(AnnotationType type){
		long annotationListHandle = 0;
		switch (type) {
			case underline:
				annotationListHandle = UnderlineTool.getInstance().getAnnotationHandle();
				break;
			case strikeout:
				annotationListHandle = StrikeoutTool.getInstance().getAnnotationInstance();
				break;
			case Highlight:
				annotationListHandle = SelectionManager.getInstance().getAnnotationInstance();
				break;
			case note:
				annotationListHandle = PdfAnnotationSelector.getInstance().getAnnotationHandle();
				break;
			case pencil:
				annotationListHandle = PencilAnnotationController.getInstance().getAnnotationId();
				break;
			case markerPen:
				annotationListHandle = AnnotateSettings.getInstance().getAnnotationHandle();
				break;
			case text:
				annotationListHandle = TextAnnotateTask.getInstance().getAnnotation();
				break;
			case areaHighlight:
				annotationListHandle = PdfHighlightSelector.getInstance().getAnnotationInstance();
				break;
			default:
				break;
		}
		return annotationListHandle;
	}
	/**
	 * Gives the annotation list that pairs with getCurrentListHandle for the same type; unlisted
	 * types give zero.
	 */
	public long getCurrentRootHandle(AnnotationType type){
		long annotationListHandle = 0;
		switch (type) {
			case underline:
				annotationListHandle = UnderlineTool.getInstance().getAnnotationListHandle();
				break;
			case strikeout:
				annotationListHandle = StrikeoutTool.getInstance().getAnnotationListHandle();
				break;
			case Highlight:
				annotationListHandle = SelectionManager.getInstance().getAnnotationListHandle();
				break;
			case note:
				annotationListHandle = PdfAnnotationSelector.getInstance().getAnnotationListHandle();
				break;
			case pencil:
				annotationListHandle = PencilAnnotationController.getInstance().getAnnotationListHandle();
				break;
			case markerPen:
				annotationListHandle = AnnotateSettings.getInstance().getAnnotationListHandle();
				break;
			case areaHighlight:
				annotationListHandle = PdfHighlightSelector.getInstance().getAnnotationList4();
				break;
			case text:
				annotationListHandle = TextAnnotateTask.getInstance().getAnnotationList2();
				break;
			default:
				break;
		}
		return annotationListHandle;
	}
	/**
	 * Set by the setters and cleared by applyMove and resetSelection.
	 */
	private float offsetX = 0;

	private float offsetY = 0;

	/**
	 * Each entry is one group of records undone together; groups are added at the end and undo
	 * takes the last, so the newest edit is undone first.
	 */
	private final LinkedList<AnnotationRedoUndo[]> undoStack = new LinkedList<AnnotationRedoUndo[]>();

	private final LinkedList<AnnotationRedoUndo[]> redoStack = new LinkedList<AnnotationRedoUndo[]>();
	private UndoRedoListener historyListener;
	/**
	 * Buffers for the gesture in progress in eraseTouch: records for the undo group, and the
	 * annotation handles that whole-annotation erasing deletes at END.
	 */
	private final List<AnnotationRedoUndo> eraseUndos = new ArrayList<AnnotationRedoUndo>();
	private final List<Long> eraseHandles = new ArrayList<Long>();
	private AnnotationUndoManager() {
	}

	public float getDragStartX() {
		return dragStartX;
	}

	public float getDragEndX() {
		return dragEndX;
	}

	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}

	public float getOffsetX() {
		return offsetX;
	}

	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}

	public float getDragEndY() {
		return dragEndY;
	}

	public float getOffsetY() {
		return offsetY;
	}

	/**
	 * Does nothing when either handle is zero.
	 */
	public void linkPopup(long parent, long popup) {
		if (parent != 0 && popup != 0) {
			PDFAnnotationTool.getInstance().linkAnnotationPopup(parent, popup);
		}
	}

	/**
	 * Sets PrefKeys.editing before the move is handed to the worker thread.
	 */
	public void beginMove(AnnotationType type,PDFView view, float x, float y, float x2, float y2) {
		if (view == null)
			return;
		PrefKeys.editing = true;
		applyMove(getCurrentListHandle(type), getCurrentRootHandle(type), view, x, y, x2, y2,type);
	}

	/**
	 * Runs the hit test and tool dispatch on a worker thread; when nothing valid is hit, selection
	 * is cleared instead.
	 */
	public void onTapAction(final PDFView view, final float x,final float y){
		ThreadUtils.execute(new Runnable() {
			@Override
			public void run() {
				if (view == null) {
					return;
				}
				selectAt(view,x,y);
				// refreshRect runs before the tool is told, so the selection rects already match
				// the tapped annotation.
				if (annotationHandle != 0 && annotationList != 0 && annotationType >= 0) {
					refreshRect(annotationList,annotationHandle,annotationType);
					Logger2.log(TAG, "annotationType " + annotationType);
					switch (annotationType) {
						// note
						case 1:
							PdfAnnotationSelector.getInstance().selectAnnotation(view, annotationList, annotationHandle);
							break;
						// text
						case 3:
							TextAnnotateTask.getInstance().onTouchAnnotation(view,annotationList,annotationHandle,x,y);
							break;
						// ink: opaque non-subtype-5 strokes are pencil, others marker pen
						case 9:
							if (PDFAnnotation.getInstance().getOpacity(annotationHandle) == 1.0f
									&& PDFAnnotation.getInstance().getAnnotationSubType(annotationHandle) != 5) {
								// The pencil controller attaches only while the marker pen
								// settings have no bounds, and the marker pen starts only while
								// the pencil has no path bounds.
								if (AnnotateSettings.getInstance().getBounds() == null) {
									PencilAnnotationController.getInstance().attachAnnotation(view, annotationList, annotationHandle);
								}
							} else {
								if (PencilAnnotationController.getInstance().getPathBounds() == null)
									AnnotateSettings.getInstance().startAnnotation(view, annotationList, annotationHandle);
							}
							break;
						case 10:
							// Subtype 6 goes to the area highlight selector; any other subtype
							// goes to SelectionManager.
							if(PDFAnnotationTool.getInstance().getAnnotationSubType(annotationHandle) == 6){
								PdfHighlightSelector.getInstance().loadAnnotation(view, annotationList, annotationHandle);
							}else{
								SelectionManager.getInstance().restoreAnnotation(view, annotationList, annotationHandle);
							}
							break;
						case 11:
							UnderlineTool.getInstance().selectAnnotation(view, annotationList, annotationHandle);
							break;
						case 13:
							StrikeoutTool.getInstance().restoreAnnotation(view, annotationList, annotationHandle);
							break;
						default:
							break;
					}

				} else {
					resetSelection();
				}
			}
		});
	}

	/**
	 * Picks the annotation under view point (x, y) on the page at that point and stores its list,
	 * handle and type; a miss, an off-page point or a page without a list clears the selection.
	 */
	public void selectAt(PDFView view,float x, float y) {
		if (view == null)
			return;
		if (view.pdfDocument == null)
			return;
		this.view = view;
		int page = PdfCoordinateTool.getInstance().getPageAt(view, x, y);
		view.setSelectPage(page);
		NativeDocument doc = view.pdfDocument.getNativeDocument();

		long annotationList = PDFCoreTool.getInstance().getAnnotationList(doc, page);
		PointF pt = PdfCoordinateTool.getInstance().toPagePoint(view, page, x, y);
		if (pt == null || annotationList == 0) {
			resetSelection();
			return;
		}
		long annot = PDFAnnotationTool.getInstance().getAnnotationByPoint(annotationList, pt);
		if (annot != 0) {
			int annotationType = PDFAnnotationTool.getInstance().getAnnotationType(annot);
			// Tool state is reset before taking a new selection for every type but 3, which keeps
			// the text tool's current state.
			if (3 != annotationType) {
				resetSelection();
			}
			// link
			if(view.eventListeners != null && annotationType == 2){
				final String url = PDFAnnotationTool.getInstance().getURI(annot);
				view.eventListeners.onUriClick(url);
			}
			// Selection is stored for link annotations too, after the URI listener has been
			// called.
			this.annotationList = annotationList;
			this.annotationHandle = annot;
			this.selected = true;
			this.annotationType = annotationType;
		}else{
			resetSelection();
		}
	}

	public void setView(PDFView view) {
		this.view = view;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	//撤销
	public synchronized boolean undo(PDFView view) {
		resetSelection();
		boolean result = false;
		if (view == null || view.pdfDocument == null)
			return result;

		NativeDocument doc = view.pdfDocument.getNativeDocument();
		if (undoStack.size() <= 0)
			return result;

		// The group is taken before its records are checked; a non-DELETE record whose annotation
		// is no longer in its list makes this method return false at that point.
		final AnnotationRedoUndo[] recordList = undoStack.removeLast();
		for (AnnotationRedoUndo record : recordList) {
			AnnotationAction state = record.getState();

			long annotationList = record.getCurrentAnnotationList();
			long annotationHandle =record.getAnnotationHandler();
			long annotation = 0;

			// Each entry pairs a current annotation handle (index 0) with its handler (index 1);
			// the stored handler finds the annotation even after it was deleted and added again.
			List<Long[]> annotations = PDFAnnotationTool.getInstance().getAllAnnotationByAnnotationList(annotationList);
			Logger2.log(TAG,"标注数量 "+annotations.size());
			for (Long[]handles : annotations){
				if(handles[1] == annotationHandle){
					annotation =handles[0];
					break;
				}
			}
			if (annotation == 0 && state != AnnotationAction.DELETE) {
				return false;
			}

			// A DELETE record's annotation is not in the list yet, so the listener is told only
			// after it is added back below.
			if(state != AnnotationAction.DELETE){
				PdfStateListener listenerOld =  view.eventListeners.getStateListener();
				if(listenerOld != null){
					listenerOld.onAnnotationUndo(annotation,annotationList);
				}
			}
			switch (state) {
				case TRANSFORM:
				case ERASER:
					Logger2.log(TAG, "撤销 TRANSFORM|ERASER");
					List<List<PointF>> annotationPointsBefore = record.getAnnotationPointsBefore();
					if(annotationPointsBefore != null && annotationPointsBefore.size() > 0){
						PDFAnnotationTool.getInstance().setPencilAnnotationPoints(annotation, annotationPointsBefore);
					}else{
						// Example: a record of (10, -4) moves the annotation by (-10, 4) and is
						// stored as (-10, 4), so the next redo, which also negates, moves it by
						// (10, -4).
						PDFAnnotationTool.getInstance().moveAnnotation(annotation,- record.getX(), -record.getY());
						record.setX(-record.getX());
						record.setY(-record.getY());
					}
					break;
				case CONTENT:
					Logger2.log(TAG, "撤销 CONTENT");
					String contentBefore = record.getContentBefore();
					PDFAnnotationTool.getInstance().setAnnotationContents(annotation,contentBefore);
					break;
				case COLOR:
					Logger2.log(TAG, "撤销 COLOR");
					int colorBefore = record.getColorBefore();
					int blue = CharsetResolver.blue(colorBefore);
					int green = CharsetResolver.green(colorBefore);
					CharsetResolver.rgb(CharsetResolver.red(colorBefore), green, blue);
					PDFAnnotationTool.getInstance().setAnnotationColor(annotation, colorBefore);
					break;
				case WIDTH:
					Logger2.log(TAG, "撤销 WIDTH");
					float widthBefore = record.getWidthBefore();
					PDFAnnotationTool.getInstance().setAnnotationWidth(annotation, widthBefore);
					break;
				case OPACITY:
					Logger2.log(TAG, "撤销 OPACITY");
					float opacityBefore = record.getOpacityBefore();
					PDFAnnotationTool.getInstance().setAnnotationAlpha(annotation, opacityBefore, true);
					break;
				case ADD:
					Logger2.log(TAG, "撤销 ADD");
					PdfStateListener listener =  view.eventListeners.getStateListener();
					if (listener != null){
						listener.onAnnotationDelete(annotation,annotationList);
					}
					// The index is taken before deleting so that redo can add the annotation back
					// at the same place.
					int index = PDFAnnotationTool.getInstance().getAnnotationIndex(annotationList, annotation);
					PDFAnnotationTool.getInstance().deleteAnnotation(annotationList, annotation);
					record.setIndex(index);
					// Stored as DELETE so that redo adds it back through the DELETE branch.
					record.setState(AnnotationAction.DELETE);
					TextAnnotateTask.getInstance().clearAnnotation();
					Logger2.log(TAG, "删除完成");
					break;
				case DELETE:
					Logger2.log(TAG, "撤销 DELETE");
					index = record.getIndex();
					// The stored handler is added back at the saved index; the new handle is what
					// the listener receives.
					long added = PDFAnnotationTool.getInstance().addAnnotationByHandler(annotationList, index, annotationHandle);
					PdfStateListener listenerNew =  view.eventListeners.getStateListener();
					if(listenerNew != null){
						listenerNew.onAnnotationAdd(added,annotationList);
						listenerNew.onAnnotationUndo(added,annotationList);
					}
					record.setState(AnnotationAction.ADD);
					Logger2.log(TAG, "添加完成");
					break;
				default:
					break;
			}
		}
		redoStack.add(recordList);

		// Only the page of the first record's list is refreshed, so a group is expected to stay on
		// one page.
		long list = recordList[0].getCurrentAnnotationList();
		int page = PDFCoreTool.getInstance().getPageByAnnotationList(doc, list);
		Logger2.log(TAG, "annotation所在页面 " + page);
		view.refreshPageAnnotations(page);
		// The undo button is disabled only when the stack is empty, and redo is always enabled
		// after a successful undo.
		if (undoStack.isEmpty()){
			historyListener.onUndoStateChanged(false);
		}
		historyListener.onRedoStateChanged(true);
		result = true;

		return result;
	}

	//重做
	public synchronized boolean redo(PDFView view) {
		resetSelection();
		boolean result = false;
		if (view == null || view.pdfDocument == null)
			return result;
		NativeDocument doc = view.pdfDocument.getNativeDocument();

		if (redoStack.size() <= 0)
			return result;

		final AnnotationRedoUndo[] recordList = redoStack.removeLast();
		for (AnnotationRedoUndo record : recordList) {
			AnnotationAction state = record.getState();

			long annotationList = record.getCurrentAnnotationList();
			long annotationHandle =record.getAnnotationHandler();
			long annotation = 0;

			List<Long[]> annotations = PDFAnnotationTool.getInstance().getAllAnnotationByAnnotationList(annotationList);
			Logger2.log(TAG,"标注数量 "+annotations.size());
			for (Long[]handles : annotations){
				if(handles[1] == annotationHandle){
					annotation =handles[0];
					break;
				}
			}

			if (annotation == 0 && state != AnnotationAction.DELETE) {
				return false;
			}
			if(state != AnnotationAction.DELETE){
				PdfStateListener listener =  view.eventListeners.getStateListener();
				if(listener != null){
					listener.onAnnotationRedo(annotation,annotationList);
				}
			}
			switch (state) {
				case TRANSFORM:
				case ERASER:
					Logger2.log(TAG, "恢复 TRANSFORM|ERASER");
					List<List<PointF>> annotationPointsAfter = record.getAnnotationPointsAfter();
					if(annotationPointsAfter != null && annotationPointsAfter.size() > 0){
						PDFAnnotationTool.getInstance().setPencilAnnotationPoints(annotation, annotationPointsAfter);
					}else{
						// The offset was negated when undone, so negating it again reapplies the
						// original move: (-10, 4) moves by (10, -4) and is stored as (10, -4).
						PDFAnnotationTool.getInstance().moveAnnotation(annotation,- record.getX(), -record.getY());
						record.setX(-record.getX());
						record.setY(-record.getY());
					}
					break;
				case CONTENT:
					Logger2.log(TAG, "恢复 CONTENT");
					String contentAfter = record.getContentAfter();
					PDFAnnotationTool.getInstance().setAnnotationContents(annotation,contentAfter);
					break;
				case COLOR:
					Logger2.log(TAG, "恢复 COLOR");
					int colorAfter = record.getColorAfter();
					int blue = CharsetResolver.blue(colorAfter);
					int green = CharsetResolver.green(colorAfter);
					CharsetResolver.rgb(CharsetResolver.red(colorAfter), green, blue);
					PDFAnnotationTool.getInstance().setAnnotationColor(annotation, colorAfter);
					break;
				case WIDTH:
					Logger2.log(TAG, "恢复 WIDTH");
					float widthAfter = record.getWidthAfter();
					PDFAnnotationTool.getInstance().setAnnotationWidth(annotation, widthAfter);
					break;
				case OPACITY:
					Logger2.log(TAG, "恢复 OPACITY");
					float opacityAfter = record.getOpacityAfter();
					PDFAnnotationTool.getInstance().setAnnotationAlpha(annotation, opacityAfter, true);
					break;

				// Reached by a record that started as DELETE and became ADD when undone; deleting
				// it again redoes the delete.
				case ADD:
					Logger2.log(TAG, "恢复 ADD");
					PdfStateListener listener =  view.eventListeners.getStateListener();
					if (listener != null){
						listener.onAnnotationDelete(annotation,annotationList);
					}
					int index = PDFAnnotationTool.getInstance().getAnnotationIndex(annotationList, annotation);
					PDFAnnotationTool.getInstance().deleteAnnotation(annotationList, annotation);
					record.setIndex(index);
					record.setState(AnnotationAction.DELETE);
					Logger2.log(TAG, "恢复 ADD 完成");
					break;
				// Reached by a record that started as ADD and became DELETE when undone; adding it
				// back redoes the add.
				case DELETE:
					Logger2.log(TAG, "恢复 DELETE");
					index = record.getIndex();
					long added = PDFAnnotationTool.getInstance().addAnnotationByHandler(annotationList, index, annotationHandle);
					PdfStateListener listenerNew =  view.eventListeners.getStateListener();
					if(listenerNew != null){
						listenerNew.onAnnotationAdd(added,annotationList);
						listenerNew.onAnnotationRedo(annotation,annotationList);
					}
					record.setState(AnnotationAction.ADD);
					Logger2.log(TAG, "恢复 DELETE 完成");
					break;
				default:
					break;
			}
		}
		undoStack.add(recordList);
		historyListener.onUndoStateChanged(true);
		long list = recordList[0].getCurrentAnnotationList();
		int page = PDFCoreTool.getInstance().getPageByAnnotationList(doc, list);
		Logger2.log(TAG, "annotation所在页面 " + page);
		view.refreshPageAnnotations(page);
		if (redoStack.isEmpty()){
			historyListener.onRedoStateChanged(false);
		}
		result = true;

		return result;
	}

	/**
	 * Every push reports "can undo". A new edit clears the redo stack.
	 */
	private void pushUndo(final AnnotationRedoUndo[] record) {
		// A new group is added where undo's removeLast finds it first.
		undoStack.add(record);
		redoStack.clear();
		historyListener.onUndoStateChanged(true);
		historyListener.onRedoStateChanged(false);
	}

	public void clearListener() {
		historyListener = null;
	}

	/**
	 * start is stored as the before value and writeCache is passed on as the refresh flag; the new
	 * opacity is saved per type name before the change is made.
	 */
	public void setOpacity(AnnotationType type, float start, float opacity, boolean writeCache) {
		PrefKeys.editing = true;
		long annotationListHandle = getCurrentListHandle(type);
		long rootHandle = getCurrentRootHandle(type);
		PrefsHelper.setAnnotationAlpha(type.name(), opacity);
		applyOpacity(view, start, opacity, annotationListHandle,rootHandle,  writeCache,type);
	}

	/**
	 * The annotation and list are given directly, no preference is saved, and the page is not
	 * refreshed because no view is passed.
	 */
	public void setColorSilently(long annotation,long annotationList, int color){
		PrefKeys.editing = true;
		applyColor(null, color, annotation,annotationList,false);
	}

	public void setColor(AnnotationType type, int color, boolean refresh) {
		PrefKeys.editing = true;
		long annotationListHandle = getCurrentListHandle(type);
		long rootHandle = getCurrentRootHandle(type);
		PrefsHelper.setAnnotationColor(type.name(), color);

		applyColor(view, color, annotationListHandle,rootHandle,refresh);
	}

	/**
	 * Returns without change when no view is set, while setContentSilently works without one.
	 */
	public void setContent(AnnotationType type, String content) {
		if (view == null)
			return;
		PrefKeys.editing = true;
		long annotationListHandle = getCurrentListHandle(type);
		long rootHandle = getCurrentRootHandle(type);
		applyContent(view, content, annotationListHandle,rootHandle);
	}

	public void setContentSilently(String content,long annotation,long annotationList) {
		PrefKeys.editing = true;
		applyContent(null, content, annotation,annotationList);
	}

	public void setWidth(AnnotationType type, float width, boolean refresh) {
		PrefKeys.editing = true;
		long annotationListHandle = getCurrentListHandle(type);
		long rootHandle = getCurrentRootHandle(type);
		PrefsHelper.setAnnotationWidth(type.name(), width);
		applyWidth(view, width, annotationListHandle,rootHandle,refresh);
	}

	public void setDragEndY(float dragEndY) {
		this.dragEndY = dragEndY;
	}

	public void setDragStartX(float start) {
		this.dragStartX = start;
	}

	/**
	 * The handle from addAnnotation is treated as the new annotation: it is marked with "update"
	 * private data and recorded as a one-item ADD group with its index in pageHandle's list.
	 */
	public long addAnnotation2(long pageHandle, int subType) {
		PrefKeys.editing = true;
		long annotationListHandle = PDFAnnotationTool.getInstance().addAnnotation(pageHandle, subType);
		// 16: popup, not recorded for undo
		if (subType != 16) {
			if (view != null){
				PdfStateListener listener =  view.eventListeners.getStateListener();
				if(listener != null){
					listener.onAnnotationAdd(annotationListHandle,pageHandle);
				}
			}
			PDFAnnotationTool.getInstance().setAnnotationPrivateData(annotationListHandle, "update", "1");

			long annotation = PDFAnnotationTool.getInstance().getAnnotationHandler(annotationListHandle);
			int index = PDFAnnotationTool.getInstance().getAnnotationIndex(pageHandle, annotationListHandle);
			AnnotationRedoUndo undo = new AnnotationRedoUndo(annotation, index, pageHandle,AnnotationAction.ADD);
			pushUndo(new AnnotationRedoUndo[]{undo});
		}
		return annotationListHandle;
	}

	public void setHistoryListener(UndoRedoListener listener) {
		historyListener = listener;
	}

	/**
	 * The popup goes through addAnnotation2 with subtype 16, so it gets no undo record and no add
	 * notice.
	 */
	public long addPopupAnnotation(long parent) {
		long popup = addAnnotation2(parent, 16);
		PDFAnnotationTool.getInstance().setPopupCommonInfo(popup);
		return popup;
	}

	public void setDragStartY(float start) {
		this.dragStartY = start;
	}

	public int getAnnotationType2() {
		return annotationType;
	}
	/**
	 * Clears every selection field, sets annotationType to -1, resets all tool singletons and
	 * redraws the view when there is one.
	 */
	public void resetSelection() {
		if (selectionRect != null) {
			selectionRect.setEmpty();
			selectionRect = null;
		}
		if (originalRect != null){
			originalRect.setEmpty();
			originalRect = null;
		}
		offsetX = 0;
		offsetY = 0;
		dragStartX = 0;
		dragStartY = 0;
		dragEndX = 0;
		dragEndY = 0;
		annotationType = -1;
		annotationHandle = 0;
		annotationList = 0;
		resetAllManagers();
		if (view != null){
			view.redraw();
		}

	}

	/**
	 * Sets PrefKeys.editing and hands the resize to the worker thread with the active tool's
	 * annotation and list.
	 */
	public void beginResize(final AnnotationType type, final PDFView view, final float x, final float y, final float x2, final float y2, final int resizeMode) {
		if (view == null)
			return;
		PrefKeys.editing = true;
		applyResize(getCurrentListHandle(type),getCurrentRootHandle(type), view, x, y, x2, y2, resizeMode,type);
	}

	public void applyResize(final long annotationHandle, final long annotationListHandle2, final PDFView currentPage, final float x, final float y, final float x2, final float y2,
							 final int resizeMode,final AnnotationType type) {
		ThreadUtils.execute(new Runnable() {

			@Override
			public void run() {
				PointF pt = PdfCoordinateTool.getInstance().toPagePoint(currentPage,currentPage.getSelectPage(), x , y);
				PointF pt2 = PdfCoordinateTool.getInstance().toPagePoint(currentPage,currentPage.getSelectPage(), x2, y2);
				if (pt == null || pt2 == null)
					return;
				float offsetX = pt2.x - pt.x;
				float offsetY = pt2.y - pt.y;
				// originalRect must hold the selected annotation's page rect from refreshRect; the
				// drag offset is added to a copy of it.
				RectF adjuste = new RectF(originalRect);

				// resize handle: corners 23/24/25/32, edges 33/34/35/36
				switch (resizeMode) {
					// Example: with mode 23, an offset of (5, -3) and an original left of 100 and
					// top of 200, the new left is 105 and the new top 197.
					case 23:
						adjuste.left = adjuste.left + offsetX;
						adjuste.top = adjuste.top + offsetY;
						break;
					case 24:
						adjuste.right = adjuste.right + offsetX;
						adjuste.top = adjuste.top + offsetY;
						break;
					case 25:
						adjuste.left = adjuste.left + offsetX;
						adjuste.bottom = adjuste.bottom + offsetY;
						break;
					case 32:
						adjuste.right = adjuste.right + offsetX;
						adjuste.bottom = adjuste.bottom + offsetY;
						break;
					case 34:
						adjuste.left = adjuste.left + offsetX;
						break;
					case 33:
						adjuste.top = adjuste.top + offsetY;
						break;
					case 36:
						adjuste.right = adjuste.right + offsetX;
						break;
					case 35:
						adjuste.bottom = adjuste.bottom + offsetY;
						break;
					default:
						break;
				}
				// The handles are checked only after the rect is worked out; if either is zero,
				// nothing is changed or recorded.
				if (annotationHandle == 0 || annotationListHandle2 == 0)
					return;

				final long annot = PDFAnnotationTool.getInstance().getAnnotationHandler(annotationHandle);

				int index = PDFAnnotationTool.getInstance().getAnnotationIndex(annotationListHandle2, annotationHandle);
				AnnotationRedoUndo record = new AnnotationRedoUndo(annot, index, annotationListHandle2, AnnotationAction.TRANSFORM);
				// Point snapshots are taken before and after fitAnnotationRect so undo and redo
				// can restore the exact ink points.
				List<List<PointF>> pointListOld = PDFAnnotationTool.getInstance().getPencilAnnotationPoints(annotationHandle);
				record.setAnnotationPointsBefore(pointListOld);
				PDFAnnotationTool.getInstance().fitAnnotationRect(annotationHandle, adjuste);
				pointListOld = PDFAnnotationTool.getInstance().getPencilAnnotationPoints(annotationHandle);
				record.setAnnotationPointsAfter(pointListOld);
				pushUndo(new AnnotationRedoUndo[]{record});
				// As in applyMove, the ink refresh depends on the type stored by the last
				// selection.
				refreshRect(annotationListHandle2,annotationHandle,annotationType);
				// ink
				if (annotationType == 9) {
					if(type == AnnotationType.pencil){
						PencilAnnotationController.getInstance().captureRect();
						PencilAnnotationController.getInstance().reloadPencilPaths(currentPage, annotationListHandle2, annotationHandle);
					}else if(type ==AnnotationType.markerPen){
						AnnotateSettings.getInstance().captureBounds();
						AnnotateSettings.getInstance().rebuildPencilPaths(currentPage, annotationListHandle2, annotationHandle);
					}
				}
				// Drag fields are cleared so the next resize starts from zero.
				dragStartX = 0;
				dragStartY = 0;
				dragEndX = 0;
				dragEndY = 0;
				currentPage.post(new Runnable() {

					@Override
					public void run() {
						currentPage.refreshSelectAnnotations();
					}
				});
			}
		});
	}

	/**
	 * Empties both stacks and the eraser buffers and resets the ink tools; the history listener is
	 * not told.
	 */
	public void clearAll() {

		undoStack.clear();
		redoStack.clear();
		eraseUndos.clear();
		eraseHandles.clear();
		clearInkTools();
	}

	/**
	 * Makes the same reset calls as resetAllManagers, apart from the text tool's resetEditor.
	 */
	public void resetTools() {
		SelectionManager.getInstance().reset();
		StrikeoutTool.getInstance().reset();
		UnderlineTool.getInstance().reset();
		PdfAnnotationSelector.getInstance().reset();
		PencilAnnotationController.getInstance().refreshPages();
		AnnotateSettings.getInstance().resetAfterTouch();
		AnnotationSettings.getInstance().reset();
		ShapeTool.getInstance().reset();
		PdfHighlightSelector.getInstance().reset();
	}
	/**
	 * Closes each tool's popup, overlay or menu without changing the selection.
	 */
	public void releaseTools() {
		SelectionManager.getInstance().dismissPopup();
		StrikeoutTool.getInstance().dismissPopup();
		UnderlineTool.getInstance().hideOverlay();
		PdfAnnotationSelector.getInstance().dismissPopup();
		PencilAnnotationController.getInstance().hideOverlayIfNeeded();
		AnnotateSettings.getInstance().refreshOverlay();
		AnnotationSettings.getInstance().hideOverlay();
		ShapeTool.getInstance().hideOverlay();
		TextAnnotateTask.getInstance().hideOperateWindow();
		PdfHighlightSelector.getInstance().hideMenu();
	}

	public void clearInkTools() {
		PencilAnnotationController.getInstance().reset();
		AnnotateSettings.getInstance().clearState();
	}

	/**
	 * Called by resetSelection so that every tool drops its selection together with this manager.
	 */
	private void resetAllManagers() {
		SelectionManager.getInstance().reset();
		StrikeoutTool.getInstance().reset();
		UnderlineTool.getInstance().reset();
		PdfAnnotationSelector.getInstance().reset();
		PencilAnnotationController.getInstance().refreshPages();
		AnnotateSettings.getInstance().resetAfterTouch();
		AnnotationSettings.getInstance().reset();
		ShapeTool.getInstance().reset();
		PdfHighlightSelector.getInstance().reset();
		TextAnnotateTask.getInstance().resetEditor();
	}

	/**
	 * Deletes every listed annotation from one list and pushes them as one group, so a single undo
	 * restores all of them; the selection is cleared first.
	 */
	private void applyDelete(final long annotListHandle, final Long[] annotationHandle) {
		if (annotListHandle == 0 || annotationHandle.length == 0)
			return;

		resetSelection();
		PrefKeys.editing = true;
		AnnotationRedoUndo[] undos = new AnnotationRedoUndo[annotationHandle.length];
		for(int i = 0; i < annotationHandle.length; i++){
			long annotation = annotationHandle[i];
			long annot = PDFAnnotationTool.getInstance().getAnnotationHandler(annotation);

			// Each index is read just before its own delete, so it already reflects earlier
			// deletes in the same call.
			int index = PDFAnnotationTool.getInstance().getAnnotationIndex(annotListHandle, annotation);
			AnnotationRedoUndo record = new AnnotationRedoUndo(annot, index, annotListHandle, AnnotationAction.DELETE);
			if (view != null) {
				PdfStateListener listener =  view.eventListeners.getStateListener();
				if(listener != null){
					listener.onAnnotationDelete(annotation,annotListHandle);
				}
			}
			PDFAnnotationTool.getInstance().deleteAnnotation(annotListHandle, annotation);
			undos[i] = record;
		}

		pushUndo(undos);
		if (view != null)
			view.refreshAnnotationsOf(view.getSelectPage(), false);
	}
	/**
	 * Runs the delete on a worker thread.
	 */
	public void deleteAnnotations(final long annotListHandle, final Long[] annotationHandle) {
		ThreadUtils.execute(new Runnable() {

			@Override
			public void run() {
				applyDelete(annotListHandle, annotationHandle);
			}
		});
	}

	/**
	 * Handles one eraser step for one annotation; mode 0 returns true only at END when annotations
	 * were deleted, and mode 1 returns whether doEraser removed anything.
	 */
	public synchronized boolean eraseTouch(long annotationList, long annotation, RectF eraseRect, int eraserMode, AnnotationSettings.EraseStep eraseStep) {
		if (annotationList == 0 || annotation == 0)
			return false;
		PrefKeys.editing = true;
		switch (eraserMode){
			case 0: // removes whole annotations touched by the eraser, applied on END
				if(eraseStep == AnnotationSettings.EraseStep.START){
					Logger2.log(TAG,"doEraser START");
					// A new gesture starts with empty buffers, so records from an earlier gesture
					// cannot join this group.
					eraseUndos.clear();
					eraseHandles.clear();
					Logger2.log(TAG,"doEraser delete start " + annotation);
					boolean inRect = PDFAnnotationTool.getInstance().isInkPointInRect(annotation, eraseRect);
					if(inRect){
						// Whole annotations are only marked here; nothing is deleted until END.
						recordUndo(annotation, annotationList, AnnotationAction.DELETE);
					}
					return false;
				}else if(eraseStep == AnnotationSettings.EraseStep.MOVE){
					Logger2.log(TAG,"doEraser MOVE");
					boolean inRect = PDFAnnotationTool.getInstance().isInkPointInRect(annotation, eraseRect);
					if(inRect){
						recordUndo(annotation, annotationList, AnnotationAction.DELETE);
					}
					return false;
				}else if(eraseStep == AnnotationSettings.EraseStep.END){
					Logger2.log(TAG,"doEraser END");
					if(eraseUndos.size() <= 0){
						return false;
					}
					AnnotationRedoUndo[] array = new AnnotationRedoUndo[eraseUndos.size()];
					// The group is pushed before the annotations are deleted, while the records
					// still hold their indices.
					pushUndo(eraseUndos.toArray(array));
					eraseUndos.clear();
					for(long annot : eraseHandles){
						Logger2.log(TAG,"doEraser delete " + annot);
						PDFAnnotationTool.getInstance().deleteAnnotation(annotationList, annot);
					}
					eraseHandles.clear();
					return true;
				}
				return false;
			case 1: // erases the stroke points under the eraser
				if(eraseStep == AnnotationSettings.EraseStep.START){
					Logger2.log(TAG,"doEraser START");
					// recordUndo gives null when this annotation already has a record, so the
					// before-points come from its state before the first erase in the gesture.
					AnnotationRedoUndo record = recordUndo(annotation, annotationList, AnnotationAction.ERASER);
					Logger2.log(TAG,"doEraser START " + (record != null));
					if(record != null){
						List<List<PointF>> pointFList = PDFAnnotationTool.getInstance().getPencilAnnotationPoints(annotation);
						record.setAnnotationPointsBefore(pointFList);
					}
					boolean result = PDFAnnotationTool.getInstance().doEraser(annotation, eraseRect);
					if(result){
						return true;
					}else{
						// A new record is dropped when doEraser removed nothing, so an annotation
						// the eraser did not touch leaves no undo entry.
						if(record != null){
							eraseUndos.remove(record);
						}
						return false;
					}
				}else if(eraseStep == AnnotationSettings.EraseStep.MOVE){
					Logger2.log(TAG,"doEraser MOVE");
					AnnotationRedoUndo record = recordUndo(annotation, annotationList, AnnotationAction.ERASER);
					Logger2.log(TAG,"doEraser MOVE " + (record != null));
					if(record != null){
						List<List<PointF>> pointFList = PDFAnnotationTool.getInstance().getPencilAnnotationPoints(annotation);
						record.setAnnotationPointsBefore(pointFList);
					}
					boolean result = PDFAnnotationTool.getInstance().doEraser(annotation, eraseRect);
					if(result){
						return true;
					}else{
						if(record != null){
							eraseUndos.remove(record);
						}
						return false;
					}
				}else if(eraseStep == AnnotationSettings.EraseStep.END){
					Logger2.log(TAG,"doEraser END");
					AnnotationRedoUndo record = recordUndo(annotation, annotationList, AnnotationAction.ERASER);
					if(record != null){
						List<List<PointF>> pointFList = PDFAnnotationTool.getInstance().getPencilAnnotationPoints(annotation);
						record.setAnnotationPointsBefore(pointFList);
					}
					boolean result = PDFAnnotationTool.getInstance().doEraser(annotation, eraseRect);
					if(!result){
						if(record != null){
							eraseUndos.remove(record);
						}
					}
					Logger2.log(TAG,"doEraser 大小是 " +  eraseUndos.size());
					// After-points are filled at END for every buffered record, matched through
					// the live list by handler; entries with a zero handle are skipped.
					if(eraseUndos.size() > 0){
						List<Long[]> annotations = PDFAnnotationTool.getInstance().getAllAnnotationByAnnotationList(annotationList);
						for(AnnotationRedoUndo undos : eraseUndos){
							for(Long [] annot : annotations){
								if(undos.getAnnotationHandler() == annot[1] && annot[0] != 0){

									List<List<PointF>> pointFList = PDFAnnotationTool.getInstance().getPencilAnnotationPoints(annot[0]);
									undos.setAnnotationPointsAfter(pointFList);

								}
							}
						}
						AnnotationRedoUndo[] array = new AnnotationRedoUndo[eraseUndos.size()];
						eraseUndos.toArray(array);
						pushUndo(array);
						eraseUndos.clear();
					}
					// The group is pushed whenever any record exists, even when this last step
					// erased nothing.
					return result;
				}
				return false;
			default:
				return false;
		}

	}

}
