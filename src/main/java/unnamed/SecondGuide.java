/*
 * Reuses FirstGuide with a different layout resource and text; only the constructor arguments
 * differ.
 */
package unnamed;

import com.rendalix.afspdf.R;

/**
 * The second hint of the reader, over the edit button: it edits the text and images of the pages.
 */
public class SecondGuide extends FirstGuide {
    public SecondGuide() {
        super(R.layout.layout_guide_pdf_edit, "Edit the text and images of the pages");
    }
}
