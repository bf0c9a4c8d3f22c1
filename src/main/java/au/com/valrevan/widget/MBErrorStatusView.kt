/*
 * Shows a status screen made of an icon with an optional tint, an optional title and body text
 * with tappable links, up to two action buttons and an optional back or close control. The layout
 * is inflated once through a view binding and attached to this frame. Callers fill it through
 * setContent, which can be called again, and each call recomputes from its own arguments which
 * parts are visible. CallToAction pairs a button label with its click callback. BackButtonConfig
 * picks the back icon and may carry its own action; when it has none, a tap goes to the hosting
 * activity's back press.
 */
package au.com.valrevan.widget

import android.app.Activity
import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import au.com.valrevan.view.configureButtons
import au.com.valrevan.view.refreshLayout
import app.databinding.MbErrorStatusBinding
import app.util.setVisible

class MBErrorStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The third argument is true, so the inflated views become children of this frame rather than
     * a detached tree.
     */
    private var binding: MbErrorStatusBinding = MbErrorStatusBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // This runs once at construction on the button container, before any call to setContent.
        binding.layoutButtons.configureButtons(true, false, true, true, consume = false)
    }

    fun setContent(
        iconRes: Int,
        tintColor: Int? = null,
        title: CharSequence? = null,
        content: CharSequence? = null,
        primaryAction: CallToAction? = null,
        secondaryAction: CallToAction? = null,
        backButtonConfig: BackButtonConfig? = null,
    ) {
        // Visibility is set apart from the config block, so a later call without a config hides an
        // icon that an earlier call showed.
        binding.imgBackArrow.visibility = if (backButtonConfig != null) VISIBLE else GONE
        backButtonConfig?.apply {
            when (iconType) {
                IconType.BACK_ARROW -> binding.imgBackArrow.setImageResource(DrawableRes.backArrow)
                IconType.CROSS_ICON -> binding.imgBackArrow.setImageResource(DrawableRes.crossIcon)
            }
            binding.imgBackArrow.setOnClickListener {
                val backAction = action
                // When the view's context is not itself an Activity, such as a wrapped context,
                // the cast gives null and the tap does nothing.
                if (backAction != null) {
                    backAction.invoke()
                } else {
                    // Without an explicit action, defer to the hosting activity's back handling
                    (context as? Activity)?.onBackPressed()
                }
            }
        }

        binding.imgState.apply {
            setImageResource(iconRes)
            // tintColor is a color resource id resolved through ContextCompat; null clears any
            // tint left from an earlier call.
            if (tintColor != null) {
                setColorFilter(ContextCompat.getColor(context, tintColor))
            } else {
                clearColorFilter()
            }
        }
        binding.txtTitle.apply {
            setVisible(title != null)
            text = title
            // LinkMovementMethod lets clickable spans in the text respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        binding.txtContent.apply {
            setVisible(content != null)
            text = content
            movementMethod = LinkMovementMethod.getInstance()
        }
        binding.btnPrimary.apply {
            setVisible(primaryAction != null)
            primaryAction?.let { cta ->
                text = cta.name
                setOnClickListener { cta.action.invoke() }
            }
        }
        binding.btnSecondary.apply {
            setVisible(secondaryAction != null)
            secondaryAction?.let { cta ->
                this.text = cta.name
                setOnClickListener { cta.action.invoke() }
            }
        }
        this.refreshLayout()
    }

    /**
     * name is the button label, and action runs on each click.
     */
    data class CallToAction(val name: String, val action: () -> Unit)

    /**
     * iconType picks the drawable; a null action means the activity's back press is used.
     */
    data class BackButtonConfig(
        val iconType: IconType,
        val action: (() -> Unit)? = null
    )

    enum class IconType {
        BACK_ARROW,
        CROSS_ICON
    }

}
