package com.rendalix.pdf.engine;

import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

/**
 * Stands in for the page editing of the native engine libpdfview (which can't be had), on Apache
 * PDFBox, for the shadows of PageGraph, PageObject, BaseSDK and PDFDocument: the paragraphs of a
 * page found from its text positions (each character's font, size and fill colour read from the
 * page), edited character by character (text, size, colour, bold, italic, line breaks, new and
 * deleted paragraphs, moves) with undo items, and the images placed on it. Every change is
 * written into the page as one content stream appended to it: the original place of each edited
 * paragraph is blanked in white, the paragraph is drawn anew in the standard font of each
 * character's family, then the images are drawn. So the page renders with the edits and saving the
 * document writes them. Coordinates are PDF user space (y up). Called under {@link Engine#LOCK}.
 */
final class PageEdits {

    private static final Map<Engine.Page, PageEdits> PAGES = new IdentityHashMap<>();
    /** The standard fonts handed out by addStdFont, one handle per family. */
    private static final Map<String, Long> FONTS = new LinkedHashMap<>();

    final Engine.Page page;
    final List<Para> paras = new ArrayList<>();
    final List<Img> images = new ArrayList<>();
    private boolean analysed;
    private boolean wrapped;
    private COSBase overlay;

    private PageEdits(Engine.Page page) {
        this.page = page;
    }

    static PageEdits of(Engine.Page page) {
        return PAGES.computeIfAbsent(page, PageEdits::new);
    }

    /** A paragraph of no page: a free text annotation's text (ShadowPDFAnnotation.startEditText). */
    static Para annotationPara() {
        return new Para(new PageEdits(null));
    }

    // ---------------------------------------------------------------- fonts

    /** A standard font family: regular, bold, italic and bold italic faces. */
    static final class Font {
        final String family;
        final PDType1Font[] faces;

        Font(String family, PDType1Font... faces) {
            this.family = family;
            this.faces = faces;
        }

        /** style: 1 bold, 2 italic, 3 both. */
        PDType1Font face(int style) {
            return faces[style & 3];
        }

        float width(char c, float size, int style) {
            try {
                return face(style).getStringWidth(String.valueOf(c)) / 1000f * size;
            } catch (IOException | IllegalArgumentException e) {
                return 0.5f * size;
            }
        }

        boolean has(char c) {
            try {
                faces[0].encode(String.valueOf(c));
                return true;
            } catch (IOException | IllegalArgumentException e) {
                return false;
            }
        }
    }

    /** The family a font name asks for (Times, Courier, else Helvetica). */
    static long font(String name) {
        String n = name == null ? "" : name.toLowerCase(java.util.Locale.ROOT);
        String family = n.contains("times") || n.contains("serif") && !n.contains("sans") ? "Times"
                : n.contains("courier") || n.contains("mono") ? "Courier" : "Helvetica";
        return FONTS.computeIfAbsent(family, f -> Engine.put(
                f.equals("Times") ? new Font(f, PDType1Font.TIMES_ROMAN, PDType1Font.TIMES_BOLD, PDType1Font.TIMES_ITALIC, PDType1Font.TIMES_BOLD_ITALIC)
                        : f.equals("Courier") ? new Font(f, PDType1Font.COURIER, PDType1Font.COURIER_BOLD, PDType1Font.COURIER_OBLIQUE, PDType1Font.COURIER_BOLD_OBLIQUE)
                        : new Font(f, PDType1Font.HELVETICA, PDType1Font.HELVETICA_BOLD, PDType1Font.HELVETICA_OBLIQUE, PDType1Font.HELVETICA_BOLD_OBLIQUE)));
    }

    static Font fontOf(long handle) {
        Font f = Engine.get(handle, Font.class);
        return f != null ? f : Engine.get(font("Helvetica"), Font.class);
    }

    // ---------------------------------------------------------------- paragraphs

    /** One character of a paragraph with its style; '\n' breaks the line. */
    static final class Ch {
        char c;
        float size;
        int color;
        int style;
        long font;

        Ch(char c, float size, int color, int style, long font) {
            this.c = c;
            this.size = size;
            this.color = color;
            this.style = style;
            this.font = font;
        }

