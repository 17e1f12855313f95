/*
 * A single shared instance keeps three paints for drawing the text annotation being edited; its
 * colour is read from the preferences once, on the first getInstance call.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * The paints of the text annotation being edited: its text, the blinking caret and the box behind
 * the text. The text colour chosen is kept in the preferences.
 */
public class AnnotationViewHolder {
    /** Background of the edited text box; alpha 0 hides it. */
    private static final int BACKGROUND_ALPHA = 40;

    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint blinkView = new Paint();
    public final Paint backgroundView = new Paint();

    private static class InstanceHolder {
        private static final AnnotationViewHolder INSTANCE = new AnnotationViewHolder();
    }

    public static AnnotationViewHolder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AnnotationViewHolder() {
        // The colour is stored under the text type's name, so other annotation types keep their
        // own colours.
        textPaint.setColor(PrefsHelper.getAnnotationColor(AnnotationType.text.name(), PrefKeys.DEFAULT_COLOR));
        blinkView.setStyle(Paint.Style.FILL);
        backgroundView.setStyle(Paint.Style.FILL);
        reset();
    }

    /**
     * Caret shown and box background back, in the text colour.
     */
    public void reset() {
        // setColor also takes the alpha from the colour, so full alpha has to be set again after
        // it.
        blinkView.setColor(textPaint.getColor());
        blinkView.setAlpha(255);
        backgroundView.setColor(Color.GRAY);
        backgroundView.setAlpha(BACKGROUND_ALPHA);
    }

    /**
     * The background keeps its grey, and the caret takes the new colour together with that
     * colour's own alpha.
     */
    public void saveColor(int color) {
        PrefsHelper.setAnnotationColor(AnnotationType.text.name(), color);
        textPaint.setColor(color);
        blinkView.setColor(color);
    }
}
