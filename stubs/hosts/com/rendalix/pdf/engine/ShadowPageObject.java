package com.rendalix.pdf.engine;

import com.rendalix.pdf.core.pageobject.PageObject;
import java.io.IOException;
import java.util.List;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow standing in for the native engine libpdfview behind {@link PageObject} (image page objects):
 * replaces its System.loadLibrary("pdfview") static initializer and implements, on {@link PageEdits},
 * the calls the image editing job makes: images placed on a page from a file, found under a point,
 * moved, resized, cloned, taken off and put back (undo) and reordered. Their boxes are
 * left, bottom, right, top in PDF space. The page shows them once PDFCore.generateContentPage runs.
 * Other natives keep Robolectric's default (0 / null / no-op).
 */
@Implements(PageObject.class)
public class ShadowPageObject {

    /** The type number of an image object. */
    private static final int IMAGE = 3;

    @Implementation
    protected static void __staticInitializer__() {
        // replaces System.loadLibrary("pdfview")
    }

    /**
     * Every lookup goes through PageEdits.of with the same Engine.Page, so the images added here
     * and the list other calls search are expected to be the same list.
     */
    private static PageEdits page(long pagePtr) {
        Engine.Page page = Engine.get(pagePtr, Engine.Page.class);
        return page == null ? null : PageEdits.of(page);
    }

    private static PageEdits.Img img(long object) {
        return Engine.get(object, PageEdits.Img.class);
    }

    @Implementation
    protected long addImage(long pagePtr, String path, float x, float y, float width, float height, float alpha) {
        synchronized (Engine.LOCK) {
            PageEdits page = page(pagePtr);
            if (page == null || page.page.doc.pd == null || width <= 0 || height <= 0) {
                return 0;
            }
            PageEdits.Img img = new PageEdits.Img();
            try {
                img.image = PDImageXObject.createFromFile(path, page.page.doc.pd);
            } catch (IOException | IllegalArgumentException e) {
                return 0;
            }
            img.left = x;
            img.bottom = y;
            img.width = width;
            img.height = height;
            page.images.add(img);
            return Engine.handleOf(img, () -> img);
        }
    }

    @Implementation
    protected int getType(long object) {
        synchronized (Engine.LOCK) {
            return img(object) == null ? 0 : IMAGE;
        }
    }

    @Implementation
    protected long getImageObject(long object) {
        synchronized (Engine.LOCK) {
            return img(object) == null ? 0 : object;
        }
    }

    @Implementation
    protected long getPageObject(long pagePtr, float x, float y) {
        synchronized (Engine.LOCK) {
            PageEdits page = page(pagePtr);
            if (page == null) {
                return 0;
            }
            // The list position is the z-order. The search runs from the end, so the image latest
            // in the list under the point is returned, and one handle serves every lookup of the
            // same image.
            for (int i = page.images.size() - 1; i >= 0; i--) {
                PageEdits.Img img = page.images.get(i);
                if (x >= img.left && x <= img.left + img.width && y >= img.bottom && y <= img.bottom + img.height) {
                    return Engine.handleOf(img, () -> img);
                }
            }
            return 0;
        }
    }

    @Implementation
    protected int countPageObjects(long pagePtr) {
        synchronized (Engine.LOCK) {
            PageEdits page = page(pagePtr);
            return page == null ? 0 : page.images.size();
        }
    }

    @Implementation
    protected void getBBox(long object, float[] box) {
        synchronized (Engine.LOCK) {
            PageEdits.Img img = img(object);
            if (img != null && box != null && box.length >= 4) {
                box[0] = img.left;
                box[1] = img.bottom;
                box[2] = img.left + img.width;
                box[3] = img.bottom + img.height;
            }
        }
    }

    @Implementation
    protected void offset(long object, float dx, float dy) {
        synchronized (Engine.LOCK) {
            PageEdits.Img img = img(object);
            if (img != null) {
                img.left += dx;
                img.bottom += dy;
            }
        }
    }

    /** Puts the image into the box left, bottom, right, top (either order of the sides). */
    @Implementation
    protected void fitRect(long object, float left, float bottom, float right, float top) {
        synchronized (Engine.LOCK) {
            PageEdits.Img img = img(object);
            if (img != null && left != right && bottom != top) {
                img.left = Math.min(left, right);
                img.bottom = Math.min(bottom, top);
                img.width = Math.abs(right - left);
                img.height = Math.abs(top - bottom);
            }
        }
    }

    @Implementation
    protected long clonePageObject(long object) {
        synchronized (Engine.LOCK) {
            PageEdits.Img img = img(object);
            return img == null ? 0 : Engine.put(img.copy());
        }
    }

    /**
     * A clone from clonePageObject has a handle but belongs to no page until this call inserts it.
     * zOrder is clamped to 0..size, so 99 on a page with three images appends it. An image the
     * page already holds is skipped.
     */
    @Implementation
    protected void addPageObject(long pagePtr, int zOrder, long object) {
        synchronized (Engine.LOCK) {
            PageEdits page = page(pagePtr);
            PageEdits.Img img = img(object);
            if (page != null && img != null && !page.images.contains(img)) {
                page.images.add(Math.max(0, Math.min(zOrder, page.images.size())), img);
            }
        }
    }

    @Implementation
    protected void deletePageObject(long pagePtr, long object) {
        synchronized (Engine.LOCK) {
            PageEdits page = page(pagePtr);
            if (page != null) {
                page.images.remove(img(object));
            }
        }
    }

    @Implementation
    protected int getZOrder(long pagePtr, long object) {
        synchronized (Engine.LOCK) {
            PageEdits page = page(pagePtr);
            return page == null ? -1 : page.images.indexOf(img(object));
        }
    }

    @Implementation
    protected void sendObjectTOFront(long pagePtr, long object) {
        move(pagePtr, object, true);
    }

    @Implementation
    protected void sendObjectTOBack(long pagePtr, long object) {
        move(pagePtr, object, false);
    }

    private static void move(long pagePtr, long object, boolean front) {
        synchronized (Engine.LOCK) {
            PageEdits page = page(pagePtr);
            PageEdits.Img img = img(object);
            List<PageEdits.Img> images = page == null ? null : page.images;
            if (images != null && images.remove(img)) {
                // Front means the end of the list and back means index 0. If the page or the image
                // does not resolve, or the image is not on that page, the list stays as it was.
                images.add(front ? images.size() : 0, img);
            }
        }
    }
}
