/*
 * Declares the Java side of the pdfview native library as a singleton: integer codes for opening
 * documents, render flag values, and native methods that act on raw handles held as long values.
 * Handles for documents, pages, matrices, bitmaps, render contexts, text pages, bookmarks, page
 * organizers, combiners and PDF creators flow in and out of these calls. Six new...SDK methods
 * create handles, and each has a matching release method, such as newMatrixSDK with releaseMatrix
 * and newBitmapSDK with releaseBitmap. Many methods return results by filling a float or int array
 * the caller allocates, and no Java state is kept besides the instance.
 */
package com.rendalix.pdf.core.pdf;

import android.graphics.Bitmap;

public class PDFCore {

    public static final int PDF_CREATE_INCREMENTAL = 1;
    public static final int PDF_OPEN_ERROR_CERT = 5;
    public static final int PDF_OPEN_ERROR_FILE = 1;
    public static final int PDF_OPEN_ERROR_FORMAT = 2;
    public static final int PDF_OPEN_ERROR_HANDLER = 4;
    public static final int PDF_OPEN_ERROR_PASSWORD = 3;
    public static final int PDF_OPEN_ERROR_SUCCESS = 0;
    /**
     * The open codes run from 0 for success through 6; value 6 is declared under the PDQ_ prefix.
     */
    public static final int PDQ_OPEN_ERROR_UNKNOWN = 6;
    /**
     * The PDSDK_RENDER_ values other than the COLOR ones are distinct powers of two, so they can
     * be combined with bitwise OR; the COLOR values 0 to 3 overlap CLEARTYPE (1) and
     * PRINTGRAPHICTEXT (2), so they form a separate set rather than bits.
     */
    public static final int PDSDK_RENDER_BGR_STRIPE = 16;
    public static final int PDSDK_RENDER_CLEARTYPE = 1;
    public static final int PDSDK_RENDER_COLOR_ALPHA = 3;
    public static final int PDSDK_RENDER_COLOR_GRAY = 1;
    public static final int PDSDK_RENDER_COLOR_NORMAL = 0;
    public static final int PDSDK_RENDER_COLOR_TWOCOLOR = 2;
    public static final int PDSDK_RENDER_FILL_FULLCOVER = 256;
    public static final int PDSDK_RENDER_FORCE_DOWNSAMPLE = 4;
    public static final int PDSDK_RENDER_FORCE_HALFTONE = 64;
    /**
     * -2147483648 is bit 31 alone, Integer.MIN_VALUE, so any flags word with it set is negative;
     * the next three constants are bits 30, 29 and 28.
     */
    public static final int PDSDK_RENDER_LIMITEDIMAGECACHE = -2147483648;
    public static final int PDSDK_RENDER_NOIMAGESMOOTH = 1073741824;
    public static final int PDSDK_RENDER_NOPATHSMOOTH = 536870912;
    public static final int PDSDK_RENDER_NOTEXTSMOOTH = 268435456;
    public static final int PDSDK_RENDER_NO_NATIVETEXT = 32;
    public static final int PDSDK_RENDER_OVERPRINT = 1024;
    public static final int PDSDK_RENDER_PRINTGRAPHICTEXT = 2;
    public static final int PDSDK_RENDER_PRINTIMAGETEXT = 512;
    public static final int PDSDK_RENDER_PRINTPREVIEW = 8;
    public static final int PDSDK_RENDER_RECT_AA = 128;
    public static final int PDSDK_RENDER_THINLINE = 2048;

    static {
        // Loads the pdfview library when the class is first initialized, before any native method
        // here can run; PageObject loads the same name, and a repeated System.loadLibrary of one
        // name is ignored.
        System.loadLibrary("pdfview");
    }

    /**
     * Holder class giving lazy, thread-safe creation of the single instance through JVM class
     * initialization.
     */
    private static class PDFCoreHolder{
        public static final PDFCore INSTANCE = new PDFCore();
    }


    public static PDFCore getPDFCoreInstance(){
        return PDFCoreHolder.INSTANCE;
    }

    private PDFCore(){}

    /**
     * Creates a document handle that openDocument, newBlankDocument and getPageCountDocument take;
     * releaseDocumentSDK is its paired release, separate from closeDocument.
     */
    public native long newDocumentSDK();

    public native void setMatrix(long matrixPtr,float a,float b,float c,float d,float e,float f);

    public native void releaseMatrix(long matrixPtr);

    public native void releaseRenderContext(long renderContext);

    public native int openDocument(long nativeDocument, String path, int password);

    public native int getPageCountDocument(long nativeDocument);

    public native void rotatePage(long nativePage,int add);

    public native int getRotatePage(long nativePage);

    public native void closeDocument(long nativeDocument);

    /**
     * Returns a page handle of the kind releasePage, getWidthPage and rotatePage take.
     */
    public native long getPageDocument(long nativeDocument, int page);

    public native int getDocumentType(long pdfDoc);

