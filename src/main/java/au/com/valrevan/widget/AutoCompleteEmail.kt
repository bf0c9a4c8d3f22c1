/*
 * Hosts an email entry field beside a layout of address chips, and moves the field with a
 * constraint change whenever a chip is added. addChip adds the chip and clears the field. A posted
 * call then decides whether the field fits on the last chip row or must move below the chips. The
 * caret is hidden while this runs, and it comes back with focus when the transition ends.
 */
package au.com.valrevan.widget

import android.content.Context
import android.transition.AutoTransition
import android.transition.Transition
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import au.com.afg.R
import app.databinding.EmailAutoCompleteBinding
import util.updateConstraints

class AutoCompleteEmail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated and attached to this view at construction, so the lazy accessors below resolve to
     * its children on first use.
     */
    private val binding = EmailAutoCompleteBinding.inflate(LayoutInflater.from(context), this, true)
    private val chipMarginStart = context.resources.getDimension(R.dimen.email_editText_margin_start).toInt()

    val emailEditText by lazy { binding.emailEditText }
    val emailChipLayout by lazy { binding.emailChipLayout }
    val emailUnderLine by lazy { binding.emailUnderline }

    /**
     * Puts the focus back in the address field, after the text already typed.
     */
    fun focusEditTextDefault() {
        emailEditText.requestFocus()
        emailEditText.setSelection(emailEditText.text.length)
    }

    fun addChip(text: String) {
        emailChipLayout.addChip(text)
        emailEditText.text.clear()
        scheduleChipAnimation()
    }

    /**
     * Posting to the chip layout defers the placement to a later turn of the message loop, after
     * the work that added the chip.
     */
    fun scheduleChipAnimation(animate: Boolean = true) {
        emailChipLayout.post {
            animateChipLayout(animate)
        }
    }

    private fun animateChipLayout(animate: Boolean) {
        val transition = AutoTransition().apply {
            addListener(object : Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition) {
                    emailEditText.isCursorVisible = true
                    emailEditText.requestFocus()
                }

                override fun onTransitionStart(transition: Transition) = Unit
                override fun onTransitionCancel(transition: Transition) = Unit
                override fun onTransitionPause(transition: Transition) = Unit
                override fun onTransitionResume(transition: Transition) = Unit
            })
        }
        emailEditText.setCursorVisible(false)
        // A zero width sends the field back to the start with no offset.
        if (emailChipLayout.lastViewWidth != 0) {
            val editTextMarginStart = emailChipLayout.lastViewWidth + chipMarginStart
            // Example: lastViewWidth 120 plus a 16 px margin gives 136. In a 400 px root that is
            // under 200, so the field stays on the chip row. At 200 or more it drops below the
            // chips.
            if (editTextMarginStart < binding.root.width/2) {
                animateEditTextOffset(editTextMarginStart, animate, transition)
            } else {
                animateEditTextBelowChips(animate, transition)
            }
        } else {
            animateEditTextOffset(0, animate, transition)
        }
    }

    private fun animateEditTextBelowChips(animate: Boolean, transition: Transition) {
        binding.root.updateConstraints(animate, transition) {
            // The field hangs off the chip layout's bottom, with both margins cleared.
            connect(emailEditText.id, ConstraintSet.TOP, emailChipLayout.id, ConstraintSet.BOTTOM)
            setMargin(emailEditText.id, ConstraintSet.START, 0)
            setMargin(emailEditText.id, ConstraintSet.TOP, 0)
        }
    }

    private fun animateEditTextOffset(editTextMarginStart: Int, animate: Boolean, transition: Transition) {
        binding.root.updateConstraints(animate, transition) {
            connect(emailEditText.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
            setMargin(emailEditText.id, ConstraintSet.START, editTextMarginStart)
            // The top margin follows the last chip's top, so the field lines up with that row.
            setMargin(emailEditText.id, ConstraintSet.TOP, emailChipLayout.lastViewTop)
        }
    }
}
