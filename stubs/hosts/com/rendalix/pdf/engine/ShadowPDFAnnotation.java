/*
 * Resolves the integer handles it is given through Engine: a page's annotation list (AnnotList) or
 * an annotation's COS dictionary (Annot), and answers 0, -1, "" or nothing when a handle is not of
 * the expected kind. Changes are written straight into the dictionaries in the page's Annots
 * array, which Engine.annots supplies, so PDFBox's saved document carries them. The list methods
 * and the methods that touch shared handle state run under Engine.LOCK. Moves, scaling and point
 * setters keep the rectangle, the ink strokes and the quad points in step through setRect,
 * mapPoints and setInk. Editing a free text goes through startEditText, which builds a PageEdits
 * paragraph from its Contents and DA, and then generateAppearance, which writes that paragraph
 * back before it rebuilds the appearance.
 */
package com.rendalix.pdf.engine;

import com.rendalix.pdf.core.annots.PDFAnnotation;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSFloat;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationPopup;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow standing in for the native engine libpdfview behind {@link PDFAnnotation}:
 * replaces its System.loadLibrary static initializer and implements, on PDFBox 2.0 annotation
 * dictionaries, the natives the SDK's annotation jobs reach (page annotation lists, add/remove,
 * properties, points and ink strokes, eraser, popups, appearance, editing a free text's text). Type codes: 1 Text, 2 Link,
 * 3 FreeText, 4 Line, 5 Square, 6 Circle, 7 Polygon, 8 PolyLine, 9 Ink, 10 Highlight,
 * 11 Underline, 12 Squiggly, 13 StrikeOut, 14 Stamp, 15 Caret, 16 Popup.
 */
@Implements(PDFAnnotation.class)
public class ShadowPDFAnnotation {

    private static final String[] SUBTYPES = {null, "Text", "Link", "FreeText", "Line", "Square", "Circle",
        "Polygon", "PolyLine", "Ink", "Highlight", "Underline", "Squiggly", "StrikeOut", "Stamp", "Caret", "Popup"};
    /** The app's own values on an annotation (private data, sub type, id) live in this dictionary. */
    private static final COSName PRIVATE = COSName.getPDFName("RdxData");

    /** The annotation list of a page. */
    static final class AnnotList {
        final Engine.Page page;

        AnnotList(Engine.Page page) {
            this.page = page;
        }
    }

    /** An annotation: its dictionary and the page list it was last seen in. */
    static final class Annot {
        final COSDictionary dict;
        AnnotList list;
        /** A free text's text as a paragraph (startEditText), written back by generateAppearance. */
        PageEdits.Para edit;

        Annot(COSDictionary dict, AnnotList list) {
            this.dict = dict;
            this.list = list;
        }
    }

    static long listHandle(Engine.Page page) {
        return Engine.handleOf(page, () -> new AnnotList(page));
    }

    private static long annotHandle(COSDictionary d, AnnotList list) {
        long h = Engine.handleOf(d, () -> new Annot(d, list));
        Annot a = Engine.get(h, Annot.class);
        if (a != null && list != null) {
            a.list = list;
        }
        return h;
    }

    static COSDictionary dict(long annot) {
        Annot a = Engine.get(annot, Annot.class);
        return a == null ? null : a.dict;
    }

    @Implementation
    protected static void __staticInitializer__() {
        // replaces System.loadLibrary("pdfview")
    }

    // ------------------------------------------------------------ lists

    @Implementation
    protected long addAnnotation(long list, int type) {
        synchronized (Engine.LOCK) {
            AnnotList l = Engine.get(list, AnnotList.class);
            if (l == null || type <= 0 || type >= SUBTYPES.length) {
                return 0;
            }
            PDAnnotation a = create(type);
            a.setRectangle(new PDRectangle(0, 0, 0, 0));
            a.setPage(l.page.page);
            Engine.annots(l.page.page, true).add(a.getCOSObject());
            return annotHandle(a.getCOSObject(), l);
        }
    }

