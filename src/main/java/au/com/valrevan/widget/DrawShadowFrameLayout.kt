package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Root frame of the dashboard screen.
 */
class DrawShadowFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
