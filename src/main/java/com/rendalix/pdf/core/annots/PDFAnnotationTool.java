/*
 * Gives the rest of the app one shared object for reading and changing PDF annotations through
 * handles held by PDFAnnotation. Every public method except getInstance runs inside a monitor on
 * ObjectLock.class, so these calls never overlap each other or any other code that locks the same
 * class. A zero handle is treated as "no object": the method returns at once with an empty string,
 * empty list, empty RectF, 0, false or -1 and never reaches the native layer. Most setters write
 * one or more properties, stamp the current date with flag 1 and then call generateAppearance so
 * the drawn annotation matches the new data. The readers turn flat float arrays and four-value
 * rectangles from the native side into PointF lists, nested Double lists and RectF objects, and
 * the setPencil methods do the reverse conversion.
 */
package com.rendalix.pdf.core.annots;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.rendalix.pdf.core.ObjectLock;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.rendalix.pdf.model.annotate.PDFAnno;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;
import unnamed.CharsetResolver;

public class PDFAnnotationTool {
    /**
     * Shared native binding used by most methods; addAnnotation, the two list readers and
     * addAnnotationByHandler call PDFAnnotation.getInstance() directly instead of using this
     * field.
     */
    private final PDFAnnotation pdfAnnotation = PDFAnnotation.getInstance();

    /**
     * The instance is created only when getInstance first touches this holder class; JVM class
     * initialization runs that constructor exactly once, even when several threads call
     * getInstance together.
     */
    private static class PDFAnnotationToolHolder {
        public static final PDFAnnotationTool INSTANCE = new PDFAnnotationTool();
    }

    /**
     * 获得单例方法
     **/
    public static PDFAnnotationTool getInstance() {
        return PDFAnnotationToolHolder.INSTANCE;
    }

    /**
     * Private so the holder's INSTANCE is the only object of this class.
     */
    private PDFAnnotationTool() {

    }

    /**
     * 修改注释的内容
     *
     * @param annotationHandler 注释的指针
     * @param content           注释的内容
     */
    public void setAnnotationContents(long annotationHandler, String content) {
        // Java monitors are reentrant, so the nested setAnnotationPrivateData call below can take
        // the same ObjectLock.class lock again without blocking.
        synchronized (ObjectLock.class) {
            if (annotationHandler == 0) {
                return;
            }

            // The old text is read before it is overwritten so the "update" private-data marker is
            // only set to "1" when the contents really change; writing the same text again leaves
            // the marker as it was.
            String oldContent = pdfAnnotation.getContents(annotationHandler);
            if (!oldContent.equals(content)) {
                setAnnotationPrivateData(annotationHandler, "update", "1");
            }

            pdfAnnotation.setContents(annotationHandler, content, 0);
            // The trailing 1 goes into the same create-or-modify slot that setAnnotationCommonInfo
            // fills from pdfAnno.getCreateOrModify(); every edit method in this class passes 1.
            pdfAnnotation.setDate(annotationHandler, CharsetResolver.currentDate(), 1);
            // Regenerated after both the contents and the date are written, so the appearance is
            // built from the final state.
            pdfAnnotation.generateAppearance(annotationHandler);
        }
    }


    /**
     * 删除注释
     *
     * @param pageHandler       页面句柄
     * @param annotationHandler 注释的句柄
     */
    public void deleteAnnotation(long pageHandler, long annotationHandler) {
        synchronized (ObjectLock.class) {
            // Either handle being zero makes this a silent no-op, and the caller is not told that
            // nothing was removed.
            if (pageHandler == 0 || annotationHandler == 0) {
                return;
            }
            pdfAnnotation.removeAnnotation(pageHandler, annotationHandler);
        }
    }

    /**
     * 为注释的弹出窗口添加通用属性
     *
     * @param annotationHandler 注释的句柄
     */
    public void setPopupCommonInfo(long annotationHandler) {
        // Popups only get flags here: 0x10 | 0x08 | 0x04 combines into 0x1C (28), while the other
        // setters in this class give ordinary annotations 0x4 alone.
        synchronized (ObjectLock.class) {
            if (annotationHandler == 0) {
                return;
            }

            //对于popup，只设置flag
            pdfAnnotation.setAnnotationFlags(annotationHandler, 0x10 | 0x08 | 0x04);
        }
    }

    /**
     * 关联注释和对应的popup注释
     *
     * @param annotationHandler 被关联的句柄
     * @param popupAnn          popup的句柄
     */
    public void linkAnnotationPopup(long annotationHandler, long popupAnn) {
        synchronized (ObjectLock.class) {
            if (annotationHandler == 0 || popupAnn == 0) {
                return;
            }

            // The link is written in both directions, first the popup's parent and then the
            // annotation's popup, so getAnnotationPopup and getAnnotationContentPopup can find the
            // popup from the owning annotation.
            pdfAnnotation.setParent(popupAnn, annotationHandler);
            pdfAnnotation.setPopup(annotationHandler, popupAnn);
            Logger2.log("关联结束");
        }
    }


