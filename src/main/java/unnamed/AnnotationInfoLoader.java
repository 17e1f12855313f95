/*
 * Reads an annotation's content, color, width and opacity on a worker thread and hands them to the
 * view's thread through an AnnotationInfoPoster. For type 3 annotations, width and color come from
 * the caret font of the annotation's last paragraph instead of the annotation. The update flag and
 * rootHandle are only carried along for the poster, which uses them to choose the listener call.
 */
package unnamed;

import com.rendalix.pdf.core.annots.PDFAnnotationTool;
import com.rendalix.pdf.core.pagegraph.ParaGraphTool;
import com.rendalix.pdf.model.annotate.AnnotateCommonInfo;

class AnnotationInfoLoader implements Runnable {
	final AnnotationUndoManager manager;
	final long handle;
	final boolean update;
	final AnnotationType type;
	final long rootHandle;
	AnnotationInfoLoader(AnnotationUndoManager manager, long handle, boolean update,
						 AnnotationType type,long rootHandle) {
		this.manager = manager;
		this.handle = handle;
		this.update = update;
		this.type = type;
		this.rootHandle = rootHandle;
	}

	@Override
	public void run() {
		// A zero handle means nothing is selected, so nothing is read or posted.
		if (handle == 0)
			return;
		String contents = PDFAnnotationTool.getInstance().getAnnotationContent(handle);
		int color = PDFAnnotationTool.getInstance().getAnnotationColor(handle);
		int width = PDFAnnotationTool.getInstance().getAnnotationWidth(handle);
		float opacity = PDFAnnotationTool.getInstance().getAnnotationOpacity(handle);

		// text annotations take size and color from the caret font
		if (PDFAnnotationTool.getInstance().getAnnotationType(handle) == 3) {
			long markText = PDFAnnotationTool.getInstance().startEditTextAnnotation(handle);
			int cursor = ParaGraphTool.getParaGraphInstance().getLastParaCursor(markText);
			PdfFontInfo fontInfo = ParaGraphTool.getParaGraphInstance().getCaretFontInfo(markText, cursor);
			if (fontInfo != null) {
				// The font size is rounded to the nearest whole number: 11.6 gives 12, 11.4 gives
				// 11. When no font info is found, the annotation's own width and color are kept.
				width = (int) (fontInfo.getFontSize() + 0.5f);
				color = fontInfo.getFontColor();
			}
		}
		AnnotateCommonInfo commonInfo = new AnnotateCommonInfo(color, width, opacity);
		// Without a view there is nowhere to post the result, so the values read here are dropped.
		if (manager.view != null) {
			manager.view.post(new AnnotationInfoPoster(this, commonInfo, contents, color));
		}
	}
}
