/*
 * Each call resolves its handles with Engine.get while holding Engine.LOCK and works on the
 * PageEdits model of the page, answering 0, -1, an empty string or the unchanged caret when a
 * handle does not resolve or an index is out of range. doAnalyse has to run first: it attaches the
 * page's PageEdits to the analyser, and until then page() gives null, so every paragraph query
 * reports nothing. Each edit is wrapped in change(undo) before it and changed(undo) after it on
 * the paragraph. Later, undoParaUndoItem and redoParaUndoItem apply the item's before or after
 * state.
 */
package com.rendalix.pdf.engine;

import com.rendalix.pdf.core.pagegraph.PageGraph;
import java.io.IOException;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow standing in for the native engine libpdfview behind {@link PageGraph} (paragraph text editing):
 * replaces its System.loadLibrary("pdfview") static initializer and implements, on {@link PageEdits},
 * the calls the text editing job makes: the page's paragraphs, their carets and selection boxes,
 * typing, deleting and line breaks, size, colour, bold and italic, new and deleted paragraphs,
 * moves, and undo items. Carets number the gaps between characters, 0 before the first.
 */
@Implements(PageGraph.class)
public class ShadowPageGraph {

    @Implementation
    protected static void __staticInitializer__() {
        // replaces System.loadLibrary("pdfview")
    }

    private static PageEdits.Para para(long handle) {
        return Engine.get(handle, PageEdits.Para.class);
    }

    private static PageEdits page(long analyser) {
        PageEdits.Analyser a = Engine.get(analyser, PageEdits.Analyser.class);
        return a == null ? null : a.page;
    }

    // ------------------------------------------------------------ analysis and paragraphs

    @Implementation
    protected int doAnalyse(long analyser, long pagePtr) {
        synchronized (Engine.LOCK) {
            PageEdits.Analyser a = Engine.get(analyser, PageEdits.Analyser.class);
            Engine.Page page = Engine.get(pagePtr, Engine.Page.class);
            if (a == null || page == null) {
                return 0;
            }
            try {
                a.page = PageEdits.of(page);
                a.page.analyse();
                return 1;
            } catch (IOException e) {
                return 0;
            }
        }
    }

    @Implementation
    protected int getParagraphCount(long analyser) {
        synchronized (Engine.LOCK) {
            PageEdits page = page(analyser);
            return page == null ? 0 : page.live().size();
        }
    }

    @Implementation
    protected long getParagraph(long analyser, int index) {
        synchronized (Engine.LOCK) {
            PageEdits page = page(analyser);
            return page == null || index < 0 || index >= page.live().size() ? 0 : page.live().get(index).handle();
        }
    }

    @Implementation
    protected long getParagraph(long analyser, float x, float y) {
        synchronized (Engine.LOCK) {
            PageEdits page = page(analyser);
            if (page == null) {
                return 0;
            }
            for (PageEdits.Para p : page.live()) {
                float[] b = p.box();
                // In this stub a point hits a paragraph within 2 units outside its box. When boxes
                // overlap, the first live paragraph in list order wins, so with boxes 0..10 and
                // 11..20 on x, x = 10.5 returns the first one.
                if (x >= b[0] - 2 && x <= b[2] + 2 && y >= b[1] - 2 && y <= b[3] + 2) {
                    return p.handle();
                }
            }
            return 0;
        }
    }

    @Implementation
    protected long newParagraphAt(long analyser, float x, float y, float width, float height) {
        synchronized (Engine.LOCK) {
            PageEdits page = page(analyser);
            if (page == null) {
                return 0;
            }
            PageEdits.Para p = new PageEdits.Para(page);
            p.left = x;
            p.top = y;
            p.width = width;
            p.edited = true;
            page.paras.add(p);
            return p.handle();
        }
    }

    @Implementation
    protected int deleteParagraph(long analyser, long paragraph, long undo) {
        synchronized (Engine.LOCK) {
            PageEdits.Para p = para(paragraph);
            if (p == null || p.deleted) {
                return 0;
            }
            p.change(undo);
            p.deleted = true;
            p.changed(undo);
            return 1;
        }
    }

