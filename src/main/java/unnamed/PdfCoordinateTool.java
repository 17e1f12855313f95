/*
 * Every conversion rests on pageOrigin, which asks PdfDocument for a page's start along the scroll
 * axis and its centring offset across it at the current zoom. Screen-to-page methods subtract the
 * view's current offsets and that origin, then divide by zoom; page-to-screen methods do the
 * reverse. toPagePoint goes further into PDF space through the core's render matrix. Methods
 * without a page argument use the view's selected page, and every call reads zoom and offsets
 * afresh, since the singleton holds no state.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.rendalix.pdf.view.PDFView;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between the coordinates of a PDFView:
 * <ul>
 * <li>screen: a touch point in the view;</li>
 * <li>content: the laid-out pages at the current zoom (screen minus the scroll offsets);</li>
 * <li>page: one page at zoom 1 with its top left at 0, 0 (what PDFCoreTool.getRenderMatrix maps
 * PDF space to);</li>
 * <li>PDF: the page's own user space.</li>
 * </ul>
 */
public class PdfCoordinateTool {

    private static class InstanceHolder {
        private static final PdfCoordinateTool INSTANCE = new PdfCoordinateTool();
    }

    public static PdfCoordinateTool getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private PdfCoordinateTool() {
    }

    /**
     * Top left of the page in content coordinates.
     */
    private PointF pageOrigin(PDFView view, int page) {
        PdfDocument document = view.pdfDocument;
        float zoom = view.getZoom();
        float main = document.getPageOffset(page, zoom);
        float secondary = document.getSecondaryPageOffset(page, zoom);
        // Vertical scrolling puts the main offset on y and the centring offset on x; horizontal
        // scrolling swaps them.
        return view.isSwipeVertical() ? new PointF(secondary, main) : new PointF(main, secondary);
    }

    /**
     * The page under a screen point, -1 without a document.
     */
    public int getPageAt(PDFView view, float x, float y) {
        if (view == null || view.pdfDocument == null) {
            return -1;
        }
        // Only the coordinate along the scroll axis picks the page; subtracting the view offset
        // turns it into content coordinates.
        float offset = view.isSwipeVertical() ? y - view.getCurrentYOffset() : x - view.getCurrentXOffset();
        return view.pdfDocument.getPageIndexAt(offset, view.getZoom());
    }

    public int findPageIndex(PDFView view, float x, float y) {
        return getPageAt(view, x, y);
    }

    /**
     * The page's rectangle in content coordinates.
     */
    public RectF getPageRect(PDFView view, int page) {
        if (view == null || view.pdfDocument == null) {
            return null;
        }
        PointF origin = pageOrigin(view, page);
        PageSize2 size = view.pdfDocument.getScaledPageSize(page, view.getZoom());
        return new RectF(origin.x, origin.y, origin.x + size.getWidth(), origin.y + size.getHeight());
    }

    /**
     * A screen point kept inside the page: the point itself when it is on the page.
     */
    public PointF toDocumentPoint(PDFView view, float x, float y, int mode, int page) {
        RectF rect = getPageRect(view, page);
        if (rect == null) {
            return null;
        }
        // Shifting by the view offsets puts the page rectangle in screen coordinates, so it can be
        // compared with x and y.
        rect.offset(view.getCurrentXOffset(), view.getCurrentYOffset());
        // Each coordinate is clamped to the edges: with the page spanning 0 to 500 on screen, x =
        // -20 becomes 0 and x = 620 becomes 500.
        return new PointF(Math.max(rect.left, Math.min(x, rect.right)), Math.max(rect.top, Math.min(y, rect.bottom)));
    }

    /**
     * A screen point on the page in page coordinates (zoom 1).
     */
    public PointF toPointF(PDFView view, int page, float x, float y) {
        // A negative page, such as getPageAt's -1, gives null.
        if (view == null || view.pdfDocument == null || page < 0) {
            return null;
        }
        PointF origin = pageOrigin(view, page);
        float zoom = view.getZoom();
        // Worked case: zoom 2, x offset -100, origin.x 50 and x 150 give (150 + 100 - 50) / 2 =
        // 100.
        return new PointF((x - view.getCurrentXOffset() - origin.x) / zoom, (y - view.getCurrentYOffset() - origin.y) / zoom);
    }

    /**
     * A screen point as a point of the page's PDF space.
     */
    public PointF toPagePoint(PDFView view, int page, float x, float y) {
        PointF pagePoint = toPointF(view, page, x, y);
        if (pagePoint == null) {
            return null;
        }
        // getPageSize is in view pixels at zoom 1, truncated to int here, so the render matrix
        // maps PDF space onto the same page coordinates toPointF returns; the transform call takes
        // pagePoint back through it.
        PageSize2 size = view.pdfDocument.getPageSize(page);
        long matrix = PDFCoreTool.getInstance().getRenderMatrix(view.pdfDocument.getNativeDocument(), page, 0, 0,
                (int) size.getWidth(), (int) size.getHeight());
        return PDFCoreTool.getInstance().transformCoordinatePointF(matrix, pagePoint, true);
    }