    /**
     * 为画笔注释追加一段坐标点
     *
     * @param annotationHandler 注释的句柄
     * @param pathInfo          坐标点数组
     * @param level             点的数量
     */
    public void addMorePathInfo(long annotationHandler, float[] pathInfo, int level) {

        synchronized (ObjectLock.class) {
            // A null array is rejected here, but level is passed on unchecked; it must not be more
            // than the number of x,y pairs in pathInfo.
            if (annotationHandler == 0 || pathInfo == null) {
                return;
            }

            // This is the same call setPencilAnnotationPoints uses for every segment after the
            // first, so each call here adds one more stroke to the ink data.
            pdfAnnotation.appendInkPoints(annotationHandler, pathInfo, level);

        /*
         * 重新生成外观数据
         */
            pdfAnnotation.generateAppearance(annotationHandler);
        }
    }

    /**
     * 擦除指定区域内的注释
     *
     * @param pageHandler 页句柄
     * @param eraseRect   擦除区域
     * @return 擦除成功与否
     */
    public boolean doEraser(long pageHandler, RectF eraseRect) {
        synchronized (ObjectLock.class) {
            if (pageHandler == 0 || eraseRect == null) {
                return false;
            }

            // The native call takes the rectangle as left, bottom, right, top, so RectF's top and
            // bottom are swapped when they are passed in; a positive count or status means
            // something was erased.
            int result = pdfAnnotation.doEraser(pageHandler, eraseRect.left,
                    eraseRect.bottom, eraseRect.right, eraseRect.top);

            return result > 0;
        }


    }


    /**
     * Reads every stroke of an ink annotation as a list of PointF lists, one inner list per
     * segment, in the order the native side numbers them.
     */
    public List<List<PointF>> getPencilAnnotationPoints(long annotationHandler) {
        synchronized (ObjectLock.class) {
            // Created before the handle check so a zero handle yields an empty list rather than
            // null.
            List<List<PointF>> segPointsList = new ArrayList<>();

            if (annotationHandler == 0) {
                return segPointsList;
            }

            //当前选中的注释的坐标点信息
            int segmentCount = pdfAnnotation.countInkPointsSegment(annotationHandler);

            //得到总共有多少条线段，每个线段有多少个点
            for (int i = 0; i < segmentCount; i++) {//遍历每一笔绘制的线段的节点数量

                int pointCount = pdfAnnotation.countInkSegPoints(annotationHandler, i);
                // The native buffer is flat x,y pairs, so it holds twice as many floats as points;
                // for example 3 points need 6 floats.
                float[] pointsInfo = new float[pointCount * 2];

                //根据索引获取点的坐标数组
                pdfAnnotation.GetInkPointsSegment(annotationHandler, i, pointsInfo, pointCount * 2);

                List<PointF> pointList = new ArrayList<>();
                for (int j = 0; j < pointCount; j++) {
                    // Point j is read from slots 2j and 2j+1; with 3 points the last point (j = 2)
                    // comes from pointsInfo[4] and pointsInfo[5].
                    PointF pdfPointF = new PointF(pointsInfo[j * 2], pointsInfo[j * 2 + 1]);
                    pointList.add(pdfPointF);
                }
                segPointsList.add(pointList);
            }

            return segPointsList;
        }

    }

    /**
     * Same traversal as getPencilAnnotationPoints, but each point becomes a two-element [x, y]
     * list of Doubles instead of a PointF.
     */
    public List<List<List<Double>>> getPencilAnnotationPointsDouble(long annotationHandler) {
        synchronized (ObjectLock.class) {
            List<List<List<Double>>> segPointsList = new ArrayList<>();

            if (annotationHandler == 0) {
                return segPointsList;
            }

            //当前选中的注释的坐标点信息
            int segmentCount = pdfAnnotation.countInkPointsSegment(annotationHandler);

            //得到总共有多少条线段，每个线段有多少个点
            for (int i = 0; i < segmentCount; i++) {//遍历每一笔绘制的线段的节点数量

                int pointCount = pdfAnnotation.countInkSegPoints(annotationHandler, i);
                float[] pointsInfo = new float[pointCount * 2];

                //根据索引获取点的坐标数组
                pdfAnnotation.GetInkPointsSegment(annotationHandler, i, pointsInfo, pointCount * 2);

                List<List<Double>> pointList = new ArrayList<>();
                for (int j = 0; j < pointCount; j++) {
                    // Order inside the pair is x then y, which is what
                    // setPencilAnnotationPointsDouble reads back with get(0) and get(1).
                    List<Double> pdfPointF = new ArrayList<>();
                    pdfPointF.add((double) pointsInfo[j * 2]);
                    pdfPointF.add((double) pointsInfo[j * 2 + 1]);
                    pointList.add(pdfPointF);
                }
                segPointsList.add(pointList);
            }

            return segPointsList;
        }

    }