        Ch copy() {
            return new Ch(c, size, color, style, font);
        }
    }

    /** A paragraph: its characters laid out in lines from its top-left corner. */
    static final class Para {
        final PageEdits owner;
        List<Ch> chars = new ArrayList<>();
        float left;
        float top;
        float width;
        /** Where the paragraph stood in the page's own content (blanked once edited), or null. */
        float[] original;
        boolean edited;
        boolean deleted;
        int caret;
        int changeStart;
        int changeEnd;
        final List<float[]> selection = new ArrayList<>();

        Para(PageEdits owner) {
            this.owner = owner;
        }

        long handle() {
            return Engine.handleOf(this, () -> this);
        }

        int length() {
            return chars.size();
        }

        String text(int start, int end) {
            if (start < 0 && end < 0) {
                start = 0;
                end = chars.size();
            }
            StringBuilder sb = new StringBuilder();
            for (int i = Math.max(0, start); i < Math.min(end, chars.size()); i++) {
                sb.append(chars.get(i).c);
            }
            return sb.toString();
        }

        /** The style the character next to the caret has (the one before it, else after it). */
        Ch near(int caret) {
            if (chars.isEmpty()) {
                return null;
            }
            int i = Math.max(0, Math.min(chars.size() - 1, caret > 0 ? caret - 1 : 0));
            if (chars.get(i).c == '\n' && i + 1 < chars.size()) {
                i++;
            }
            return chars.get(i);
        }

        float sizeAt(int i) {
            Ch ch = near(i);
            return ch == null ? 12 : ch.size;
        }

        /** The lines as caret ranges [first, last] (the last caret sits before the '\n'). */
        List<int[]> lines() {
            List<int[]> lines = new ArrayList<>();
            int start = 0;
            for (int i = 0; i <= chars.size(); i++) {
                if (i == chars.size() || chars.get(i).c == '\n') {
                    lines.add(new int[]{start, i});
                    start = i + 1;
                }
            }
            return lines;
        }

        float lineSize(int[] line) {
            float max = 0;
            for (int i = line[0]; i < line[1]; i++) {
                max = Math.max(max, chars.get(i).size);
            }
            return max > 0 ? max : sizeAt(line[0]);
        }

        /** Per line: {top, baseline, bottom}. */
        List<float[]> lineBoxes() {
            List<float[]> boxes = new ArrayList<>();
            float y = top;
            for (int[] line : lines()) {
                float size = lineSize(line);
                float baseline = y - size * 0.9f;
                boxes.add(new float[]{y, baseline, baseline - size * 0.3f});
                y -= size * 1.2f;
            }
            return boxes;
        }

        float caretX(int caret) {
            int[] line = lineOf(caret);
            float x = left;
            for (int i = line[0]; i < caret; i++) {
                Ch ch = chars.get(i);
                x += fontOf(ch.font).width(ch.c, ch.size, ch.style);
            }
            return x;
        }

        int[] lineOf(int caret) {
            List<int[]> lines = lines();
            for (int[] line : lines) {
                if (caret <= line[1]) {
                    return line;
                }
            }
            return lines.get(lines.size() - 1);
        }

        int lineIndex(int caret) {
            List<int[]> lines = lines();
            for (int i = 0; i < lines.size(); i++) {
                if (caret <= lines.get(i)[1]) {
                    return i;
                }
            }
            return lines.size() - 1;
        }

        /** left, bottom, right, top of the laid-out text (at least the paragraph's width). */
        float[] box() {
            float right = left + width;
            for (int[] line : lines()) {
                right = Math.max(right, caretX(line[1]));
            }
            List<float[]> boxes = lineBoxes();
            return new float[]{left, boxes.get(boxes.size() - 1)[2], right, top};
        }

        /** The caret nearest to the point. */
        int caretAt(float x, float y) {
            List<int[]> lines = lines();
            List<float[]> boxes = lineBoxes();
            int li = lines.size() - 1;
            for (int i = 0; i < lines.size(); i++) {
                if (y >= boxes.get(i)[2]) {
                    li = i;
                    break;
                }
            }
            int[] line = lines.get(li);
            int best = line[0];
            float bestDist = Float.MAX_VALUE;
            for (int c = line[0]; c <= line[1]; c++) {
                float d = Math.abs(caretX(c) - x);
                if (d < bestDist) {
                    bestDist = d;
                    best = c;
                }
            }
            return best;
        }

