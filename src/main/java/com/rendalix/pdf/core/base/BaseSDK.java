/*
 * Exposes native font queries from the "pdfview" library through one shared instance. Fonts are
 * passed in and out as long handles, and attributes come back as ints, strings or floats. The
 * library is loaded by the static initializer when the class is initialized, so it is present
 * before any native method here can run.
 */
package com.rendalix.pdf.core.base;

/**
 * native函数的基本封装
 */
public class BaseSDK {

    static {
        // Runs once, when the class is first initialized, which happens at the latest when
        // getBaseSDKInstance is first called.
        System.loadLibrary("pdfview");
    }

    /**
     * The holder class is initialized only on first access to INSTANCE, so the single instance is
     * created lazily, and the JVM's class-initialization rules make that creation thread-safe.
     */
    private static class BaseSDKHolder {
        public static final BaseSDK INSTANCE = new BaseSDK();
    }
    public static BaseSDK getBaseSDKInstance() {
        return BaseSDKHolder.INSTANCE;
    }
    private BaseSDK() {

    }

    public native long findSubstFont (long _pdf_font, int modeFlag);
    public native long newAndroidFontEnum ();
    public native String getBaseFontFont (  long _pdf_font_t);
    public native String getFaceNameFont (long _pdf_font_t);
    public native String getFamilyNameFont ( long _pdf_font_t);
    public native int getTypeFont ( long _pdf_font_t);
    public native int getFlagFont ( long _pdf_font_t);
    public native int getCharsetFont ( long _pdf_font_t);
    public native int isBoldFont ( long _pdf_font_t);
    public native int isItalicFont ( long _pdf_font_t);
    public native int isVerticalFont( long _pdf_font_t);
    public native int isEmbbeddedFont( long _pdf_font_t);
    public native float getCharWidthF( long _pdf_font_t, char caChar);
    public native float getFontHeight( long _pdf_font_t, float fontSize);
    public native int equalFont( long _pdf_font_t, long _root_font_t);
    public native void setExtFontMapper( String extPath);
    public native int isCharExistFont(long _pdf_font_t, char caChar);
    public native long createLogicalStructAnalyser () ;
}
