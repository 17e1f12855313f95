package unnamed

/**
 * A PDF opened by PdfFileUtils.openDocument. code: 0 opened, 3 a password is needed (or was
 * wrong), anything else failed. path is the engine's handle of the open document (what
 * PDFCore.getDocumentType takes), 0 when not open.
 */
class DocumentBean(
    var code: Int,
    var path: Long = 0,
    var pageCount: Int = 0,
    var password: String = "",
    var encrypted: Boolean = false
)
