/*
 * Singleton JNI bridge to the native pdfview library for font enumeration. One group of methods
 * creates, fills, counts, indexes and releases a native enumerator addressed by a long handle. The
 * other group reads properties of a single font-info handle obtained from that enumerator.
 */
package com.rendalix.pdf.core.androidfont;

/**
 * 获取内置字体
 */
public class AndroidFontInfo {

    static {
        // Runs at class initialization, before any native method here can be called.
        System.loadLibrary("pdfview");
    }

    // AndroidFontEnum
    public native int enumFontsAndroidFontEnum(long fontenum);

    public native void addFontFolderAndroidFontEnum(long fontEnum, String path);

    public native int getFontCountAndroidFontEnum(long fontEnum);

    public native long getFontInfoAndroidFontEnum(long fontEnum, int index);

    public native void releaseAndroidFontEnum(long fontEnum);

    // AndroidFontInfo
    public native String getFamilyName(long fontInfo);

    public native String getPath(long fontInfo);

    public native String getFaceName(long fontInfo);

    public native int getCharsetCount(long fontInfo);

    /**
     * Given an index, returns the charset at that position rather than a count.
     */
    public native int getCharsetCount(long fontInfo, int index);

    public native int isBold(long fontInfo);

    public native int isItalic(long fontInfo);

    public native int isVertical(long fontInfo);

    public native int isFixedWidth(long fontInfo);

    private static class AndroidFontInfoHolder{
        public static  final AndroidFontInfo INSTANCE = new AndroidFontInfo();
    }

    /**
     * 所有JNI全部由此对象调用
     */
    public static AndroidFontInfo getPageObjectInstance() {
        return AndroidFontInfo.AndroidFontInfoHolder.INSTANCE;
    }

    private AndroidFontInfo() {
    }
}
