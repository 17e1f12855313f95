/*
 * Draws the indicator as a rounded rectangle, using the base class's rect and paint.
 */
package unnamed

import android.graphics.Canvas

class RoundRectIndicator(indicatorOptions: IndicatorConfig) :
    IndicatorBase(indicatorOptions) {
    override fun drawRoundRect(canvas: Canvas, rx: Float, ry: Float) {
        canvas.drawRoundRect(getRectF(), rx, ry, getPaint())
    }
}
