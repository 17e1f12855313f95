/*
 * Scans a fonts folder through the native font enumerator and flattens the result into
 * FolderFontInfo records, one per font and charset pair. showLocalFont runs entirely inside the
 * ObjectLock class monitor, which serializes it with any other code that synchronizes on that
 * class. It gets an enumerator handle from BaseSDK, adds the folder and enumerates it. It then
 * reads each font's flags, names and path through the AndroidFontInfo singleton. The tool itself
 * holds no state and is created lazily as a singleton.
 */
package com.rendalix.pdf.core.androidfont;

import android.util.Log;

import com.rendalix.pdf.core.ObjectLock;
import com.rendalix.pdf.core.base.BaseSDK;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;
import unnamed.FolderFontInfo;

/**
 * 获取字体文件夹中的所有字体
 */
public class AndroidFontInfoTool {

    private final static String TAG = "AndroidFontInfoTool";

    /**
     * Both exits return the same list, so callers get an empty list, never null, when no
     * enumerator is created or no fonts are found.
     */
    public List<FolderFontInfo> showLocalFont(String fontsFolder) {
        // Locking on the ObjectLock class object makes every native call in this scan atomic with
        // respect to other code using the same lock.
        synchronized (ObjectLock.class) {
            List<FolderFontInfo> transferedFonts = new ArrayList<>();
            long androidFontEnum = BaseSDK.getBaseSDKInstance().newAndroidFontEnum();
            // A zero handle means no enumerator was created, so the scan is skipped and the empty
            // list is returned.
            if (androidFontEnum != 0) {
                Logger2.log("newAndroidFontEnum" + androidFontEnum);
                AndroidFontInfo.getPageObjectInstance().addFontFolderAndroidFontEnum(androidFontEnum, fontsFolder);
                Logger2.log("addFontFolderAndroidFontEnum");
                // The status is only logged and does not stop the scan; the count read next
                // decides whether any fonts are processed.
                int status = AndroidFontInfo.getPageObjectInstance().enumFontsAndroidFontEnum(androidFontEnum);
                Log.d(TAG, "enumFontsAndroidFontEnum: status:" + status);
                int count = AndroidFontInfo.getPageObjectInstance().getFontCountAndroidFontEnum(androidFontEnum);
                Log.d(TAG, "getFontCountAndroidFontEnum: count:" + count);
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        long fontInfoAndroidFontEnum = AndroidFontInfo.getPageObjectInstance().getFontInfoAndroidFontEnum(androidFontEnum, i);
                        // Zero font-info handles are skipped silently, so the list can hold fewer
                        // fonts than count.
                        if (fontInfoAndroidFontEnum != 0) {
                            int charsetCount = AndroidFontInfo.getPageObjectInstance().getCharsetCount(fontInfoAndroidFontEnum);
                            int isItalic = AndroidFontInfo.getPageObjectInstance().isItalic(fontInfoAndroidFontEnum);
                            int isBold = AndroidFontInfo.getPageObjectInstance().isBold(fontInfoAndroidFontEnum);
                            int isFixedWidth = AndroidFontInfo.getPageObjectInstance().isFixedWidth(fontInfoAndroidFontEnum);
                            int isVertical = AndroidFontInfo.getPageObjectInstance().isVertical(fontInfoAndroidFontEnum);
                            String familyName = AndroidFontInfo.getPageObjectInstance().getFamilyName(fontInfoAndroidFontEnum);
                            String faceName = AndroidFontInfo.getPageObjectInstance().getFaceName(fontInfoAndroidFontEnum);
                            String path = AndroidFontInfo.getPageObjectInstance().getPath(fontInfoAndroidFontEnum);
                            Logger2.logWithTag(TAG, "showLocalFont:" +
                                    "isItalic: " + ((isItalic == 0) ? "normal" : "Italic") +
                                    " isBold:" + ((isBold == 0) ? "normal" : "Bold") +
                                    " isFixedWidth:" + ((isFixedWidth == 0) ? "normal" : "FixedWidth") +
                                    " isVertical:" + ((isVertical == 0) ? "normal" : "Vertical") +
                                    " familyName:" + familyName +
                                    " faceName:" + faceName +
                                    " path:" + path);
                            // Emits one record per charset, so a font with three charsets adds
                            // three records sharing the same names, flags and handle; a font with
                            // no charsets adds none.
                            for (int j = 0; j < charsetCount; j++) {
                                int charSet = AndroidFontInfo.getPageObjectInstance().getCharsetCount(fontInfoAndroidFontEnum, j);
                                Logger2.logWithTag(TAG, "showLocalFont: charSet:" + charSet);
                                FolderFontInfo folderFont = new FolderFontInfo();
                                folderFont.setBold(isBold);
                                folderFont.setCharset(charSet);
                                folderFont.setFaceName(faceName);
                                folderFont.setFamilyName(familyName);
                                folderFont.setFixedWidth(isFixedWidth);
                                folderFont.setVertical(isVertical);
                                // Removes every occurrence of the folder string from the path,
                                // e.g. folder "/sdcard/fonts/" and path "/sdcard/fonts/a.ttf" give
                                // "a.ttf".
                                folderFont.setFullName(path.replace(fontsFolder,""));
                                folderFont.setPath(path);
                                // Records keep the raw native font-info handle next to the copied
                                // values, and records from the same font share it.
                                folderFont.setFontInstance(fontInfoAndroidFontEnum);
                                transferedFonts.add(folderFont);
                            }
                        }
                    }
                } else {
                    Logger2.logWithTag(TAG, "showLocalFont: 未找到字体");
                }
                Logger2.log("releaseAndroidFontEnum");
                return transferedFonts;
            }
            return transferedFonts;
        }
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on first access to this nested class, and class
     * loading makes that creation thread-safe without explicit locking.
     */
    private static class AndroidFontInfoToolHolder{
        public static final AndroidFontInfoTool INSTANCE = new AndroidFontInfoTool();
    }

    /**
     * 所有JNI全部由此对象调用
     */
    public static AndroidFontInfoTool getAndroidFontInfoToolInstance() {
        return AndroidFontInfoTool.AndroidFontInfoToolHolder.INSTANCE;
    }

    private AndroidFontInfoTool() {
    }

}