    /**
     * 设置注释的颜色
     *
     * @param annotationHandler 注释的句柄
     * @param color             颜色值
     */
    public void setAnnotationColor(long annotationHandler, int color) {
        synchronized (ObjectLock.class) {
            if (annotationHandler == 0) {
                return;
            }

            // The three channels are split out and packed back in reverse order (b, g, r), the
            // same conversion used by the other color setters in this class.
            int r = CharsetResolver.red(color);
            int g = CharsetResolver.green(color);
            int b = CharsetResolver.blue(color);

            int red = CharsetResolver.packColor(b, g, r);

            pdfAnnotation.setColor(annotationHandler, red);
            // Stamped as a modification (flag 1) with the current date before the appearance is
            // regenerated.
            pdfAnnotation.setDate(annotationHandler, CharsetResolver.currentDate(), 1);
            pdfAnnotation.generateAppearance(annotationHandler);
        }
    }


    /**
     * Rewrites an ink annotation's strokes from the nested list that getPencilAnnotationPoints
     * returns; a null or empty outer list leaves the annotation unchanged.
     */
    public void setPencilAnnotationPoints(long annotationHandler, List<List<PointF>> annotationPonts) {
        synchronized (ObjectLock.class) {
            if (annotationHandler == 0 || annotationPonts == null || annotationPonts.size() <= 0) {
                return;
            }

            for (int i = 0; i < annotationPonts.size(); i++) {
                List<PointF> groupPointF = annotationPonts.get(i);
                // One flat float array per segment, two floats per point; an empty segment
                // produces a zero-length array and a count of 0.
                float[] resultArray = new float[groupPointF.size() * 2];
                for (int j = 0; j < groupPointF.size(); j++) {
                    // j + j is 2j, so point j fills slots 2j (x) and 2j + 1 (y); for j = 1 that is
                    // indices 2 and 3.
                    resultArray[j + j] = groupPointF.get(j).x;
                    resultArray[j + j + 1] = groupPointF.get(j).y;
                }


                // The first segment goes through setPoints with subtype 0 and each later one is
                // appended, so the final ink data holds exactly the strokes in the list; this
                // method does not call generateAppearance itself.
                if (i == 0) {
                    pdfAnnotation.setPoints(annotationHandler, resultArray, groupPointF.size(), 0);
                } else {
                    pdfAnnotation.appendInkPoints(annotationHandler, resultArray, groupPointF.size());
                }
            }

        }
    }

    /**
     * Double-based twin of setPencilAnnotationPoints; each inner point list is expected to carry x
     * at index 0 and y at index 1, and the values are narrowed to float.
     */
    public void setPencilAnnotationPointsDouble(long annotationHandler, List<List<List<Double>>> annotationPonts) {
        synchronized (ObjectLock.class) {
            if (annotationHandler == 0 || annotationPonts == null || annotationPonts.size() <= 0) {
                return;
            }

            for (int i = 0; i < annotationPonts.size(); i++) {
                List<List<Double>> groupPointF = annotationPonts.get(i);
                float[] resultArray = new float[groupPointF.size() * 2];
                for (int j = 0; j < groupPointF.size(); j++) {
                    // A point list with fewer than two elements throws IndexOutOfBoundsException
                    // here, while the lock is still held.
                    resultArray[j + j] = (float) groupPointF.get(j).get(0).doubleValue();
                    resultArray[j + j + 1] = (float) groupPointF.get(j).get(1).doubleValue();
                }


                if (i == 0) {
                    pdfAnnotation.setPoints(annotationHandler, resultArray, groupPointF.size(), 0);
                } else {
                    pdfAnnotation.appendInkPoints(annotationHandler, resultArray, groupPointF.size());
                }
            }

        }
    }


    /**
     * 设置注释的矩形框
     *
     * @param annotationHandler 注释句柄
     * @param annotationRect    要设置的矩形框
     */
    public void fitAnnotationRect(long annotationHandler, RectF annotationRect) {
        // Only the handle is checked; annotationRect is dereferenced without a null check.
        synchronized (ObjectLock.class) {
            if (annotationHandler != 0) {
                // Passed as left, bottom, right, top, the same argument order used by doEraser and
                // isInkPointInRect.
                pdfAnnotation.scaleToRect(annotationHandler, annotationRect.left, annotationRect.bottom, annotationRect.right, annotationRect.top);
                pdfAnnotation.generateAppearance(annotationHandler);
            }
        }
    }


