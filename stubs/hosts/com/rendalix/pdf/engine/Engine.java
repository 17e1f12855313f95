package com.rendalix.pdf.engine;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.apache.pdfbox.contentstream.operator.color.SetNonStrokingColor;
import org.apache.pdfbox.contentstream.operator.color.SetNonStrokingColorN;
import org.apache.pdfbox.contentstream.operator.color.SetNonStrokingColorSpace;
import org.apache.pdfbox.contentstream.operator.color.SetNonStrokingDeviceCMYKColor;
import org.apache.pdfbox.contentstream.operator.color.SetNonStrokingDeviceGrayColor;
import org.apache.pdfbox.contentstream.operator.color.SetNonStrokingDeviceRGBColor;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

/**
 * Stands in for the state of the native PDF engine libpdfview (which can't be had): the handles
 * it hands out as {@code long} and the objects behind them, kept in Java on Apache PDFBox 2.0.
 * Used by the Robolectric shadows of this package. A handle is a positive number; 0 means none.
 * Every shadow entry point runs under {@link #LOCK}, because PDFBox documents are not thread-safe
 * and the SDK calls in from its render and UI threads.
 */
public final class Engine {

    public static final Object LOCK = new Object();

    private static final AtomicLong NEXT = new AtomicLong(0x1000);
    private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();
    /** One handle per PDF object (page, annotation list, annotation), so callers can compare them. */
    private static final Map<Object, Long> BY_OBJECT = new IdentityHashMap<>();

    /** Licence state: the engine was given a key by loadSDKPDF; no key is ever accepted. */
    static volatile boolean licensed = false;
    static volatile String lastLicenseKey;

    private Engine() {
    }

    static long put(Object o) {
        long h = NEXT.getAndIncrement();
        HANDLES.put(h, o);
        return h;
    }

    /** Stable handle for a PDF object: the same object always gets the same number. */
    static long handleOf(Object key, java.util.function.Supplier<Object> value) {
        Long h = BY_OBJECT.get(key);
        if (h != null && HANDLES.containsKey(h)) {
            return h;
        }
        long n = put(value.get());
        BY_OBJECT.put(key, n);
        return n;
    }

    static <T> T get(long h, Class<T> type) {
        Object o = HANDLES.get(h);
        return type.isInstance(o) ? type.cast(o) : null;
    }

    static Object remove(long h) {
        Object o = HANDLES.remove(h);
        if (o != null) {
            BY_OBJECT.entrySet().removeIf(e -> e.getValue() == h);
        }
        return o;
    }

    // ---------------------------------------------------------------- documents and pages

    /** A document handle: empty until opened (openDocument) or created (newBlankDocument). */
    static final class Doc {
        PDDocument pd;
        String path;
        String password = "";
        PDFRenderer renderer;
        float blankWidth = PDRectangle.A4.getWidth();
        float blankHeight = PDRectangle.A4.getHeight();
        boolean passwordRequired;

        PDFRenderer renderer() {
            if (renderer == null) {
                renderer = new PDFRenderer(pd);
            }
            return renderer;
        }

        void close() {
            if (pd != null) {
                try {
                    pd.close();
                } catch (IOException ignored) {
                    // closing is best effort, as in the engine
                }
            }
            pd = null;
            renderer = null;
        }
    }

    /** A page handle: the page object itself, so it survives page moves within its document. */
    static final class Page {
        final Doc doc;
        final PDPage page;
        boolean parsed;
        TextPage text;

        Page(Doc doc, PDPage page) {
            this.doc = doc;
            this.page = page;
        }

        int index() {
            return doc.pd == null ? -1 : doc.pd.getPages().indexOf(page);
        }
    }

    static long pageHandle(Doc doc, PDPage page) {
        return handleOf(page.getCOSObject(), () -> new Page(doc, page));
    }

