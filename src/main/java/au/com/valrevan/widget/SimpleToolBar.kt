/*
 * A RelativeLayout subclass that adds no fields, methods or behaviour of its own.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class SimpleToolBar @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet?
) : RelativeLayout(context, attrs)