        /** The boxes (left, bottom, right, top) of characters start..end, one per line. */
        int select(int start, int end) {
            selection.clear();
            if (start < 0 && end < 0) {
                start = 0;
                end = chars.size();
            }
            List<int[]> lines = lines();
            List<float[]> boxes = lineBoxes();
            for (int i = 0; i < lines.size(); i++) {
                int from = Math.max(start, lines.get(i)[0]);
                int to = Math.min(end, lines.get(i)[1]);
                if (from < to) {
                    selection.add(new float[]{caretX(from), boxes.get(i)[2], caretX(to), boxes.get(i)[0]});
                }
            }
            return selection.size();
        }

        Para copy() {
            Para p = new Para(owner);
            for (Ch ch : chars) {
                p.chars.add(ch.copy());
            }
            p.left = left;
            p.top = top;
            p.width = width;
            p.original = original;
            p.edited = edited;
            p.deleted = deleted;
            p.caret = caret;
            return p;
        }

        void restore(Para p) {
            chars = new ArrayList<>();
            for (Ch ch : p.chars) {
                chars.add(ch.copy());
            }
            left = p.left;
            top = p.top;
            width = p.width;
            edited = p.edited;
            deleted = p.deleted;
            caret = Math.min(p.caret, chars.size());
            changeStart = changeEnd = caret;
        }

        /** Records the state before a change in the undo item, marks the paragraph edited. */
        void change(long undo) {
            UndoItem item = Engine.get(undo, UndoItem.class);
            if (item != null) {
                item.before.putIfAbsent(this, copy());
            }
            edited = true;
        }

        /** Records the state after the change and writes the page anew. */
        void changed(long undo) {
            UndoItem item = Engine.get(undo, UndoItem.class);
            if (item != null) {
                item.after.put(this, copy());
            }
            owner.regenerate();
        }
    }

    /** The states of the paragraphs an edit changed, before and after it. */
    static final class UndoItem {
        final Map<Para, Para> before = new LinkedHashMap<>();
        final Map<Para, Para> after = new LinkedHashMap<>();

        void apply(Map<Para, Para> states) {
            PageEdits page = null;
            for (Map.Entry<Para, Para> e : states.entrySet()) {
                e.getKey().restore(e.getValue());
                page = e.getKey().owner;
            }
            if (page != null) {
                page.regenerate();
            }
        }
    }

    /** A paragraph analyser: the page it analysed. */
    static final class Analyser {
        PageEdits page;
    }

    /** Finds the page's paragraphs once, from its text positions: lines close together in one. */
    void analyse() throws IOException {
        if (analysed) {
            return;
        }
        analysed = true;
        Engine.TextPage text = new Engine.TextPage(page);
        text.parse();
        Para para = null;
        float[] last = null;
        int i = 0;
        while (i < text.chars.length()) {
            int end = text.chars.indexOf("\n", i);
            end = end < 0 ? text.chars.length() : end;
            float[] box = null;
            for (int j = i; j < end; j++) {
                float[] b = text.boxes.get(j);
                if (b != null) {
                    box = box == null ? b.clone() : new float[]{Math.min(box[0], b[0]), Math.min(box[1], b[1]), Math.max(box[2], b[2]), Math.max(box[3], b[3])};
                }
            }
            if (box != null) {
                float size = (box[3] - box[1]) / 1.02f;
                boolean joins = para != null && last != null && last[1] - box[3] < size * 0.8f
                        && Math.abs(box[0] - para.left) < size * 2;
                if (!joins) {
                    para = new Para(this);
                    para.left = box[0];
                    para.top = box[3] + size * 0.08f;
                    para.original = box.clone();
                    paras.add(para);
                } else {
                    Ch br = para.chars.get(para.chars.size() - 1).copy();
                    br.c = '\n';
                    para.chars.add(br);
                    float[] o = para.original;
                    para.original = new float[]{Math.min(o[0], box[0]), Math.min(o[1], box[1]), Math.max(o[2], box[2]), Math.max(o[3], box[3])};
                }
                for (int j = i; j < end; j++) {
                    // a space between words is drawn as the character before it
                    Ch ch = (text.styles.get(j) != null ? text.styles.get(j) : para.chars.get(para.chars.size() - 1)).copy();
                    ch.c = text.chars.charAt(j);
                    para.chars.add(ch);
                }
                para.width = para.original[2] - para.original[0];
                last = box;
            }
            i = end + 1;
        }
    }