    @Implementation
    protected void getBBoxPageGraph(long paragraph, float[] box) {
        synchronized (Engine.LOCK) {
            PageEdits.Para p = para(paragraph);
            if (p != null) {
                corners(p.box(), box);
            }
        }
    }

    /** left, bottom, right, top as four corners: left-bottom, right-bottom, right-top, left-top. */
    private static void corners(float[] b, float[] out) {
        float[] c = {b[0], b[1], b[2], b[1], b[2], b[3], b[0], b[3]};
        System.arraycopy(c, 0, out, 0, Math.min(8, out.length));
    }

    @Implementation
    protected String getTextPageGraph(long paragraph, int start, int end) {
        synchronized (Engine.LOCK) {
            PageEdits.Para p = para(paragraph);
            return p == null ? "" : p.text(start, end);
        }
    }

    // ------------------------------------------------------------ carets and selection

    @Implementation
    protected int getCaretAtPageGraph(long paragraph, float x, float y) {
        synchronized (Engine.LOCK) {
            PageEdits.Para p = para(paragraph);
            return p == null ? -1 : p.caretAt(x, y);
        }
    }

    @Implementation
    protected int getCaretPosPageGraph(long paragraph, int caret, float[] top, float[] bottom) {
        synchronized (Engine.LOCK) {
            PageEdits.Para p = para(paragraph);
            if (p == null || caret < 0 || caret > p.length()) {
                return 0;
            }
            float[] line = p.lineBoxes().get(p.lineIndex(caret));
            float x = p.caretX(caret);
            top[0] = x;
            top[1] = line[0];
            bottom[0] = x;
            bottom[1] = line[2];
            return 1;
        }
    }

    @Implementation
    protected int isHeaderCaretPageGraph(long paragraph, int caret) {
        synchronized (Engine.LOCK) {
            PageEdits.Para p = para(paragraph);
            return p != null && caret <= p.lineOf(caret)[0] ? 1 : 0;
        }
    }

    @Implementation
    protected int isTailCaretPageGraph(long paragraph, int caret) {
        synchronized (Engine.LOCK) {
            PageEdits.Para p = para(paragraph);
            return p != null && caret >= p.lineOf(caret)[1] ? 1 : 0;
        }
    }

    @Implementation
    protected int getNextCaretPageGraph(long paragraph, int caret, int direction) {
        synchronized (Engine.LOCK) {
            PageEdits.Para p = para(paragraph);
            if (p == null) {
                return caret;
            }
            if (direction == PageGraph.PDF_CARET_LEFT || direction == PageGraph.PDF_CARET_RIGHT) {
                return Math.max(0, Math.min(p.length(), caret + direction));
            }
            List<int[]> lines = p.lines();
            int li = p.lineIndex(caret) + (direction == PageGraph.PDF_CARET_UP ? -1 : 1);
            if (li < 0 || li >= lines.size()) {
                return caret;
            }
            float[] box = p.lineBoxes().get(li);
            // Up or down keeps the caret's x and aims at the vertical middle of the neighbouring
            // line's box. On the first line going up, or the last line going down, li falls
            // outside the list and the caret comes back unchanged.
            return p.caretAt(p.caretX(caret), (box[0] + box[2]) / 2);
        }
    }

    @Implementation
    protected int getCurrentCaretPageGraph(long paragraph) {
        synchronized (Engine.LOCK) {
            PageEdits.Para p = para(paragraph);
            return p == null ? -1 : p.caret;
        }
    }

    @Implementation
    protected void getCurrentCaretRangePageGraph(long paragraph, int[] range) {
        synchronized (Engine.LOCK) {
            PageEdits.Para p = para(paragraph);
            if (p != null) {
                range[0] = p.changeStart;
                range[1] = p.changeEnd;
            }
        }
    }

