/*
 * Wraps a native text-box editing engine (PageGraph, with PDFCore, BaseSDK and PDFDocumentTool)
 * behind one lazily created singleton, and most methods hold the ObjectLock class monitor around
 * their native calls. Native objects are passed as long handles, where 0 means absent or failed. A
 * document and page index yield a layout analyser that is cached on the page's NativePageRef. The
 * analyser yields paragraph handles, and those take caret-indexed edits, style changes and undo
 * items. Screen geometry comes from paragraph-space boxes transformed through a native matrix
 * handle, and single-character insertion walks a font fallback chain from the caret font to local
 * folder fonts, a substitute font and a charset-based default.
 */
package com.rendalix.pdf.core.pagegraph;

import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;

import com.rendalix.pdf.core.ObjectLock;
import com.rendalix.pdf.core.base.BaseSDK;
import com.rendalix.pdf.core.base.BaseSDKTool;
import com.rendalix.pdf.core.document.PDFDocumentTool;
import com.rendalix.pdf.core.pdf.PDFCore;
import com.rendalix.pdf.core.pdf.PDFCoreTool;

import java.util.ArrayList;
import java.util.List;

import unnamed.PdfFontInfo;
import unnamed.NativePageRef;
import unnamed.Logger2;
import unnamed.CharsetResolver;
import unnamed.FontLookup;
import unnamed.NativeDocument;
import unnamed.FolderFontInfo;
import unnamed.FontNameNormalizer;

/**
 * Apart from the holder's instance, the only state is the time field, which only deleteChar's
 * logging reads and writes.
 */
public class ParaGraphTool {
    private static final String TAG = "ParaGraphTool";

