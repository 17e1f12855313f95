/*
 * Turns an annotation id into an AnnotationType by asking the annotation tool for its numeric type
 * and, for some types, its subtype or opacity. It also maps each AnnotationType to a display name
 * and export format codes to names. Unknown type codes give none.
 */
package unnamed

import com.rendalix.pdf.core.annots.PDFAnnotation
import com.rendalix.pdf.core.annots.PDFAnnotationTool

object AnnotationModeMapper {
    fun getAnnotationMode(annoId: Long): AnnotationType {
        val type = PDFAnnotationTool.getInstance().getAnnotationType(annoId)
        return when (type) {
            3 -> AnnotationType.text
            1 -> AnnotationType.note
            // Type 10 splits on subtype: subtype 6 gives areaHighlight, and any other subtype
            // gives Highlight.
            10 -> {
                val subType = PDFAnnotationTool.getInstance().getAnnotationSubType(annoId)
                if (subType == 6) {
                    AnnotationType.areaHighlight
                } else {
                    AnnotationType.Highlight
                }
            }

            11 -> AnnotationType.underline
            13 -> AnnotationType.strikeout
            9 -> {
                // 判断是否为铅笔笔记
                val opacity = PDFAnnotation.getInstance().getOpacity(annoId)
                // Pencil needs an opacity of exactly 1f and a subtype other than 5; an opacity of
                // 0.5, or subtype 5 at any opacity, gives markerPen.
                if (opacity == 1f && PDFAnnotationTool.getInstance().getAnnotationSubType(annoId) != 5) {
                    AnnotationType.pencil
                } else {
                    AnnotationType.markerPen
                }

            }

            else -> AnnotationType.none
        }
    }

    fun getAnnotationModeName(annotationMode: AnnotationType): String {
        // Every mode not listed below, pencil among them, gets PencilLine.
        return when (annotationMode) {
            AnnotationType.markerPen -> "MarkerLine"
            AnnotationType.Highlight -> "Highlight"
            AnnotationType.underline -> "Underline"
            AnnotationType.strikeout -> "StrikeThrough"
            AnnotationType.note -> "Note"
            AnnotationType.text -> "Text"
            AnnotationType.areaHighlight -> "AreaHighlighting"
            else -> "PencilLine"
        }
    }

    /**
     * Format codes outside 1000 to 1005 give an empty name.
     */
    fun getExportFormatName(format: Int): String {
        return when (format) {
            1000 -> "PDF_to_PNG"
            1001 -> "PDF_to_JPG"
            1002 -> "PDF_to_WORD"
            1003 -> "PDF_to_EXCEL"
            1004 -> "PDF_to_PPT"
            1005 -> "PDF_to_TXT"
            else -> ""
        }
    }
}
