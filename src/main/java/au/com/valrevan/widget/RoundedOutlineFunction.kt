package au.com.valrevan.widget

import android.graphics.Outline
import android.view.View
import kotlin.jvm.internal.Lambda

internal object RoundedOutlineFunction : Lambda<Unit>(3), (View?, Outline?, Int) -> Unit {

    fun applyRoundedOutline(view: View?, outline: Outline?, cornerSize: Int) {
        // A null view or outline leaves the outline untouched. The bounds follow the view's
        // current width and height.
        if (view != null && outline != null) {
            outline.setRoundRect(0, 0, view.width, view.height, cornerSize.toFloat())
        }
    }

    override fun invoke(p1: View?, p2: Outline?, p3: Int) {
        applyRoundedOutline(p1, p2, p3)
    }
}