    @Implementation
    protected int countSelBoxPageGraph(long paragraph, int start, int end) {
        synchronized (Engine.LOCK) {
            PageEdits.Para p = para(paragraph);
            return p == null ? 0 : p.select(start, end);
        }
    }

    @Implementation
    protected int getSelBoxPageGraph(long paragraph, int index, float[] box) {
        synchronized (Engine.LOCK) {
            PageEdits.Para p = para(paragraph);
            if (p == null || index < 0 || index >= p.selection.size()) {
                return 0;
            }
            corners(p.selection.get(index), box);
            return 1;
        }
    }

    // ------------------------------------------------------------ editing

    @Implementation
    protected int insertTextPageGraph(long paragraph, int caret, long font, float size, int color, String text,
                                      int style, int align, int verticalAlign, long undo) {
        synchronized (Engine.LOCK) {
            PageEdits.Para p = para(paragraph);
            if (p == null || caret < 0 || caret > p.length() || text == null) {
                return 0;
            }
            p.change(undo);
            for (int i = 0; i < text.length(); i++) {
                p.chars.add(caret + i, new PageEdits.Ch(text.charAt(i), size, color, style, font));
            }
            p.changeStart = caret;
            p.caret = p.changeEnd = caret + text.length();
            p.changed(undo);
            return 1;
        }
    }

    @Implementation
    protected int insertReturnPageGraph(long paragraph, int caret, long undo) {
        synchronized (Engine.LOCK) {
            PageEdits.Para p = para(paragraph);
            if (p == null || caret < 0 || caret > p.length()) {
                return 0;
            }
            PageEdits.Ch near = p.near(caret);
            p.change(undo);
            p.chars.add(caret, near == null ? new PageEdits.Ch('\n', 12, 0xff000000, 0, PageEdits.font("Helvetica")) : near.copy());
            p.chars.get(caret).c = '\n';
            p.changeStart = caret;
            p.caret = p.changeEnd = caret + 1;
            p.changed(undo);
            return 1;
        }
    }

    @Implementation
    protected int backSpaceAtPageGraph(long paragraph, int caret, long undo) {
        synchronized (Engine.LOCK) {
            PageEdits.Para p = para(paragraph);
            if (p == null || caret <= 0 || caret > p.length()) {
                return 0;
            }
            p.change(undo);
            p.chars.remove(caret - 1);
            p.caret = p.changeStart = p.changeEnd = caret - 1;
            p.changed(undo);
            return 1;
        }
    }

    @Implementation
    protected int deleteTextPageGraph(long paragraph, int start, int end, long undo) {
        synchronized (Engine.LOCK) {
            PageEdits.Para p = para(paragraph);
            if (p == null || start < 0 || end <= start || end > p.length()) {
                return 0;
            }
            p.change(undo);
            p.chars.subList(start, end).clear();
            p.caret = p.changeStart = p.changeEnd = start;
            p.changed(undo);
            return 1;
        }
    }

    @Implementation
    protected void offsetPageGraph(long paragraph, float dx, float dy, long undo) {
        synchronized (Engine.LOCK) {
            PageEdits.Para p = para(paragraph);
            if (p != null) {
                p.change(undo);
                p.left += dx;
                p.top += dy;
                p.changed(undo);
            }
        }
    }

    private interface Style {
        void apply(PageEdits.Ch ch);
    }

