/*
 * Zero-argument function that builds a copy of the owner's ringPaint, recoloured with
 * progressBaseColor, leaving ringPaint itself unchanged.
 */
package au.com.valrevan.widget

import android.graphics.Paint
import kotlin.jvm.internal.Lambda

internal class ArcProgressPaintFactory(private val owner: ArcProgressView) : Lambda<Paint>(0), () -> Paint {
    override fun invoke(): Paint = Paint(owner.ringPaint).apply {
        color = owner.progressBaseColor
    }
}
