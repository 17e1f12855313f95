/*
 * Reads and writes user settings through static calls over several SharedPreferences files.
 * "setting" holds page colour, view orientation and author. Four files keyed by annotation name
 * hold colour, control type, alpha and width. "annotationOtherProp" holds the marker-pen lock-line
 * flag, and "EditTextNewParaGraph" holds new-text colour, font and size. Each getter returns its
 * default when the key was never written. The "setting" calls use the Context passed in; all
 * others use PDFApp's application context. Every setter ends with commit(), which writes
 * synchronously and blocks the calling thread until done.
 */
package unnamed;

import com.rendalix.afspdf.PDFApp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 程序用户配置辅助类
 */
public final class PrefsHelper {


    /**
     * When pdfColor has never been written, code 0 is passed to PdfColor.lookupByCode.
     */
    public static PdfColor getPdfColor(Context context) {
        return PdfColor.lookupByCode(context.getSharedPreferences("setting", Context.MODE_PRIVATE)
                .getInt("pdfColor", 0));
    }

    public static void setPdfColor(Context context, PdfColor pdfColor) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // The colour's code is stored rather than the object, so getPdfColor can map it back
        // through lookupByCode.
        edit.putInt("pdfColor", pdfColor.getCode());
        edit.commit();
    }

    /**
     * False until setPdfViewOrientation stores a value.
     */
    public static boolean isPdfViewOrientation(Context context) {
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE)
                .getBoolean("pdfViewOrientation", false);
    }

    public static void setPdfViewOrientation(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("pdfViewOrientation", value);
        edit.commit();
    }

    /**
     * The key is the annotation name itself, so getter and setter must use the identical string;
     * defaultValue is returned when nothing is stored.
     */
    public static int getAnnotationColor(String annotationName,int defaultValue) {
        return PDFApp.getAppContext().getSharedPreferences("annotationColor", Context.MODE_PRIVATE)
                .getInt(annotationName, defaultValue);
    }

    public static void setAnnotationColor(String annotationName,int annoColor){
        SharedPreferences sharedPreferences = PDFApp.getAppContext().getSharedPreferences("annotationColor", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(annotationName, annoColor);
        edit.commit();
    }

    /**
     * Stores an int whose meaning callers define, under the same name-keyed scheme as the colour
     * file.
     */
    public static int getAnnotationControlType(String annotationName,int defaultValue) {
        return PDFApp.getAppContext().getSharedPreferences("annotationControlType", Context.MODE_PRIVATE)
                .getInt(annotationName, defaultValue);
    }

    public static void setAnnotationControlType(String annotationName,int state){
        SharedPreferences sharedPreferences = PDFApp.getAppContext().getSharedPreferences("annotationControlType", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(annotationName, state);
        edit.commit();
    }

    /**
     * getFloat throws ClassCastException if the key holds a non-float value, so keys in this file
     * must be written only as floats.
     */
    public static float getAnnotationAlpha(String annotationName,float defaultValue) {
        return PDFApp.getAppContext().getSharedPreferences("annotationAlpha", Context.MODE_PRIVATE)
                .getFloat(annotationName, defaultValue);
    }

    public static void setAnnotationAlpha(String annotationName,float alphaValue){
        SharedPreferences sharedPreferences = PDFApp.getAppContext().getSharedPreferences("annotationAlpha", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putFloat(annotationName, alphaValue);
        edit.commit();
    }

    /**
     * Width has its own file, so one annotation name can key entries in all four files without
     * clashing.
     */
    public static float getAnnotationWidth(String annotationName,float defaultValue) {
        return PDFApp.getAppContext().getSharedPreferences("annotationWidth", Context.MODE_PRIVATE)
                .getFloat(annotationName, defaultValue);
    }

    public static void setAnnotationWidth(String annotationName,float state){
        SharedPreferences sharedPreferences = PDFApp.getAppContext().getSharedPreferences("annotationWidth", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putFloat(annotationName, state);
        edit.commit();
    }

    /**
     * Empty string when no author is stored; there is no setter for it here.
     */
    public static String getAuthor(Context mCtx) {
        return mCtx.getSharedPreferences("setting", Context.MODE_PRIVATE)
                .getString("author","");
    }


    /**
     * Kept in its own file apart from the name-keyed settings; isMarkPenLockLine defaults to
     * false.
     */
    public static void setMarkPenLockLine(boolean state){
        SharedPreferences otherProp = PDFApp.getAppContext().getSharedPreferences("annotationOtherProp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = otherProp.edit();
        edit.putBoolean("markPenLockLine", state);
        edit.commit();
    }
    public static boolean isMarkPenLockLine(){
       return PDFApp.getAppContext().getSharedPreferences("annotationOtherProp", Context.MODE_PRIVATE).getBoolean("markPenLockLine",false);
    }



    /**
     * The default 0xFF000000 is opaque black as an ARGB colour int.
     */
    public static int getEditTextColor(){
        return PDFApp.getAppContext().getSharedPreferences("EditTextNewParaGraph",Context.MODE_PRIVATE).getInt("EditTextColor",0xFF000000);
    }

    public static void setEditTextColor(int color){
        SharedPreferences editTextSetting = PDFApp.getAppContext().getSharedPreferences("EditTextNewParaGraph",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = editTextSetting.edit();
        edit.putInt("EditTextColor", color);
        edit.commit();
    }


    public static void setEditTextFont(String fontPos){
        SharedPreferences editTextSetting = PDFApp.getAppContext().getSharedPreferences("EditTextNewParaGraph",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = editTextSetting.edit();
        edit.putString("EditTextFont", fontPos);
        edit.commit();
    }

    /**
     * The font is stored as a name string; Helvetica when unset.
     */
    public static String getEditTextFont(){
        return PDFApp.getAppContext().getSharedPreferences("EditTextNewParaGraph",Context.MODE_PRIVATE).getString("EditTextFont","Helvetica");
    }

    public static void setEditTextSize(float size){
        SharedPreferences editTextSetting = PDFApp.getAppContext().getSharedPreferences("EditTextNewParaGraph",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = editTextSetting.edit();
        edit.putFloat("EditTextSize", size);
        edit.commit();
    }
    /**
     * The size defaults to 12 when unset.
     */
    public static float getEditTextSize(){
        return PDFApp.getAppContext().getSharedPreferences("EditTextNewParaGraph",Context.MODE_PRIVATE).getFloat("EditTextSize",12f);
    }

}
