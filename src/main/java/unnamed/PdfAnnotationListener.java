/*
 * One callback that receives the PasswordErrorException raised for the document.
 */
package unnamed;

import com.rendalix.pdf.exception.PasswordErrorException;

/**
 * Told when the document needs another password.
 */
public interface PdfAnnotationListener {
    void onPasswordError(PasswordErrorException e);
}
