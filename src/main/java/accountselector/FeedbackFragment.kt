/*
 * Shows a feedback screen with five emoji ratings and a text field, and passes user actions on to
 * an injected AbstractPayeeSelectorPresenter. Each emoji tap sends a fixed rating string to the
 * presenter and then updates the highlighting of all five emojis and labels. The presenter is
 * injected from the host activity's component, sees this fragment as its view only between
 * onResume and onPause, and saves and restores its own state through the fragment's bundle
 * callbacks.
 */
package accountselector

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.res.ResourcesCompat

import au.com.afg.R
import au.com.valrevan.banking.payments.view.activity.PaymentV2Activity
import au.com.valrevan.view.robotto.RobotoTextView

import app.payments.binding.FeedbackBinding
import app.payment.confirm.AbstractPayeeSelectorPresenter
import app.util.getThemeColor

import javax.inject.Inject

class FeedbackFragment : BasePaymentFragment(), EftHostView {

    /**
     * Set in onCreateView, so any earlier access, such as getHeading, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FeedbackBinding

    /**
     * Filled in onAttachToContext and used from onCreate onward.
     */
    @Inject
    lateinit var presenter: AbstractPayeeSelectorPresenter

    private fun onBackClick(view: View) {
        presenter.onAddPayee()
    }

    private fun onSubmitClick(
        view: View
    ) {
        presenter.reloadPayees()
    }

    private fun showKeyboardOnFocus(
        view: View
    ) {
        // The soft keyboard is asked for only when the view actually took focus.
        if (view.requestFocus()) {
            val inputMethodManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun onHappyClick(
        view: View
    ) {
        // Each emoji handler sends its own fixed string, which need not match the handler's name:
        // here onHappyClick sends "happy", and onConfusedClick sends "lost".
        presenter.onAddAccount("happy")
        updateEmojiSelection(view, binding.txtSatisfied)
    }

    private fun onNeutralClick(
        view: View
    ) {
        presenter.onAddAccount("neutral")
        updateEmojiSelection(view, binding.txtNeutral)
    }

    private fun onImpressedClick(
        view: View
    ) {
        presenter.onAddAccount("amazed")
        updateEmojiSelection(view, binding.txtImpressed)
    }

    private fun onConfusedClick(
        view: View
    ) {
        presenter.onAddAccount("lost")
        updateEmojiSelection(view, binding.txtConfused)
    }

    private fun onAngryClick(
        view: View
    ) {
        presenter.onAddAccount("angry")
        updateEmojiSelection(view, binding.txtNotHappy)
    }

    // Highlights the chosen emoji and its label, dims the other emojis and resets the other labels
    private fun updateEmojiSelection(
        selectedEmoji: View,
        selectedText: RobotoTextView
    ) {
        selectedEmoji.alpha = 1f

        val layouts = listOf(
            binding.notHappy,
            binding.confused,
            binding.neutral,
            binding.satisfied,
            binding.impressed
        )

        // Views are matched by reference, so tapping neutral leaves it at alpha 1 and sets the
        // other four to 0.5.
        layouts
            .filter {
                it != selectedEmoji
            }
            .forEach {
                it.alpha = 0.5f
            }

        selectedText.setTextColor(
            ResourcesCompat.getColor(
                selectedEmoji.resources,
                R.color.one_ui_green_100,
                selectedEmoji.context.theme
            )
        )

        val texts = listOf(
            binding.txtNotHappy,
            binding.txtConfused,
            binding.txtNeutral,
            binding.txtSatisfied,
            binding.txtImpressed
        )

        // Every label except the selected one goes back to the theme's primary color, so only one
        // green label shows at a time.
        texts
            .filter {
                it != selectedText
            }
            .forEach {
                it.setTextColor(selectedEmoji.context.getThemeColor(R.attr.one_ui_primary))
            }
    }

    override fun onAttachToContext(context: Context) {
        (context as PaymentV2Activity).component.inject(this)
        super.onAttachToContext(context)
    }

    override fun getHeading(): String {
        // The heading is the current text of the feedback field, not a fixed title.
        return binding.feedback.text.toString()
    }

    override fun showError() {
        showErrorDialog(null, getString(R.string.generic_error))
    }

    override fun showProgress() {
        showProgressDialog()
    }

    override fun hideProgress() {
        hideProgressDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter restores its own state from the same bundle that onSaveInstanceState
        // filled; on a first launch the bundle is null.
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeedbackBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Detaching on pause means presenter callbacks such as showProgress reach this fragment
        // only while it is resumed.
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()

    }

    private fun bindClickListeners() {
        // btnDone calls presenter.onAddPayee and imgBackArrow calls presenter.reloadPayees,
        // through handlers whose names suggest the opposite roles.
        binding.btnDone.setOnClickListener { onBackClick(it) }
        binding.imgBackArrow.setOnClickListener { onSubmitClick(it) }
        binding.feedback.setOnClickListener { showKeyboardOnFocus(it) }
        binding.notHappy.setOnClickListener { onAngryClick(it) }
        binding.confused.setOnClickListener { onConfusedClick(it) }
        binding.neutral.setOnClickListener { onNeutralClick(it) }
        binding.satisfied.setOnClickListener { onHappyClick(it) }
        binding.impressed.setOnClickListener { onImpressedClick(it) }
    }

    companion object Factory {
        /**
         * Takes no arguments, so the fragment needs no bundle to start.
         */
        fun newInstance(): FeedbackFragment {
            return FeedbackFragment()
        }
    }

}