    /**
     * 设置文本注释的属性
     *
     * @param pdfAnno 注释实例
     */
    public void setTextAnnotationInfo(PDFAnno pdfAnno) {
        synchronized (ObjectLock.class) {
            // The handle comes from the model object, so both a null model and a model without a
            // native instance are ignored.
            if (pdfAnno == null || pdfAnno.getAnnotationInstance() == 0) {
                return;
            }

            long annotation = pdfAnno.getAnnotationInstance();

            //记录注释名称
            pdfAnnotation.setAnnotationName(annotation, pdfAnno.getAnnotationName());

            //记录注释作者
            pdfAnnotation.setAuthor(annotation, pdfAnno.getAuthor());
            // Unlike the single-property setters, the date and the create-or-modify flag come from
            // the model rather than the current time and 1.
            pdfAnnotation.setDate(annotation, pdfAnno.getDate(), pdfAnno.getCreateOrModify());

            //UI和算法的色值通道顺序不同，所以要转换一下
            int argb = pdfAnno.getColor();
            int r = CharsetResolver.red(argb);
            int g = CharsetResolver.green(argb);
            int b = CharsetResolver.blue(argb);
            // The model's ARGB color is reordered to b, g, r before it is stored; alpha is not
            // carried over here and opacity is set separately below.
            int color = CharsetResolver.packColor(b, g, r);

            // Text annotations get flag 0x4 only, the same value as the common and pencil setters.
            pdfAnnotation.setAnnotationFlags(annotation, 0x4);
            pdfAnnotation.setColor(annotation, color);
            // The subtype is passed into setPoints as well as stored on its own afterward.
            pdfAnnotation.setPoints(annotation, pdfAnno.getPoints(), pdfAnno.getPointsCount(), pdfAnno.getSubType());
            pdfAnnotation.setAnnotationSubType(annotation, pdfAnno.getSubType());
            // Text annotations use fixed values here: border width 1, border style 1 and opacity
            // 1, whatever the model's alpha is.
            pdfAnnotation.setBorderWidth(annotation, 1);
            pdfAnnotation.setBorderStyle(annotation, 1);
            pdfAnnotation.setOpacity(annotation, 1);
            pdfAnnotation.setAnnotationSubType(annotation, pdfAnno.getSubType());
            pdfAnnotation.setAnnotateID(annotation, pdfAnno.getAnnotationId());
            // The "id" private-data entry is a fresh millisecond timestamp on every call, separate
            // from the annotate ID written just above.
            pdfAnnotation.setPrivateData(annotation, "id", String.valueOf(System.currentTimeMillis()));

            //这是文本注释的一些其他的属性
            pdfAnnotation.setLineEndingStyle(annotation, 0);
            // Line starting and ending styles are both 0 for text annotations, while the common
            // and pencil setters use 1.
            pdfAnnotation.setLineStartingStyle(annotation, 0);

            pdfAnnotation.generateAppearance(annotation);//重绘AP信息
        }
    }


    /**
     * 设置注释的通用属性
     *
     * @param pdfAnno 注释实例
     */
    public void setAnnotationCommonInfo(PDFAnno pdfAnno) {
        synchronized (ObjectLock.class) {

            if (pdfAnno == null || pdfAnno.getAnnotationInstance() == 0) {
                return;
            }

            // Writes the same sequence of properties as setTextAnnotationInfo, but with border
            // width 2, opacity from the model and line styles 1.
            long annotation = pdfAnno.getAnnotationInstance();

            //记录注释名称
            pdfAnnotation.setAnnotationName(annotation, pdfAnno.getAnnotationName());

            //记录注释作者
            pdfAnnotation.setAuthor(annotation, pdfAnno.getAuthor());

            //记录注释的时间,同时记录是添加还是修改
            pdfAnnotation.setDate(annotation, pdfAnno.getDate(), pdfAnno.getCreateOrModify());

            //对于注释，由于UI和算法的色值表达不一致，需要转换

            int argb = pdfAnno.getColor();
            int r = CharsetResolver.red(argb);
            int g = CharsetResolver.green(argb);
            int b = CharsetResolver.blue(argb);
            // Same reversed channel packing as setAnnotationColor: (b, g, r).
            int color = CharsetResolver.packColor(b, g, r);

            //注释标志
            pdfAnnotation.setAnnotationFlags(annotation, 0x4);

            //设置注释的颜色
            pdfAnnotation.setColor(annotation, color);

            //设置注释的坐标点信息
            pdfAnnotation.setPoints(annotation, pdfAnno.getPoints(), pdfAnno.getPointsCount(), pdfAnno.getSubType());

            //记录注释的子类型
            pdfAnnotation.setAnnotationSubType(annotation, pdfAnno.getSubType());

            //设置注释的边框线宽
            pdfAnnotation.setBorderWidth(annotation, 2);

            //边框样式
            pdfAnnotation.setBorderStyle(annotation, 1);

            //设置注释的透明度
            pdfAnnotation.setOpacity(annotation, pdfAnno.getAlpha());

            // After the annotate ID, the "id" private entry is replaced with the current time in
            // milliseconds, so calling this again changes it.
            pdfAnnotation.setAnnotateID(annotation, pdfAnno.getAnnotationId());
            pdfAnnotation.setPrivateData(annotation, "id", String.valueOf(System.currentTimeMillis()));

            //线段端点样式
            pdfAnnotation.setLineEndingStyle(annotation, 1);
            // Both line ends get style 1 before the final generateAppearance.
            pdfAnnotation.setLineStartingStyle(annotation, 1);

            //重绘AP信息
            pdfAnnotation.generateAppearance(annotation);
        }


    }

