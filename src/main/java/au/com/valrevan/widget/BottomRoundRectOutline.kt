package au.com.valrevan.widget

import android.graphics.Outline
import android.view.View

// The rect ends one radius below the view, so only the top corners show as rounded.
internal object BottomRoundRectOutline : (View?, Outline?, Int) -> Unit by ({ view: View?, outline: Outline?, radius: Int ->
    if (view != null && outline != null) {
        // Has an effect only when both view and outline are non-null; height 40 with radius 8 ends
        // at 48.
        outline.setRoundRect(0, 0, view.width, view.height + radius, radius.toFloat())
    }
})
