/*
 * Declares native calls that edit text inside a page-graph handle (pagetextIndex): paragraphs,
 * caret position and movement, inserting and deleting text, character styling, spacing and
 * scaling, bounding boxes, and undo. Positions are int caret indices, and most range operations
 * take a start and end index. Most editing calls take a para-undo handle as their last argument,
 * of the kind createParaUndoItem returns and releaseParaUndoItem takes back. There is one shared
 * instance, and the "pdfview" library is loaded in the static initializer.
 */
package com.rendalix.pdf.core.pagegraph;

/**
 * 对应于页面级别的操作
 */
public class PageGraph {
    /**
     * Opposite directions are negatives of each other, so UP = -DOWN = -2 and LEFT = -RIGHT = -1.
     * These fields are not final, so any code can reassign them.
     */
    public static int PDF_CARET_LEFT = -1;
    public static int PDF_CARET_RIGHT = 1;
    public static int PDF_CARET_UP = -2;
    public static int PDF_CARET_DOWN = 2;
    static {
        // Loads the library when the class is initialized. Later calls with the same name in the
        // same class loader are ignored.
        System.loadLibrary("pdfview");
    }

    private static class PageGraphHolder {

        public static final PageGraph INSTANCE = new PageGraph();
    }

    public static PageGraph getPageGraphInstance() {
        return PageGraphHolder.INSTANCE;
    }

    private PageGraph() {

    }

    /**
     * Returns a long undo-item handle, which the editing methods below accept as their final
     * argument.
     */
    public native long createParaUndoItem(int i);
    /**
     * Redo and undo take both the item and the page-graph handle it applies to.
     */
    public native void redoParaUndoItem(long paraUndoItem, long pagetextIndex);
    public native void undoParaUndoItem(long paraUndoItem, long pagetextIndex);
    public native void releaseParaUndoItem(long paraUndoItem);

    /**
     * This method is overloaded with the coordinate version below. getParagraph(h, 3) picks this
     * line overload, while getParagraph(h, 3, 4) widens to floats and picks the coordinate
     * overload with 3.0f and 4.0f.
     */
    public native long getParagraph(long pagetextIndex, int line);//    /*返回当前段落*/
    /**
     * The new paragraph's box is given by two corner points, (x0, y0) and (x1, y1).
     */
    public native long newParagraphAt(long pagetextIndex, float x0, float y0,float x1, float y1);//  /*添加新段落*/
    public native int deleteParagraph(long pagetextIndex, long paragraph, long paraundo);//// 删除段落
    public native long getParagraph(long pagetextIndex, float x, float y);//    /*通过坐标获取对应段落*/
    public native int getParagraphCount(long pagetextIndex);///获取PageGraph的段落数量

    /**
     * Cp and CpEnd are arrays the caller allocates for the native side to use. Their required
     * length is set by the native code.
     */
    public native int getCaretPosPageGraph(long pagetextIndex, int caretindex, float[] Cp, float[] CpEnd);//  /*获取光标位置*/
    public native int isTailCaretPageGraph(long pagetextIndex, int caretindex);//   /*判断Caret是一行的结尾*/
    public native int isHeaderCaretPageGraph(long pagetextIndex, int caretindex);// /*判断Caret是一行的开头*/
    public native int isVerticalWritingModePageGraph(long pagetextIndex);
    public native void offsetPageGraph(long pagetextIndex, float dx, float dy,long paraundo);
    public native void transformPageGraph(long pagetextIndex, long matrix,long paraundo);
    /**
     * updowndirection is a plain int, so any value can be passed. The caret constants above are
     * ints as well.
     */
    public native int getNextCaretPageGraph(long pagetextIndex, int caretindex, int updowndirection);//  /*进行上下移动*/
    public native int deleteTextPageGraph(long pagetextIndex, int current_start, int current_end, long _PDFpageparaundo);//   /*删除文字*/
    public native void resizeWidthPageGraph(long pagetextIndex, int info, float width, long _PDFpageparaundo);//  /*重设页面宽度*/
    public native int insertReturnPageGraph(long pagetextIndex, int curpos, long _PDFpageparaundo);//  /*添加回车*/
    public native int getCurrentCaretPageGraph(long pagetextIndex);// /*获取当前光标序号*/
    /**
     * Takes a caller-allocated int array for the caret range instead of returning a value.
     */
    public native void getCurrentCaretRangePageGraph(long pagetextIndex, int[] rang);// /*获取当前光标范围*/
    public native int backSpaceAtPageGraph(long pagetextIndex, int current_start, long _PDFpageparaundo);// /*退格删除*/
    public native int getSelBoxPageGraph(long pagetextIndex, int caretIndex, float[] Cp);;///*获取单个文字的边框*/
    public native int countSelBoxPageGraph(long pagetextIndex, int start, int end);/// /*获取起始点至终点的边框信息的个数*/

