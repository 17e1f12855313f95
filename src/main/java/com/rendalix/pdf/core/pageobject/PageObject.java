package com.rendalix.pdf.core.pageobject;

public class PageObject {
    static {
        // The library is loaded when this class initialises, so none of the native methods below
        // can be called before it succeeds. An UnsatisfiedLinkError here makes the class unusable.
        System.loadLibrary("pdfview");
    }

    /**
     * These are object type codes. They are passed to addPageObject as "type" and compared with
     * the result of getType.
     */
    public static final int PDF_PAGEOBJ_TEXT = 1;    //文字
    public static final int PDF_PAGEOBJ_PATH = 2;    //路径
    public static final int PDF_PAGEOBJ_IMAGE = 3;   //图片
    public static final int PDF_PAGEOBJ_SHADING = 4; //渐变
    public static final int PDF_PAGEOBJ_FORM = 5;    //表单
    public static final int PDF_PAGEOBJ_INLINES = 6; //簇

    /**
     * Holder idiom: the single instance is built only when getPageObjectInstance is first called,
     * and class initialisation makes that thread-safe.
     */
    private static class PageObjectHolder{
        public static final PageObject INSTANCE = new PageObject();
    }
    public static PageObject getPageObjectInstance(){
        return PageObject.PageObjectHolder.INSTANCE;
    }
    private PageObject(){}



    /**
     * These flags are instance fields, not constants, and nothing in this class reads them. MOVETO
     * and TYPE share the value 6.
     */
    private int PDF_PATHFLAG_CLOSE = 1; //闭合
    private int PDF_PATHFLAG_LINETO = 2;
    private int PDF_PATHFLAG_BEZIERTO = 4;
    private int PDF_PATHFLAG_MOVETO = 6;
    private int PDF_PATHFLAG_TYPE = 6;

    /**
     * 添加图片
     * @param pagePtr page指针
     * @param imgPath 图片路径
     * @param x 起始坐标
     * @param y 起始坐标
     * @param width 图片宽
     * @param height 图片高
     * @param alpha 透明度
     * @return 返回图片对象
     */
    public native long addImage(long pagePtr, String imgPath, float x, float y, float width, float height, float alpha);

    /**
     * 添加路径
     * @param pagePtr page指针
     * @param lineWidth 线宽
     * @param fillMode 填充模式
     * @param stroke 线条
     * @param points 点数组
     * @param pathTypes 所有点类型
     * @param pointCount 点个数
     * @return 路径对象
     */
    public native long addPath(long pagePtr, float lineWidth, int fillMode, int stroke, float[] points, int[] pathTypes, int pointCount);

    /**
     * 添加页面对象
     * @param pagePtr page指针
     * @param type 对象类型
     * @param pageObjPtr 页面对象指针
     * */
    public native void addPageObject(long pagePtr, int type, long pageObjPtr);

    /**
     * 计算页面元素个数
     * @param pagePtr page指针
     * @return 页面元素个数
     * */
    public native int countPageObjects(long pagePtr);

    /**
     * 获取pageObject指针
     * @param pagePtr page指针
     * @param pos 页面元素位置
     * @return 页面元素指针
     * */
    public native long getPageObject(long pagePtr, int pos);

    /**
     * 获取pageObject对象类型
     * @param pageObjPtr 页面对象元素指针
     * @return 页面元素类型
     * */
    public native int getType(long pageObjPtr);

    /**
     * 删除pageObject对象
     * @param pagePtr page指针
     * @param pageObjectPtr 页面对象元素指针
     * */
    public native void deletePageObject(long pagePtr, long pageObjectPtr);
    /**
     * 释放pageObject对象
     * @param pageObjectPtr 页面对象元素指针
     * */
    public native void releasePageObject(long pageObjectPtr);

    /**
     * 图片等对象偏移
     * @param pageObjectPtr 页面对象元素指针
     * @param dx 偏移量
     * @param dy 偏移量
     * */
    public native void offset(long pageObjectPtr, float dx, float dy);

    /**
     * 路径等对象旋转
     * @param pageObjectPtr 页面对象元素指针
     * @param angle 旋转角度
     * */
    public native void rotate(long pageObjectPtr, float angle);

    /**
     * 图片等对象左右翻转
     * @param pageObjectPtr 页面对象元素指针
     * */
    public native void flipImgH(long pageObjectPtr);

