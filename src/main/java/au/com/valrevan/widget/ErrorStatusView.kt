/*
 * Shows a status screen with an image, optional title and body text, and up to two action buttons,
 * all inflated into this frame at construction. One setup call configures everything.
 * centerButtons picks either the centered button pair or the buttons inside layoutButtons, and the
 * set not chosen is hidden.
 */
package au.com.valrevan.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import au.com.valrevan.view.applyLayoutFlags
import au.com.valrevan.view.hide
import au.com.valrevan.view.setImageMargin
import databinding.StatusViewBinding
import res.R
import app.util.setVisibleIf

class ErrorStatusView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Label shown on a button and the callback run when that button is clicked.
     */
    data class CallToAction(val name: String, val action: () -> Unit)

    /**
     * Inflated with attachToParent true, so the status layout becomes this frame's child without a
     * separate addView.
     */
    private val binding = StatusViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.layoutButtons.applyLayoutFlags(horizontal = true)
    }

    fun setup(imageRes: Int,
              @ColorRes tintColor: Int? = null,
              titleText: CharSequence? = null,
              contentText: CharSequence? = null,
              @DimenRes imageMarginRes: Int = R.dimen.status_image_margin,
              centerButtons: Boolean = false,
              primaryAction: CallToAction? = null,
              secondaryAction: CallToAction? = null) {
        binding.imageView.apply {
            setImageResource(imageRes)
            // A null tint clears any filter, so a view reused across setup calls does not keep an
            // earlier tint.
            if (tintColor != null) {
                setColorFilter(ContextCompat.getColor(context, tintColor))
            } else {
                clearColorFilter()
            }
            // Zero is not a valid resource ID, so it means no margin and is never looked up as a
            // dimension.
            if (imageMarginRes == 0) {
                setImageMargin(0)
            } else {
                setImageMargin(resources.getDimensionPixelOffset(imageMarginRes))
            }
        }

        // Each text view is shown only when its text is non-null, and the link movement method
        // makes links in the text clickable.
        binding.txtTitle.setVisibleIf(titleText != null)
        binding.txtTitle.setText(titleText)
        binding.txtTitle.movementMethod = LinkMovementMethod.getInstance()
        binding.txtContent.setVisibleIf(contentText != null)
        binding.txtContent.setText(contentText)
        binding.txtContent.movementMethod = LinkMovementMethod.getInstance()
        // Example: centerButtons true with only primaryAction set hides layoutButtons, shows
        // btnPrimaryCenter and hides btnSecondaryCenter.
        binding.layoutButtons.setVisibleIf(!centerButtons)
        if (centerButtons) {
            binding.btnPrimaryCenter.setVisibleIf(primaryAction != null)
            primaryAction?.let {
                binding.btnPrimaryCenter.text = it.name
                binding.btnPrimaryCenter.setOnClickListener { _ -> it.action.invoke() }
            }
            binding.btnSecondaryCenter.setVisibleIf(secondaryAction != null)
            secondaryAction?.let {
                binding.btnSecondaryCenter.text = it.name
                binding.btnSecondaryCenter.setOnClickListener { _ -> it.action.invoke() }
            }
        } else {
            // The centered pair is hidden first, so a later call in row mode leaves no centered
            // buttons showing from an earlier centered call.
            binding.btnPrimaryCenter.hide()
            binding.btnSecondaryCenter.hide()

            binding.btnPrimary.setVisibleIf(primaryAction != null)
            primaryAction?.let {
                binding.btnPrimary.text = it.name
                binding.btnPrimary.setOnClickListener { _ -> it.action.invoke() }
            }
            binding.btnSecondary.setVisibleIf(secondaryAction != null)
            secondaryAction?.let {
                binding.btnSecondary.text = it.name
                binding.btnSecondary.setOnClickListener { _ -> it.action.invoke() }
            }
        }
    }
}