    /**
     * Here the size is an int, whereas setFontSizePageGraph takes a float size. The paragraph
     * handle, line index and x position are given alongside the caret index.
     */
    public native int insertTextPageGraph(long pagetextIndex, int tIndex, long paragraph,
                                          float x, int lineindex, String text, int size,
                                          int fontColor, int fontStyle, long _PDFpageparaundo);//  /*添加文字*/
    public native int setFontSizePageGraph(long pagetextIndex, int startindex, int endindex, float fontSize, long _PDFpageparaundo);
    public native float getFontSizePageGraph(long pagetextIndex, int index);
    /**
     * Returns a font handle as a long, the same type the BaseSDKTool font methods take.
     */
    public native long getFontPageGraph(long pagetextIndex, int index);
    public native int getFontColorPageGraph(long pagetextIndex, int index);
    public native int setStrokePageGraph(long pagetextIndex, int startindex, int endindex, int StrokeColor, int StrokeWidth, long _PDFpageparaundo);
    public native int setTextColorPageGraph(long pagetextIndex, int startindex, int endindex, int fillColor, long _PDFpageparaundo);
    /**
     * Each style setter applies to the range from startindex to endindex and takes an undo-item
     * handle.
     */
    public native int setBoldPageGraph(long pagetextIndex, int startindex, int endindex, long _PDFpageparaundo);
    public native int setItalicPageGraph(long pagetextIndex, int startindex, int endindex, long _PDFpageparaundo);
    public native int setUnderlinePageGraph(long pagetextIndex, int startindex, int endindex, long _PDFpageparaundo);
    public native int setStrikeoutPageGraph(long pagetextIndex, int startindex, int endindex, long _PDFpageparaundo);
    public native int setSubScriptPageGraph(long pagetextIndex, int startindex, int endindex, long _PDFpageparaundo);
    public native int setSupperScriptPageGraph(long pagetextIndex, int startindex, int endindex, long _PDFpageparaundo);
    /* 判断字体的样式*/
    public native int isBoldPageGraph(long pagetextIndex, int distance);
    public native int isItalicPageGraph(long pagetextIndex, int distance);
    public native int isUnderlinePageGraph(long pagetextIndex, int distance);
    public native int isStrikeoutPageGraph(long pagetextIndex, int distance);
    public native int isSubScriptPageGraph(long pagetextIndex, int distance);
    public native int isSupperScriptPageGraph(long pagetextIndex, int distance);
    public native int isRotatePageGraph(long pagetextIndex);

    /**
     * Unlike redoParaUndoItem and undoParaUndoItem, these take only the page-graph handle and no
     * undo item.
     */
    public native void reDoPageGraph(long pagetextIndex);//  /* redo*/
    public native void unDoPageGraph(long pagetextIndex);//   /*undo*/
    public native float getLineSpacePageGraph(long pagetextIndex, int index);//      /*获取当前行间距值*/
    /**
     * In the char-spacing, word-spacing and horizontal-scale setters, the value parameter is also
     * named lineSpace.
     */
    public native void setLineSpacePageGraph(long pagetextIndex, int startindex, int endindex, float lineSpace, long _PDFpageparaundo);//  /*设置当前行间距值*/
    public native float getCharSpacePageGraph(long pagetextIndex,int index);//      /*获取当前字符间距值*/
    public native void setCharSpacePageGraph(long pagetextIndex, int startindex, int endindex, float lineSpace, long _PDFpageparaundo);//  /*设置当前字符间距值*/
    public native float getWordSpacePageGraph(long pagetextIndex, int index);//      /*获取当前文字宽度间距值*/
    public native void setWordSpacePageGraph(long pagetextIndex, int startindex, int endindex, float lineSpace, long _PDFpageparaundo);//  /* 设置文字宽度间距*/
    public native void setCharHorzScalePageGraph(long pagetextIndex, int startindex, int endindex, float lineSpace, long _PDFpageparaundo);//  /* 设置文字缩放*/
    public native float getHorzScalePageGraph(long pagetextIndex, int index);///* 获取文字缩放*/
    /**
     * fontPT is a long font handle, the type PDFDocumentTool's add methods return.
     */
    public native int setFontPageGraph(long pagetextIndex, int startindex, int endindex, long fontPT, long _PDFpageparaundo);///*设置字体*/

    /**
     * Takes a caller-allocated float array for the bounds instead of returning a value.
     */
    public native void getBBoxPageGraph(long pagetextIndex, float[] box);  /*获取当前pageTextIndex的外边界*/
    public native int getCaretAtPageGraph(long pagetextIndex, float x, float y);//  /*返回点（x，y）的Caret 的序号*/
    public native String getTextPageGraph(long pagetextIndex, int startindex, int endindex);// /*返回起止位置之间的字符*/

    /**
     * analyserindex is a long handle, such as BaseSDK.createLogicalStructAnalyser returns, and
     * releaseLogicalStructAnalyser takes it back.
     */
    public native int doAnalyse(long analyserindex, long pagetextIndex);
    public native void releaseLogicalStructAnalyser(long analyserindex);
}