    /**
     * Applies a style to the characters start..end; 0 when there are none. A toggle bit (1 bold,
     * 2 italic) is taken off when all of them have it, else put on all.
     */
    private static int style(long paragraph, int start, int end, long undo, int toggle, Style style) {
        synchronized (Engine.LOCK) {
            PageEdits.Para p = para(paragraph);
            if (p == null || start < 0 || end <= start || end > p.length()) {
                return 0;
            }
            p.change(undo);
            List<PageEdits.Ch> range = p.chars.subList(start, end);
            boolean all = true;
            for (PageEdits.Ch ch : range) {
                // Line breaks count as already having the bit, so they never stop a toggle-off.
                // Take bold over "ab\n" with a and b bold: all stays true and the bit is cleared
                // from all three. If a alone is bold, all is false and all three get the bit, the
                // line break included.
                all &= ch.c == '\n' || (ch.style & toggle) != 0;
            }
            for (PageEdits.Ch ch : range) {
                if (toggle != 0) {
                    ch.style = all ? ch.style & ~toggle : ch.style | toggle;
                } else {
                    style.apply(ch);
                }
            }
            p.changeStart = start;
            p.changeEnd = end;
            p.changed(undo);
            return 1;
        }
    }

    @Implementation
    protected int setFontSizePageGraph(long paragraph, int start, int end, float size, long undo) {
        return style(paragraph, start, end, undo, 0, ch -> ch.size = size);
    }

    @Implementation
    protected int setTextColorPageGraph(long paragraph, int start, int end, int color, long undo) {
        return style(paragraph, start, end, undo, 0, ch -> ch.color = color);
    }

    @Implementation
    protected int setBoldPageGraph(long paragraph, int start, int end, long undo) {
        return style(paragraph, start, end, undo, 1, null);
    }

    @Implementation
    protected int setItalicPageGraph(long paragraph, int start, int end, long undo) {
        return style(paragraph, start, end, undo, 2, null);
    }

    @Implementation
    protected int setFontPageGraph(long paragraph, int start, int end, long font, long undo) {
        return Engine.get(font, PageEdits.Font.class) == null ? 0 : style(paragraph, start, end, undo, 0, ch -> ch.font = font);
    }

    // ------------------------------------------------------------ the style at a caret

    private static PageEdits.Ch at(long paragraph, int index) {
        synchronized (Engine.LOCK) {
            PageEdits.Para p = para(paragraph);
            return p == null ? null : p.near(index);
        }
    }

    @Implementation
    protected long getFontPageGraph(long paragraph, int index) {
        PageEdits.Ch ch = at(paragraph, index);
        return ch == null ? 0 : ch.font;
    }

    @Implementation
    protected float getFontSizePageGraph(long paragraph, int index) {
        PageEdits.Ch ch = at(paragraph, index);
        return ch == null ? 0 : ch.size;
    }

    @Implementation
    protected int getFontColorPageGraph(long paragraph, int index) {
        PageEdits.Ch ch = at(paragraph, index);
        return ch == null ? 0 : ch.color;
    }

    @Implementation
    protected int isBoldPageGraph(long paragraph, int index) {
        PageEdits.Ch ch = at(paragraph, index);
        return ch != null && (ch.style & 1) != 0 ? 1 : 0;
    }

    @Implementation
    protected int isItalicPageGraph(long paragraph, int index) {
        PageEdits.Ch ch = at(paragraph, index);
        return ch != null && (ch.style & 2) != 0 ? 1 : 0;
    }

    // ------------------------------------------------------------ undo items

    @Implementation
    protected long createParaUndoItem(int type) {
        synchronized (Engine.LOCK) {
            return Engine.put(new PageEdits.UndoItem());
        }
    }

    @Implementation
    protected void undoParaUndoItem(long paragraph, long undo) {
        synchronized (Engine.LOCK) {
            PageEdits.UndoItem item = Engine.get(undo, PageEdits.UndoItem.class);
            if (item != null) {
                item.apply(item.before);
            }
        }
    }

    @Implementation
    protected void redoParaUndoItem(long paragraph, long undo) {
        synchronized (Engine.LOCK) {
            PageEdits.UndoItem item = Engine.get(undo, PageEdits.UndoItem.class);
            if (item != null) {
                item.apply(item.after);
            }
        }
    }

    @Implementation
    protected void releaseParaUndoItem(long undo) {
        synchronized (Engine.LOCK) {
            if (Engine.get(undo, PageEdits.UndoItem.class) != null) {
                Engine.remove(undo);
            }
        }
    }
}