    /** Width and height of the crop box as displayed, that is after the page's /Rotate. */
    static float[] displaySize(PDPage page) {
        PDRectangle crop = page.getCropBox();
        int rot = ((page.getRotation() % 360) + 360) % 360;
        if (rot == 90 || rot == 270) {
            return new float[]{crop.getHeight(), crop.getWidth()};
        }
        return new float[]{crop.getWidth(), crop.getHeight()};
    }

    /**
     * The display matrix: PDF user space (y up) to a device box (y down) of sizeX x sizeY at
     * (startX, startY), with the page's rotation plus {@code rotate}. It is the transform PDFBox's
     * renderer applies for renderPageToGraphics at scale 1 after translate/scale to the box.
     */
    static AffineTransform displayMatrix(PDPage page, int startX, int startY, int sizeX, int sizeY, int rotate) {
        PDRectangle crop = page.getCropBox();
        int rot = (((page.getRotation() + rotate) % 360) + 360) % 360;
        float w = crop.getWidth();
        float h = crop.getHeight();
        float dispW = (rot == 90 || rot == 270) ? h : w;
        float dispH = (rot == 90 || rot == 270) ? w : h;
        AffineTransform at = new AffineTransform();
        at.translate(startX, startY);
        at.scale(sizeX / dispW, sizeY / dispH);
        at.concatenate(pageTransform(crop, rot));
        return at;
    }

    /** PDFBox's own page set-up (PDFRenderer.transform + PageDrawer.drawPage) at scale 1. */
    private static AffineTransform pageTransform(PDRectangle crop, int rot) {
        AffineTransform at = new AffineTransform();
        if (rot != 0) {
            float tx = 0;
            float ty = 0;
            switch (rot) {
                case 90:
                    tx = crop.getHeight();
                    break;
                case 270:
                    ty = crop.getWidth();
                    break;
                case 180:
                    tx = crop.getWidth();
                    ty = crop.getHeight();
                    break;
                default:
                    break;
            }
            at.translate(tx, ty);
            at.rotate(Math.toRadians(rot));
        }
        at.translate(0, crop.getHeight());
        at.scale(1, -1);
        at.translate(-crop.getLowerLeftX(), -crop.getLowerLeftY());
        return at;
    }

    static AffineTransform inverse(AffineTransform at) {
        try {
            return at.createInverse();
        } catch (NoninvertibleTransformException e) {
            return new AffineTransform();
        }
    }

    // ---------------------------------------------------------------- rendering

    /** A native bitmap: ARGB pixels filled with the background colour it was made with. */
    static final class Bitmap {
        final BufferedImage image;
        final int background;

