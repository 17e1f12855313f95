/*
 * Exposes the native annotation calls of the pdfview library through one lazily made instance.
 * Annotations and annotation lists are native handles passed as long. A list comes from a page,
 * and annotations come from a list by index or point or from addAnnotation; the other calls act on
 * one annotation handle. Each method is a direct native call with no Java state, so callers do any
 * locking, as PDFCoreTool does under ObjectLock. The methods are matched to the library by class,
 * name and signature, so none can be renamed or moved on its own.
 */
package com.rendalix.pdf.core.annots;

/**
 * 注释的native函数封装
 */
public class PDFAnnotation {

    /**
     * Annotation type codes as the engine returns them from getAnnotationType and takes them in
     * addAnnotation.
     */
    public static final int PDF_ANNOT_TEXT = 1;
    public static final int PDF_ANNOT_LINK = 2;
    public static final int PDF_ANNOT_FREETEXT = 3;
    /**
     * The gaps in the numbering come from the engine. These values are compared with what it
     * returns, so none can be changed on the Java side alone.
     */
    public static final int PDF_ANNOT_INK = 9;
    public static final int PDF_ANNOT_HIGHLIGHT = 10;
    public static final int PDF_ANNOT_UNDERLINE = 11;
    public static final int PDF_ANNOT_STRIKEOUT = 13;
    public static final int PDF_ANNOT_POPUP = 16;

    static {
        // Same library as PDFCore; loading it again in one class loader is a no-op.
        System.loadLibrary("pdfview");
    }

    /**
     * The holder is initialised on the first getInstance, and the JVM does that once even with
     * several threads. By then the static block has loaded the library, before any native call.
     */
    private static class PDFAnnotationHolder {
        public static final PDFAnnotation INSTANCE = new PDFAnnotation();
    }

    public static PDFAnnotation getInstance() {
        return PDFAnnotationHolder.INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private PDFAnnotation() {
    }

    /**
     * "list" is the annotation list of a page (PDFCoreTool.getAnnotationList). Rectangles and
     * points are in PDF page space; rectangles go as left, bottom, right, top.
     */
    public native long addAnnotation(long list, int type);

    public native long AddAnnotationByHandler(long list, int index, long handler);

    public native void removeAnnotation(long list, long annot);

    /**
     * Counts the annotations of a list. PDFCoreTool treats a negative result as none before sizing
     * an array with it.
     */
    public native int countAnnotationList(long list);

    /**
     * index runs from 0 to the count minus 1; PDFCoreTool reads a page's annotations this way for
     * rendering.
     */
    public native long getAnnotation(long list, int index);

    public native long getAnnotationHandler(long annot);

    public native int getAnnotationIndex(long list, long annot);

    public native long getAnnotationAt(long list, float x, float y);

    public native int getAnnotationType(long annot);

    public native int getAnnotationSubType(long annot);

    public native void setAnnotationSubType(long annot, int subType);

    public native void setAnnotationFlags(long annot, int flags);

    public native void setAnnotationName(long annot, String name);

    public native void setAuthor(long annot, String author);

    /**
     * createOrModify 0 records a creation date, 1 a modification date.
     */
    public native void setDate(long annot, String date, int createOrModify);

    public native String getContents(long annot);

    public native void setContents(long annot, String contents, int flag);

    /**
     * setColor takes the channels packed blue, green, red (red in the low byte); getColor returns
     * an ARGB colour.
     */
    public native int getColor(long annot);

    public native void setColor(long annot, int color);

    public native int getBorderWidth(long annot);

    public native void setBorderWidth(long annot, int width);

    public native void setBorderStyle(long annot, int style);

    public native float getOpacity(long annot);

    public native void setOpacity(long annot, float opacity);

    public native String getAnnotateID(long annot);

    public native void setAnnotateID(long annot, String id);

    public native String getPrivateData(long annot, String key);

    public native void setPrivateData(long annot, String key, String value);

    public native void setLineStartingStyle(long annot, int style);

    public native void setLineEndingStyle(long annot, int style);

    public native void setFixedIconParams(long annot, int iconType, float width, float height, int color);

    public native String getURI(long annot);

    public native void generateAppearance(long annot);

    /**
     * Fills the caller's array with the rectangle, in the left, bottom, right, top order given for
     * addAnnotation.
     */
    public native void getAnnotationRect(long annot, float[] rect);

    /**
     * The target rectangle, in PDF page space, in the order the parameters are named.
     */
    public native void scaleToRect(long annot, float left, float bottom, float right, float top);

    public native void moveAnnotation(long annot, float dx, float dy);

    public native void getAnnotationMatrix(long list, long annot, long pageMatrix, long outMatrix);

    /**
     * Points are interleaved x, y; count is the number of points.
     */
    public native void setPoints(long annot, float[] points, int count, int subType);

    public native int getPointCounts(long annot);

    public native int getPoints(long annot, float[] points, int length);

    public native void appendInkPoints(long annot, float[] points, int count);

    public native int countInkPointsSegment(long annot);

    public native int countInkSegPoints(long annot, int segment);

    public native void GetInkPointsSegment(long annot, int segment, float[] points, int length);

    public native int doEraser(long handle, float left, float bottom, float right, float top);

    public native int isInkPointsInRect(long annot, float left, float bottom, float right, float top);

    public native void setParent(long popup, long annot);

    public native void setPopup(long annot, long popup);

    public native long getPopup(long annot);

    public native long startEditText(long annot);

    public native void updateContent(long annot, String text, long font, float size, int color, float x, float y);

    public native int isPointInEditArea(long annot, float x, float y);
}
