/*
 * Wraps the native signing calls from the pdfview library behind one shared instance; signers
 * travel as long handles, which callers here get from CreateSigner and pass back to releaseSigner.
 */
package com.rendalix.pdf.core.signer;

public class PDFSigner {

  static {
    // Runs once when the class is initialized, so the library is loaded before any native method
    // below can run.
    System.loadLibrary("pdfview");
  }

  /**
   * The JVM initializes the holder class once, on the first call, so every caller receives the
   * same instance.
   */
  public static PDFSigner getPDFSignerInstance() {
    return PDFSigner.PDFSignerHolder.INSTANCE;
  }

  private PDFSigner() {}

  private static class PDFSignerHolder {
    public static final PDFSigner INSTANCE = new PDFSigner();
  }

  public native long CreateSigner();

  public native int createSignature(long signer, String jpgPath, long documentSDK);

  public native void releaseSigner(long signer);

  public native long placeSignature(long signer, long widgetSDK, float x, float y, int nWidth, int nHeight, long pDocumentSDK);
}
