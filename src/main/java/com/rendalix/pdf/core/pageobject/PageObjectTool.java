/*
 * Wraps the native PageObject singleton with argument checks so callers can add, clip, resize,
 * clone, hit-test, measure and move objects on a PDF page. Every public method except getInstance
 * and fitBoth runs inside synchronized (ObjectLock.class), so these calls are serialized with any
 * other code that locks the same class object. A missing or bad argument, such as a null document,
 * a negative page, a zero pointer or a clip array not four long, ends the call with 0L, an empty
 * RectF or no action, before native code is reached. addImage joins PDFCoreTool's page lookup and
 * render matrix with fitBoth to size and center a new image.
 */
package com.rendalix.pdf.core.pageobject;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.RectF;

import com.rendalix.pdf.core.ObjectLock;
import com.rendalix.pdf.core.pdf.PDFCore;
import com.rendalix.pdf.core.pdf.PDFCoreTool;

import java.util.List;

import unnamed.CharsetResolver;
import unnamed.FontNameNormalizer;
import unnamed.Logger2;
import unnamed.NativeDocument;
import unnamed.PageSize2;
import unnamed.PdfDocument;

public class PageObjectTool {

    private static final String TAG = PageObjectTool.class.getSimpleName();

    /**
     * Returns the single instance, which the JVM builds lazily when PDFCoreToolHolder is first
     * initialized on the first call here.
     */
    public static PageObjectTool getInstance() {
        return PageObjectTool.PDFCoreToolHolder.Instance;
    }


    /**
     * Shared native bridge; every page-object operation in this class is delegated to it.
     */
    private final PageObject pageObject = PageObject.getPageObjectInstance();

    private PageObjectTool() {

    }

    /**
     * 添加图片
     * @param pageNum 页码
     * @param imgPath 图片路径
     * @return 图片对象指针
     */
    public long addImage(NativeDocument nativeDocument, PdfDocument pdfDocument, int pageNum, String imgPath, float rotation){
        synchronized (ObjectLock.class){
            if(null == nativeDocument || null == pdfDocument || pageNum < 0){
                return 0L;
            }
            // Uses the nativePagesPtr of the page info fetched with true; a zero pointer means no
            // native page is available, and 0L signals that no image was added.
            long pagePrt = PDFCoreTool.getInstance().getSelectPageInfo(nativeDocument,pageNum,true).nativePagesPtr;
            if(pagePrt == 0){
                return 0L;
            }
            if(!FontNameNormalizer.isFileExists(imgPath)){
                return 0L;
            }
            List<PageSize2> pageSizes = pdfDocument.pageSizes;
            // pageSizes needs an entry at pageNum, so a list of 3 sizes rejects pageNum 3 and
            // above.
            if(pageSizes == null || pageSizes.size() <= pageNum){
                return 0L;
            }
            PageSize2 pageSize = pdfDocument.pageSizes.get(pageNum);

            BitmapFactory.Options opts = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile only reads the image dimensions into opts
            // and allocates no pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, opts);
            //图片原始尺寸
            int srcHeight = opts.outHeight;
            int srcWidth = opts.outWidth;
            Logger2.debug(TAG, "获取到bitmap outWidth："+srcWidth+" outHeight: "+srcHeight);
            PageSize2 sizeF1 = new PageSize2((float) srcWidth,(float)srcHeight);
            // Only images wider or taller than 80% (radio) of the page are shrunk, and smaller
            // ones keep their pixel size as page units. On a 600 by 800 page the box is 480 by
            // 640, so a 2000 by 1000 image becomes 480 by 240.
            if (srcWidth > (pageSize.getWidth()* radio) || srcHeight > (pageSize.getHeight()* radio)) {
                sizeF1 = fitBoth(new PageSize2((float) srcWidth,(float)srcHeight),(float)(pageSize.getWidth()* radio),(float)(pageSize.getHeight()* radio));
            }
            Logger2.debug(TAG, "获取到bitmap sizeF2/2 ："+pageSize.getWidth()/2+" height: "+pageSize.getHeight()/2);
            Logger2.debug(TAG, "获取到bitmap sizeF1 ："+sizeF1.getWidth()+" height: "+sizeF1.getHeight());
            // Centers the image: x lies half the image width before the page center and y half its
            // height past it, so 480 by 240 on a 600 by 800 page gives 60 and 520.
            float addPointX = (pageSize.getWidth()/2) - (sizeF1.getWidth()/2);
            float aadPointY = (pageSize.getHeight()/2) + (sizeF1.getHeight()/2);
            Logger2.debug(TAG, "获取到bitmap point ："+addPointX+" height: "+aadPointY);
            // The matrix spans the whole page from origin 0,0 at its size truncated to int; the
            // center point is mapped through it before the native call.
            long matrix = PDFCoreTool.getInstance().getRenderMatrix(nativeDocument,pageNum,0,0,(int)pageSize.getWidth(),(int)pageSize.getHeight());
            PointF  loca = PDFCoreTool.getInstance().transformCoordinatePointF(matrix,new PointF(addPointX, aadPointY),true);
            Logger2.debug(TAG, "获取到bitmap width origin："+sizeF1.getWidth()+" height: "+sizeF1.getHeight());
            // The size sent to native code is the fitted size passed through CharsetResolver.scale
            // with the rotation argument.
            float width = CharsetResolver.scale(rotation , sizeF1.getWidth());
            float height = CharsetResolver.scale(rotation , sizeF1.getHeight());
            Logger2.debug(TAG, "获取到bitmap width："+width+" height: "+height);
            Logger2.debug(TAG, "获取到bitmap point ："+loca.x+" height: "+loca.y);
            Logger2.debug(TAG, "获取到bitmap pagePtr ："+pagePrt);
            Logger2.debug(TAG, "获取到bitmap path ："+imgPath);
            // Alpha is fixed at 255; the native object pointer is returned unchanged.
            return pageObject.addImage(pagePrt, imgPath, loca.x, loca.y, width, height, 255);
        }
    }