    /**
     * 设置画笔注释的属性
     * <p>
     * Same as setAnnotationCommonInfo, with the stroke width the pen was drawn with.
     *
     * @param pdfAnno 注释实例
     */
    public void setAnnotationPencilInfo(PDFAnno pdfAnno) {
        synchronized (ObjectLock.class) {
            if (pdfAnno == null || pdfAnno.getAnnotationInstance() == 0) {
                return;
            }
            // Differs from setAnnotationCommonInfo in that the border width comes from the model
            // and is written before setPoints rather than the fixed 2 written after it.
            long annotation = pdfAnno.getAnnotationInstance();
            pdfAnnotation.setAnnotationName(annotation, pdfAnno.getAnnotationName());
            pdfAnnotation.setAuthor(annotation, pdfAnno.getAuthor());
            pdfAnnotation.setDate(annotation, pdfAnno.getDate(), pdfAnno.getCreateOrModify());
            int argb = pdfAnno.getColor();
            // Same channel reversal as setAnnotationColor.
            int color = CharsetResolver.packColor(CharsetResolver.blue(argb), CharsetResolver.green(argb), CharsetResolver.red(argb));
            pdfAnnotation.setAnnotationFlags(annotation, 0x4);
            pdfAnnotation.setColor(annotation, color);
            // The border width comes before the points, so the rectangle around the stroke
            // includes it.
            pdfAnnotation.setBorderWidth(annotation, pdfAnno.getBorderWidth());
            pdfAnnotation.setPoints(annotation, pdfAnno.getPoints(), pdfAnno.getPointsCount(), pdfAnno.getSubType());
            pdfAnnotation.setAnnotationSubType(annotation, pdfAnno.getSubType());
            pdfAnnotation.setBorderStyle(annotation, 1);
            // Opacity follows the model's alpha, as in setAnnotationCommonInfo.
            pdfAnnotation.setOpacity(annotation, pdfAnno.getAlpha());
            pdfAnnotation.setAnnotateID(annotation, pdfAnno.getAnnotationId());
            pdfAnnotation.setPrivateData(annotation, "id", String.valueOf(System.currentTimeMillis()));
            pdfAnnotation.setLineEndingStyle(annotation, 1);
            pdfAnnotation.setLineStartingStyle(annotation, 1);
            pdfAnnotation.generateAppearance(annotation);
        }
    }

    /**
     * 开始编辑文本注释
     *
     * @param annotation 注释的句柄
     * @return 编辑返回的句柄
     */
    public long startEditTextAnnotation(long annotation) {
        // Returns the native editing handle, or 0 when no annotation handle was given.
        synchronized (ObjectLock.class) {
            if (annotation == 0) {
                return 0;
            }
            return pdfAnnotation.startEditText(annotation);
        }

    }


    /**
     * 更新文本注释的内容
     */
    public void updateContentAnnotation(long annotationHandler, String text, long colorHandler, float textSize, int textTextRect, float textTextSize, float atX) {
        synchronized (ObjectLock.class) {
            // Both the annotation and the color handle must be non-zero; otherwise the text update
            // is skipped silently, with no error reported.
            if (annotationHandler != 0 && colorHandler != 0) {
                //更新文本注释
                pdfAnnotation.updateContent(annotationHandler, text, //文本注释的内容
                        colorHandler,
                        textSize,
                        textTextRect,
                        textTextSize,
                        atX);
            }
        }
    }

    /**
     * 判断点是否在文本注释的编辑区域内
     */
    public boolean isPointTextInTextAnnotation(long annotationHandler, float x, float y) {
        synchronized (ObjectLock.class) {
            if (annotationHandler == 0) {
                return false;
            }
            // The native result is treated as true only when positive, so 0 and negative values
            // both mean "outside".
            return pdfAnnotation.isPointInEditArea(annotationHandler, x, y) > 0;
        }


    }


    /**
     * 移动注释
     *
     * @param annotationHandler 注释的句柄
     */
    public void moveAnnotation(long annotationHandler, float x, float y) {
        synchronized (ObjectLock.class) {
            // Only moves the annotation; unlike most setters it neither stamps a date nor
            // regenerates the appearance.
            if (annotationHandler != 0) {
                pdfAnnotation.moveAnnotation(annotationHandler, x, y);
            }
        }
    }


    /**
     * 判断画笔注释的点是否在矩形内
     */
    public boolean isInkPointInRect(long handle, RectF rect) {
        synchronized (ObjectLock.class) {
            if (handle == 0 || rect == null) {
                return false;
            }
            // Rectangle is passed as left, bottom, right, top; any positive result counts as
            // "inside".
            int isPointInEditArea = pdfAnnotation.isInkPointsInRect(handle, rect.left, rect.bottom, rect.right, rect.top);
            if (isPointInEditArea > 0) {
                return true;
            }
            return false;
        }
    }


    /**
     * 添加注释
     *
     * @return 新注释的句柄
     */
    public long addAnnotation(long annotationHandler, int type) {
        synchronized (ObjectLock.class) {
            if (annotationHandler == 0) {
                return 0;
            }
            // Returns the handle produced by the native call, or 0 when the input handle is zero.
            return PDFAnnotation.getInstance().addAnnotation(annotationHandler, type);
        }
    }