    private static PDAnnotation create(int type) {
        switch (type) {
            case 1:
                return new PDAnnotationText();
            case 2:
                return new PDAnnotationLink();
            case 10:
                return new PDAnnotationTextMarkup(PDAnnotationTextMarkup.SUB_TYPE_HIGHLIGHT);
            case 11:
                return new PDAnnotationTextMarkup(PDAnnotationTextMarkup.SUB_TYPE_UNDERLINE);
            case 12:
                return new PDAnnotationTextMarkup(PDAnnotationTextMarkup.SUB_TYPE_SQUIGGLY);
            case 13:
                return new PDAnnotationTextMarkup(PDAnnotationTextMarkup.SUB_TYPE_STRIKEOUT);
            case 16:
                return new PDAnnotationPopup();
            default:
                PDAnnotationMarkup m = new PDAnnotationMarkup();
                m.getCOSObject().setName(COSName.SUBTYPE, SUBTYPES[type]);
                return m;
        }
    }

    /** Puts a removed annotation (its handler) back into the list at index; returns its handle. */
    @Implementation
    protected long AddAnnotationByHandler(long list, int index, long handler) {
        synchronized (Engine.LOCK) {
            AnnotList l = Engine.get(list, AnnotList.class);
            COSDictionary d = dict(handler);
            if (l == null || d == null) {
                return 0;
            }
            COSArray arr = Engine.annots(l.page.page, true);
            if (arr.indexOfObject(d) < 0) {
                arr.add(Math.max(0, Math.min(index, arr.size())), d);
            }
            d.setItem(COSName.P, l.page.page.getCOSObject());
            return annotHandle(d, l);
        }
    }

    @Implementation
    protected void removeAnnotation(long list, long annot) {
        synchronized (Engine.LOCK) {
            AnnotList l = Engine.get(list, AnnotList.class);
            COSDictionary d = dict(annot);
            if (l == null || d == null) {
                return;
            }
            // its popup goes with it
            COSBase popup = d.getDictionaryObject(COSName.POPUP);
            COSArray arr = Engine.annots(l.page.page, false);
            for (int i = arr.size() - 1; i >= 0; i--) {
                if (arr.getObject(i) == d || popup != null && arr.getObject(i) == popup) {
                    arr.remove(i);
                }
            }
        }
    }

    @Implementation
    protected int countAnnotationList(long list) {
        synchronized (Engine.LOCK) {
            AnnotList l = Engine.get(list, AnnotList.class);
            return l == null ? 0 : Engine.annots(l.page.page, false).size();
        }
    }

    @Implementation
    protected long getAnnotation(long list, int index) {
        synchronized (Engine.LOCK) {
            AnnotList l = Engine.get(list, AnnotList.class);
            if (l == null) {
                return 0;
            }
            COSArray arr = Engine.annots(l.page.page, false);
            if (index < 0 || index >= arr.size() || !(arr.getObject(index) instanceof COSDictionary)) {
                return 0;
            }
            return annotHandle((COSDictionary) arr.getObject(index), l);
        }
    }

    /** The handler that outlives removal (for undo): the annotation handle itself. */
    @Implementation
    protected long getAnnotationHandler(long annot) {
        return dict(annot) == null ? 0 : annot;
    }

    @Implementation
    protected int getAnnotationIndex(long list, long annot) {
        synchronized (Engine.LOCK) {
            AnnotList l = Engine.get(list, AnnotList.class);
            COSDictionary d = dict(annot);
            if (l == null || d == null) {
                return -1;
            }
            COSArray arr = Engine.annots(l.page.page, false);
            for (int i = 0; i < arr.size(); i++) {
                if (arr.getObject(i) == d) {
                    return i;
                }
            }
            return -1;
        }
    }

    /** The topmost annotation (not a popup, not hidden) whose rectangle holds (x, y). */
    @Implementation
    protected long getAnnotationAt(long list, float x, float y) {
        synchronized (Engine.LOCK) {
            AnnotList l = Engine.get(list, AnnotList.class);
            if (l == null) {
                return 0;
            }
            COSArray arr = Engine.annots(l.page.page, false);
            for (int i = arr.size() - 1; i >= 0; i--) {
                if (!(arr.getObject(i) instanceof COSDictionary)) {
                    continue;
                }
                COSDictionary d = (COSDictionary) arr.getObject(i);
                if ("Popup".equals(d.getNameAsString(COSName.SUBTYPE)) || (d.getInt(COSName.F, 0) & 2) != 0) {
                    continue;
                }
                float[] r = rect(d);
                float tol = 4;
                if (x >= r[0] - tol && x <= r[2] + tol && y >= r[1] - tol && y <= r[3] + tol) {
                    return annotHandle(d, l);
                }
            }
            return 0;
        }
    }

    // ------------------------------------------------------------ properties

