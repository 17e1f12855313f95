/*
 * Delivers values read by AnnotationInfoLoader to the view's event listeners once it is posted to
 * the view's thread.
 */
package unnamed;

import com.rendalix.pdf.model.annotate.AnnotateCommonInfo;

class AnnotationInfoPoster implements Runnable {
	final AnnotationInfoLoader loader;
	final AnnotateCommonInfo info;
	final String content;
	final int color;

	AnnotationInfoPoster(AnnotationInfoLoader loader, AnnotateCommonInfo info, String content, int color) {
		this.loader = loader;
		this.info = info;
		this.content = content;
		this.color = color;
	}

	@Override
	public void run() {
		// In update mode only the common color, width and opacity info is sent; otherwise content,
		// color and both handles are sent.
		if (loader.update) {
			loader.manager.view.eventListeners.updateAnnotationInfo(loader.type, info);
		} else {
			loader.manager.view.eventListeners.showAnnotationInfo(loader.type, content, color, loader.rootHandle, loader.handle);
		}
	}
}
