/*
 * Drives the native signer to turn a signature image into either a new PDF file or a mark placed
 * on an open document. createSign builds the signature inside a fresh document handle from PDFCore
 * and writes it to disk through a separate PDF create handle. pasteSign opens the image as its own
 * document and places it onto a page reference taken from the target document. Each call makes its
 * own signer handle instead of sharing one.
 */
package com.rendalix.pdf.core.signer;

import com.rendalix.pdf.core.pdf.PDFCore;
import com.rendalix.pdf.core.pdf.PDFCoreTool;

import unnamed.FileHelper;
import unnamed.Logger2;
import unnamed.NativeDocument;
import unnamed.NativePageRef;

public class PDFSignerTool {

  private static final String TAG = PDFSignerTool.class.getSimpleName();

  public static PDFSignerTool getPDFSignerToolInstance() {
    return PDFSignerTool.PDFSignerToolHolder.INSTANCE;
  }

  private PDFSignerTool() {}

  private static class PDFSignerToolHolder {
    public static final PDFSignerTool INSTANCE = new PDFSignerTool();
  }

  /**
   * Returns true only when the image file exists, createSignature returns a positive value and the
   * file write also returns a positive value; any other outcome leaves false. Example: result 1
   * with createResult 0 gives false.
   */
  public boolean createSign(String imagePath, String savePath) {
    boolean isSucceed = false;
    if (FileHelper.exists(imagePath)) {
      Logger2.info("signer jpg " + imagePath + " pdfPath " + savePath);
      long signer = PDFSigner.getPDFSignerInstance().CreateSigner();
      long pDocumentSDK = PDFCore.getPDFCoreInstance().newDocumentSDK();

      Logger2.info("signer start signer " + signer + " documentSDK " + pDocumentSDK);
      int result = PDFSigner.getPDFSignerInstance().createSignature(signer, imagePath, pDocumentSDK);
      Logger2.info("signer create " + result);
      // Zero or a negative result skips the write entirely and the method returns false.
      if (result > 0) {
        long pPDFCreateSDK = PDFCore.getPDFCoreInstance().newPDFCreateSDK();
        PDFCore.getPDFCoreInstance().initPdfCreate(pPDFCreateSDK, pDocumentSDK, 2);
        int createResult = PDFCore.getPDFCoreInstance().createPDFFilePdfCreate(pPDFCreateSDK, savePath, 0, 0);
        // The create handle is released before createResult is checked, so it is freed whether or
        // not the write succeeded.
        PDFCore.getPDFCoreInstance().releasePDFCreate(pPDFCreateSDK);
        PDFSigner.getPDFSignerInstance().releaseSigner(signer);
        if (createResult > 0) {
          isSucceed = true;
        }
      }
    }
    return isSucceed;
  }

  public void pasteSign(String imagePath, NativeDocument document) {
    long signer = PDFSigner.getPDFSignerInstance().CreateSigner();
    NativeDocument signDocument = PDFCoreTool.getInstance().newDocument(imagePath, "");
    NativePageRef currentPageInfo = PDFCoreTool.getInstance().getSelectPageInfo(document, 0, true);
    // Position and size are fixed at x 250, y 400, width 140 and height 70 as passed to
    // placeSignature, with the image document as the source.
    long handle = PDFSigner.getPDFSignerInstance().placeSignature(signer, currentPageInfo.nativePagesPtr, 250, 400, 140, 70, signDocument.getNativeDocInstance());

    PDFCoreTool.getInstance().generateContentPage(signDocument, 0);
    // The handle returned by placeSignature is only written to the debug log.
    Logger2.debug(TAG, "添加的对象地址" + handle);
    PDFSigner.getPDFSignerInstance().releaseSigner(signer);
  }
}