    /**
     * Page points of the selected page as screen points.
     */
    public List<PointF> toPagePoints(List<PointF> points, PDFView view) {
        List<PointF> out = new ArrayList<>();
        if (points == null || view == null || view.pdfDocument == null) {
            return out;
        }
        // All points are treated as points of the selected page, whatever page they came from.
        PointF origin = pageOrigin(view, view.getSelectPage());
        float zoom = view.getZoom();
        for (PointF p : points) {
            // The reverse of toPointF: scale by zoom, add the origin, then the view offsets.
            out.add(new PointF(p.x * zoom + origin.x + view.getCurrentXOffset(), p.y * zoom + origin.y + view.getCurrentYOffset()));
        }
        return out;
    }

    /**
     * A rectangle of the page (zoom 1) in content coordinates.
     */
    public RectF toViewRect(RectF rect, PDFView view, int page) {
        if (rect == null || view == null || view.pdfDocument == null) {
            return null;
        }
        PointF origin = pageOrigin(view, page);
        float zoom = view.getZoom();
        return new RectF(rect.left * zoom + origin.x, rect.top * zoom + origin.y, rect.right * zoom + origin.x, rect.bottom * zoom + origin.y);
    }

    /**
     * A rectangle of the selected page in content coordinates.
     */
    public RectF toViewRect(RectF rect, PDFView view) {
        return view == null ? null : toViewRect(rect, view, view.getSelectPage());
    }

    public List<RectF> toViewRects(List<RectF> rects, PDFView view) {
        List<RectF> out = new ArrayList<>();
        if (rects != null) {
            for (RectF r : rects) {
                // Null results are dropped, so the list can be shorter than the input and is empty
                // with no view or document.
                RectF v = toViewRect(r, view);
                if (v != null) {
                    out.add(v);
                }
            }
        }
        return out;
    }

    /**
     * A rectangle of the selected page in screen coordinates.
     */
    public RectF toScreenRect(RectF rect, PDFView view) {
        RectF v = toViewRect(rect, view);
        if (v != null) {
            v.offset(view.getCurrentXOffset(), view.getCurrentYOffset());
        }
        return v;
    }

    public List<RectF> toScreenRects(List<RectF> rects, PDFView view) {
        List<RectF> out = new ArrayList<>();
        if (rects != null) {
            for (RectF r : rects) {
                RectF v = toScreenRect(r, view);
                if (v != null) {
                    out.add(v);
                }
            }
        }
        return out;
    }

    /**
     * Paths of a page (zoom 1) in content coordinates.
     */
    public List<Path> mapPaths(List<Path> paths, PDFView view, int page) {
        List<Path> out = new ArrayList<>();
        // One matrix serves every path, since they share a page; with no view, no document or a
        // negative page it is null and the result is empty.
        Matrix matrix = pageToContent(view, page);
        if (paths != null && matrix != null) {
            for (Path path : paths) {
                Path mapped = new Path();
                // The transformed copy goes to a new Path, so the input paths stay unchanged.
                path.transform(matrix, mapped);
                out.add(mapped);
            }
        }
        return out;
    }

    /**
     * Records of {path, paint, page index} with the paths in content coordinates.
     */
    public List<Object[]> mapPathRecords(List<Object[]> records, PDFView view) {
        List<Object[]> out = new ArrayList<>();
        if (records != null) {
            for (Object[] record : records) {
                // Index 2 must hold an Integer page index and index 0 a Path; records whose page
                // gives no matrix are left out.
                Matrix matrix = pageToContent(view, (Integer) record[2]);
                if (matrix != null) {
                    Path mapped = new Path();
                    ((Path) record[0]).transform(matrix, mapped);
                    out.add(new Object[]{mapped, record[1], record[2]});
                }
            }
        }
        return out;
    }

    private Matrix pageToContent(PDFView view, int page) {
        if (view == null || view.pdfDocument == null || page < 0) {
            return null;
        }
        PointF origin = pageOrigin(view, page);
        Matrix matrix = new Matrix();
        // Scale first, then translate: a page point p lands at p * zoom + origin; translating
        // first would scale the origin too.
        matrix.setScale(view.getZoom(), view.getZoom());
        matrix.postTranslate(origin.x, origin.y);
        return matrix;
    }

    /**
     * Copies the rectangles into {@code out}.
     */
    public void convertRects(List<RectF> rects, List<RectF> out) {
        // out is cleared before rects is read, so it must be a different list from rects; the same
        // holds for mergeRects.
        out.clear();
        if (rects != null) {
            for (RectF r : rects) {
                out.add(new RectF(r));
            }
        }
    }

    /**
     * Joins the rectangles that overlap or touch (the boxes of one line) into {@code out}.
     */
    public void mergeRects(List<RectF> rects, List<RectF> out) {
        out.clear();
        if (rects == null) {
            return;
        }
        for (RectF r : rects) {
            RectF merged = new RectF(r);
            boolean joined = true;
            // Repeats until a pass joins nothing, because a grown rectangle can reach one it
            // missed earlier in the pass.
            while (joined) {
                joined = false;
                // Walking backwards lets remove(i) happen without skipping the rectangles still to
                // be checked.
                for (int i = out.size() - 1; i >= 0; i--) {
                    RectF o = out.get(i);
                    // Horizontally a gap of up to 1 pixel still joins; vertically the rectangles
                    // must overlap or touch. [0,0,10,10] and [11,0,20,10] become [0,0,20,10].
                    if (merged.left <= o.right + 1 && o.left <= merged.right + 1 && merged.top <= o.bottom && o.top <= merged.bottom) {
                        merged.union(o);
                        out.remove(i);
                        joined = true;
                    }
                }
            }
            out.add(merged);
        }
    }
}