        Bitmap(int width, int height, int background) {
            this.image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
            this.background = background;
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(background, true));
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.dispose();
        }
    }

    static final class RenderContext {
        long bitmap;
        AffineTransform matrix = new AffineTransform();
    }

    /**
     * Renders the page through the display matrix onto the bitmap. Only the annotations whose
     * dictionaries are listed are drawn (none for an empty list). Colour modes: 0 normal; 1 gray
     * and 2 two-colour map each pixel's luminance from ink (the colour of most contrast with the
     * bitmap's background) to paper (the background).
     */
    static void render(Page page, Bitmap bmp, AffineTransform matrix, List<COSDictionary> annots, int flags) throws IOException {
        int index = page.index();
        if (index < 0) {
            return;
        }
        BufferedImage img = bmp.image;
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setBackground(Color.WHITE);
        // the page box itself is paper white; the rest of the bitmap keeps its background
        float[] size = displaySize(page.page);
        AffineTransform base = new AffineTransform(matrix);
        base.concatenate(inverse(pageTransform(page.page.getCropBox(), (((page.page.getRotation()) % 360) + 360) % 360)));
        // base now maps the displayed page box (0..size) to the device: fill it white first
        g.setTransform(base);
        g.setColor(Color.WHITE);
        g.fill(new java.awt.geom.Rectangle2D.Float(0, 0, size[0], size[1]));
        PDFRenderer renderer = page.doc.renderer();
        renderer.setAnnotationsFilter(a -> annots != null && containsIdentity(annots, a.getCOSObject()));
        renderer.renderPageToGraphics(index, g, 1f, 1f);
        g.dispose();
        int mode = flags & 3;
        if (mode == 1 || mode == 2) {
            applyColorMode(img, bmp.background);
        }
    }

    private static boolean containsIdentity(List<COSDictionary> list, COSDictionary d) {
        for (COSDictionary x : list) {
            if (x == d) {
                return true;
            }
        }
        return false;
    }

    private static void applyColorMode(BufferedImage img, int paper) {
        int pr = (paper >> 16) & 0xff;
        int pg = (paper >> 8) & 0xff;
        int pb = paper & 0xff;
        int ink = (pr * 299 + pg * 587 + pb * 114) / 1000 < 128 ? 0xffffff : 0x000000;
        int ir = (ink >> 16) & 0xff;
        int ig = (ink >> 8) & 0xff;
        int ib = ink & 0xff;
        int w = img.getWidth();
        int h = img.getHeight();
        int[] px = img.getRGB(0, 0, w, h, null, 0, w);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int lum = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
            int r = ir + (pr - ir) * lum / 255;
            int gg = ig + (pg - ig) * lum / 255;
            int b = ib + (pb - ib) * lum / 255;
            px[i] = 0xff000000 | (r << 16) | (gg << 8) | b;
        }
        img.setRGB(0, 0, w, h, px, 0, w);
    }

    // ---------------------------------------------------------------- page text

    /**
     * The text of one page as the engine indexes it: one entry per character, with its box in PDF
     * user space (left, bottom, right, top), or null for the spaces and line breaks put between
     * words and lines; and its font, size and fill colour as drawn (null likewise).
     */
    static final class TextPage {
        final Page page;
        final StringBuilder chars = new StringBuilder();
        final List<float[]> boxes = new ArrayList<>();
        final List<PageEdits.Ch> styles = new ArrayList<>();
        final List<float[]> selection = new ArrayList<>();
        boolean parsed;

        TextPage(Page page) {
            this.page = page;
        }

        void parse() throws IOException {
            chars.setLength(0);
            boxes.clear();
            styles.clear();
            int index = page.index();
            if (index < 0) {
                parsed = true;
                return;
            }
            final PDRectangle crop = page.page.getCropBox();
            final Map<TextPosition, Integer> fills = new IdentityHashMap<>();
            PDFTextStripper stripper = new PDFTextStripper() {
                {
                    addOperator(new SetNonStrokingColorSpace());
                    addOperator(new SetNonStrokingColor());
                    addOperator(new SetNonStrokingColorN());
                    addOperator(new SetNonStrokingDeviceGrayColor());
                    addOperator(new SetNonStrokingDeviceRGBColor());
                    addOperator(new SetNonStrokingDeviceCMYKColor());
                }

                @Override
                protected void processTextPosition(TextPosition text) {
                    try {
                        fills.put(text, getGraphicsState().getNonStrokingColor().toRGB());
                    } catch (IOException e) {
                        fills.put(text, 0);
                    }
                    super.processTextPosition(text);
                }

                @Override
                protected void writeString(String text, List<TextPosition> positions) {
                    for (TextPosition tp : positions) {
                        String u = tp.getUnicode();
                        if (u == null || u.isEmpty()) {
                            continue;
                        }
                        float x = tp.getTextMatrix().getTranslateX() + crop.getLowerLeftX();
                        float y = tp.getTextMatrix().getTranslateY() + crop.getLowerLeftY();
                        float w = tp.getWidthDirAdj();
                        float fs = tp.getFontSizeInPt() > 0 ? tp.getFontSizeInPt() : tp.getHeightDir();
                        float step = w / u.length();
                        String name = tp.getFont().getName() == null ? "" : tp.getFont().getName().toLowerCase(java.util.Locale.ROOT);
                        int style = (name.contains("bold") ? 1 : 0) | (name.contains("italic") || name.contains("oblique") ? 2 : 0);
                        for (int i = 0; i < u.length(); i++) {
                            chars.append(u.charAt(i));
                            styles.add(new PageEdits.Ch(u.charAt(i), fs, 0xff000000 | fills.getOrDefault(tp, 0), style, PageEdits.font(name)));
                            boxes.add(new float[]{x + step * i, y - fs * 0.22f, x + step * (i + 1), y + fs * 0.8f});
                        }
                    }
                }

                @Override
                protected void writeWordSeparator() {
                    add(' ');
                }

                @Override
                protected void writeLineSeparator() {
                    add('\n');
                }

                private void add(char c) {
                    if (chars.length() > 0 && chars.charAt(chars.length() - 1) != '\n') {
                        chars.append(c);
                        boxes.add(null);
                        styles.add(null);
                    }
                }
            };
            stripper.setSortByPosition(true);
            stripper.setStartPage(index + 1);
            stripper.setEndPage(index + 1);
            stripper.getText(page.doc.pd);
            while (chars.length() > 0 && chars.charAt(chars.length() - 1) == '\n') {
                chars.setLength(chars.length() - 1);
                boxes.remove(boxes.size() - 1);
                styles.remove(styles.size() - 1);
            }
            parsed = true;
        }

        /** Index of the character at (x, y) in PDF space within the tolerances, else -1. */
        int caretAt(float x, float y, float tolX, float tolY) {
            int best = -1;
            double bestDist = Double.MAX_VALUE;
            for (int i = 0; i < boxes.size(); i++) {
                float[] b = boxes.get(i);
                if (b == null) {
                    continue;
                }
                double dx = x < b[0] ? b[0] - x : (x > b[2] ? x - b[2] : 0);
                double dy = y < b[1] ? b[1] - y : (y > b[3] ? y - b[3] : 0);
                if (dx > tolX || dy > tolY) {
                    continue;
                }
                double cx = (b[0] + b[2]) / 2 - x;
                double cy = (b[1] + b[3]) / 2 - y;
                double d = (dx + dy) * 1000 + Math.hypot(cx, cy);
                if (d < bestDist) {
                    bestDist = d;
                    best = i;
                }
            }
            return best;
        }

        /** Merges the boxes of chars start..end (either order, inclusive) into one box per line. */
        int selectBoxes(int start, int end) {
            selection.clear();
            int from = Math.max(0, Math.min(start, end));
            int to = Math.min(boxes.size() - 1, Math.max(start, end));
            float[] line = null;
            for (int i = from; i <= to; i++) {
                float[] b = boxes.get(i);
                if (b == null) {
                    if (chars.charAt(i) == '\n' && line != null) {
                        selection.add(line);
                        line = null;
                    }
                    continue;
                }
                if (line != null && (b[1] >= line[3] || b[3] <= line[1])) {
                    selection.add(line);
                    line = null;
                }
                if (line == null) {
                    line = b.clone();
                } else {
                    line[0] = Math.min(line[0], b[0]);
                    line[1] = Math.min(line[1], b[1]);
                    line[2] = Math.max(line[2], b[2]);
                    line[3] = Math.max(line[3], b[3]);
                }
            }
            if (line != null) {
                selection.add(line);
            }
            return selection.size();
        }
    }

    // ---------------------------------------------------------------- small helpers

    static Point2D.Float apply(AffineTransform at, float x, float y) {
        Point2D.Float p = new Point2D.Float();
        at.transform(new Point2D.Float(x, y), p);
        return p;
    }

    /** The page's /Annots array, created when asked for and missing. */
    static COSArray annots(PDPage page, boolean create) {
        COSBase base = page.getCOSObject().getDictionaryObject(COSName.ANNOTS);
        if (base instanceof COSArray) {
            return (COSArray) base;
        }
        if (!create) {
            return new COSArray();
        }
        COSArray arr = new COSArray();
        page.getCOSObject().setItem(COSName.ANNOTS, arr);
        return arr;
    }

    static PDAnnotation annotation(COSDictionary d) {
        try {
            return PDAnnotation.createAnnotation(d);
        } catch (IOException e) {
            return null;
        }
    }
}
