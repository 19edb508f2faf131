/*
 * Draws translated text over a shown image. Callers give the size of the image sent for detection,
 * clear the overlay and add one TextGraphic per block; each call schedules a redraw with
 * postInvalidate, so it may come from any thread. On draw, every graphic multiplies its
 * image-space rectangle by the overlay's scale, with no offset, and draws itself. The graphic list
 * is shared between callers and onDraw under one lock.
 */
package com.galsavik.translation.ui.velvavio.uihelper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

/**
 * The view laid over the shown image that draws the translated text blocks. Graphics are given in
 * the pixels of the image that was sent for detection ([setImageSourceInfo]); the overlay scales
 * them to its own size so they land on the blocks they replace.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** One thing drawn on the overlay; [overlay] gives it the image-to-view scale. */
    abstract class Graphic(protected val overlay: GraphicOverlay) {
        abstract fun draw(canvas: Canvas)
    }

    /**
     * Guards graphics, because add and clear may run off the main thread while onDraw walks the
     * list.
     */
    private val lock = Any()
    private val graphics = mutableListOf<Graphic>()
    /**
     * Both stay 0 until setImageSourceInfo is called, which keeps scale at 1, so graphics drawn
     * before then use raw image pixels.
     */
    private var imageWidth = 0
    private var imageHeight = 0

    /** Image pixels per overlay pixel; 1 until the detected image's size is known. */
    val scale: Float
        get() = if (imageWidth <= 0 || imageHeight <= 0 || width == 0 || height == 0) 1f
        else minOf(width.toFloat() / imageWidth, height.toFloat() / imageHeight)

    val graphicCount: Int get() = synchronized(lock) { graphics.size }

    fun setImageSourceInfo(width: Int, height: Int) {
        imageWidth = width
        imageHeight = height
        postInvalidate()
    }

    fun clear() {
        synchronized(lock) { graphics.clear() }
        postInvalidate()
    }

    fun add(graphic: Graphic) {
        synchronized(lock) { graphics.add(graphic) }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The lock is held for the whole pass, so an add or clear waits until this frame is drawn.
        synchronized(lock) { graphics.forEach { it.draw(canvas) } }
    }
}

/**
 * One translated paragraph: covers the original block [rect] (turned by [angle] degrees, as the
 * detected text was) with a light box and writes [text] in it, shrinking the type until it fits.
 */
class TextGraphic(
    overlay: GraphicOverlay,
    private val rect: RectF,
    private val angle: Float,
    private val text: String,
) : GraphicOverlay.Graphic(overlay) {

    private val boxPaint = Paint().apply { color = Color.argb(230, 255, 255, 255); style = Paint.Style.FILL }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }

    override fun draw(canvas: Canvas) {
        val scale = overlay.scale
        // Example: a 2000×1000 image in a 1000×800 view gives scale min(0.5, 0.8) = 0.5, so a
        // block from x 400 to 800 is drawn from 200 to 400.
        val box = RectF(rect.left * scale, rect.top * scale, rect.right * scale, rect.bottom * scale)
        if (box.width() < 1f || box.height() < 1f) return
        canvas.save()
        // Rotating about the box centre turns both the box and the text laid out below; restore
        // undoes it before the next graphic draws.
        canvas.rotate(angle, box.centerX(), box.centerY())
        canvas.drawRect(box, boxPaint)
        // Starts at one line as tall as the box and shrinks by 10% per pass (40, 36, 32.4 …) until
        // the text fits or the next size would be 4 or less.
        var size = box.height()
        var layout: StaticLayout
        do {
            textPaint.textSize = size
            layout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, box.width().toInt())
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build()
            size *= 0.9f
        } while (layout.height > box.height() && size > 4f)
        // Applied after the rotation, so the text starts at the box's top-left corner in the
        // turned frame.
        canvas.translate(box.left, box.top)
        layout.draw(canvas)
        canvas.restore()
    }
}
