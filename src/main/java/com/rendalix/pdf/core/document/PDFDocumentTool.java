/*
 * Caches the font handles returned by PDFDocument's addFolderFont and addStdFont, so a repeated
 * request for the same face handle or font name returns the first non-zero handle without calling
 * native code again. Both add methods hold the ObjectLock.class monitor. The document handle is
 * not part of either cache key, so a cached handle is returned whatever document is passed.
 * cleanAddFont empties both maps.
 */
package com.rendalix.pdf.core.document;

import com.rendalix.pdf.core.ObjectLock;

import java.util.HashMap;

/**
 * 关于PDF Document级别的操作
 */
public class PDFDocumentTool {

    /**
     * Maps a face handle to the handle addFolderFont returned for it, while addedStaFont maps a
     * font name to its addStdFont handle.
     */
    private HashMap<Long,Long> addedFont = new HashMap<Long,Long>();
    private HashMap<String,Long> addedStaFont = new HashMap<String,Long>();

    private static class PDFDocumentToolHolder {

        public static final PDFDocumentTool INSTANCE = new PDFDocumentTool();
    }

    public static PDFDocumentTool getPDFDocumentToolInstance() {
        return PDFDocumentToolHolder.INSTANCE;
    }

    private PDFDocumentTool() {

    }

    public long addFolderFont(long mPDFdocument, long faceFont, int flag) {
        synchronized (ObjectLock.class) {
            // A zero document or face handle returns 0 and leaves the cache unchanged.
            if (mPDFdocument == 0||faceFont==0) {
                return 0;
            }
            long result = 0;
            // This scan over the keys finds the same entry a direct get(faceFont) would.
            for (long facekey:addedFont.keySet()) {
                if (faceFont ==facekey) {
                    Long cached = addedFont.get(facekey);
                    if (cached != null && cached != 0) {
                        return cached;
                    }
                }
            }

            result =  PDFDocument.getPageObjectInstance().
                    addFolderFont(mPDFdocument, faceFont, flag);
            // Zero results are not stored, so a failed add is tried again on the next call.
            if (result != 0) {
                addedFont.put(faceFont, result);
            }
            return result;
        }

    }

    public long addStaFont(long mPDFdocument, String fontName, int flag) {
        synchronized (ObjectLock.class) {
            if (mPDFdocument == 0) {
                return 0;
            }
            long result = 0;
            for (String facekey:addedStaFont.keySet()) {
                // fontName.equals is called for each key, so a null name throws only once the map
                // holds at least one entry.
                if (fontName.equals(facekey)) {
                    Long cached = addedStaFont.get(facekey);
                    if (cached != null && cached != 0) {
                        return cached;
                    }
                }
            }

            result =  PDFDocument.getPageObjectInstance().
                    addStdFont(mPDFdocument, fontName, flag);
            if (result != 0) {
                addedStaFont.put(fontName, result);
            }
            return result;
        }

    }
    /**
     * Clears both maps without taking ObjectLock.class, unlike the two add methods.
     */
    public void cleanAddFont () {
        addedFont.clear();
        addedStaFont.clear();
    }
}