    /**
     * 获得注释矩形框的数据
     *
     * @param annotationHandler 要处理的注释的句柄
     * @return 获得注释的矩形查的数据
     */
    public RectF getAnnotationRect(long annotationHandler) {
        synchronized (ObjectLock.class) {
            // The four-float buffer is filled by the native call in the same left, bottom, right,
            // top order that the other methods send rectangles in.
            float[] points = new float[4];

            if (annotationHandler == 0) {
                return new RectF();
            }

            pdfAnnotation.getAnnotationRect(annotationHandler, points);

            // The order is swapped back into RectF (left, top, right, bottom) form; for example
            // points {10, 20, 110, 220} become RectF(10, 220, 110, 20).
            return new RectF(points[0], points[3], points[2], points[1]);
        }
    }

    /**
     * 获得注释的矩阵，并释放传入的页面矩阵
     *
     * @param pageHandler       页面的指针
     * @param annotationHandler 注释的指针
     * @param pageMatrixHandler 页面矩阵的指针
     * @return 返回注释的矩阵句柄
     */
    public long getAnnotationMatrix(long pageHandler, long annotationHandler, long pageMatrixHandler) {
        synchronized (ObjectLock.class) {
            if (pageHandler == 0 || annotationHandler == 0 || pageMatrixHandler == 0) {
                return 0;
            }

            // The caller owns the returned matrix; the page matrix passed in is released below, so
            // it must not be used again after a successful call.
            long matrixHandler = PDFCoreTool.getInstance().getNewMatrix();

            pdfAnnotation.getAnnotationMatrix(pageHandler, annotationHandler, pageMatrixHandler, matrixHandler);

            // Released only on this path: when any handle is zero the method returns 0 earlier and
            // the page matrix stays with the caller.
            PDFCoreTool.getInstance().releaseMatrix(pageMatrixHandler);

            return matrixHandler;
        }
    }

    /**
     * 获得注释的内容
     *
     * @param annotationHandler 注释的指针
     */
    public String getAnnotationContent(long annotationHandler) {
        synchronized (ObjectLock.class) {
            if (annotationHandler == 0) {
                return "";
            }
            // The native contents are returned as they are, so this can be null or empty.
            return pdfAnnotation.getContents(annotationHandler);
        }
    }

    /**
     * 获得注释的内容，但是不拿Popup
     *
     * @param annotationHandler 注释的指针
     */
    public String getAnnotationContentNoPopup(long annotationHandler) {
        synchronized (ObjectLock.class) {
            if (annotationHandler == 0) {
                return "";
            }
            Logger2.log("能够获取到popup");
            // Reads the annotation's own contents with the same call as getAnnotationContent, plus
            // a log line.
            return pdfAnnotation.getContents(annotationHandler);
        }
    }

    /**
     * 获得Popup的内容
     *
     * @param annotationHandler 注释的指针
     */
    public String getAnnotationContentPopup(long annotationHandler) {
        synchronized (ObjectLock.class) {
            if (annotationHandler == 0) {
                return "";
            }
            // Falls back to "" both when there is no linked popup and when the handle is zero, so
            // an empty result does not say which case occurred.
            long popup = pdfAnnotation.getPopup(annotationHandler);
            if (popup != 0) {
                Logger2.log("能够获取到popup");
                return pdfAnnotation.getContents(popup);
            }
            return "";
        }
    }


    /**
     * 获得注释的类型
     *
     * @param annotationHandler 注释的句柄
     * @return 注释的类型
     */
    public int getAnnotationType(long annotationHandler) {
        synchronized (ObjectLock.class) {
            if (annotationHandler == 0) {
                // 0 is returned for a missing handle, which a caller cannot tell apart from a
                // native type value of 0.
                return 0;
            }

            return pdfAnnotation.getAnnotationType(annotationHandler);
        }
    }


    /**
     * 获取注释列表中的注释
     *
     * @param annotationListHandler 注释列表句柄
     * @return 注释句柄和Handler对象数组列表
     */
    public List<Long[]> getAllAnnotationByAnnotationList(long annotationListHandler) {
        synchronized (ObjectLock.class) {

            List<Long[]> annotationList = new ArrayList<>();
            // A zero list handle yields an empty list; entries with a zero annotation handle or a
            // zero getAnnotationHandler result are skipped, so the result can be shorter than the
            // native count and positions do not match list indices.
            if (annotationListHandler != 0) {

                int annotationCount = PDFAnnotation.getInstance().countAnnotationList(annotationListHandler);

                if (annotationCount > 0) {
                    for (int i = 0; i < annotationCount; i++) {
                        long annotationHandler = PDFAnnotation.getInstance().getAnnotation(annotationListHandler, i);

                        if (annotationHandler != 0) {
                            long annotationNHandler = pdfAnnotation.getAnnotationHandler(annotationHandler);
                            if (annotationNHandler != 0) {
                                // Each element is a two-element array: [0] is the annotation
                                // handle from the list, [1] is the handle returned by
                                // getAnnotationHandler for it.
                                annotationList.add(new Long[]{annotationHandler, annotationNHandler});
                            }
                        }
                    }
                }
            }
            return annotationList;
        }
    }

