/*
 * Holds static constants and volatile static flags that every screen shares, plus two helpers over
 * the flags. Each kind of edit sets its own flag. hasUnsavedEdits ORs them together, and
 * clearEdits resets the flags and the record list in one go. The two page maps, lastEditTime,
 * markPenLockLine and snapEnabled are left alone by clearEdits, so they keep their values from one
 * document to the next.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide state of the document being edited in the viewer, and the defaults of the
 * annotation tools (colours are ARGB, widths in points). The edit flags are reset when a document
 * is opened and after it is saved.
 */
public final class PrefKeys {

    // ---- defaults of the annotation tools (PrefsHelper keeps the user's choices) ----
    /** Text annotation colour, pencil colour. */
    public static final int DEFAULT_COLOR = 0xFFFF0000;
    /** Pencil width. */
    public static final float DEFAULT_WIDTH = 2f;
    /** Text annotation font size. */
    public static final float DEFAULT_TEXT_SIZE = 12f;
    public static final int HIGHLIGHT_COLOR = 0xFFFFEB3B;
    /**
     * HIGHLIGHT_DEFAULT and defaultHighlightColor both take HIGHLIGHT_COLOR's value, so changing
     * that constant changes all three.
     */
    public static final int HIGHLIGHT_DEFAULT = HIGHLIGHT_COLOR;
    public static final int defaultHighlightColor = HIGHLIGHT_COLOR;
    public static final int defaultAreaHighlightColor = 0xFFFFC107;
    public static final int DEFAULT_STRIKEOUT_COLOR = 0xFFF44336;
    /**
     * Takes DEFAULT_STRIKEOUT_COLOR's value.
     */
    public static final int defaultStrikeoutColor = DEFAULT_STRIKEOUT_COLOR;
    public static final int defaultUnderlineColor = 0xFF2196F3;
    public static final int defaultNoteColor = 0xFFFF9800;
    /** Marker pen. */
    public static final int defaultColor = 0xFF4CAF50;
    public static final float defaultWidth = 12f;
    /**
     * Opacity from 0 to 1; 0.5 draws the marker half transparent.
     */
    public static final float defaultAlpha = 0.5f;
    /** Eraser: size in points, mode 0 removes whole strokes, 1 erases points. */
    public static final float eraserSizeKey = 15f;
    public static final int eraserModeKey = 0;

    // ---- edit state of the open document ----
    /** The watermark was taken off when the document opened. */
    public static volatile boolean watermarkRemoved;
    /** Text or page content was edited. */
    public static volatile boolean edited;
    /** An annotation was added or changed. */
    public static volatile boolean annotated;
    /** An annotation is being changed. */
    public static volatile boolean editing;
    /** A text annotation was changed. */
    public static volatile boolean changed;
    /** An image was added, moved or deleted. */
    public static volatile boolean documentModified;
    /** Text was highlighted, underlined or struck out from the selection menu. */
    public static volatile boolean hasEdits;
    /** Pages were inserted, deleted or moved in the page manager. */
    public static volatile boolean dirty;
    /** A page was rotated. */
    public static volatile boolean rotated;
    /** The marker pen draws straight lines. */
    public static volatile boolean markPenLockLine;
    /** Moved annotations snap to the straight line. */
    public static volatile boolean snapEnabled;
    /**
     * clearEdits leaves this unchanged.
     */
    public static volatile long lastEditTime;
    /** What was edited, in order (the edit actions). */
    public static final List<String> editRecords = new ArrayList<>();
    /** Pages whose content changed: native page handle to page index. */
    public static final Map<Long, Integer> modifiedPages = new ConcurrentHashMap<>();
    /** Pages changed in the page manager: native page handle to page index. */
    public static final Map<Long, Integer> EditPages = new ConcurrentHashMap<>();

    /**
     * Whether the open document holds an edit not saved yet: each kind of edit above sets its own
     * name, and Back, the AI share and the auto-save ask about all of them.
     */
    public static boolean hasUnsavedEdits() {
        // && binds tighter than ||, so edited counts only together with a record. For example,
        // edited true with an empty list and every other flag false gives false.
        return edited && !editRecords.isEmpty() || annotated || editing || changed || documentModified || hasEdits || dirty || rotated;
    }

    /** Clears the edit state: a document was opened, or saved. */
    public static void clearEdits() {
        // Chained assignment sets all nine flags to false; markPenLockLine and snapEnabled keep
        // their values.
        watermarkRemoved = edited = annotated = editing = changed = documentModified = hasEdits = dirty = rotated = false;
        editRecords.clear();
    }

    /**
     * Private constructor: only the static members are used.
     */
    private PrefKeys() {
    }
}