    List<Para> live() {
        List<Para> live = new ArrayList<>();
        for (Para p : paras) {
            if (!p.deleted) {
                live.add(p);
            }
        }
        return live;
    }

    // ---------------------------------------------------------------- images

    /** An image placed on the page: its picture and box (left, bottom, width, height). */
    static final class Img {
        PDImageXObject image;
        float left;
        float bottom;
        float width;
        float height;

        Img copy() {
            Img i = new Img();
            i.image = image;
            i.left = left;
            i.bottom = bottom;
            i.width = width;
            i.height = height;
            return i;
        }
    }

    // ---------------------------------------------------------------- writing the page

    /** Writes the edits into the page: one appended content stream, replaced on each change. */
    void regenerate() {
        try {
            org.apache.pdfbox.pdmodel.PDDocument doc = page == null ? null : page.doc.pd;
            if (doc == null) {
                return;
            }
            if (!wrapped) {
                // the page's own content is put between q and Q, so the edits draw in plain page space
                new PDPageContentStream(doc, page.page, PDPageContentStream.AppendMode.APPEND, true, true).close();
                wrapped = true;
            }
            COSBase current = page.page.getCOSObject().getDictionaryObject(COSName.CONTENTS);
            COSArray contents = current instanceof COSArray ? (COSArray) current : new COSArray();
            if (!(current instanceof COSArray)) {
                if (current != null) {
                    contents.add(current);
                }
                page.page.getCOSObject().setItem(COSName.CONTENTS, contents);
            }
            if (overlay != null) {
                contents.remove(overlay);
            }
            try (PDPageContentStream cs = new PDPageContentStream(doc, page.page, PDPageContentStream.AppendMode.APPEND, true, false)) {
                cs.setNonStrokingColor(1f, 1f, 1f);
                for (Para p : paras) {
                    if (p.edited && p.original != null) {
                        float[] o = p.original;
                        cs.addRect(o[0] - 1, o[1] - 1, o[2] - o[0] + 2, o[3] - o[1] + 2);
                        cs.fill();
                    }
                }
                for (Para p : live()) {
                    if (p.edited) {
                        draw(cs, p);
                    }
                }
                for (Img img : images) {
                    cs.drawImage(img.image, img.left, img.bottom, img.width, img.height);
                }
            }
            contents = (COSArray) page.page.getCOSObject().getDictionaryObject(COSName.CONTENTS);
            overlay = contents.get(contents.size() - 1);
        } catch (IOException e) {
            System.err.println("[pdfview] page edit not written: " + e);
        }
    }

    private static void draw(PDPageContentStream cs, Para p) throws IOException {
        List<int[]> lines = p.lines();
        List<float[]> boxes = p.lineBoxes();
        for (int l = 0; l < lines.size(); l++) {
            float x = p.left;
            for (int i = lines.get(l)[0]; i < lines.get(l)[1]; i++) {
                Ch ch = p.chars.get(i);
                Font font = fontOf(ch.font);
                char c = font.has(ch.c) ? ch.c : '?';
                cs.beginText();
                cs.setFont(font.face(ch.style), ch.size);
                cs.setNonStrokingColor(((ch.color >> 16) & 0xff) / 255f, ((ch.color >> 8) & 0xff) / 255f, (ch.color & 0xff) / 255f);
                cs.newLineAtOffset(x, boxes.get(l)[1]);
                cs.showText(String.valueOf(c));
                cs.endText();
                x += font.width(ch.c, ch.size, ch.style);
            }
        }
    }
}
