/*
 * Shows an alert card, inflated from mac_alert_card into this FrameLayout. The card can hold a
 * header icon, a header or a subtitle, body text and a content icon. showAlert is the main entry
 * point: it fills in the icon, header and content, then uses the text and the current visibility
 * to choose between a grow-and-fade-in animation, a shrink-and-fade-out animation, or no
 * animation. The header and subtitle visibility setters keep those two mutually exclusive. After
 * each change, those setters and the alert icon setter re-evaluate whether their shared container
 * is shown. The view lookups are lazy, so initViews must inflate the layout before any of them is
 * read.
 */
package au.com.valrevan.widget

import android.content.Context
import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import res.AlertResources
import res.R
import app.util.setVisibleIf

class MacAlertCard(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    /**
     * Each view is looked up on first access and then cached, so none of them may be read before
     * initViews has inflated the layout.
     */
    private val imgAlertContentIcon: ImageView by lazy { findViewById<ImageView>(R.id.imgAlertContentIcon) }
    private val imgAlertIcon: ImageView by lazy { findViewById<ImageView>(R.id.imgAlertIcon) }
    private val txtAlertContent: TextView by lazy { findViewById<TextView>(R.id.txtAlertContent) }
    private val txtAlertHeader: TextView by lazy { findViewById<TextView>(R.id.txtAlertHeader) }
    private val txtAlertHeaderContainer: View by lazy { findViewById<View>(R.id.txtAlertHeaderContainer) }
    private val txtAlertSubtitle: TextView by lazy { findViewById<TextView>(R.id.txtAlertSubtitle) }

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // This attaches the layout's children to this view, and it must run before the lazy fields
        // are touched, which the next two lines do.
        inflate(context, R.layout.mac_alert_card, this)

        // LinkMovementMethod makes links in the content and header text respond to taps; the
        // subtitle is not given it.
        txtAlertContent.movementMethod = LinkMovementMethod.getInstance()
        txtAlertHeader.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Shared by setContentIcon and setAlertIcon: it tints or untints the given ImageView, shows
     * it, sets its drawable and may move it inside a LinearLayout parent. color is a colour
     * resource id, resolved through ContextCompat.
     */
    private fun applyIcon(
        imageView: ImageView,
        icon: Int,
        color: Int?,
        gravity: Int?,
    ) = with(imageView) {
        if (color != null) {
            imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
        } else {
            // With no colour, both the tint list and any colour filter are cleared, so a tint from
            // an earlier call does not carry over to the new drawable.
            imageTintList = null
            clearColorFilter()
        }

        // The icon is made visible on every call, even if a visibility setter hid it earlier, and
        // the header container is not re-evaluated here.
        imageView.show()

        setImageResource(icon)

        // Gravity can only be applied when the parent is a LinearLayout
        if (gravity != null) {
            (imageView.layoutParams as? LinearLayout.LayoutParams)?.also {
                it.gravity = gravity
                // Reassigning the changed params and requesting a layout is what makes the new
                // gravity take effect.
                imageView.layoutParams = it
                imageView.requestLayout()
            }
        }
    }

    /**
     * INVISIBLE counts as hidden here, the same as GONE, because only VISIBLE is tested.
     */
    private fun updateHeaderContainerVisibility() {
        // Hide container only if all header children are hidden
        if ((txtAlertHeader.visibility != View.VISIBLE)
            && (txtAlertSubtitle.visibility != View.VISIBLE)
            && (imgAlertIcon.visibility != View.VISIBLE)
        ) {
            txtAlertHeaderContainer.hide()
        } else {
            txtAlertHeaderContainer.show()
        }
    }

    /**
     * icon and tint default to the standard alert drawable and tint, and passing icon = null
     * leaves the current icon untouched. duration is in milliseconds and sets the length of the
     * scale animation.
     */
    fun showAlert(
        @DrawableRes icon: Int? = R.drawable.ic_alert,
        @ColorRes tint: Int? = AlertResources.alert_icon_tint,
        header: String?,
        content: CharSequence?,
        duration: Long = 300L,
    ) {
        // This is true when at least one of header and content has non-whitespace text; for
        // example, header = null with content = " " gives false.
        val animate = !(content.isNullOrBlank() && header.isNullOrBlank())
        val `is` = visibility == View.VISIBLE

        // This returns early only for a card that is not visible and has no text; a visible card
        // without text carries on so that it can be hidden.
        if (!(`is` || animate)) return

        icon?.also { setAlertIcon(it, tint) }
        // A null header or content leaves the old text in place, but an empty or blank string
        // replaces it.
        header?.also(this::setAlertHeader)
        content?.also(this::setAlertContent)

        // isGoneNow is true while the card is VISIBLE, and nothing above changes this view's own
        // visibility, so it equals `is`.
        val isGoneNow = visibility == View.VISIBLE

        // An animation runs only when visibility must change: a hidden card with text grows in,
        // and a visible card without text shrinks out. A visible card with text just gets its new
        // contents.
        if (isGoneNow != animate) {
            // The fade lasts 70% of the scale time; with the default 300 ms it is (300 *
            // 0.7).toLong() = 210 ms.
            val fadeDuration = (duration * .7).toLong()
            if (animate) {
                // Passing false to AnimationSet lets the scale and the fade each keep their own
                // interpolator.
                val animation = AnimationSet(false)

                val startAndEndScale = 1.0f
                val startScale = 0f
                val endScale = startAndEndScale
                val startYPosition = 0f
                val endYPosition = 1.0f
                val pivotXType = Animation.RELATIVE_TO_SELF
                val pivotXValue = 0.5f
                val pivotYType = Animation.RELATIVE_TO_SELF
                val pivotYValue = 0f
                // Both axes scale from 0 to 1 around the horizontal centre of the top edge, so the
                // card unfolds downward; the Y values are scale factors, not positions.
                ScaleAnimation(
                    startScale,
                    endScale,
                    startYPosition,
                    endYPosition,
                    pivotXType,
                    pivotXValue,
                    pivotYType,
                    pivotYValue
                ).also {
                    it.duration = duration
                    animation.addAnimation(it)
                }

                // Fade in
                AlphaAnimation(0f, 1f).also {
                    it.duration = fadeDuration
                    it.interpolator = DecelerateInterpolator()
                    animation.addAnimation(it)
                }

                startAnimation(animation)
            } else {
                val animation = AnimationSet(false)

                val startScale = 1.0f
                val endScale = 0f
                val startYScale = 1.0f
                val endYScale = 0f
                val pivotXType = Animation.RELATIVE_TO_SELF
                val pivotXValue = 0.5f
                val pivotYType = Animation.RELATIVE_TO_SELF
                val pivotYValue = 0f
                // This mirrors the show animation: both axes shrink from 1 to 0 toward the top
                // centre while the fade speeds up as it goes out.
                ScaleAnimation(
                    startScale,
                    endScale,
                    startYScale,
                    endYScale,
                    pivotXType,
                    pivotXValue,
                    pivotYType,
                    pivotYValue
                ).also {
                    it.duration = duration
                    animation.addAnimation(it)
                }

                // Fade out
                AlphaAnimation(1f, 0f).also {
                    it.duration = fadeDuration
                    it.interpolator = AccelerateInterpolator()
                    animation.addAnimation(it)
                }

                startAnimation(animation)
            }
            // Visibility is set to match animate right after the animation starts, so the next
            // showAlert call sees the new state.
            setVisibleIf(animate)
        }
    }

    fun setContentIcon(
        @DrawableRes icon: Int,
        @ColorRes color: Int? = AlertResources.alert_content_icon_tint,
        gravity: Int? = null,
    ) {

        // The content icon defaults to Gravity.TOP and the alert icon below to Gravity.CENTER;
        // either gravity only takes effect under a LinearLayout parent.
        applyIcon(imgAlertContentIcon, icon, color, gravity ?: Gravity.TOP)
    }

    fun setAlertIcon(
        @DrawableRes icon: Int,
        @ColorRes color: Int? = AlertResources.alert_icon_tint,
        gravity: Int? = null,
    ) {

        applyIcon(imgAlertIcon, icon, color, gravity ?: Gravity.CENTER)
    }

    fun setAlertContent(content: CharSequence) {
        txtAlertContent.text = content
    }

    fun setAlertContentIconVisibility(`is`: Boolean) {
        imgAlertContentIcon.setVisibleIf(`is`)
    }

    fun setAlertContentVisibility(`is`: Boolean) {
        txtAlertContent.setVisibleIf(`is`)
    }

    fun setAlertHeader(header: String) {
        txtAlertHeader.text = header
    }

    /**
     * Header and subtitle share one slot: showing either one hides the other, while hiding one
     * leaves the other as it was.
     */
    fun setAlertHeaderVisibility(isVisible: Boolean) {
        if (isVisible) {
            txtAlertHeader.show()
            txtAlertSubtitle.hide()
        } else {
            txtAlertHeader.hide()
        }
        updateHeaderContainerVisibility()
    }

    fun setAlertIconVisibility(`is`: Boolean) {
        imgAlertIcon.setVisibleIf(`is`)
        updateHeaderContainerVisibility()
    }

    fun setAlertSubtitle(subtitle: String) {
        txtAlertSubtitle.text = subtitle
    }

    fun setAlertSubtitleVisibility(isVisible: Boolean) {
        if (isVisible) {
            txtAlertHeader.hide()
            txtAlertSubtitle.show()
        } else {
            txtAlertSubtitle.hide()
        }
        updateHeaderContainerVisibility()
    }

    companion object
}
