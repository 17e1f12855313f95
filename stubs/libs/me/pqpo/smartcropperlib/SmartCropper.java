// Stand-in for pqpo's SmartCropper (me.pqpo.smartcropperlib.SmartCropper); a pure-Java edge scan replaces the native detector.
package me.pqpo.smartcropperlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

/**
 * Guesses the four corners of a document lying on a plainer background. The picture is shrunk,
 * the background tone is taken from its border, pixels clearly different from it (and from their
 * neighbours' background) count as the document, and the document's extreme pixels along the two
 * diagonals give its corners. When too little stands out, the whole picture is the answer.
 */
public final class SmartCropper {

    private static final int SCAN_SIZE = 200;

    private SmartCropper() {
    }

    /**
     * The native library loads its edge model here. The Java scan needs no
     * model, so there is nothing to prepare.
     */
    public static void buildImageDetector(Context context) {
    }

    /** Releases what {@link #buildImageDetector(Context)} prepared; nothing is held. */
    public static void release() {
    }

    /**
     * The corners of the document in the bitmap, in bitmap pixel coordinates (0..width,
     * 0..height), ordered left-top, right-top, right-bottom, left-bottom.
     */
    public static Point[] scan(Bitmap bitmap) {
        // Unlike the library, which hands the picture to its native detector, this stub never
        // leaves Java and uses no model, so the same picture may get other corners here than the
        // library would return.
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap is null");
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Point[] full = {new Point(0, 0), new Point(width, 0), new Point(width, height), new Point(0, height)};
        float scale = Math.min(1f, SCAN_SIZE / (float) Math.max(width, height));
        int w = Math.max(1, Math.round(width * scale));
        int h = Math.max(1, Math.round(height * scale));
        if (w < 8 || h < 8) {
            return full;
        }
        Bitmap small = scale < 1f ? Bitmap.createScaledBitmap(bitmap, w, h, true) : bitmap;
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        if (small != bitmap) {
            small.recycle();
        }

        int[] lum = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            lum[i] = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
        }

        // Background tone and spread from a two-pixel border ring.
        long sum = 0;
        long sumSq = 0;
        int n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x < 2 || y < 2 || x >= w - 2 || y >= h - 2) {
                    int v = lum[y * w + x];
                    sum += v;
                    sumSq += (long) v * v;
                    n++;
                }
            }
        }
        double mean = sum / (double) n;
        double std = Math.sqrt(Math.max(0, sumSq / (double) n - mean * mean));
        double threshold = Math.max(24, 2.5 * std);

        boolean[] fg = new boolean[w * h];
        for (int i = 0; i < lum.length; i++) {
            fg[i] = Math.abs(lum[i] - mean) > threshold;
        }

        // A pixel counts only when its four neighbours count too, which drops specks and thin
        // lines; the diagonal extremes of what is left are the corners.
        int count = 0;
        int tlBest = Integer.MAX_VALUE, brBest = Integer.MIN_VALUE, trBest = Integer.MIN_VALUE, blBest = Integer.MAX_VALUE;
        int tlX = 0, tlY = 0, brX = 0, brY = 0, trX = 0, trY = 0, blX = 0, blY = 0;
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                if (!fg[i] || !fg[i - 1] || !fg[i + 1] || !fg[i - w] || !fg[i + w]) {
                    continue;
                }
                count++;
                int s = x + y;
                int d = x - y;
                if (s < tlBest) { tlBest = s; tlX = x; tlY = y; }
                if (s > brBest) { brBest = s; brX = x; brY = y; }
                if (d > trBest) { trBest = d; trX = x; trY = y; }
                if (d < blBest) { blBest = d; blX = x; blY = y; }
            }
        }
        if (count < w * h / 50) {
            return full;
        }
        // Back to the outer pixel edges of the document: the neighbour test took one pixel off
        // every side, and a pixel at x covers x..x+1.
        Point[] corners = {scaleBack(tlX - 1, tlY - 1, scale, width, height), scaleBack(trX + 2, trY - 1, scale, width, height),
                scaleBack(brX + 2, brY + 2, scale, width, height), scaleBack(blX - 1, blY + 2, scale, width, height)};
        // A sliver (under a twentieth of the picture) is no document.
        if (quadArea(corners) < width * (double) height / 20) {
            return full;
        }
        return corners;
    }

    private static Point scaleBack(int x, int y, float scale, int width, int height) {
        int px = Math.round(x / scale);
        int py = Math.round(y / scale);
        return new Point(Math.max(0, Math.min(width, px)), Math.max(0, Math.min(height, py)));
    }

    private static double quadArea(Point[] p) {
        double area = 0;
        for (int i = 0; i < 4; i++) {
            Point a = p[i];
            Point b = p[(i + 1) % 4];
            area += (double) a.x * b.y - (double) b.x * a.y;
        }
        return Math.abs(area) / 2;
    }
}
