/*
 * Maps an "@"-separated origin string to an upgrade source label. The first segment names a page,
 * the second an action, and for MessageDialog a third names the activity or dialog. For example,
 * "PDFConvertActivity@Upgrade" gives fromConvertFile and "TipDialogBuilder@upload" gives
 * fromExceedCloudStorageLimit. Pages are matched by simple class name, so renaming those classes
 * changes which strings match.
 */
package unnamed;

import android.text.TextUtils;

import com.rendalix.afspdf.module.create.ImageToPDFActivity;
import com.rendalix.afspdf.module.pdf.operate.convert.PDFConvertActivity;
import com.rendalix.afspdf.module.pdf.operate.merge.PDFMergeActivity;
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity;
import com.rendalix.afspdf.module.pdf.pdf.pagemanager.PageManagerActivity;
import com.rendalix.afspdf.module.user.UserCenterActivity;

public class UpgradeSource {
    public static String resolveSource(String source) {
        // A null or empty source falls back to fromHome.
        if (TextUtils.isEmpty(source)) {
            return "fromHome";
        }

        // Splitting "MessageDialog@Upgrade@PDFMergeActivity" yields three segments, leading to
        // fromNoWatermarkMergePDF.
        String[] parts = source.split("@");
        String page = parts[0];
        if (TextUtils.isEmpty(page)) {
            return "fromHome";
        }

        // TextUtils.equals compares the action without failing on null.
        String action = parts[1];
        if (page.equals(HomeFragment.class.getSimpleName())) {
            if (TextUtils.equals(action, "Upgrade")) {
                return "fromHome";
            }
        }

        if (page.equals(MessageDialog.class.getSimpleName())) {
            if (TextUtils.equals(action, "Upgrade")) {
                // The third segment names the activity or dialog that asked for the upgrade.
                String activity = parts[2];
                if (activity.equals(ImageToPDFActivity.class.getSimpleName())) {
                    return "fromNoWatermarkScanToCreate";
                } else if (activity.equals(PDFMergeActivity.class.getSimpleName())) {
                    return "fromNoWatermarkMergePDF";
                } else if (activity.equals(PdfSplitDialog.class.getSimpleName())
                        || activity.equals(SplitByPageDialog.class.getSimpleName())
                        || activity.equals(SplitByRangeDialog.class.getSimpleName())
                        || activity.equals(SplitBySizeDialog.class.getSimpleName())) {
                    return "fromNoWatermarkSplitPDF";
                } else if (activity.equals(PageManagerActivity.class.getSimpleName())) {
                    return "fromNoWatermarkExtractPDF";
                } else if (activity.equals(PDFActivity.class.getSimpleName())) {
                    // Needs a fourth segment. For example,
                    // "MessageDialog@Upgrade@PDFActivity@create_pdf_blank" gives
                    // fromNoWatermarkCreateBlankPage. A missing segment or a literal "null" counts as empty.
                    String type = parts.length > 3 ? parts[3] : "";
                    if (TextUtils.isEmpty(type) || type.equals("null")) {
                        // A PDFActivity type that matches none of these falls through the later
                        // page checks to fromHome.
                        return "fromNoWatermarkEditFileContent";
                    } else if (type.equals("create_pdf_blank")) {
                        return "fromNoWatermarkCreateBlankPage";
                    } else if (type.equals("create_pdf_photos")) {
                        return "fromNoWatermarkCreateFromPhotos";
                    }
                }
            }
        }

        if (page.equals(PDFConvertActivity.class.getSimpleName())) {
            if (TextUtils.equals(action, "Upgrade")) {
                return "fromConvertFile";
            }
        }

        // This page is matched on the "upload" action rather than "Upgrade".
        if (page.equals(TipDialogBuilder.class.getSimpleName())) {
            if (TextUtils.equals(action, "upload")) {
                return "fromExceedCloudStorageLimit";
            }
        }

        if (page.equals(UserCenterActivity.class.getSimpleName())) {
            if (TextUtils.equals(action, "Upgrade")) {
                return "fromProfileCloudStorage";
            }
        }

        // Any page and action pair not matched above ends here.
        return "fromHome";
    }
}