    /**
     * Fills the matrix handle the caller passes for the given origin, size and rotation, instead
     * of returning a new handle.
     */
    public native void getDisplayMatrixPage(long page,long matrix,int start_x,int start_y,int size_x,int size_y,int rotate);

    /**
     * Float overload used by PageObjectTool.getSelectRect, which passes the box as left, right,
     * top, bottom and a four-element array e that receives the result.
     */
    public native void transformRectByMatrix(long matrix,float a,float b,float c,float d,float[] e);

    public native void setReverseMatrix(long matrix, long matrixPtr);

    /**
     * Binds an existing render context handle to a bitmap handle and a matrix handle;
     * renderPageRenderContext later takes the same context with a page and bitmap.
     */
    public native void createRenderContext(long renderContext,long bitmapPtr,long matrixPtr);

    public native void setCombinerDpi(long pdfCombiner,int x,int y);

    public native long loadAnnotationList(long nativePagesPtr);

    public native int isParsedPage(long nativePagesPtr);

    public native int newBlankDocument(long nativeDocument, float width, float height, int pdfName);

    public native void loadSDKPDF(String path);

    public native void unLoadSDKPDF();

    public native int createPDFFilePdfCreate(long pdfCreate, String outPath, int vipSize, int vipLevel);

    public native float getWidthPage(long nativePagesPtr);

    public native float getHeightPage(long nativePagesPtr);

    public native void getMediaBox(long nativePagesPtr, float[] rectf);

    public native void getCropBox(long nativePagesPtr, float[] rectf);

    /**
     * The two transformPointByMatrix overloads differ only in float or int coordinates; each
     * writes the mapped point into the array it is given.
     */
    public native void transformPointByMatrix(long matrix,float a,float b,float[] pointF);

    public native void transformPointByMatrix(long matrix,int a,int b,int[] pointF);

    /**
     * Integer overload names its arguments left, right, top, bottom, not left, top, right, bottom,
     * and writes the mapped rectangle into cuts.
     */
    public native void transformRectByMatrix(long matrixPtr, int left, int right, int top, int bottom, int[] cuts);

    public native int getCaretPageText(long pageTextPtr,int left,int right);

    /**
     * Overload of getCaretPageText taking a float point with separate x and y tolerances, where
     * the other takes two ints.
     */
    public native int getCaretPageText(long pageTextPtr, float x, float y, float xTolerance, float yTolerance);

    public native int inputPasswordDocument(long nativeDocument,String docPassword);
    public native void parseContentPage(long pagesPtr);
    public native int exitTrailMarkPage(long pagesPtr);

    /**
     * annotation carries an array of annotation handles alongside the page and bitmap handles;
     * renderFlags is a plain int.
     */
    public native void renderPageRenderContext(long renderContext,long pagePtr,long bitmapPtr,long[] annotation,int renderFlags);

    public native void getMatrix(long matrix, float[] matrixs);

    public native long getPageOrganizer(long pdfDoc);

    public native long newBitmapSDK(int min,int max,int bgColor);

    public native void releaseBitmap(long bitmapPtr);

    /**
     * Takes an Android Bitmap together with a native bitmap handle and returns a long.
     */
    public native long getPixelsBitmap(Bitmap bitmap,long bitmapPtr);

    public native int getWidthBitmap(long nativeBitmap);

    public native int getHeightBitmap(long nativeBitmap);

    public native int getPitchBitmap(long nativeBitmap);

    public native void releasePDFCreate(long pdfCreate);

    public native void addTrailmark(long nativePagesPtr, long textPagePtr, long bitmapPtr, float[] rect, float height);

    public native void removeTrailmarkAFS(long nativePagesPtr);

    public native int removeTrailMarkPage(long pagesPtr);

    public native void clearBitmap(long nativeBitmap,long matrix);

    public native void releaseDocumentSDK(long nativeDocument);

    public native long getPageHandler(long nativePagesPtr);

    public native long getPageByHandler(long watermarkHandler,long pdfDocPtr);

    public native int log(String combine);

    public native void releasePage(long nativePagesPtr);

    public native int pointInTrailMark(long nativePagesPtr,float lefet,float right);

    public native void initPdfCreate(long pdfCreate,long pdfDoc,int name);

    public native long newRenderContextSDK();

    public native void releasePDFCombinerSDK(long pdfCombiner);

    public native void releasePageOrganizer(long pageOrg);

    public native void releasePageText(long pageTextPtr);

    public native long getWatermarkLink(long pagesPtr);

    public native void setLogPath(String logPath);

    public native long getWatermarkForm(long pagesPtr);

    public native long getPageTextPage(long pagePtr);

    public native int isParsedPageText(long pageTextPtr);

    public native int parseTextPageText(long pageTextPtr);

    public native int getCountCharsPageText(long pageTextPtr);

    public native long newPDFCombinerSDK();

    public native long newPDFCreateSDK();

    public native int startCombinerPDFCombiner(long pdfCombiner,String combine,String destPath,String password);

    public native int endCombinerPDFCombiner(long pdfCombiner, int result);