    /**
     * Fraction of the page width and height an added image may fill before addImage shrinks it.
     */
    private final static float radio = 0.8f;

    /**
     * 裁剪图片
     * @param objectPtr 对象ID
     * @param clip 裁剪大小位置
     */
    public void clipImage(long objectPtr, float[] clip){
       synchronized (ObjectLock.class){
           if(objectPtr == 0){
               return;
           }
           if(clip == null){
               return;
           }
           // Exactly four floats are required, forwarded in order to setClip as left, top, right,
           // bottom; any other length is silently ignored.
           if(clip.length != 4 ){
               return;
           }
           pageObject.setClip(objectPtr, clip[0], clip[1], clip[2], clip[3]);
       }
    }

    /**
     * 克隆页面对象元素
     * @param objectPtr 对象指针
     * @return 对象指针
     */
    public long clonePageObject(long objectPtr){
        synchronized (ObjectLock.class){
            long clonePtr ;
            if(objectPtr == 0){
                return 0L;
            }
            // A zero source pointer returns 0L above; otherwise the native clone pointer is
            // returned as is.
            clonePtr =  pageObject.clonePageObject(objectPtr);
            return clonePtr;
        }
    }


    /**
     * Fits actual to the full width keeping its aspect ratio, and switches to the full height when
     * that would be too tall; sizes derived from the ratio are floored. Example: 1000 by 2000 into
     * 480 by 640 has ratio 0.5, height 960 exceeds 640, so the result is floor(0.5 * 640) = 320 by
     * 640.
     */
    public PageSize2 fitBoth(PageSize2 actual, float width, float height) {
        float newWidth;
        float newHeight = (float) Math.floor(width / (actual.getWidth() / actual.getHeight()));
        if (newHeight > height) {
            newWidth = (float) Math.floor((actual.getWidth() / actual.getHeight()) * height);
            newHeight = height;
        } else {
            newWidth = width;
        }
        return new PageSize2(newWidth, newHeight);
    }

    /**
     * 调整大小
     * @param objectPtr 对象指针
     * @param clip 大小
     */
    public void fitImage(long objectPtr,float[] clip){
        synchronized (ObjectLock.class){
            if(objectPtr == 0){
                return;
            }
            if(clip == null){
                return;
            }
            // Same four-value rule as clipImage, but the rectangle goes to fitRect instead of
            // setClip.
            if(clip.length != 4 ){
                return;
            }
            pageObject.fitRect(objectPtr, clip[0], clip[1], clip[2], clip[3]);
        }
    }


    /**
     * 得到点上的页面对象
     * @param pageNum 页码
     * @param pt 点坐标
     * @return 选中的对象指针
     */
    public long getPointPageObject(NativeDocument nativeDocument,int pageNum, PointF pt){
        synchronized (ObjectLock.class){
            if(null == nativeDocument || pageNum < 0 || pt == null){
                return 0L;
            }
            long pagePrt = PDFCoreTool.getInstance().getSelectPageInfo(nativeDocument, pageNum, true).nativePagesPtr;
            if(pagePrt != 0){
                // pt is passed as is, with no matrix applied here, so it must already be in the
                // coordinates the native hit test uses.
                long objptr = pageObject.getPageObject(pagePrt, pt.x, pt.y);
                return objptr;
            } else {
                return 0L;
            }
        }
    }

    /**
     * 得到选择矩形
     * @param objectPtr 对象指针
     * @param matrixPtr 矩阵指针
     * @return 选择矩形
     */
    public RectF getSelectRect(long objectPtr, long matrixPtr){
        synchronized (ObjectLock.class){
            // A zero pointer yields an empty RectF, never null.
            if (objectPtr == 0 || matrixPtr == 0){
                return new RectF();
            }
            float[] bbox = new float[4];
            float[] des = new float[4];
            // getBBox fills bbox as left, top, right, bottom; they go on as left, right, top,
            // bottom, the order the integer overload of transformRectByMatrix names, and the RectF
            // is built from des[0], des[3], des[1], des[2].
            pageObject.getBBox(objectPtr, bbox);
            PDFCore.getPDFCoreInstance().transformRectByMatrix(matrixPtr, bbox[0], bbox[2], bbox[1], bbox[3], des);
            return new RectF(des[0], des[3], des[1], des[2]);
        }
    }

    /**
     * 移动图片
     * @param objectPtr 对象指针
     * @param dx 移动x
     * @param dy 移动y
     */
    public void moveImage(long objectPtr,float dx,float dy){
        synchronized (ObjectLock.class){
            if(objectPtr == 0){
                return;
            }
            // Moves the object in place by dx and dy; nothing is returned, so a zero pointer and a
            // completed move look the same to the caller.
            pageObject.offset(objectPtr, dx, dy);
        }
    }


    /**
     * Holder whose static field creates the single PageObjectTool, giving lazy, thread-safe
     * construction through JVM class initialization.
     */
    private static class PDFCoreToolHolder {
        private static final PageObjectTool Instance = new PageObjectTool();
    }
}
