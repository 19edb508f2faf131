/*
 * Turns a four-vertex bounding box into an axis-aligned RectF that encloses every vertex, together
 * with the angle in degrees of the edge from vertex 0 to vertex 1.
 */
package com.galsavik.translation.ui.velvavio.uihelper

import android.graphics.RectF
import com.galsavik.jiotranslate.network.api.contractApis.model.BoundingBox
import kotlin.math.atan2

object ImageUtils {
    fun boundingBoxToRectFAndAngle(boundingBox: BoundingBox): Pair<RectF, Float> {
        val vertices = boundingBox.vertices
        // Any other vertex count throws IllegalArgumentException before coordinates are read.
        require(vertices.size == 4) { "BoundingBox must have exactly four vertices" }

        val xCoordinates = vertices.map { it.x.toFloat() }
        val yCoordinates = vertices.map { it.y.toFloat() }

        val rect = RectF(
            xCoordinates.minOrNull() ?: throw IllegalStateException("No x coordinates found"),
            yCoordinates.minOrNull() ?: throw IllegalStateException("No y coordinates found"),
            xCoordinates.maxOrNull() ?: throw IllegalStateException("No x coordinates found"),
            yCoordinates.maxOrNull() ?: throw IllegalStateException("No y coordinates found")
        )

        val x0 = vertices[0].x.toFloat()
        val y0 = vertices[0].y.toFloat()
        val x1 = vertices[1].x.toFloat()
        val y1 = vertices[1].y.toFloat()
        // Example: vertex 0 at (0,0) and vertex 1 at (10,10) give atan2(10, 10), which is 45
        // degrees; results range from -180 to 180.
        val angle = Math.toDegrees(atan2(y1 - y0, x1 - x0).toDouble()).toFloat()

        return rect to angle
    }
}