    /**
     * Fills the caller-allocated pagesSize and pagesRotate arrays starting at startPage rather
     * than returning values.
     */
    public native void EnumPageSizeDocument(long nativeDocument, int startPage, float[] pagesSize, float[] pagesRotate);

    public native int getMatchedCountPageText(long pageTextPtr);

    public native int getMatchedTextRectCountPageText(long pageTextPtr);

    public native void getMatchedTextRectPageText(long pageTextPtr,int i,float[] rects);

    public native long getBookmarkTreeDocument(long pdfDoc);

    /**
     * Bookmark trees are walked with getFirstChildBookmarkTree and getNextSiblingBookmarkTree,
     * both taking the tree handle and a bookmark handle and returning a bookmark handle.
     */
    public native long getFirstChildBookmarkTree(long bookmarkTree,long cBookmark);

    public native long getDestDocPDFCombiner(long pdfCombiner);

    /**
     * Results come back through the pageNum and point arrays; cPdfDoc names the document handle.
     */
    public native void getDestInfoBookmark(long cBookmark,int[] pageNum,float[] point,long cPdfDoc);

    public native String getTitleUTF8Bookmark(long cBookmark);

    public native long getPlaceSignature(long signatureInfoPtr,float viewX, float viewY);

    public native void releaseBookmarkTree(long nativeBookmarkTree);

    public native void releaseBookmark(long rePath1);

    public native void generateContentPage(long nativePagesPtr);

    public native long getNextSiblingBookmarkTree(long bookmarkTree,long cBookmark);

    public native void setColorBookmark(long cBookmark,int color);

    public native int getColorBookmark(long cBookmark);
    
    /**
     * Creates a matrix handle; setMatrix fills its coefficients, getMatrix copies them into a
     * float array, and releaseMatrix frees it.
     */
    public native long newMatrixSDK();

    public native String getAllTextPageText(long pageTextPtr);

    public native int getSelectCharBoxRectPageText(long pageTextPtr,int i,float[] rects);

    public native String getSelectCharsPageText(long pageTextPtr,int startChar,int charCount);

    public native String getTextAbstractPageText(long pageTextPtr, int start, int count);

    public native void setTitleUTF8Bookmark(long cBookmark,String title);

    public native String getTextByRectPageText(long pageTextPtr,float[] rect);

    /**
     * Crop bounds are passed as left, top, right, bottom, unlike the left, right, top, bottom
     * order of the rectangle transforms.
     */
    public native void cropPage(long nativePagesPtr, float left, float top, float right, float bottom);

    /**
     * 移动一本书的书签
     * @param bookmarkTree
     * @param cNewBookmark
     * @param cParent
     * @param cDocument
     */
    public native int moveBookmarkBookmarkTree(long bookmarkTree,long cNewBookmark,long cParent,long cDocument);

    public native void deletePagesPageOrganizer(long pageOrganizer,int startPage,int endPage);

    public native long insertBookmarkBookmarkTree(long bookmarkTree,String newTitle,long cParent,long cDocument);

    public native void insertBlankAtPageOrganizer(long pageOrganizer,int position,float width,float height);

    public native void removeBookmarkBookmarkTree(long bookmarkTree,long cBookmark);

    public native int getCaretPositionPageText(long pageTextPtr,int type,float[] position);

    public native int getSelectCharBoxCountPageText(long pageTextPtr,int startCharID, int endCharID);

    public native int getFontStyleBookmark(long cBookmark);

    public native void setDestInfoBookmark(long reBookmark, int[] pageno1, float[] position, long repdfDoc);

    public native void setFontStyleBookmark(long cBookmark,int fontStyle);

    public native int addTrailMarkPage(long pagesPtr,String content,long markColor,float waterPadding,String trailMark,float trailMarkPadding,float trailMarkSize);

    public native int getCurFindOrderPageText(long pageTextPtr);

    /**
     * searchFindFirstPageText starts a search on a text page; next and previous take only the text
     * page handle, so the search position lives in native state tied to that handle.
     */
    public native int searchFindFirstPageText(long pageTextPtr, String text, int matchCase, int resultFirst);

    public native int searchFindNextPageText(long pageTextPtr);

    public native int searchFindPrevPageText(long pageTextPtr);

    /**
     * extract, replace and insert each take an int array of page indexes with an explicit
     * pageCount and a second document handle.
     */
    public native void extractPagesPageOrganizer(long nativePagesPtr, int[] pageIndex, int pageCount, long nativeDocument);

    public native void swapPagesPageOrganizer(long pageOrganizer,  int index1, int index2);

    public native void replacePagesPageOrganizer(long nativePagesPtr, int startPage,int endPage,long nativeDocument, int[] pageIndex,int pageCount);

    public native void insertPagesFromPageOrganizer(long nativePagesPtr, int startPage, long nativeDocument, int[] pageIndex, int pageCount);

    /**
     * Returns a boolean, unlike most methods here, which report status as an int or not at all;
     * rectf is passed in as a float array.
     */
    public native boolean createTrialWaterMark(long nativeDocumentPtr,long nativePagesPtr,String trialWatermark, float[] rectf);
}
