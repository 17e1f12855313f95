/*
 * Declares native document-level calls from the "pdfview" library: password checks, owner and
 * permission queries, setting and removing security, and adding fonts to a document. Documents and
 * fonts are passed as long handles. The class also defines int and long constants for permission
 * bits, permission levels, cipher kinds and standard encodings. There is one shared instance,
 * reached through getPageObjectInstance, and the library is loaded in the static initializer.
 */
package com.rendalix.pdf.core.document;

/**
 * 关于Document级别的JNI函数
 */
public class PDFDocument {

    // declare USER ext permission type
    public static final int USER_PERM_PRINT = (1 << 2);  // 打印权限
    /**
     * The USER_PERM_* values are each a single bit (bits 2, 3, 4, 5, 8, 9, 10 and 11), so they
     * combine with OR. For example, PRINT | MODIFY = 4 | 8 = 12.
     */
    public static final int USER_PERM_MODIFY = (1 << 3); // 修改权限
    public static final int USER_PERM_EXTRACT = (1 << 4); // 抽取权限
    public static final int USER_PERM_ANNOT_FORM = (1 << 5);
    public static final int USER_PERM_FILL_FORM = (1 << 8); // 填写表格权限
    public static final int USER_PERM_EXTRACT_ACCESS = (1 << 9); // 一般提取权限
    public static final int USER_PERM_ASSEMBLE = (1 << 10);
    public static final int USER_PERM_PRINT_HIGH = (1 << 11); // 高清打印权限
    // declare USER ext permission level
    public static final int PER_PRINT_LOW = 1;                        // 两种打印权限级别
    public static final int PER_PRINT_HIGHT = 2;
    public static final int PER_PAGES_INSERT_DELET_ROTATE = 4;
    public static final int PER_PAGES_EXTRACT = 8;
    public static final int PER_CONTENT_COPY = 64;        // 内容复制
    public static final int PER_CONTENT_ACCESS = 128;
    public static final int PER_MODIFY_COMMENT_FILLFORM_SIGN = 32;
    public static final int PER_MODIFY_FILLFORM_SIGN = 16;
    // declare USER ext permission encrypt type
    public static final int ENCRYPT_CIPHER_NONE = 0;                // 没有加密
    public static final int ENCRYPT_CIPHER_RC4 = 1;
    public static final int ENCRYPT_CIPHER_AES = 2;
    public static final int ENCRYPT_CIPHER_AES2 = 3;

    /* PDF标准字库语言符号(编码方式) */
    public static final int PDF_ENCODING_BUILTIN = 0;//内置
    public static final int PDF_ENCODING_WINANSI = 1;
    public static final int PDF_ENCODING_MACROMAN = 2;
    public static final int PDF_ENCODING_MACEXPERT = 3;
    public static final int PDF_ENCODING_STANDARD = 4;
    public static final int PDF_ENCODING_ADOBE_SYMBOL = 5;
    public static final int PDF_ENCODING_ZAPFDINGBATS = 6;
    public static final int PDF_ENCODING_PDFDOC = 7;//PDF 语种
    public static final int PDF_ENCODING_MS_SYMBOL = 8;//Symbol语种
    public static final int PDF_ENCODING_UNICODE = 9;//Unicode语种

    /* 权限级别 */
    public static final long PSL_NO_PERMISSION = 0xFFFFF0C0L; //没有权限
    public static final long PSL_ALL_PERMISSION = 0xFFFFFFFcL; //拥有全部权限 -> 没有保护

    static {
        // Each binding class loads the library itself. Later loadLibrary calls with the same name
        // in the same class loader are ignored.
        System.loadLibrary("pdfview");
    }

    private static class PDFDocumentHolder {
        public static final PDFDocument INSTANCE = new PDFDocument();
    }

    public static PDFDocument getPageObjectInstance() {
        return PDFDocumentHolder.INSTANCE;
    }

    private PDFDocument() {

    }

    /**
     * 返回密码验证结果
     * @param password 密码
     * @param type 验证密码类型
     * @param flags 文档打开flags
     * @return 验证结果
     */
    public native int checkPasswordDocument(long additionalfont_t, String password, int type, int flags);

    /**
     * Returns a long font handle. PDFDocumentTool caches non-zero results by face handle.
     */
    public native long addFolderFont(long mPDFdocument, long faceFont, int flag);//  /*添加字库字体*/

    /**
     * Looks up a font by face name, with weight and italic passed as ints, and returns a long
     * handle.
     */
    public native long addFontByFaceName (long _ad_document, String faceName,
                                   int weight, int ital);

    public native long addStdFont(long mPDFdocument, String fontName, int flag);

    public native int isPDFOwner(long mAdditionalFont);

    public native int getPermission(long mAdditionalFont);//         /*获取权限

    /**
     * Takes both passwords, a cipher code, a permission value and a key bit count for the
     * document, and returns an int status.
     */
    public native int setSecurity(long mPDFdocument, int cipher,//       /*设置文档安全属性
                           String ownerPassword,
                           String userPassword, int permission, int numbits,
                           int mode);

    public native int removeSecurity(long additionalfont_t);//         /*删除安全保护

}
