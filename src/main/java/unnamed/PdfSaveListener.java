/*
 * One method, given the annotation kind and its AnnotateCommonInfo.
 */
package unnamed;

import com.rendalix.pdf.model.annotate.AnnotateCommonInfo;

/**
 * Told to show the properties of an annotation kind.
 */
public interface PdfSaveListener {
    void onAnnotationProps(AnnotationType annotationType, AnnotateCommonInfo annotateCommonInfo);
}