    /**
     * 图片等对象上下翻转
     * @param pageObjectPtr 页面对象元素指针
     * */
    public native void flipImgV(long pageObjectPtr);
    /**
     * 获取对应位置处图片对象
     * @param pagePtr page指针
     * @param x
     * @param y
     * @return 页面对象指针
     * */
    public native long getPageObject(long pagePtr, float x, float y);

    /**
     * 获取对象的bounding box
     * @param pageObjectPtr 页面对象指针
     * @param bboxLeftTopRightBottom 存放BBOX的数组
     * */
    public native void getBBox(long pageObjectPtr, float[] bboxLeftTopRightBottom);

    /**
     * 获取对象填充属性颜色
     * @param pageObjectPtr 页面对象指针
     * @return 返回颜色值
     * **/
    public native int getFillColor(long pageObjectPtr);

    /**
     * 获取对象轮廓线的颜色
     * @param pageObjectPtr 页面对象指针
     * @return 返回颜色值
     * */
    public native int getStrokeColor(long pageObjectPtr);

    /**
     * 获取图片对象
     * @param pageObjectPtr 页面对象指针
     * @return 返回图片对象指针
     * */
    public native long getImageObject(long pageObjectPtr);

    /**
     * 设置填充颜色为ARGB，255为不透明
     * @param pageObjectPtr 页面对象指针
     * @param color 颜色
     * */
    public native void setFillColor(long pageObjectPtr, int color);

    /**
     * 设置轮廓线颜色为ARGB，255为不透明
     * @param pageObjectPtr 页面对象指针
     * @param color 颜色
     * */
    public native void setStrokeColor(long pageObjectPtr, int color);

    /**
     * 设置clip为lef,top,right,bottom
     * @param pageObjectPtr 页面对象指针
     * @param left 左边界
     * @param top 上边界
     * @param right 右边界
     * @param bottom 下边界
     * */
    public native void setClip(long pageObjectPtr, float left, float top, float right, float bottom);


    /**
     * 变换一定矩阵
     * @param pageObjectPtr 页面对象指针
     * @param matrixPtr 矩阵指针
     * */
    public native void transform(long pageObjectPtr, long matrixPtr);

    /**
     * 到Z-Order最前面
     * @param pagePtr page指针
     * @param pageObjectPtr 页面对象指针
     * */
    public native void sendObjectTOFront(long pagePtr, long pageObjectPtr);

    /**
     * 到Z-Order最后面
     * @param pagePtr page指针
     * @param pageObjectPtr 页面对象指针
     * */
    public native void sendObjectTOBack(long pagePtr, long pageObjectPtr);

    /**
     * Unlike its neighbours, this native method has no Javadoc. It takes the page pointer first
     * and the object pointer second, like sendObjectTOFront and sendObjectTOBack.
     */
    public native int getZOrder(long pagePtr, long pageObjectPtr);

    /**
     * 图片适应放在指定矩形区域(不影响宽高比)
     * @param pageObjectPtr 页面对象指针
     * @param left 左边界
     * @param top 上边界
     * @param right 右边界
     * @param bottom 下边界
     * */
    public native void fitRect(long pageObjectPtr, float left, float top, float right, float bottom);

    /**
     * 克隆页面对象
     * @param pageObjectPtr 页面对象指针
     * @return 页面对象指针
     * */
    public native long clonePageObject(long pageObjectPtr);

    /**
     * 保存图片为JPEG指定文件
     * @param imageObjectPtr 图片对象指针
     * @param jpegPath JPEG路径
     * */
    public native int saveImgAsJpeg(long imageObjectPtr, String jpegPath);

    /**
     * 获取图片类型
     * @param imageObjectPtr 图片对象指针
     * @return 返回类型
     * */
    public native int getImgType(long imageObjectPtr);

    /**
     * 获取图片大小
     * @param imageObjectPtr 图片对象指针
     * @return 图片大小
     * */
    public native int getImageDataLength(long imageObjectPtr);

    /**
     * 获取图片数据，传入buffer存放图片数据
     * @param imageObjectPtr 图片对象指针
     * @param buffer 缓存的byte数组
     * */
    public native int getImageData(long imageObjectPtr, byte[] buffer);
}
