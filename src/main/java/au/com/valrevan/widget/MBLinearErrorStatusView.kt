/*
 * Shows the same kind of status screen as the binding-based view: an icon with an optional tint,
 * optional linked title and body text, and up to two action buttons, but with no back control. The
 * layout resource is inflated into this frame during init, and each child view is looked up by id
 * the first time it is used. setContent fills every part from its arguments and can be called
 * again.
 */
package au.com.valrevan.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.valrevan.view.refreshLayout
import res.R
import app.util.setVisible

class MBLinearErrorStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These lazy lookups run on first use, which comes after init has inflated the layout. If they
     * ran earlier, findViewById would find no children.
     */
    private val imgState by lazy { findViewById<ImageView>(R.id.imgState) }
    private val txtTitle by lazy { findViewById<TextView>(R.id.txtTitle) }
    private val txtContent by lazy { findViewById<TextView>(R.id.txtContent) }
    private val btnPrimary by lazy { findViewById<Button>(R.id.btnPrimary) }
    private val btnSecondary by lazy { findViewById<Button>(R.id.btnSecondary) }

    init {
        // The layout is attached directly to this frame, so the ids above are looked up among its
        // children.
        View.inflate(context, R.layout.linearErrorStatusView, this)
    }

    fun setContent(
        iconRes: Int,
        tintColor: Int? = null,
        title: CharSequence? = null,
        content: CharSequence? = null,
        primaryAction: CallToAction? = null,
        secondaryAction: CallToAction? = null,
    ) {
        imgState.apply {
            setImageResource(iconRes)
            if (tintColor != null) {
                // tintColor is a color resource id, not a color value; null clears an earlier
                // tint.
                setColorFilter(ContextCompat.getColor(context, tintColor))
            } else {
                clearColorFilter()
            }
        }
        txtTitle.apply {
            setVisible(title != null)
            text = title
            // Lets clickable spans in the title respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        txtContent.apply {
            setVisible(content != null)
            text = content
            movementMethod = LinkMovementMethod.getInstance()
        }
        btnPrimary.apply {
            setVisible(primaryAction != null)
            primaryAction?.let { cta ->
                text = cta.name
                setOnClickListener { cta.action.invoke() }
            }
        }
        btnSecondary.apply {
            setVisible(secondaryAction != null)
            secondaryAction?.let { cta ->
                text = cta.name
                setOnClickListener { cta.action.invoke() }
            }
        }
        this.refreshLayout()
    }

    /**
     * This is a separate type from the nested CallToAction in MBErrorStatusView, so a value of one
     * cannot be passed where the other is expected.
     */
    data class CallToAction(val name: String, val action: () -> Unit)

}