    @Implementation
    protected int getAnnotationType(long annot) {
        COSDictionary d = dict(annot);
        if (d == null) {
            return 0;
        }
        String sub = d.getNameAsString(COSName.SUBTYPE);
        for (int i = 1; i < SUBTYPES.length; i++) {
            if (SUBTYPES[i].equals(sub)) {
                return i;
            }
        }
        return 0;
    }

    @Implementation
    protected int getAnnotationSubType(long annot) {
        String v = getPrivateData(annot, "SubType");
        try {
            return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Implementation
    protected void setAnnotationSubType(long annot, int subType) {
        setPrivateData(annot, "SubType", String.valueOf(subType));
    }

    @Implementation
    protected void setAnnotationFlags(long annot, int flags) {
        COSDictionary d = dict(annot);
        if (d != null) {
            d.setInt(COSName.F, flags);
        }
    }

    @Implementation
    protected void setAnnotationName(long annot, String name) {
        COSDictionary d = dict(annot);
        if (d != null) {
            d.setString(COSName.NM, name);
        }
    }

    @Implementation
    protected void setAuthor(long annot, String author) {
        COSDictionary d = dict(annot);
        if (d != null) {
            d.setString(COSName.T, author);
        }
    }

    /** Stores the PDF date string: 0 = creation (and modification) date, 1 = modification date. */
    @Implementation
    protected void setDate(long annot, String date, int createOrModify) {
        COSDictionary d = dict(annot);
        if (d == null || date == null) {
            return;
        }
        d.setString(COSName.M, date);
        if (createOrModify == 0) {
            d.setString(COSName.CREATION_DATE, date);
        }
    }

    @Implementation
    protected String getContents(long annot) {
        COSDictionary d = dict(annot);
        String s = d == null ? null : d.getString(COSName.CONTENTS);
        return s == null ? "" : s;
    }

    @Implementation
    protected void setContents(long annot, String contents, int flag) {
        COSDictionary d = dict(annot);
        if (d != null) {
            d.setString(COSName.CONTENTS, contents == null ? "" : contents);
        }
    }

    /**
     * A free text's text in the font (a handle of ShadowPDFDocument.addStdFont) and size, its box
     * growing from (x, y), the top left in PDF units, around the lines; colour as ARGB.
     */
    @Implementation
    protected void updateContent(long annot, String text, long font, float size, int color, float x, float y) {
        synchronized (Engine.LOCK) {
            COSDictionary d = dict(annot);
            PageEdits.Font pf = Engine.get(font, PageEdits.Font.class);
            PDFont f = pf == null ? null : pf.faces[0];
            if (d == null || f == null || text == null) {
                return;
            }
            float width = 0;
            String[] lines = text.split("\n", -1);
            for (String line : lines) {
                try {
                    width = Math.max(width, f.getStringWidth(line) / 1000 * size);
                } catch (IOException | IllegalArgumentException e) {
                    width = Math.max(width, line.length() * size / 2);
                }
            }
            d.setString(COSName.CONTENTS, text);
            d.setString(COSName.DA, defaultAppearance(size, color));
            setRect(d, x, y - lines.length * size * 1.2f - 4, x + width + 4, y);
        }
        generateAppearance(annot);
    }

    private static String defaultAppearance(float size, int color) {
        return "/Helv " + size + " Tf " + ((color >> 16) & 0xff) / 255f + " " + ((color >> 8) & 0xff) / 255f
                + " " + (color & 0xff) / 255f + " rg";
    }

    /**
     * An edit handle (a PageGraph paragraph) over a free text: its Contents in the size and colour
     * its DA gives, from the rectangle's top left. Changes made through it reach the annotation
     * when its appearance is generated.
     */
    @Implementation
    protected long startEditText(long annot) {
        synchronized (Engine.LOCK) {
            Annot a = Engine.get(annot, Annot.class);
            if (a == null || !"FreeText".equals(a.dict.getNameAsString(COSName.SUBTYPE))) {
                return 0;
            }
            String[] da = String.valueOf(a.dict.getString(COSName.DA)).trim().split("\\s+");
            float size = 12;
            int color = 0xff000000;
            for (int i = 0; i < da.length; i++) {
                try {
                    if (da[i].equals("Tf") && i >= 1) {
                        size = Float.parseFloat(da[i - 1]);
                    } else if (da[i].equals("rg") && i >= 3) {
                        color = 0xff000000 | Math.round(Float.parseFloat(da[i - 3]) * 255) << 16
                                | Math.round(Float.parseFloat(da[i - 2]) * 255) << 8 | Math.round(Float.parseFloat(da[i - 1]) * 255);
                    }
                } catch (NumberFormatException ignored) {
                    // a malformed DA keeps the defaults
                }
            }
            if (a.edit == null) {
                a.edit = PageEdits.annotationPara();
            }
            PageEdits.Para p = a.edit;
            float[] r = rect(a.dict);
            p.left = r[0] + 2;
            p.top = r[3];
            p.width = r[2] - r[0] - 4;
            p.chars.clear();
            long font = PageEdits.font("Helvetica");
            for (char c : getContents(annot).toCharArray()) {
                p.chars.add(new PageEdits.Ch(c, size, color, 0, font));
            }
            p.caret = p.chars.size();
            p.edited = false;
            return p.handle();
        }
    }

    /** Returns ARGB (opaque). */
    @Implementation
    protected int getColor(long annot) {
        COSDictionary d = dict(annot);
        COSBase c = d == null ? null : d.getDictionaryObject(COSName.C);
        if (!(c instanceof COSArray) || ((COSArray) c).size() < 3) {
            return 0xff000000;
        }
        float[] f = ((COSArray) c).toFloatArray();
        return 0xff000000 | (Math.round(f[0] * 255) << 16) | (Math.round(f[1] * 255) << 8) | Math.round(f[2] * 255);
    }

    /** Takes blue, green, red packed with red in the low byte. */
    @Implementation
    protected void setColor(long annot, int color) {
        COSDictionary d = dict(annot);
        if (d == null) {
            return;
        }
        COSArray c = new COSArray();
        c.add(new COSFloat((color & 0xff) / 255f));
        c.add(new COSFloat(((color >> 8) & 0xff) / 255f));
        c.add(new COSFloat(((color >> 16) & 0xff) / 255f));
        d.setItem(COSName.C, c);
    }

    @Implementation
    protected int getBorderWidth(long annot) {
        COSDictionary d = dict(annot);
        COSBase bs = d == null ? null : d.getDictionaryObject(COSName.BS);
        if (bs instanceof COSDictionary) {
            return Math.round(((COSDictionary) bs).getFloat(COSName.W, 1));
        }
        return 1;
    }

    @Implementation
    protected void setBorderWidth(long annot, int width) {
        COSDictionary bs = borderStyle(dict(annot));
        if (bs != null) {
            bs.setFloat(COSName.W, width);
        }
    }

    /** 0 solid, 1 solid, 2 dashed, 3 beveled, 4 inset, 5 underline. */
    @Implementation
    protected void setBorderStyle(long annot, int style) {
        COSDictionary bs = borderStyle(dict(annot));
        if (bs != null) {
            String[] names = {"S", "S", "D", "B", "I", "U"};
            bs.setName(COSName.S, names[style >= 0 && style < names.length ? style : 0]);
        }
    }

    private static COSDictionary borderStyle(COSDictionary d) {
        if (d == null) {
            return null;
        }
        COSBase bs = d.getDictionaryObject(COSName.BS);
        if (bs instanceof COSDictionary) {
            return (COSDictionary) bs;
        }
        COSDictionary n = new COSDictionary();
        n.setName(COSName.TYPE, "Border");
        d.setItem(COSName.BS, n);
        return n;
    }

    @Implementation
    protected float getOpacity(long annot) {
        COSDictionary d = dict(annot);
        return d == null ? 1f : d.getFloat(COSName.CA, 1f);
    }

    @Implementation
    protected void setOpacity(long annot, float opacity) {
        COSDictionary d = dict(annot);
        if (d != null) {
            d.setFloat(COSName.CA, Math.max(0f, Math.min(1f, opacity)));
        }
    }

    @Implementation
    protected String getAnnotateID(long annot) {
        return getPrivateData(annot, "AnnotateID");
    }

    @Implementation
    protected void setAnnotateID(long annot, String id) {
        setPrivateData(annot, "AnnotateID", id);
    }

    @Implementation
    protected String getPrivateData(long annot, String key) {
        COSDictionary d = dict(annot);
        COSBase p = d == null || key == null ? null : d.getDictionaryObject(PRIVATE);
        if (!(p instanceof COSDictionary)) {
            return "";
        }
        String v = ((COSDictionary) p).getString(key);
        return v == null ? "" : v;
    }

    @Implementation
    protected void setPrivateData(long annot, String key, String value) {
        COSDictionary d = dict(annot);
        if (d == null || key == null) {
            return;
        }
        COSBase p = d.getDictionaryObject(PRIVATE);
        COSDictionary data = p instanceof COSDictionary ? (COSDictionary) p : new COSDictionary();
        data.setString(key, value == null ? "" : value);
        d.setItem(PRIVATE, data);
    }

    /** Line ending styles, for the annotation types that have them (Line, PolyLine, FreeText). */
    @Implementation
    protected void setLineStartingStyle(long annot, int style) {
        setLineEnding(annot, 0, style);
    }

    @Implementation
    protected void setLineEndingStyle(long annot, int style) {
        setLineEnding(annot, 1, style);
    }

    private static void setLineEnding(long annot, int at, int style) {
        COSDictionary d = dict(annot);
        String sub = d == null ? null : d.getNameAsString(COSName.SUBTYPE);
        if (!"Line".equals(sub) && !"PolyLine".equals(sub) && !"FreeText".equals(sub)) {
            return;
        }
        String[] names = {"None", "Square", "Circle", "Diamond", "OpenArrow", "ClosedArrow", "Butt", "ROpenArrow", "RClosedArrow", "Slash"};
        COSBase le = d.getDictionaryObject(COSName.LE);
        COSArray arr = le instanceof COSArray && ((COSArray) le).size() == 2 ? (COSArray) le : new COSArray();
        while (arr.size() < 2) {
            arr.add(COSName.getPDFName("None"));
        }
        arr.set(at, COSName.getPDFName(names[style >= 0 && style < names.length ? style : 0]));
        d.setItem(COSName.LE, arr);
    }

    /** A note's icon: the icon name (0 is Note) and its size, from the rectangle's top left. */
    @Implementation
    protected void setFixedIconParams(long annot, int iconType, float width, float height, int color) {
        COSDictionary d = dict(annot);
        if (d != null) {
            d.setName(COSName.NAME, iconType == 0 ? "Note" : "Comment");
            float[] r = rect(d);
            setRect(d, r[0], r[3] - height, r[0] + width, r[3]);
            generateAppearance(annot);
        }
    }

    @Implementation
    protected String getURI(long annot) {
        COSDictionary d = dict(annot);
        PDAnnotation a = d == null ? null : Engine.annotation(d);
        if (a instanceof PDAnnotationLink) {
            PDAction action = ((PDAnnotationLink) a).getAction();
            if (action instanceof PDActionURI) {
                String uri = ((PDActionURI) action).getURI();
                return uri == null ? "" : uri;
            }
        }
        return "";
    }

    /** Rebuilds the annotation's appearance stream (PDFBox's appearance handlers). */
    @Implementation
    protected void generateAppearance(long annot) {
        synchronized (Engine.LOCK) {
            Annot a = Engine.get(annot, Annot.class);
            if (a == null) {
                return;
            }
            PDAnnotation pd = Engine.annotation(a.dict);
            if (pd == null || pd instanceof PDAnnotationPopup || pd instanceof PDAnnotationLink) {
                return;
            }
            PageEdits.Para edit = a.edit;
            if (edit != null && edit.edited && !edit.chars.isEmpty()) {
                PageEdits.Ch first = edit.chars.get(0);
                a.dict.setString(COSName.CONTENTS, edit.text(-1, -1));
                a.dict.setString(COSName.DA, defaultAppearance(first.size, first.color));
                edit.edited = false;
            }
            try {
                pd.getCOSObject().removeItem(COSName.AP);
                if (a.list != null && a.list.page.doc.pd != null) {
                    pd.constructAppearances(a.list.page.doc.pd);
                } else {
                    pd.constructAppearances();
                }
            } catch (RuntimeException e) {
                System.err.println("[pdfview] appearance failed: " + e);
            }
        }
    }

    // ------------------------------------------------------------ geometry

    private static float[] rect(COSDictionary d) {
        COSBase r = d.getDictionaryObject(COSName.RECT);
        if (r instanceof COSArray && ((COSArray) r).size() >= 4) {
            PDRectangle p = new PDRectangle((COSArray) r);
            return new float[]{p.getLowerLeftX(), p.getLowerLeftY(), p.getUpperRightX(), p.getUpperRightY()};
        }
        return new float[4];
    }

    private static void setRect(COSDictionary d, float l, float b, float r, float t) {
        PDRectangle p = new PDRectangle();
        p.setLowerLeftX(Math.min(l, r));
        p.setLowerLeftY(Math.min(b, t));
        p.setUpperRightX(Math.max(l, r));
        p.setUpperRightY(Math.max(b, t));
        d.setItem(COSName.RECT, p.getCOSArray());
    }

    /** rect = left, bottom, right, top. */
    @Implementation
    protected void getAnnotationRect(long annot, float[] out) {
        COSDictionary d = dict(annot);
        if (d != null && out != null && out.length >= 4) {
            System.arraycopy(rect(d), 0, out, 0, 4);
        }
    }

    /** Moves and scales the annotation (rectangle, ink strokes, quad points) into the new rectangle. */
    @Implementation
    protected void scaleToRect(long annot, float left, float bottom, float right, float top) {
        COSDictionary d = dict(annot);
        if (d == null) {
            return;
        }
        float[] o = rect(d);
        float sx = o[2] - o[0] == 0 ? 1 : (Math.abs(right - left)) / (o[2] - o[0]);
        float sy = o[3] - o[1] == 0 ? 1 : (Math.abs(top - bottom)) / (o[3] - o[1]);
        float nl = Math.min(left, right);
        float nb = Math.min(bottom, top);
        mapPoints(d, (x, isX) -> isX ? nl + (x - o[0]) * sx : nb + (x - o[1]) * sy);
        setRect(d, left, bottom, right, top);
    }

    @Implementation
    protected void moveAnnotation(long annot, float dx, float dy) {
        COSDictionary d = dict(annot);
        if (d == null) {
            return;
        }
        float[] o = rect(d);
        mapPoints(d, (x, isX) -> isX ? x + dx : x + dy);
        setRect(d, o[0] + dx, o[1] + dy, o[2] + dx, o[3] + dy);
    }

    private interface Coord {
        float map(float v, boolean isX);
    }

    private static void mapPoints(COSDictionary d, Coord f) {
        COSBase q = d.getDictionaryObject(COSName.QUADPOINTS);
        if (q instanceof COSArray) {
            float[] v = ((COSArray) q).toFloatArray();
            for (int i = 0; i < v.length; i++) {
                v[i] = f.map(v[i], i % 2 == 0);
            }
            COSArray n = new COSArray();
            n.setFloatArray(v);
            d.setItem(COSName.QUADPOINTS, n);
        }
        List<float[]> ink = ink(d);
        if (!ink.isEmpty()) {
            for (float[] s : ink) {
                for (int i = 0; i < s.length; i++) {
                    s[i] = f.map(s[i], i % 2 == 0);
                }
            }
            setInk(d, ink, false);
        }
    }

    // ------------------------------------------------------------ points and ink

    private static List<float[]> ink(COSDictionary d) {
        List<float[]> out = new ArrayList<>();
        COSBase il = d.getDictionaryObject(COSName.INKLIST);
        if (il instanceof COSArray) {
            for (COSBase s : (COSArray) il) {
                COSBase o = s instanceof org.apache.pdfbox.cos.COSObject ? ((org.apache.pdfbox.cos.COSObject) s).getObject() : s;
                if (o instanceof COSArray) {
                    out.add(((COSArray) o).toFloatArray());
                }
            }
        }
        return out;
    }

    /** Writes the strokes; with fitRect the rectangle is set around them (plus the line width). */
    private static void setInk(COSDictionary d, List<float[]> strokes, boolean fitRect) {
        COSArray il = new COSArray();
        float l = Float.MAX_VALUE;
        float b = Float.MAX_VALUE;
        float r = -Float.MAX_VALUE;
        float t = -Float.MAX_VALUE;
        for (float[] s : strokes) {
            COSArray a = new COSArray();
            a.setFloatArray(s);
            il.add(a);
            for (int i = 0; i + 1 < s.length; i += 2) {
                l = Math.min(l, s[i]);
                r = Math.max(r, s[i]);
                b = Math.min(b, s[i + 1]);
                t = Math.max(t, s[i + 1]);
            }
        }
        d.setItem(COSName.INKLIST, il);
        if (fitRect && l <= r) {
            COSBase bs = d.getDictionaryObject(COSName.BS);
            float w = bs instanceof COSDictionary ? ((COSDictionary) bs).getFloat(COSName.W, 1) : 1;
            setRect(d, l - w, b - w, r + w, t + w);
        }
    }

    private static float[] points(float[] pts, int count) {
        int n = pts == null ? 0 : Math.max(0, Math.min(count * 2, pts.length));
        float[] out = new float[n - n % 2];
        if (pts != null) {
            System.arraycopy(pts, 0, out, 0, out.length);
        }
        return out;
    }

    /**
     * Ink: the points become the only stroke. Text markup: they are the quad points (4 per box).
     * Other types: the rectangle around them. The rectangle always follows the points.
     */
    @Implementation
    protected void setPoints(long annot, float[] pts, int count, int subType) {
        COSDictionary d = dict(annot);
        if (d == null) {
            return;
        }
        float[] p = points(pts, count);
        if (p.length < 2) {
            return;
        }
        String sub = d.getNameAsString(COSName.SUBTYPE);
        if ("Ink".equals(sub)) {
            List<float[]> one = new ArrayList<>();
            one.add(p);
            setInk(d, one, true);
            return;
        }
        float l = Float.MAX_VALUE;
        float b = Float.MAX_VALUE;
        float r = -Float.MAX_VALUE;
        float t = -Float.MAX_VALUE;
        for (int i = 0; i + 1 < p.length; i += 2) {
            l = Math.min(l, p[i]);
            r = Math.max(r, p[i]);
            b = Math.min(b, p[i + 1]);
            t = Math.max(t, p[i + 1]);
        }
        if ("Highlight".equals(sub) || "Underline".equals(sub) || "StrikeOut".equals(sub) || "Squiggly".equals(sub)) {
            COSArray q = new COSArray();
            q.setFloatArray(p);
            d.setItem(COSName.QUADPOINTS, q);
        }
        setRect(d, l, b, r, t);
    }

    /** Quad points of text markup, else all ink points. */
    @Implementation
    protected int getPointCounts(long annot) {
        COSDictionary d = dict(annot);
        if (d == null) {
            return 0;
        }
        COSBase q = d.getDictionaryObject(COSName.QUADPOINTS);
        if (q instanceof COSArray) {
            return ((COSArray) q).size() / 2;
        }
        int n = 0;
        for (float[] s : ink(d)) {
            n += s.length / 2;
        }
        return n;
    }

    /** Fills up to length floats; returns the number of points written. */
    @Implementation
    protected int getPoints(long annot, float[] out, int length) {
        COSDictionary d = dict(annot);
        if (d == null || out == null) {
            return 0;
        }
        float[] all;
        COSBase q = d.getDictionaryObject(COSName.QUADPOINTS);
        if (q instanceof COSArray) {
            all = ((COSArray) q).toFloatArray();
        } else {
            List<float[]> ink = ink(d);
            int n = 0;
            for (float[] s : ink) {
                n += s.length;
            }
            all = new float[n];
            int k = 0;
            for (float[] s : ink) {
                System.arraycopy(s, 0, all, k, s.length);
                k += s.length;
            }
        }
        int n = Math.min(Math.min(length, out.length), all.length);
        System.arraycopy(all, 0, out, 0, n);
        return n / 2;
    }

    @Implementation
    protected void appendInkPoints(long annot, float[] pts, int count) {
        COSDictionary d = dict(annot);
        float[] p = points(pts, count);
        if (d == null || p.length < 2) {
            return;
        }
        List<float[]> ink = ink(d);
        ink.add(p);
        setInk(d, ink, true);
    }

    @Implementation
    protected int countInkPointsSegment(long annot) {
        COSDictionary d = dict(annot);
        return d == null ? 0 : ink(d).size();
    }

    @Implementation
    protected int countInkSegPoints(long annot, int segment) {
        COSDictionary d = dict(annot);
        List<float[]> ink = d == null ? new ArrayList<>() : ink(d);
        return segment < 0 || segment >= ink.size() ? 0 : ink.get(segment).length / 2;
    }

    @Implementation
    protected void GetInkPointsSegment(long annot, int segment, float[] out, int length) {
        COSDictionary d = dict(annot);
        List<float[]> ink = d == null ? new ArrayList<>() : ink(d);
        if (segment < 0 || segment >= ink.size() || out == null) {
            return;
        }
        float[] s = ink.get(segment);
        System.arraycopy(s, 0, out, 0, Math.min(Math.min(length, out.length), s.length));
    }

    /**
     * Erases the ink under the rectangle, its points and the segments through it, splitting strokes there. Works on one
     * ink annotation, or on every ink annotation of a page list. Returns how many were changed.
     */
    @Implementation
    protected int doEraser(long handle, float left, float bottom, float right, float top) {
        synchronized (Engine.LOCK) {
            List<COSDictionary> targets = new ArrayList<>();
            COSDictionary one = dict(handle);
            AnnotList l = Engine.get(handle, AnnotList.class);
            if (one != null) {
                targets.add(one);
            } else if (l != null) {
                for (COSBase b : Engine.annots(l.page.page, false)) {
                    COSBase o = b instanceof org.apache.pdfbox.cos.COSObject ? ((org.apache.pdfbox.cos.COSObject) b).getObject() : b;
                    if (o instanceof COSDictionary) {
                        targets.add((COSDictionary) o);
                    }
                }
            }
            int changed = 0;
            for (COSDictionary d : targets) {
                if (!"Ink".equals(d.getNameAsString(COSName.SUBTYPE))) {
                    continue;
                }
                List<float[]> kept = new ArrayList<>();
                boolean hit = false;
                for (float[] s : ink(d)) {
                    List<Float> run = new ArrayList<>();
                    for (int i = 0; i + 1 < s.length; i += 2) {
                        if (crosses(s[i], s[i + 1], s[i], s[i + 1], left, bottom, right, top)) {
                            hit = true;
                            flush(run, kept);
                        } else {
                            // the stroke goes on past the rectangle: its segment through it goes
                            if (i >= 2 && crosses(s[i - 2], s[i - 1], s[i], s[i + 1], left, bottom, right, top)) {
                                hit = true;
                                flush(run, kept);
                            }
                            run.add(s[i]);
                            run.add(s[i + 1]);
                        }
                    }
                    flush(run, kept);
                }
                if (hit) {
                    changed++;
                    setInk(d, kept, true);
                }
            }
            return changed;
        }
    }

    private static void flush(List<Float> run, List<float[]> kept) {
        if (run.size() >= 4) {
            float[] f = new float[run.size()];
            for (int i = 0; i < f.length; i++) {
                f[i] = run.get(i);
            }
            kept.add(f);
        }
        run.clear();
    }

    @Implementation
    protected int isInkPointsInRect(long annot, float left, float bottom, float right, float top) {
        COSDictionary d = dict(annot);
        if (d == null) {
            return 0;
        }
        for (float[] s : ink(d)) {
            for (int i = 0; i + 1 < s.length; i += 2) {
                int from = Math.max(0, i - 2);
                if (crosses(s[from], s[from + 1], s[i], s[i + 1], left, bottom, right, top)) {
                    return 1;
                }
            }
        }
        return 0;
    }

    /** Whether the segment from (x0, y0) to (x1, y1), or the point if they are one, meets the rectangle (Liang-Barsky clipping). */
    private static boolean crosses(float x0, float y0, float x1, float y1, float left, float bottom, float right, float top) {
        float dx = x1 - x0;
        float dy = y1 - y0;
        float[] p = {-dx, dx, -dy, dy};
        float[] q = {x0 - Math.min(left, right), Math.max(left, right) - x0, y0 - Math.min(bottom, top), Math.max(bottom, top) - y0};
        float enter = 0;
        float leave = 1;
        for (int i = 0; i < 4; i++) {
            if (p[i] == 0) {
                if (q[i] < 0) {
                    return false;
                }
            } else if (p[i] < 0) {
                enter = Math.max(enter, q[i] / p[i]);
            } else {
                leave = Math.min(leave, q[i] / p[i]);
            }
        }
        return enter <= leave;
    }

    // ------------------------------------------------------------ popups

    @Implementation
    protected void setParent(long popup, long annot) {
        COSDictionary p = dict(popup);
        COSDictionary a = dict(annot);
        if (p != null && a != null) {
            p.setItem(COSName.PARENT, a);
            float[] r = rect(a);
            setRect(p, r[2], r[3] - 100, r[2] + 180, r[3]);
        }
    }

    @Implementation
    protected void setPopup(long annot, long popup) {
        COSDictionary p = dict(popup);
        COSDictionary a = dict(annot);
        if (p != null && a != null) {
            a.setItem(COSName.POPUP, p);
        }
    }

    @Implementation
    protected long getPopup(long annot) {
        synchronized (Engine.LOCK) {
            Annot a = Engine.get(annot, Annot.class);
            COSBase p = a == null ? null : a.dict.getDictionaryObject(COSName.POPUP);
            return p instanceof COSDictionary ? annotHandle((COSDictionary) p, a.list) : 0;
        }
    }
}
