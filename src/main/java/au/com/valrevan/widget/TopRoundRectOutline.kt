package au.com.valrevan.widget

import android.graphics.Outline
import android.view.View

// The rect starts one radius above the view, so only the bottom corners show as rounded.
internal object TopRoundRectOutline : (View?, Outline?, Int) -> Unit by ({ view: View?, outline: Outline?, radius: Int ->
    if (view != null && outline != null) {
        // Has an effect only when both view and outline are non-null; radius 10 starts the rect at
        // -10.
        outline.setRoundRect(0, -radius, view.width, view.height, radius.toFloat())
    }
})
