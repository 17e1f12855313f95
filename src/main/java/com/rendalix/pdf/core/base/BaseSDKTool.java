/*
 * Wraps the BaseSDK native font calls so each one runs while holding the ObjectLock.class monitor.
 * PDFDocumentTool takes the same monitor, so font calls from both classes are serialized. Each
 * method first checks for a zero font handle and returns a fallback value (0, null, 10.0f or
 * false) without reaching native code. getCaretFontInfo combines ten native attribute reads into
 * one PdfFontInfo.
 */
package com.rendalix.pdf.core.base;

import com.rendalix.pdf.core.ObjectLock;

import unnamed.PdfFontInfo;

/**
 * 基本JNI原生函数调用接口
 */
public class BaseSDKTool {

    private static final String TAG = "BaseSDKTool";

    private static class BaseSDKToolHolder {

        public static final BaseSDKTool INSTANCE = new BaseSDKTool();
    }

    /**
     * Builds the string with a space before each char's hex code, so "Ab" gives " 41 62". An empty
     * input returns "". This method takes no lock and makes no native call.
     */
    public static String stringToHexString(String strPart) {
        String hexString = "";
        for (int i = 0; i < strPart.length(); i++) {
            int ch = (int) strPart.charAt(i);
            String strHex = Integer.toHexString(ch);
            hexString = hexString + " " + strHex;
        }
        return hexString;
    }

    public static BaseSDKTool getBaseSDKToolInstance() {
        return BaseSDKToolHolder.INSTANCE;
    }

    private BaseSDKTool() {

    }

    /**
     * modeFlag is passed through unchanged. Only a zero handle is rejected here.
     */
    public long findSubstFont(long _pdf_font_t, int modeFlag) {
        synchronized (ObjectLock.class) {
            if (_pdf_font_t == 0) {
                return 0;
            }
            long result = BaseSDK.getBaseSDKInstance().
                    findSubstFont(_pdf_font_t, modeFlag);
            return result;
        }
    }

    /**
     * All ten reads and the object build happen under one lock, so no other locked call can run
     * between them. The int flags from native code are stored as they are, not turned into
     * booleans.
     */
    public PdfFontInfo getCaretFontInfo(long _pdf_font) {
        synchronized (ObjectLock.class) {
            if (_pdf_font == 0) {
                return null;
            }
            int isEmbedded = BaseSDK.getBaseSDKInstance().isEmbbeddedFont(_pdf_font);
            int fontType = BaseSDK.getBaseSDKInstance().getTypeFont(_pdf_font);
            int fontFlag = BaseSDK.getBaseSDKInstance().getFlagFont(_pdf_font);
            int charSet = BaseSDK.getBaseSDKInstance().getCharsetFont(_pdf_font);
            int isItalic = BaseSDK.getBaseSDKInstance().isItalicFont(_pdf_font);
            int isBold = BaseSDK.getBaseSDKInstance().isBoldFont(_pdf_font);
            int isVertical = BaseSDK.getBaseSDKInstance().isVerticalFont(_pdf_font);
            String familyName = BaseSDK.getBaseSDKInstance().getFamilyNameFont(_pdf_font);
            String faceName = BaseSDK.getBaseSDKInstance().getFaceNameFont(_pdf_font);
            String baseFontName = BaseSDK.getBaseSDKInstance().getBaseFontFont(_pdf_font);

            PdfFontInfo result = new PdfFontInfo();
            result.setFontInstance(_pdf_font);
            result.setEmbedded(isEmbedded);
            result.setFontType(fontType);
            result.setFlag(fontFlag);
            result.setCharset(charSet);
            result.setItalic(isItalic);
            result.setBold(isBold);
            result.setVertical(isVertical);
            result.setFamilyName(familyName);
            result.setFaceName(faceName);
            result.setBaseFontName(baseFontName);
            return result;
        }
    }

    /**
     * The height is always queried at a fixed font size of 12. A zero handle gives the 10.0f
     * fallback and skips native code.
     */
    public float getFontHeight(long _pdf_font) {
        synchronized (ObjectLock.class) {
            if (_pdf_font == 0) {
                return 10.0f;// 默认返回值
            }
            float result = BaseSDK.getBaseSDKInstance().getFontHeight(_pdf_font, 12f);
            return result;
        }
    }

    /**
     * Uses the width of the glyph 'A' as the font's representative width. This is a
     * single-character measure, not an average over characters.
     */
    public float getFontWidth(long _pdf_font) {
        synchronized (ObjectLock.class) {
            if (_pdf_font == 0) {
                return 10.0f;// 默认返回值
            }
            float result = BaseSDK.getBaseSDKInstance().getCharWidthF(_pdf_font, 'A');
            return result;
        }
    }

    public boolean isCharContain(long _pdf_font, char chars) {
        synchronized (ObjectLock.class) {
            if (_pdf_font == 0) {
                return false;
            }
            // Only a strictly positive native result counts as present. Zero or any negative code
            // gives false.
            boolean result = BaseSDK.getBaseSDKInstance().isCharExistFont(_pdf_font, chars) > 0
                    ? true
                    : false;
            return result;
        }
    }
}
