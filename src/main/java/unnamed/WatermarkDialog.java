/*
 * Writes a minimal one-page PDF once and reuses it afterwards. show checks for an existing
 * non-empty file, creates its folder, and writes the bytes that watermarkPdf assembles by hand.
 * Those bytes are five numbered objects, a cross-reference table of their byte offsets, and a
 * trailer pointing at the catalog.
 */
package unnamed;

import android.content.Context;

import com.rendalix.afspdf.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The watermark put on saved files (AppFilePaths.getWatermarkPath()): a one-page PDF with the app's
 * name set across it in light grey, which the engine lays over each page. It is written the first
 * time it is needed.
 */
public final class WatermarkDialog {
    private WatermarkDialog() {
    }

    /**
     * Makes sure the watermark file exists; false when it can't be written.
     */
    public static synchronized boolean show(Context context) {
        // Synchronizing on the class stops two callers in this process from writing the file at
        // once; an existing non-empty file is accepted as is and never rewritten.
        File file = new File(AppFilePaths.getWatermarkPath());
        if (file.isFile() && file.length() > 0) {
            return true;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(watermarkPdf(context.getString(R.string.app_name)));
            return true;
        } catch (IOException e) {
            Logger.error("WatermarkDialog", e);
            return false;
        }
    }

    /**
     * A 200 x 60 pt page with the text in 28 pt Helvetica, grey.
     */
    private static byte[] watermarkPdf(String text) {
        // Backslashes are escaped before parentheses so the backslashes added for parentheses are
        // not doubled; an unescaped parenthesis would end the PDF string early.
        String safe = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        // "0.75 g" sets a light grey fill, and the text starts 10 pt right of and 20 pt above the
        // page's lower-left corner.
        String content = "0.75 g BT /F1 28 Tf 10 20 Td (" + safe + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 60] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + content.getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + content + "\nendstream"};
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(pdf, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            // Each offset is taken before its object is written, which is the byte position the
            // cross-reference table must point at.
            offsets.add(pdf.size());
            write(pdf, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int xref = pdf.size();
        // The table starts with object 0, the required free entry, so it has objects.length + 1
        // entries, and every entry line is exactly 20 bytes.
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            table.append(String.format(java.util.Locale.ROOT, "%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(pdf, table.toString());
        return pdf.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        // ISO-8859-1 maps each character to one byte, so the Length and the offsets measured in
        // that same encoding stay exact; characters outside it are written as '?'.
        byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
