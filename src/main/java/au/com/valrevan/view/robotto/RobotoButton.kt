/*
 * A button that only forwards the context and attributes to AppCompatButton.
 */
package au.com.valrevan.view.robotto

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

class RobotoButton : AppCompatButton {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