    /**
     * Private, so the holder below creates the only instance.
     */
    private ParaGraphTool() {
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so INSTANCE, on the first call to
     * getParaGraphInstance, and class initialization is serialized by the runtime.
     */
    private static class ParaGraphToolHolder {
        public static final ParaGraphTool INSTANCE = new ParaGraphTool();
    }

    /**
     * Returns the same instance on every call.
     */
    public static ParaGraphTool getParaGraphInstance() {
        return ParaGraphToolHolder.INSTANCE;
    }


    /**
     * 在指定位置新建文本框
     */

    // 失败返回0
    public long addParaGraph(NativeDocument nativeDoc, int pageIndex, float scaleX, float scaleY) {
        // Every wrapper that locks uses this same monitor, so native calls from different threads
        // do not interleave. Java monitors are reentrant, so the nested getLogicalStructAnalyser
        // call below does not block.
        synchronized (ObjectLock.class) {
            if (null != nativeDoc && pageIndex >= 0) {
                // Either reuses the analyser cached on the page or creates and analyses one. A 0
                // result skips creation and falls through to return 0.
                long logicalStructAnalyser = getLogicalStructAnalyser(nativeDoc, pageIndex);
                if (0 != logicalStructAnalyser) {
                        //获取基础字体
                        long fontInstance = PDFDocumentTool.getPDFDocumentToolInstance()
                                .addStaFont(nativeDoc.getNativeDocInstance(),"Helvetica", 4);
                        // If the Helvetica standard font cannot be added to the document, no
                        // paragraph is created.
                        if (fontInstance == 0) {
                            return 0;
                        }
                        // The font height and ten times the font width are passed to
                        // newParagraphAt after scaleX and scaleY. The returned paragraph handle is
                        // the method's result, and 0 means failure.
                        float fontHeight = BaseSDKTool.getBaseSDKToolInstance().getFontHeight(fontInstance);
                        float fontWidth = BaseSDKTool.getBaseSDKToolInstance().getFontWidth(fontInstance) * 10.0F;
                        return PageGraph.getPageGraphInstance().newParagraphAt(logicalStructAnalyser, scaleX,
                                scaleY, fontWidth, fontHeight);
                }
            }
            return 0;
        }
    }

    /**
     * Yields an undo-item handle that the edit methods take as undoItem. releaseParaUndoItem frees
     * it.
     */
    public long createParaUndoItem(int undoType) {
        synchronized (ObjectLock.class) {
            return PageGraph.getPageGraphInstance().createParaUndoItem(undoType);
        }
    }

    // 返回 <=0 代表失败
    public boolean deleteChar(long paragraph, int caret, long undoItem) {
        // Logs the milliseconds since the previous deleteChar call. time starts at 0, so the first
        // figure logged is the raw current time. This runs before the lock is taken.
        Logger2.log(TAG, "删除字符 时间" + (System.currentTimeMillis() - time));
        time = System.currentTimeMillis();
        synchronized (ObjectLock.class) {
            // Only the paragraph handle and caret are checked. undoItem is passed through even
            // when it is 0.
            if (0 != paragraph && caret >= 0) {
                Logger2.log(TAG, "删除字符: " + caret);
                int info = PageGraph.getPageGraphInstance().backSpaceAtPageGraph(paragraph,
                        caret, undoItem);
                // The native call reports success as a positive int, and this collapses it to a
                // boolean.
                return info > 0;
            }
            return false;
        }
    }

    // 返回 <=0 代表失败
    public boolean deleteParaGraph(long logicalStructAnalyser, long paragraphPtr, long undoItem) {
        synchronized (ObjectLock.class) {
            // Both the analyser and the paragraph must be nonzero, because the native delete needs
            // the owning analyser as well as the paragraph.
            if (0 != logicalStructAnalyser && 0 != paragraphPtr) {
                int info = PageGraph.getPageGraphInstance().deleteParagraph(logicalStructAnalyser,
                        paragraphPtr, undoItem);
                return info > 0;
            }
            return false;
        }
    }

    // 返回 <=0 代表失败
    public boolean deleteSelectChar(long paragraph, int start, int end, long undoItem) {
        synchronized (ObjectLock.class) {
            // start equal to end passes the check and is sent to the native call unchanged. A
            // start greater than end returns false without a native call.
            if (0 != paragraph && start >= 0 && end >= start) {
                Logger2.log(TAG, "\u5220\u9664\u533a\u57df\u5185\u5b57\u7b26: startCaret " + start + " endCaret " + end);
                int info = PageGraph.getPageGraphInstance().deleteTextPageGraph(paragraph, start, end,
                        undoItem);
                return info > 0;
            }
            return false;
        }
    }

    // 文字
    public String getAllText(long paragraphPtr) {
        // Passing -1 for both carets asks for the whole text, the same as
        // getSelectText(paragraphPtr, -1, -1). A 0 handle gives an empty string.
        synchronized (ObjectLock.class) {
            if (0 != paragraphPtr) {
                return PageGraph.getPageGraphInstance().getTextPageGraph(paragraphPtr, -1, -1);
            }
            return "";
        }
    }

    /**
     * 根据play位置获取光标
     *
     * @param pageGraphPtr
     * @param x
     * @param y
     * @return <0代表不存在
     */
    public int getCaretAt(long pageGraphPtr, float x, float y) {
        // The native hit test maps a point to a caret index. A 0 handle gives -1 without a native
        // call.
        synchronized (ObjectLock.class) {
            if (0 != pageGraphPtr) {
                return PageGraph.getPageGraphInstance().getCaretAtPageGraph(pageGraphPtr,
                        x, y);
            }
            return -1;
        }
    }

    /**
     * 光标位置字体信息
     *
     * @param pageGraphPtr
     * @param caretPosition
     * @return
     */
    public PdfFontInfo getCaretFontInfo(long pageGraphPtr, int caretPosition) {
        // The font handle at the caret is read first. Colour, size, italic and bold are then read
        // separately and written onto the PdfFontInfo that BaseSDKTool builds from that font
        // handle.
        synchronized (ObjectLock.class) {
            if (0 != pageGraphPtr && caretPosition >= 0) {
                long fontl = PageGraph.getPageGraphInstance().getFontPageGraph(pageGraphPtr, caretPosition);
                // No font at the caret means no info is built, and the method returns null.
                if (0 != fontl) {
                    int fontColor = PageGraph.getPageGraphInstance().getFontColorPageGraph(pageGraphPtr,
                            caretPosition);
                    float fontSize = PageGraph.getPageGraphInstance().getFontSizePageGraph(pageGraphPtr,
                            caretPosition);
                    int caretItalic = PageGraph.getPageGraphInstance().isItalicPageGraph(pageGraphPtr, caretPosition);
                    int caretBold = PageGraph.getPageGraphInstance().isBoldPageGraph(pageGraphPtr, caretPosition);
                    PdfFontInfo caretFontInfo = BaseSDKTool.getBaseSDKToolInstance().getCaretFontInfo(fontl);
                    // The per-caret values overwrite what getCaretFontInfo derived from the font,
                    // so the result reflects the text at the caret, not just the font.
                    if (null != caretFontInfo) {
                        caretFontInfo.setFontInstance(fontl);
                        caretFontInfo.setFontColor(fontColor);
                        caretFontInfo.setFontSize(fontSize);
                        caretFontInfo.setCaretBold(caretBold);
                        caretFontInfo.setCaretItalic(caretItalic);
                        return caretFontInfo;
                    }
                }
            }
        }
        // Also reached when either argument fails its check. The return sits outside the lock.
        return null;
    }

    /**
     * 光标位置
     *
     * @param pageGraphPtr
     * @param caretPosition
     * @return
     */
    public List<PointF> getCaretPosition(long pageGraphPtr, int caretPosition,
                                         long nativeMatrixPtr) {
        synchronized (ObjectLock.class) {
            // A new list is returned each call, with two points when both handles are nonzero and
            // empty otherwise. caretPosition is not range-checked here.
            List<PointF> pointFS = new ArrayList<>();
            // x and y each hold one two-float point filled by the native caret query, not an x
            // pair and a y pair.
            float[] x = new float[2];
            float[] y = new float[2];
            if (0 != pageGraphPtr && 0!=nativeMatrixPtr) {
                PageGraph.getPageGraphInstance()
                        .getCaretPosPageGraph(pageGraphPtr, caretPosition, x, y);
                // The transform writes its output back into the array it reads from. This works
                // because x[0] and x[1] are evaluated into call arguments before the native call
                // overwrites x.
                PDFCore.getPDFCoreInstance().transformPointByMatrix(nativeMatrixPtr, x[0], x[1], x);
                PDFCore.getPDFCoreInstance().transformPointByMatrix(nativeMatrixPtr, y[0], y[1], y);
                Logger2.log(TAG , x[0] + "  " + x[1]);
                pointFS.add(new PointF(x[0], x[1]));
                pointFS.add(new PointF(y[0], y[1]));
            }
            return pointFS;
        }
    }

    /**
     * 光标位置
     *
     * @param pageGraphPtr
     * @return
     */
    public int getCurrentCaret(long pageGraphPtr) {
        // -1 signals a 0 handle. The return sits after the lock is released.
        synchronized (ObjectLock.class) {
            if (0 != pageGraphPtr) {
                return PageGraph.getPageGraphInstance().getCurrentCaretPageGraph(pageGraphPtr);
            }
        }
        return -1;
    }

    /**
     * 获取排版后文本框最头上的光标
     * @param paragraphPtr
     * @return
     */
    public int getFirstParaCursor(long paragraphPtr) {
        synchronized (ObjectLock.class) {
            if (0 != paragraphPtr) {
                // The eight-float box of the paragraph supplies a probe point: indices 6 and 7
                // here, and indices 2 and 3 in getLastParaCursor.
                float[] params = getParaEditorOriginPosition(paragraphPtr);
                // The caret found at the probe point need not be the first one, so it is checked
                // and then walked left.
                int headCaret = PageGraph.getPageGraphInstance().getCaretAtPageGraph(paragraphPtr, params[6], params[7]);
                int locationInfo = PageGraph.getPageGraphInstance().isHeaderCaretPageGraph(paragraphPtr, headCaret);
                Logger2.log(TAG, "origin" + headCaret);
                Logger2.log(TAG, "originheaderCaretPageGraph " + (locationInfo > 0));
                // headCaret receives the probe caret as its flag argument. If locationInfo is
                // already positive, its loop does not run and the caret comes back unchanged.
                headCaret = headCaret(paragraphPtr, headCaret, locationInfo);
                // This second check only feeds the log line below and does not change the result.
                locationInfo = PageGraph.getPageGraphInstance().isHeaderCaretPageGraph(paragraphPtr, headCaret);
                Logger2.log(TAG, headCaret);
                Logger2.log(TAG, "headerCaretPageGraph " + (locationInfo > 0));

                return headCaret;
            }
        }
        return -1;
    }

    /**
     * 获取排版后文本框最尾部的光标
     * @param paragraphPtr
     * @return
     */
    public int getLastParaCursor(long paragraphPtr) {
        synchronized (ObjectLock.class) {
            if (0 != paragraphPtr) {
                float[] params = getParaEditorOriginPosition(paragraphPtr);
                // Mirrors getFirstParaCursor, probing at the box point in indices 2 and 3 and
                // walking right with tailCaret until isTailCaretPageGraph reports a positive
                // value.
                int headCaret = PageGraph.getPageGraphInstance().getCaretAtPageGraph(paragraphPtr, params[2], params[3]);
                int locationInfo = PageGraph.getPageGraphInstance().isTailCaretPageGraph(paragraphPtr, headCaret);
                Logger2.log(TAG, "origin" + headCaret);
                Logger2.log(TAG, "originisTailCaretPageGraph " + (locationInfo > 0));
                // The caret is named headCaret here too, but after this line it holds the tail
                // caret.
                headCaret = tailCaret(paragraphPtr, headCaret, locationInfo);
                locationInfo = PageGraph.getPageGraphInstance().isTailCaretPageGraph(paragraphPtr, headCaret);
                Logger2.log(TAG, headCaret);
                Logger2.log(TAG, "isTailCaretPageGraph " + (locationInfo > 0));
                return headCaret;
            }
        }
        return -1;
    }

    /**
     * 从本地字体库中获取字体
     */
    public boolean getLocalFont(int charSet, PdfFontInfo caretFontInfo, List<FolderFontInfo> folderFontArrayList,
                                long paragraph, char unicode, long undoItem, int flag, long textGraphic
                                ) {

        synchronized (ObjectLock.class) {
            // Requires both handles to be nonzero. caretFontInfo and folderFontArrayList are
            // dereferenced without null checks.
            if (0 != paragraph && 0 != undoItem) {
                int codeBold = caretFontInfo.getCaretBold();
                int codeItalic = caretFontInfo.getCaretItalic();
                // Bold and italic flags are folded into one style code. For example, bold 1 and
                // italic 0 gives 1, bold 0 and italic 1 gives 2, both positive gives 3, and
                // neither gives 0.
                int codeType = (codeBold > 0 && codeItalic > 0) ? 3
                        : ((codeBold > 0) ? 1 :
                                ((codeItalic > 0) ? 2 : 0));
                // Partial name matches collected here are registered on the paragraph later, but
                // only folderFont is used for the insert.
                List<FolderFontInfo> fonts = new ArrayList<>();
                FolderFontInfo folderFont = null;
                // For charset 238 there is no ranking. The first folder font whose path contains
                // the lowercase text "arial" is taken, and the partial-match list stays empty.
                if (charSet == 238) {
                    // Eastern Europe
                    for (FolderFontInfo folderFont1 : folderFontArrayList) {
                        if (folderFont1.getPath().contains("arial")) {
                            folderFont = folderFont1;
                            break;
                        }
                    }
                } else {
                    // 获取字体相似索引
                    int index = FontLookup.lookupFontIndex(caretFontInfo);
                    // When FontLookup finds no similar font, the method returns false before any
                    // font is registered, and the caller moves on to its next fallback.
                    if (index == -1) {
                        //没找到
                        return false;
                    }
                    String fontName = FontLookup.fontNameByIndex(index);
                    Logger2.log(TAG, "getLocalFont " + fontName);
                    // An exact match of the normalized path has no break, so the last exact match
                    // in list order wins. Paths that merely contain the name go into the partial
                    // list.
                    for (FolderFontInfo folderFont1 : folderFontArrayList) {
                        String path = FontNameNormalizer.normalizeName(folderFont1.getPath());
                        if (fontName.equals(path)) {
                            folderFont = folderFont1;
                        } else if (path.contains(fontName)) {
                            fonts.add(folderFont1);
                        }
                    }
                }
                // The chosen folder font must already have a loaded instance (nonzero) before it
                // can be added to the document.
                if (null != folderFont && folderFont.getFontInstance() != 0) {
                    Logger2.log(TAG, "getLocalFont folderFont " + folderFont);
                    //插入本地字体题 添加本地字体库中的字体， 本地字体库中的字体路径
                    long fontl = PDFDocumentTool.getPDFDocumentToolInstance().addFolderFont(paragraph, folderFont.getFontInstance(), charSet);
                    // The partial matches are registered as well, and their returned handles are
                    // ignored.
                    for (FolderFontInfo font1 : fonts) {
                        if (null != font1 && font1.getFontInstance() != 0) {
                            PDFDocumentTool.getPDFDocumentToolInstance().addFolderFont(paragraph, font1.getFontInstance(), charSet);
                        }
                    }
                    if (fontl != 0) {
                        // Insertion happens only when the registered font has a glyph for the
                        // character. Otherwise the method returns false so the caller can try
                        // another font.
                        boolean charContain = BaseSDKTool.getBaseSDKToolInstance().isCharContain(fontl, unicode);
                        if (charContain) {
                            Log.d(TAG, "getLocalFont: code: 包含文字");
                            // The insertion passes undoItem in insertParaGraph's first slot and
                            // flag as its cursor. The text is the single character as a String.
                            int paragraphInfo1 = insertParaGraph(undoItem, flag, fontl, caretFontInfo.getFontSize(),
                                    caretFontInfo.getFontColor(), String.valueOf(unicode),
                                    codeType, 0, 0, textGraphic);
                            Log.d(TAG, "getLocalFont: code: 包含文字 是否插入成功 " + (paragraphInfo1 > 0));
                            return paragraphInfo1 > 0;
                        } else {
                            Log.d(TAG, "getLocalFont: code: 不包含文字");
                            return false;
                        }
                    } else {
                        Logger2.log(TAG, "getLocalFont folderFont fontInstance null");
                    }
                } else {
                    Logger2.log(TAG, "getLocalFont folderFont null");
                }
            }
            return false;
        }
    }

    /**
     * 获取本页面的排版分析结构
     * @param documentInfo
     * @param pageIndex
     * @return
     */
    public long getLogicalStructAnalyser(NativeDocument documentInfo, int pageIndex) {
        // getSelectPageInfo is called before the lock is taken. Its result is used without a null
        // check.
        if (null != documentInfo && pageIndex >= 0) {
            NativePageRef pageInfo = PDFCoreTool.getInstance().getSelectPageInfo(documentInfo, pageIndex, true);
            long pagesPtr = pageInfo.nativePagesPtr;
            synchronized (ObjectLock.class) {
                if (pagesPtr != 0) {
                    // A nonzero analyser already stored on the page is returned without analysing
                    // again.
                    if (pageInfo.getLogicalStructAnalyser() != 0) {
                        return pageInfo.getLogicalStructAnalyser();
                    }
                    // A new analyser is created and run over the page. It is stored on the page
                    // only when doAnalyse reports a positive value.
                    long logicalStructAnalyser = BaseSDK.getBaseSDKInstance().createLogicalStructAnalyser();
                    int info = PageGraph.getPageGraphInstance().doAnalyse(logicalStructAnalyser, pagesPtr);
                    if (info > 0) {
                        pageInfo.setLogicalStructAnalyser(logicalStructAnalyser);
                        pageInfo.setLogicalStructAnalysed(true);
                    }
                    // The new analyser is returned even when analysis failed. In that case it is
                    // not cached, so the next call creates another.
                    return logicalStructAnalyser;
                }
            }
        }
        return 0;
    }

    /**
     * 获取排版分析结构的原点位置
     *
     * @param paragraphPtrs
     * @return
     */
    public float[] getParaEditorOriginPosition(long paragraphPtrs) {
        synchronized (ObjectLock.class) {
            // The result always has eight floats. They stay zero when the handle is 0 or when the
            // native call leaves them unset.
            float[] bboxInfos = new float[8];
            if (0 != paragraphPtrs) {
                PageGraph.getPageGraphInstance().getBBoxPageGraph(paragraphPtrs, bboxInfos);
            }
            return bboxInfos;
        }
    }

    /**
     * 获取排版分析结构位置
     *
     * @param documentInfo
     * @param pageIndex
     * @param scaleX
     * @param scaleY
     * @param matrixAddrs
     * @return
     */
    public Object[] getParaEditorPoint(NativeDocument documentInfo, int pageIndex,
                                       float scaleX, float scaleY, long matrixAddrs) {
        synchronized (ObjectLock.class) {
            if (null != documentInfo && pageIndex >= 0 && matrixAddrs != 0) {
                // The page-info result is discarded here. getLogicalStructAnalyser fetches the
                // same page info again on its own.
                PDFCoreTool.getInstance().getSelectPageInfo(documentInfo, pageIndex, true);
                long logicalStructAnalyser = getLogicalStructAnalyser(documentInfo, pageIndex);
                if (0 == logicalStructAnalyser) {
                    // The result is {RectF, Long}: the paragraph handle is boxed as a Long. No
                    // analyser gives an empty rect and 0L.
                    return new Object[]{new RectF(), 0L};
                } else {
                    //判断是否点击到文本框内
                    long paragraphPtrs = PageGraph.getPageGraphInstance()
                            .getParagraph(logicalStructAnalyser, scaleX, scaleY);
                    Logger2.log(TAG, "logicalStructAnalyser: " + logicalStructAnalyser + " paragraph " + paragraphPtrs);
                    RectF rectF = getParaEditorPosition(paragraphPtrs, matrixAddrs);
                    return new Object[]{rectF, paragraphPtrs};
                }
            }
            return new Object[]{new RectF(), 0L};
        }
    }


    /**
     * 获取排版分析结构的位置
     *
     * @param paragraphPtrs
     * @param matrixAddrs
     * @return
     */
    public RectF getParaEditorPosition(long paragraphPtrs, long matrixAddrs) {
        synchronized (ObjectLock.class) {
            // Both the paragraph and the matrix handle must be nonzero. Otherwise an empty RectF
            // is returned.
            if (0 != paragraphPtrs && matrixAddrs != 0) {
                float[] leftTop = new float[2];
                float[] rightTop = new float[2];
                float[] rightBottom = new float[2];
                float[] leftBottom = new float[2];
                float[] bboxInfos = getParaEditorOriginPosition(paragraphPtrs);
                //逆向转化为屏幕中的坐标点
                PDFCore.getPDFCoreInstance().transformPointByMatrix(matrixAddrs, bboxInfos[0],
                        bboxInfos[1], leftTop);
                // Box indices 2 and 3 go to rightBottom and indices 4 and 5 to rightTop. The order
                // differs from getSelectRect, which reads indices 0 and 1 as leftBottom and 6 and
                // 7 as leftTop.
                PDFCore.getPDFCoreInstance().transformPointByMatrix(matrixAddrs, bboxInfos[2],
                        bboxInfos[3], rightBottom);
                PDFCore.getPDFCoreInstance().transformPointByMatrix(matrixAddrs, bboxInfos[4],
                        bboxInfos[5], rightTop);
                PDFCore.getPDFCoreInstance().transformPointByMatrix(matrixAddrs, bboxInfos[6],
                        bboxInfos[7], leftBottom);
                // Left and top come from leftBottom, right from rightTop's x and bottom from
                // rightBottom's y, and leftTop is not used. For example, leftBottom (10,20),
                // rightTop x 110 and rightBottom y 60 give RectF(10,20,110,60).
                return new RectF(leftBottom[0], leftBottom[1], rightTop[0], rightBottom[1]);
            }
            return new RectF();
        }
    }

    /**
     * 获取排版信息
     * @param documentInfo
     * @param pageIndex
     * @return
     */
    public List<RectF> getParaInfo(NativeDocument documentInfo, long matrixAddrs, int pageIndex) {
        synchronized (ObjectLock.class) {
            // Invalid input gives a new empty list and leaves the page cache untouched.
            if (null == documentInfo  || 0 == matrixAddrs || pageIndex < 0) {
                return new ArrayList<>();
            }
            NativePageRef nativePageRef = PDFCoreTool.getInstance().getSelectPageInfo(documentInfo, pageIndex,true);
            //已有缓存结果
            if (nativePageRef.getEditorCount() >= 0 ) {
                List<float[]> lists = nativePageRef.getEditorRectF();
                List<RectF> rectFS = new ArrayList<>();
                for (float[] list : lists) {
                    rectFS.add(new RectF(list[0], list[1], list[2], list[3]));
                }
                return rectFS;
            } else {
                // 未缓存，进行排版分析
                long logicalStructAnalyser = getLogicalStructAnalyser(documentInfo, pageIndex);
                if (0 == logicalStructAnalyser) {
                    return new ArrayList<>();
                }
                // Each paragraph is fetched by int index, from 0 up to the count the analyser
                // reports.
                int paragraphNumber = PageGraph.getPageGraphInstance().getParagraphCount(logicalStructAnalyser);
                List<float[]> arrayList = new ArrayList<>();
                List<RectF> rectFS = new ArrayList<>();
                List<Long> integerList = new ArrayList<>();
                for (int i = 0; i < paragraphNumber; i++) {
                    long paragraph = PageGraph.getPageGraphInstance().getParagraph(logicalStructAnalyser, i);
                    integerList.add(paragraph);
                    RectF rectF = getParaEditorPosition(paragraph, matrixAddrs);
                    // Passing -1 for both carets reads the whole paragraph text.
                    String allText = getSelectText(paragraph, -1, -1);
                    boolean texts = TextUtils.isEmpty(allText);
                    // A paragraph with empty text keeps its entry as a zero rect. This keeps the
                    // rect list aligned by index with the handle list cached below.
                    if (texts) {
                        rectF.left = 0;
                        rectF.top = 0;
                        rectF.right = 0;
                        rectF.bottom = 0;
                    }
                    arrayList.add(new float[]{rectF.left, rectF.top, rectF.right, rectF.bottom});
                    rectFS.add(rectF);
                }
                // The analyser, count, handles and rects are cached together in paragraph order. A
                // later call takes the cached branch as long as editorCount is at least 0.
                nativePageRef.setLogicalStructAnalyser(logicalStructAnalyser);
                nativePageRef.setEditorCount(paragraphNumber);
                nativePageRef.setEditorPara(integerList);
                nativePageRef.setEditorRectF(arrayList);
                return rectFS;
            }
        }
    }

    /**
     * 获取选中散步的位置
     *
     * @param paragraph
     * @param startCaret
     * @param endCaret
     * @param nativeMatrixPtr
     * @return
     */
    public List<RectF> getSelectRect(long paragraph, int startCaret,
                                     int endCaret, long nativeMatrixPtr) {
        synchronized (ObjectLock.class) {
            List<RectF> rectFS = new ArrayList<>();
            // A new list is returned, and it is empty when either handle is 0. The carets are
            // passed to the native call without checks.
            if (0 != paragraph && 0!=nativeMatrixPtr) {
                int info = PageGraph.getPageGraphInstance()
                        .countSelBoxPageGraph(paragraph, startCaret, endCaret);
                Logger2.log(TAG , "count "  + info);
                // The native call reports how many boxes cover the caret range, and each box is
                // then fetched by index into eight floats.
                for (int i = 0; i < info; i++) {
                    float[] bbox = new float[8];
                    float[] leftTop = new float[2];
                    float[] rightTop = new float[2];
                    float[] leftBottom = new float[2];
                    float[] rightBottom = new float[2];
                    PageGraph.getPageGraphInstance()
                            .getSelBoxPageGraph(paragraph, i, bbox);
                    // bbox 是文本框空间的坐标信息，需要转化为屏幕信息
                    PDFCore.getPDFCoreInstance().transformPointByMatrix(nativeMatrixPtr, bbox[0], bbox[1], leftBottom);
                    PDFCore.getPDFCoreInstance().transformPointByMatrix(nativeMatrixPtr, bbox[2], bbox[3], rightBottom);
                    PDFCore.getPDFCoreInstance().transformPointByMatrix(nativeMatrixPtr, bbox[4], bbox[5], rightTop);
                    PDFCore.getPDFCoreInstance().transformPointByMatrix(nativeMatrixPtr, bbox[6], bbox[7], leftTop);
                    // Left and top come from leftTop, right from rightTop's x and bottom from
                    // rightBottom's y. leftBottom is computed but not used for the rect.
                    RectF rectF = new RectF(leftTop[0], leftTop[1], rightTop[0], rightBottom[1]);
                    rectFS.add(rectF);
                }
            }
            return rectFS;
        }
    }

    /**
     * 获取选中的文字
     * 备注：start end 都为-1表示全选
     *
     * @param paragraphPtrs
     * @param startCaret
     * @param endCaret
     * @return
     */
    public String getSelectText(long paragraphPtrs, int startCaret, int endCaret) {
        synchronized (ObjectLock.class) {
            if (0 != paragraphPtrs) {
                // Carets are passed unchecked, so the -1 and -1 pair reaches the native call and
                // selects all text.
                return PageGraph.getPageGraphInstance().getTextPageGraph(paragraphPtrs, startCaret, endCaret);
            }
            return "";
        }
    }

    /**
     * 获取光标文字最头上的位置
     *
     * @param pageGraphPtr
     * @param flag
     * @return
     */
    public int headCaret(long pageGraphPtr, int flag, int locationInfo) {
        synchronized (ObjectLock.class) {
            if (0 != pageGraphPtr) {
                // Steps one caret left per pass until isHeaderCaretPageGraph reports a positive
                // value. A positive locationInfo on entry returns flag unchanged, and a 0 handle
                // returns 0.
                while (locationInfo <= 0) {
                    int nextText = PageGraph.getPageGraphInstance().getNextCaretPageGraph(pageGraphPtr,
                            flag, PageGraph.PDF_CARET_LEFT);
                    //判断是否是起始位置
                    flag = nextText;
                    locationInfo = PageGraph.getPageGraphInstance().isHeaderCaretPageGraph(pageGraphPtr,
                            flag);
                }
                return flag;
            }
        }
        return 0;
    }

    /**
     * 插入文本
     *
     * @param fontList
     * @param undoItem
     * @param cursor
     * @param fonts
     * @param textGraphic
     */
    public void insertCharS(List<FolderFontInfo> fontList, long pageGraphPtr, long undoItem, int cursor,
                            PdfFontInfo fonts, char unicode,  long textGraphic) {
        // codeType is assigned only when fonts is non-null. The null-fonts branch takes its style
        // from info.getFontType() instead.
        int codeType;
        synchronized (ObjectLock.class) {
            // Both undoItem and pageGraphPtr must be nonzero, or nothing is inserted.
            if (0 == undoItem || 0  == pageGraphPtr) {
                return;
            }
            if (null != fonts) {
                int codeBold = fonts.getCaretBold();
                int codeItalic = fonts.getCaretItalic();
                codeType = (codeBold > 0 && codeItalic > 0) ? 3
                        : ((codeBold > 0) ? 1 :
                        ((codeItalic > 0) ? 2 : 0));
                Logger2.log(TAG, "insertChar before fontType " + codeType);
                Logger2.log(TAG, "insertChar before 字体 " + fonts.toString());
                Logger2.log(TAG, "insertChar before unicode " + (int) unicode);
                // First choice: the caret font itself, if it has a glyph for the character.
                boolean charContain = BaseSDKTool.getBaseSDKToolInstance().isCharContain(fonts.getFontInstance(), unicode);
                if (charContain) {
                    int paragraphInfo1 = insertParaGraph(undoItem, cursor, fonts.getFontInstance(), fonts.getFontSize(),
                            fonts.getFontColor(), String.valueOf(unicode), codeType, 0, 0,
                            textGraphic);
                    Logger2.log(TAG, "insertCharS 插入文字 " + (paragraphInfo1 > 0) + " 字体 " + fonts.getBaseFontName() + " " + fonts.getFaceName() + " 文字 " +
                            unicode + " charset " + fonts.getCharset() + " fontType " + codeType);
                } else {
                    Log.d(TAG, "insertChar: code: 不包含");
                    // When the caret font lacks the glyph, the charset guessed from the character
                    // drives the local, substitute and default font choices below.
                    int charSet = CharsetResolver.charsetOf(unicode);
                    Log.d(TAG, "insertChar: code: 不包含 charset " + charSet);
                    // pageGraphPtr goes in as getLocalFont's paragraph and cursor as its flag. A
                    // true result means the character was already inserted.
                    boolean localFont = getLocalFont(charSet, fonts, fontList, pageGraphPtr, unicode, undoItem, cursor, textGraphic);
                    if (!localFont) {
                        //本地字体未找到，查找替代字体
                        long substFont = BaseSDKTool.getBaseSDKToolInstance().findSubstFont(fonts.getFontInstance(), charSet);
                        if (0 != substFont) {
                            Log.d(TAG, "insertChar: code: 不包含 找到替代字体");
                            //找到替代字体
                            charContain = BaseSDKTool.getBaseSDKToolInstance().isCharContain(substFont, unicode);
                            if (charContain) {
                                Log.d(TAG, "insertChar: code: 不包含 找到替代字体  替代字体包含文字");
                                // The insertion result is not checked, and there is no further
                                // fallback when it fails.
                                int index = insertParaGraph(undoItem, cursor, substFont, fonts.getFontSize(),
                                        fonts.getFontColor(), String.valueOf(unicode), codeType, 0, 0,
                                        textGraphic);

                            } else {
                                Log.d(TAG, "insertChar: code: 不包含 找到替代字体  替代字体不包含文字 插入默认字体");
                                // Last choice: insertDefaultFont picks a font by charset and
                                // inserts a space if that font also lacks the glyph.
                                insertDefaultFont(charSet, fonts, fontList, pageGraphPtr, unicode, undoItem, cursor,
                                        textGraphic);
                            }
                        } else {
                            Log.d(TAG, "insertChar: code: 不包含 未找到替代字体  插入默认字体");
                            // 插入默认字体
                            insertDefaultFont(charSet, fonts, fontList, pageGraphPtr, unicode, undoItem, cursor,
                                    textGraphic);
                        }
                    }
                }
            } else {
                Logger2.log(TAG, "insertChar: code: 什么也没有  插入默认字体");
                Logger2.log(TAG, "unicode " + (int) unicode);
                // With no caret font, a blank PdfFontInfo is built that carries only the charset
                // guessed from the character. Its default size and color then reach
                // insertParaGraph, where a size of 0 or less becomes 14.
                PdfFontInfo info = new PdfFontInfo();
                int charset = CharsetResolver.charsetOf(unicode);
                info.setCharset(charset);
                Log.d(TAG, "insertChar: code: 不包含 charset " + charset);
                boolean localFont1 = getLocalFont(charset, info, fontList, pageGraphPtr, unicode, undoItem, cursor, textGraphic);
                if (!localFont1) {
                    // The blank info's face name is turned into a standard font string and added
                    // to the document. That font serves only as the base for the substitute
                    // lookup.
                    String fontKey = FontLookup.buildFontKey(info.getFaceName(), info);
                    String fontPath = FontLookup.toStaFontString(fontKey);
                    long staFont = PDFDocumentTool.getPDFDocumentToolInstance().addStaFont(pageGraphPtr, fontPath,
                            4);
                    // staFont is not checked for 0 before the substitute lookup.
                    long substFont = BaseSDKTool.getBaseSDKToolInstance().findSubstFont(staFont, charset);
                    if (0 != substFont) {
                        Log.d(TAG, "insertChar: code: 不包含 找到替代字体");
                        //找到替代字体
                        boolean charContain = BaseSDKTool.getBaseSDKToolInstance().isCharContain(substFont, unicode);
                        if (charContain) {
                            // The substitute's font info is read only for the log line.
                            PdfFontInfo chaTsub = BaseSDKTool.getBaseSDKToolInstance().getCaretFontInfo(substFont);
                            Log.d(TAG, "insertChar: code: 不包含 找到替代字体  替代字体包含文字 faceName " + chaTsub.getFaceName());
                            // The style code here is the blank info's getFontType, not a bold and
                            // italic code.
                            int i = insertParaGraph(undoItem, cursor, substFont,
                                    info.getFontSize(),
                                    info.getFontColor(), String.valueOf(unicode), info.getFontType(), 0, 0,
                                    textGraphic);
                        } else {
                            Log.d(TAG, "insertChar: code: 不包含 找到替代字体  替代字体不包含文字 插入默认字体");
                            insertDefaultFont(charset, info, fontList, pageGraphPtr, unicode, undoItem, cursor,
                                    textGraphic);
                        }
                    } else {
                        Log.d(TAG, "insertChar: code: 不包含 未找到替代字体  插入默认字体");
                        // 插入默认字体
                        insertDefaultFont(charset, info, fontList, pageGraphPtr, unicode, undoItem, cursor,
                                textGraphic);
                    }
                }
            }
        }
    }


    /**
     * 插入默认字体
     * 备注：东欧字体单独处理
     *
     * @param charSet
     * @param fonts
     * @param paragraph
     * @param unicode
     * @param undoItem
     * @param cursor
     * @param textGraphic
     */
    public void insertDefaultFont(int charSet, PdfFontInfo fonts, List<FolderFontInfo> fontList, long paragraph,
                                  char unicode, long undoItem, int cursor,
                                  long textGraphic) {
        // Unlike insertCharS, fonts is dereferenced without a null check.
        int codeType;
        synchronized (ObjectLock.class) {
            if (0 == paragraph || 0 == undoItem) {
                return;
            }
            int codeBold = fonts.getCaretBold();
            int codeItalic = fonts.getCaretItalic();
            // Same style-code mapping as elsewhere: bold and italic 3, bold only 1, italic only 2,
            // neither 0.
            codeType = (codeBold > 0 && codeItalic > 0) ? 3
                    : ((codeBold > 0) ? 1 :
                    ((codeItalic > 0) ? 2 : 0));

            long fontl = 0;
            //插入默认字体
            if (charSet == 134 || charSet == 129 || charSet == 128) {
                fontl = selectNeededFont(fonts, fontList, paragraph, charSet);
            } else {
                if (charSet == 238) {
                    // Eastern Europe
                    fontl = selectEastEurope(fontList, paragraph);
                } else {
                    String fontKey = FontLookup.buildFontKey(fonts.getFaceName(), fonts);
                    String staFontString = FontLookup.toStaFontString(fontKey);
                    Logger2.log(TAG, "staFontString " +staFontString);
                    fontl = PDFDocumentTool.getPDFDocumentToolInstance().addStaFont(paragraph,
                            staFontString, 4);
                }
            }
            //插入默认字体
            if (fontl != 0) {
                boolean charContain = BaseSDKTool.getBaseSDKToolInstance().isCharContain(fontl, unicode);
                if (charContain) {
                    int paragraphInfo1 = insertParaGraph(undoItem, cursor, fontl, fonts.getFontSize(),
                            fonts.getFontColor(), String.valueOf(unicode), codeType, 0, 0,
                            textGraphic);
                } else {
                    int paragraphInfo1 = insertParaGraph(undoItem, cursor, fontl, fonts.getFontSize(),
                            fonts.getFontColor(), " ", codeType, 0, 0,
                            textGraphic);
                }
            }
        }
    }

    //返回index
    public int insertParaGraph(long paragraphPtr, int cursor, long fontPtr, float fontSize,
                                int fontColor, String text, int fontType, int alignment, int verAlign, long textGraphic) {
        synchronized (ObjectLock.class) {
            // Requires a nonzero paragraph and font, non-empty text and a cursor of at least 0.
            // Otherwise 0 is returned without a native call.
            if (0 != paragraphPtr && 0 != fontPtr && !TextUtils.isEmpty(text) && cursor >= 0) {
                float newFontSize = fontSize;
                // A non-positive size becomes 14. For example, 0 and -3 both become 14, while 12
                // stays 12.
                if (newFontSize <= 0) {
                    newFontSize = 14.0F;
                }
                // Returns the native result, which callers in this class treat as success when it
                // is positive.
                return PageGraph.getPageGraphInstance().insertTextPageGraph(paragraphPtr,
                        cursor, fontPtr, newFontSize, fontColor, text, fontType, alignment, verAlign, textGraphic);
            }
            return 0;
        }
    }

    /**
     * 移动文本框
     * @param paragraph
     * @param dx
     * @param dy
     * @param matrixAddrs
     */
    public void moveTextParaGraph(long paragraph, float dx, float dy, long matrixAddrs) {
        synchronized (ObjectLock.class) {
            if (0 != paragraph) {
                // matrixAddrs is passed through unchecked, so only the paragraph handle guards the
                // call.
                PageGraph.getPageGraphInstance().offsetPageGraph(paragraph, dx, dy, matrixAddrs);
            }
        }
    }

    //插入换行
    public boolean newLine(long graphPtr, int cursor, long undoItem) {
        synchronized (ObjectLock.class) {
            if (0 != graphPtr && cursor >= 0) {
                Logger2.log(TAG, "插入换行: caret " + cursor);
                // undoItem is not checked and is passed as is. The native result is reduced to a
                // boolean as in the other edit wrappers.
                int info = PageGraph.getPageGraphInstance().insertReturnPageGraph(graphPtr, cursor, undoItem);
                return info > 0;
            }
            return false;
        }
    }

    public void reSizeParaGraph(long graphPtr, float newWidth, int type, long undoItem) {
        synchronized (ObjectLock.class) {
            if (0 != graphPtr) {
                // The native call takes type before newWidth, the reverse of this wrapper's
                // parameter order.
                PageGraph.getPageGraphInstance().resizeWidthPageGraph(graphPtr, type, newWidth, undoItem);
            }
        }
    }

    // 重做
    public void redo(long paragraph) {
        synchronized (ObjectLock.class) {
            if (0 != paragraph) {
                // Works on the paragraph's own history. redoParaUndoItem instead replays one
                // specific undo item.
                PageGraph.getPageGraphInstance().reDoPageGraph(paragraph);
            }
        }
    }


    public void redoParaUndoItem(long paragraph, long undoItem) {
        synchronized (ObjectLock.class) {
            if (0 != paragraph && 0 != undoItem) {
                // Both the paragraph and the undo item must be nonzero.
                PageGraph.getPageGraphInstance().redoParaUndoItem(paragraph, undoItem);
            }
        }
    }

    public void releaseParaUndoItem(long undoItem) {
        synchronized (ObjectLock.class) {
            if (0 != undoItem) {
                // Frees an item from createParaUndoItem. A 0 handle is ignored.
                PageGraph.getPageGraphInstance().releaseParaUndoItem(undoItem);
            }
        }
    }

    /**
     * 东欧
     *
     * @param folderFontArrayList
     * @param documentInfo
     * @return
     */
    public long selectEastEurope(List<FolderFontInfo> folderFontArrayList, long documentInfo) {
        // Takes no lock itself. In this class it is called from insertDefaultFont, which already
        // holds the lock.
        if (0 != documentInfo && null != folderFontArrayList) {
            // The placeholder FolderFontInfo stands for "none found"; only a font with a nonzero
            // instance is registered on the document.
            FolderFontInfo folderFont = new FolderFontInfo();
            for (FolderFontInfo folderFont1 : folderFontArrayList) {
                // Only the first path containing the lowercase text "arial" is taken, with no
                // ranking.
                if (folderFont1.getPath().contains("arial")) {
                    folderFont = folderFont1;
                    break;
                }
            }
            if (folderFont.getFontInstance() != 0) {
                Logger2.log(TAG, "insertChar: " +
                        "插入本地字体 documentInstance" + documentInfo + " " +
                        "FontInstance " + folderFont.getFontInstance() + " Charset" + folderFont.getCharset() + " " +
                        "name " + folderFont.getFullName());
                // The font is registered under the folder font's own charset, whereas getLocalFont
                // registers under the requested charset.
                long fontl = PDFDocumentTool.getPDFDocumentToolInstance().addFolderFont(
                        documentInfo, folderFont.getFontInstance(), folderFont.getCharset());
                Logger2.log(TAG, "insertChar: 插入本地字体状态：" + (fontl != 0));
                return fontl;
            } else {
                Log.d(TAG, "insertChar: 未找到可插入字体");
            }
        }
        return 0;
    }

    /**
     * 选择合适的字体
     *
     * @param fonts
     * @param folderFontArrayList
     * @param documentInfo
     * @return
     */
    public long selectNeededFont(PdfFontInfo fonts, List<FolderFontInfo> folderFontArrayList,
                                 long documentInfo, int charSet) {
        synchronized (ObjectLock.class) {
            if (0 != documentInfo && null != fonts && null != folderFontArrayList) {
                // Writes charSet into the caller's PdfFontInfo, so the change stays visible to the
                // caller after this returns.
                fonts.setCharset(charSet);
                FolderFontInfo newFolderFont = new FolderFontInfo();
                int priority = -1;
                for (FolderFontInfo folderFont : folderFontArrayList) {
                    int folderPriority = -1;
                    // Only paths containing "cjk" or "CJK" whose charset equals the requested one
                    // become candidates, starting at score 0. Family containment adds 16, face
                    // containment 8, equal italic 2 and equal bold 2, so the top score is 28.
                    if ((folderFont.getPath().contains("cjk") || folderFont.getPath().contains("CJK"))
                            && folderFont.getCharset() == fonts.getCharset()) {
                        folderPriority = 0;
                        if (fonts.getFamilyName().contains(folderFont.getFamilyName()) || folderFont.getFamilyName().contains(fonts.getFamilyName())) {
                            // 优先匹配 familyName
                            folderPriority += 16;
                        }
                        if (fonts.getFaceName().contains(folderFont.getFaceName()) || folderFont.getFaceName().contains(fonts.getFaceName())) {
                            // 优先匹配 faceName
                            folderPriority += 8;
                        }
                        if (fonts.getCaretItalic() == folderFont.getItalic()) {
                            // 优先匹配 italic
                            folderPriority += 2;
                        }
                        if (fonts.getCaretBold() == folderFont.getBold()) {
                            // 优先匹配 bold
                            folderPriority += 2;
                        }
                    }
                    // The comparison is strict, so the first font seen at the best score wins. For
                    // example, a family plus bold match (18) beats a face, italic and bold match
                    // (12). Non-candidates score -1 and never replace the starting priority of -1.
                    if (folderPriority > priority) {
                        priority = folderPriority;
                        newFolderFont = folderFont;
                    }
                }
                // A negative priority means no CJK candidate matched, so the placeholder
                // FolderFontInfo is never registered.
                if (priority >= 0 && newFolderFont.getFontInstance() != 0) {
                    //插入本地字体题 添加本地字体库中的字体， 本地字体库中的字体路径
                    Logger2.log(TAG, "insertChar: " +
                            "插入本地字体 documentInstance" + documentInfo + " " +
                            "FontInstance " + newFolderFont.getFontInstance() + " Charset" + newFolderFont.getCharset() + " " +
                            "name " + newFolderFont.getFullName());
                    long fontl = PDFDocumentTool.getPDFDocumentToolInstance().addFolderFont(
                            documentInfo, newFolderFont.getFontInstance(), newFolderFont.getCharset());
                    Logger2.log(TAG, "insertChar: 插入本地字体状态：" + (fontl != 0));
                    return fontl;
                } else {
                    Log.d(TAG, "insertChar: 未找到可插入字体");
                }
            }
            return 0;
        }
    }


    /**
     * 设置选中部分的是否是粗体
     *
     * @param paragraph
     * @param startCaret
     * @param endCaret
     * @param undoItem
     */
    public boolean setSelectCaretBold(long paragraph, int startCaret,
                                      int endCaret, long undoItem) {
        synchronized (ObjectLock.class) {
            // start equal to end is accepted. An empty or reversed range check fails before any
            // native call.
            if (0 != paragraph && startCaret >= 0 && endCaret >= startCaret) {
                int info = PageGraph.getPageGraphInstance()
                        .setBoldPageGraph(paragraph, startCaret, endCaret, undoItem);
                return info > 0;
            }
            return false;
        }
    }

    /**
     * 设置选中部分文字的字体
     *
     * @param paragraph
     * @param startCaret
     * @param endCaret
     * @param fontPtr
     * @param undoItem
     */
    public boolean setSelectCaretFont(long paragraph, int startCaret,
                                      int endCaret, long fontPtr, long undoItem) {
        synchronized (ObjectLock.class) {

            // This is the only style setter that also requires a nonzero font handle.
            if (0 != paragraph && startCaret >= 0 && endCaret >= startCaret && fontPtr != 0) {
                int info = PageGraph.getPageGraphInstance()
                        .setFontPageGraph(paragraph, startCaret, endCaret, fontPtr, undoItem);
                return info > 0;
            }
            return false;
        }
    }

    /**
     * 设置选中部分文字的字体大小
     *
     * @param paragraph
     * @param startCaret
     * @param endCaret
     * @param fontSize
     * @param undoItem
     */
    public boolean setSelectCaretFontSize(long paragraph, int startCaret,
                                          int endCaret, float fontSize, long undoItem) {
        synchronized (ObjectLock.class) {
            // fontSize is passed unchecked, unlike insertParaGraph, which replaces a non-positive
            // size with 14.
            if (0 != paragraph && startCaret >= 0 && endCaret >= startCaret) {
                int info = PageGraph.getPageGraphInstance()
                        .setFontSizePageGraph(paragraph, startCaret, endCaret, fontSize, undoItem);
                return info > 0;
            }
            return false;
        }
    }

    /**
     * 设置选中部分的是否是斜体
     *
     * @param paragraph
     * @param startCaret
     * @param endCaret
     * @param undoItem
     */
    public boolean setSelectCaretItalic(long paragraph, int startCaret,
                                        int endCaret, long undoItem) {
        synchronized (ObjectLock.class) {
            if (0 != paragraph && startCaret >= 0 && endCaret >= startCaret) {
                int info = PageGraph.getPageGraphInstance()
                        .setItalicPageGraph(paragraph, startCaret, endCaret, undoItem);
                return info > 0;
            }
            return false;
        }
    }

    /**
     * 设置选中部分文字的颜色
     *
     * @param paragraph
     * @param startCaret
     * @param endCaret
     * @param color
     * @param undoItem
     */
    public boolean setSelectCaretsColor(long paragraph, int startCaret,
                                        int endCaret, int color, long undoItem) {
        // color is passed through as an int, unchanged.
        synchronized (ObjectLock.class) {
            if (0 != paragraph && startCaret >= 0 && endCaret >= startCaret) {
                int info = PageGraph.getPageGraphInstance()
                        .setTextColorPageGraph(paragraph, startCaret, endCaret, color, undoItem);
                return info > 0;
            }
            return false;
        }
    }

    /**
     * 获取排版分析后文本框最尾部的光标
     *
     * @param pageGraphPtr
     * @param flag
     * @return
     */
    public int tailCaret(long pageGraphPtr, int flag, int locationInfo) {
        synchronized (ObjectLock.class) {
            if (0 != pageGraphPtr) {
                //判断是否是末尾位置
                while (locationInfo <= 0) {
                    // Steps one caret right per pass until isTailCaretPageGraph reports a positive
                    // value. A positive locationInfo on entry returns flag unchanged.
                    int nextText = PageGraph.getPageGraphInstance().getNextCaretPageGraph(pageGraphPtr,
                            flag, PageGraph.PDF_CARET_RIGHT);
                    flag = nextText;
                    locationInfo = PageGraph.getPageGraphInstance().isTailCaretPageGraph(pageGraphPtr,
                            flag);
                }
                return flag;
            }
        }
        return 0;
    }
    /**
     * Holds the time of the previous deleteChar call for its elapsed-time log. It is written
     * outside the lock.
     */
    private long time;

    // 撤销
    public void undo(long paragraph) {
        synchronized (ObjectLock.class) {
            if (0 != paragraph) {
                // Works on the paragraph's own history, as redo does. undoParaUndoItem instead
                // reverts one given item.
                PageGraph.getPageGraphInstance().unDoPageGraph(paragraph);
            }
        }
    }

    public void undoParaUndoItem(long paragraph, long undoItem) {
        synchronized (ObjectLock.class) {
            if (0 != paragraph && 0 != undoItem) {
                PageGraph.getPageGraphInstance().undoParaUndoItem(paragraph, undoItem);
            }
        }
    }

    /**
     * 更新当前
     *
     * @param paragraph
     * @return
     */
    public int[] updateChangeGraph(long paragraph) {
        synchronized (ObjectLock.class) {
            // The two ints are filled by the native current caret range query. They stay 0 when
            // the handle is 0.
            int[] newCaret = new int[2];
            if (0 != paragraph) {
                PageGraph.getPageGraphInstance().getCurrentCaretRangePageGraph(paragraph, newCaret);
            }
            return newCaret;
        }
    }
}