    /**
     * 获取注释列表中的注释
     *
     * @param annotationListHandler 注释列表句柄
     * @return 注释句柄列表
     */
    public List<Long> getAllAnnotationByAnnotationListNoHandler(long annotationListHandler) {
        synchronized (ObjectLock.class) {

            List<Long> annotationList = new ArrayList<>();
            if (annotationListHandler != 0) {

                int annotationCount = PDFAnnotation.getInstance().countAnnotationList(annotationListHandler);

                if (annotationCount > 0) {
                    for (int i = 0; i < annotationCount; i++) {
                        long annotationHandler = PDFAnnotation.getInstance().getAnnotation(annotationListHandler, i);

                        // Only zero handles are dropped here; no second lookup is made, unlike
                        // getAllAnnotationByAnnotationList.
                        if (annotationHandler != 0) {
                            annotationList.add(annotationHandler);
                        }
                    }
                }
            }
            return annotationList;
        }
    }

    /**
     * 获取指定位置的注释
     *
     * @param pageHandler 要获取注释的页面句柄
     * @param pageXY      要获取注释的位置的页面坐标
     * @return 注释句柄
     */
    public long getAnnotationByPoint(long pageHandler, PointF pageXY) {
        synchronized (ObjectLock.class) {
            if (pageHandler == 0 || pageXY == null) {
                return 0;
            }
            // The point is used as given, in page coordinates; 0 means no handle or no annotation
            // found.
            return pdfAnnotation.getAnnotationAt(pageHandler, pageXY.x, pageXY.y);
        }
    }

    /**
     * 获得注释的ID
     *
     * @param annotationHandler 注释句柄
     * @return 注释的ID
     */
    public String getAnnotationID(long annotationHandler) {
        synchronized (ObjectLock.class) {
            if (annotationHandler == 0) {
                return "";
            }

            String id = pdfAnnotation.getAnnotateID(annotationHandler);
            // TextUtils.isEmpty is true for null as well as "", so a missing ID is always returned
            // as "".
            return TextUtils.isEmpty(id) ? "" : id;
        }
    }


    /**
     * 设置注释的线宽
     *
     * @param annotationHandler 注释的句柄
     * @param width             线宽
     */
    public void setAnnotationWidth(long annotationHandler, float width) {
        synchronized (ObjectLock.class) {
            if (annotationHandler != 0) {
                // Width is rounded half up before the int conversion: 2.5 becomes 3 and 2.4
                // becomes 2.
                pdfAnnotation.setBorderWidth(annotationHandler, (int) (width + 0.5f));
                pdfAnnotation.setDate(annotationHandler, CharsetResolver.currentDate(), 1);
                pdfAnnotation.generateAppearance(annotationHandler);
            }
        }
    }


    /**
     * 获取注释的颜色
     *
     * @param annotationHandler 注释的句柄
     * @return 注释的颜色
     */
    public int getAnnotationColor(long annotationHandler) {
        synchronized (ObjectLock.class) {
            if (annotationHandler == 0) {
                return -1;
            }

            // The stored value is split into channels and rebuilt with Color.rgb, which always
            // gives an opaque color (alpha 0xFF); -1 is returned for a zero handle.
            int red = pdfAnnotation.getColor(annotationHandler);

            int r = CharsetResolver.red(red);
            int g = CharsetResolver.green(red);
            int b = CharsetResolver.blue(red);
            Logger2.logWithTag("颜色", r + " " + g + " " + b);

            red = Color.rgb(r, g, b);

            return red;
        }

    }


    /**
     * 获得注释线宽
     *
     * @param annotationHandler 注释的句柄
     * @return 注释的线宽
     */
    public int getAnnotationWidth(long annotationHandler) {
        synchronized (ObjectLock.class) {
            if (annotationHandler == 0) {
                return -1;
            }

            // -1 for a zero handle; otherwise the native border width is returned unchanged.
            return pdfAnnotation.getBorderWidth(annotationHandler);

        }
    }


    /**
     * 设置注释的 alpha值
     *
     * @param annotationHandler 注释的句柄
     * @param alpha             Alpha值
     * @param update            是否更新修改时间
     */
    public void setAnnotationAlpha(long annotationHandler, float alpha, boolean update) {
        synchronized (ObjectLock.class) {
            // The appearance is always regenerated, but the modification date is only refreshed
            // when update is true.
            if (annotationHandler != 0) {
                pdfAnnotation.setOpacity(annotationHandler, alpha);
                if (update) {
                    pdfAnnotation.setDate(annotationHandler, CharsetResolver.currentDate(), 1);
                }
                pdfAnnotation.generateAppearance(annotationHandler);
            }
        }
    }


    /**
     * 获得注释的alpha值
     *
     * @param annotationHandler 注释的句柄
     * @return 注释的透明度
     */
    public float getAnnotationOpacity(long annotationHandler) {
        synchronized (ObjectLock.class) {
            if (annotationHandler == 0) {
                // -1 marks a zero handle; otherwise the native opacity is returned as is.
                return -1;
            }

            return pdfAnnotation.getOpacity(annotationHandler);
        }

    }

