/*
 * Shows an overlay built from serialized overlay details: an image or animation, a message with
 * highlighted words, and confirm and cancel buttons. newInstance puts the details in the arguments
 * and copies the primary and secondary actions into fields, and setChecks optionally adds
 * predicates that keep the overlay open. onViewCreated fills the views and binds each button to
 * its action and checks. A click may dismiss at once, then runs the action's Completable and
 * dismisses on completion unless the second check says otherwise. dismiss also clears the overlay
 * reference held by the activity-scoped view model.
 */
package app.ntb.status

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import au.com.afg.R
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.applyStyle
import app.resources.BaseFragment
import app.ui.binding.OverlayBinding
import io.reactivex.Completable
import app.text.span.WordAppearanceSpan
import app.text.span.SpanHighlighter
import app.util.resolveThemeAttrData
import app.util.setVisibleIf
import app.inject.ResumeOverlayViewModel

class OverlayFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so it may only be read from onCreateView onwards.
     */
    private lateinit var binding: OverlayBinding

    /**
     * Set only by newInstance through setActions and not read back from the arguments.
     */
    private var confirmAction: (() -> Completable)? = null
    /**
     * Returning true keeps the overlay open at the moment the predicate is evaluated.
     */
    private var confirmCheck: ((OverlayFragment) -> Boolean)? = null
    private var confirmSecondCheck: ((OverlayFragment) -> Boolean)? = null

    private var cancelAction: (() -> Completable)? = null
    private var cancelCheck: ((OverlayFragment) -> Boolean)? = null
    private var cancelSecondCheck: ((OverlayFragment) -> Boolean)? = null

    val overlayDetails: ApplicationResourceProvider.OverlayDetails? by lazy {
        arguments?.getSerializable(ARG_OVERLAY_DETAILS) as? ApplicationResourceProvider.OverlayDetails
    }

    /**
     * Shared with the host activity and its other fragments, so clearing its overlay here is
     * visible to all of them.
     */
    private val viewModel by activityViewModels<ResumeOverlayViewModel>()

    fun isCancellable(): Boolean {
        return true
    }

    private fun setActions(confirmAction: (() -> Completable)?, cancelAction: (() -> Completable)?) {
        this.confirmAction = confirmAction
        this.cancelAction = cancelAction
    }

    fun setChecks(
        confirmCheck: ((OverlayFragment) -> Boolean)?,
        confirmSecondCheck: ((OverlayFragment) -> Boolean)?,
        cancelCheck: ((OverlayFragment) -> Boolean)?,
        cancelSecondCheck: ((OverlayFragment) -> Boolean)?
    ) {
        this.confirmCheck = confirmCheck
        this.confirmSecondCheck = confirmSecondCheck
        this.cancelCheck = cancelCheck
        this.cancelSecondCheck = cancelSecondCheck
    }

    /**
     * requestWindowFeature has to run before the dialog's content is set, which is why it is
     * applied to the freshly created dialog here.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    /**
     * The shared reference is cleared before the base dismiss, on every dismiss path, including
     * the button handlers.
     */
    override fun dismiss() {
        viewModel.overlay = null
        super.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OverlayBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when the arguments are missing or hold a value of another type; every text below
        // then becomes null.
        val overlayDetails = arguments?.getSerializable(ARG_OVERLAY_DETAILS) as? ApplicationResourceProvider.OverlayDetails

        // A missing type becomes an empty string, which isLottieImage rejects, so the plain image
        // is shown.
        val overlayImageType =overlayDetails?.overlayImageType?: ""

        // The animation and the plain image are mutually exclusive: type
        // "overlay_image_type_lottie" shows the animation and hides the image, and any other type
        // does the opposite.
        binding.jointAccountAnimation.setVisibleIf(isLottieImage(overlayImageType))
        overlayDetails?.overlayLottieImageFile?.let {
            binding.jointAccountAnimation.setAnimation(it)
        }

        binding.overlayImage.setVisibleIf(isLottieImage(overlayImageType).not())

        // Highlight the configured words in the message; fall back to the plain message
        binding.messageText.text = overlayDetails?.run {
            // A null message leaves the text null; null or empty keys give the plain message;
            // otherwise every key becomes a span using the theme's bold small-title appearance.
            overlayMessage?.let { message ->
                overlayMessageKeys?.takeIf { it.isNotEmpty() }?.let { keys ->
                    val spanItems =
                        keys.map { WordAppearanceSpan(requireContext(), requireContext().resolveThemeAttrData(R.attr.textTitleSmallBold), it) }
                    SpanHighlighter.highlight(message, spanItems)
                } ?: message
            }
        }

        binding.secondApplicantConfirmButton.text = overlayDetails?.overlayBtnPrimaryText
        binding.secondApplicantCancelButton.text = overlayDetails?.overlayBtnSecondaryText

        applyStyle(binding.container, single = true)

        // The checks are captured at bind time, so setChecks must be called before the view is
        // created to affect these buttons.
        bindButtonClick(binding.secondApplicantConfirmButton, confirmAction, confirmCheck, confirmSecondCheck)
        bindButtonClick(binding.secondApplicantCancelButton, cancelAction, cancelCheck, cancelSecondCheck)
    }

    /**
     * Exact, case-sensitive match against a single value.
     */
    private fun isLottieImage(overlayImageType: String?): Boolean {
        return overlayImageType == "overlay_image_type_lottie"
    }

    // On click: dismiss unless check keeps the dialog open, then run the action and
    // dismiss afterwards unless secondCheck keeps the dialog open
    private fun bindButtonClick(
        button: Button,
        action: (() -> Completable)?,
        check: ((OverlayFragment) -> Boolean)?,
        secondCheck: ((OverlayFragment) -> Boolean)?
    ) {
        button.setOnClickListener {
            // This check only decides the immediate dismiss; the action below still runs either
            // way.
            if (check != null && check(this)) {
                // does nothing, as check responded that dialog should be left opened
            } else {
                dismiss()
            }
            // Holds the subscription, which is non-null whenever an action exists and null only
            // when there is none.
            val actionCompleted = action?.invoke()?.let {
                it
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({
                        // Runs on the main thread because of observeOn, so dismissing here touches
                        // the UI safely.
                        if (secondCheck != null && secondCheck(this)) {
                            // does nothing, as secondCheck responded that dialog should be left opened
                            // e.g. if some disclosure actions left to perform up to the moment
                        } else {
                            dismiss()
                        }
                    }, {
                        // On failure the overlay is left as it is; the generic error appears only
                        // when the host is a BaseActivity.
                        timber.log.Timber.e(it)
                        activity?.let {
                            if (it is BaseActivity) {
                                it.showError(it.getString(R.string.generic_error))
                            }
                        }
                    })
            }
            // With no action, the second check is evaluated immediately instead of after
            // completion.
            if (actionCompleted == null && !(secondCheck != null && secondCheck(this))) {
                dismiss()
            }

        }
    }

    companion object {

        /**
         * Identifies the single overlay instance looked up by showIn and dismissExisting.
         */
        private const val FRAGMENT_TAG = "overlay_fragment"
        private const val ARG_OVERLAY_DETAILS = "overlay_details"

        /**
         * Accepts null details, which are still stored in the arguments and leave both actions
         * null.
         */
        fun newInstance(
            overlayDetails: ApplicationResourceProvider.OverlayDetails?
        ): OverlayFragment {
            return OverlayFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_OVERLAY_DETAILS, overlayDetails)
                }
                setActions(
                    confirmAction = overlayDetails?.overlayPrimaryAction,
                    cancelAction = overlayDetails?.overlaySecondaryAction
                )
            }
        }

        /**
         * Does nothing when no overlay is registered under the tag.
         */
        fun FragmentActivity.dismissExisting() {
            (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? OverlayFragment)?.dismiss()
        }

    }

    /**
     * Any overlay already under the tag is dismissed first; the new one is added to the activity's
     * content root, and commit schedules the transaction rather than running it at once.
     */
    fun showIn(activity: FragmentActivity) {
        (activity.supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? OverlayFragment)?.dismiss()

        activity.supportFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .add(android.R.id.content, this, FRAGMENT_TAG)
            .commit()
    }

}
