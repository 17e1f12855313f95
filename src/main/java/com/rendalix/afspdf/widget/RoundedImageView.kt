/*
 * Clips the image to a rounded rectangle covering the whole view, using a fixed corner radius,
 * before the normal image drawing runs.
 */
package com.rendalix.afspdf.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : AppCompatImageView(context, attrs,defStyleAttrs) {
    private var cornerRadius = 32f
    private val path = Path()
    private val rect = RectF()
    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        // Clip before super.onDraw; rebuilding the path on each draw follows size changes.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
