/*
 * Three-argument function that makes an outline a rounded rectangle covering the view's current
 * width and height, with cornerSize pixels as the radius. If the view or the outline is null, it
 * does nothing.
 */
package au.com.valrevan.widget

import android.graphics.Outline
import android.view.View
import kotlin.jvm.internal.Lambda

internal object RoundedOutlineFunction : Lambda<Unit>(3), (View?, Outline?, Int) -> Unit {

    fun applyRoundedOutline(view: View?, outline: Outline?, cornerSize: Int) {
        if (view != null && outline != null) {
            // Width and height are read at call time, so before layout both are 0 and the
            // rectangle is empty.
            outline.setRoundRect(0, 0, view.width, view.height, cornerSize.toFloat())
        }
    }

    override fun invoke(view: View?, outline: Outline?, cornerSize: Int) {
        applyRoundedOutline(view, outline, cornerSize)
    }
}
