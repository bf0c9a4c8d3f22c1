/*
 * Outlines the view's full bounds as a plain rectangle, ignoring radius, and skips a null view or
 * outline.
 */
package au.com.valrevan.widget

import android.graphics.Outline
import android.view.View

internal object RectOutline : (View?, Outline?, Int) -> Unit by ({ view: View?, outline: Outline?, radius: Int ->
    if (view != null && outline != null) {
        outline.setRect(0, 0, view.width, view.height)
    }
})