    /**
     * 获得注释的句柄
     *
     * @param annotationHandler 注释的句柄
     * @return 注释的新句柄
     */
    public long getAnnotationHandler(long annotationHandler) {
        synchronized (ObjectLock.class) {
            if (annotationHandler == 0) {
                return 0;
            }
            // Thin guarded pass-through; the same lookup decides which entries
            // getAllAnnotationByAnnotationList keeps.
            return pdfAnnotation.getAnnotationHandler(annotationHandler);
        }
    }

    /**
     * 获得注释子类型
     *
     * @param annotationHandler 注释的句柄
     * @return 注释的子类型
     */
    public int getAnnotationSubType(long annotationHandler) {
        synchronized (ObjectLock.class) {
            if (annotationHandler == 0) {
                return 0;
            }
            return pdfAnnotation.getAnnotationSubType(annotationHandler);
        }
    }


    /**
     * 获得注释的popup句柄
     *
     * @param annotationHandler 注释的句柄
     * @return 注释的popup句柄
     */
    public long getAnnotationPopup(long annotationHandler) {
        synchronized (ObjectLock.class) {
            if (annotationHandler == 0) {
                return 0;
            }
            // 0 when there is no handle; linkAnnotationPopup is what sets the value returned here.
            return pdfAnnotation.getPopup(annotationHandler);
        }
    }

    /**
     * 设置注释的图标信息
     *
     * @param annotationHandler 注释的句柄
     * @param iconType          图标类型
     * @param iconWidth         图标宽
     * @param iconHeight        图标高
     * @param color             颜色
     */
    public void setAnnotationIconParam(long annotationHandler, int iconType, float iconWidth, float iconHeight, int color) {
        synchronized (ObjectLock.class) {
            if (annotationHandler != 0) {
                // The color is passed through unchanged, without the channel reordering done in
                // setAnnotationColor, and no appearance regeneration follows.
                pdfAnnotation.setFixedIconParams(annotationHandler, iconType, iconWidth, iconHeight, color);
            }
        }
    }

    /**
     * 设置注释的扩展数据
     *
     * @param annotationHandler 注释的句柄
     * @param name              属性的名字
     * @param value             属性的键值
     */
    public void setAnnotationPrivateData(long annotationHandler, String name, String value) {
        synchronized (ObjectLock.class) {
            if (annotationHandler != 0) {
                // Writes one named entry; setAnnotationContents uses this to set "update" to "1".
                pdfAnnotation.setPrivateData(annotationHandler, name, value);
            }
        }
    }


    /**
     * 获得注释的扩展数据
     *
     * @param annotationHandler 注释的句柄
     * @param name              属性的名字
     * @return 注释属性
     */
    public String getAnnotationPrivateData(long annotationHandler, String name) {
        synchronized (ObjectLock.class) {
            if (annotationHandler == 0) {
                return "";
            }
            String value = pdfAnnotation.getPrivateData(annotationHandler, name);
            // A null or empty native value is returned as "", so a missing entry and an empty one
            // read the same.
            return TextUtils.isEmpty(value) ? "" : value;
        }
    }


    /**
     * 获得注释添加的顺序
     *
     * @param pageHandler       页面句柄
     * @param annotationHandler 注释的句柄
     * @return 返回页面中添加的第几个注释
     */
    public int getAnnotationIndex(long pageHandler, long annotationHandler) {
        synchronized (ObjectLock.class) {
            if (pageHandler == 0 || annotationHandler == 0) {
                return 0;
            }

            // 0 also comes back when either handle is zero, so callers cannot tell that case from
            // a native result of 0.
            return pdfAnnotation.getAnnotationIndex(pageHandler, annotationHandler);
        }

    }

    /**
     * 通过已有的注释句柄添加注释
     *
     * @param pageHandler       页面指针
     * @param type              注释类型
     * @param annotationHandler 注释句柄
     * @return 返回添加的注释的指针
     */
    public long addAnnotationByHandler(long pageHandler, int type, long annotationHandler) {
        synchronized (ObjectLock.class) {
            if (pageHandler == 0 || annotationHandler == 0) {
                return 0;
            }

            // The appearance is generated for whatever handle comes back, before it is returned to
            // the caller.
            long annotation = PDFAnnotation.getInstance().AddAnnotationByHandler(pageHandler, type, annotationHandler);

            pdfAnnotation.generateAppearance(annotation);
            return annotation;
        }
    }

    /**
     * 获得注释所指向的网址
     *
     * @param annotationHandler 注释的指针
     * @return 返回该字符串
     */
    public String getURI(long annotationHandler) {
        synchronized (ObjectLock.class) {
            if (annotationHandler != 0) {
                // The native value is returned without the empty-string normalization used by
                // getAnnotationID.
                return pdfAnnotation.getURI(annotationHandler);
            }
            return "";
        }
    }

    /**
     * 绘制ap描述段
     *
     * @param annotationHandler 注释指针
     */
    public void generateAppearanceAnnotation(long annotationHandler) {
        synchronized (ObjectLock.class) {
            if (annotationHandler != 0) {
                // Lets callers regenerate the appearance after methods that skip it, such as
                // moveAnnotation, setPencilAnnotationPoints and setAnnotationIconParam.
                pdfAnnotation.generateAppearance(annotationHandler);
            }
        }
    }


}
