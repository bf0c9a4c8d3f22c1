/*
 * Shows the open-account step of the term deposit application and handles its multi-factor check.
 * The view model, built with an injected factory, drives the fragment through LiveData: each
 * account details model is bound onto views looked up by id, and MFA actions start a challenge
 * activity. The outcome of that activity comes back through onActivityResult and is posted to the
 * view model. Scroll changes and a one-time layout check report when the bottom of the text has
 * become visible. Injection must run in onAttachToContext before the view model is first used.
 */
package app.injection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import au.com.afg.offers.R
import au.com.valrevan.banking.termdeposit.view.activity.TermDepositApplicationActivity
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.modelitem.ButtonModelItem
import au.com.valrevan.repository.termdeposit.model.InterestFrequency
import au.com.valrevan.repository.termdeposit.model.InterestOptions
import au.com.valrevan.repository.termdeposit.model.InterestTerm
import au.com.valrevan.view.applySystemInsets
import offers.binding.FragmentBaseTermDepositApplicationBinding
import app.termdeposit.flow.FlowStep
import app.intent.openLinkFromActivity
import app.ui.helpers.setLinkifiedText
import app.util.CurrencyFormatter
import app.util.ViewModelFactory
import app.util.clickablePhrase
import app.util.getTextViewBottom
import app.util.setVisibleIf
import app.termdeposit.TermDepositAccountViewModel
import app.termdeposit.TermDepositAccountViewModel.AccountDetailsModel
import app.termdeposit.TermDepositAccountViewModel.MfaChallengeResult
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

class OpenTdAccountFragment : BaseTermDepositFragment() {
    companion object;

    private lateinit var binding: FragmentBaseTermDepositApplicationBinding
    /**
     * Built in onViewCreated and registered on every onResume; it removes itself after its first
     * callback, so it is never left attached between resumes.
     */
    private lateinit var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    @Inject
    lateinit var mOpenTdAccountViewModelFactory: ViewModelFactory<TermDepositAccountViewModel>

    /**
     * The lazy delegate reads the injected factory on first access, so any use before injection
     * fails on the uninitialised lateinit field.
     */
    private val viewModel: TermDepositAccountViewModel by viewModels { mOpenTdAccountViewModelFactory }

    /**
     * Back navigation is always allowed while the application is pending; every other step defers
     * to the base class.
     */
    override fun isBackEnabled() = if (flowStep == FlowStep.APPLICATION_PENDING) true else super.isBackEnabled()

    override fun onScrollViewScrollChanged(v: NestedScrollView, l: Int, t: Int, oldLeft: Int, oldTop: Int) {
        super.onScrollViewScrollChanged(v, l, t, oldLeft, oldTop)

        // Marks the terms as reached once the visible bottom edge passes the text bottom, e.g.
        // height 800 + scroll 400 = 1200 > 1100.
        if (v.height + t > v.getTextViewBottom()) {
            presenter.markTermsReached()
        }
    }

    override fun onButtonClicked(buttonModelItem: ButtonModelItem) {
        // Buttons with any other id are ignored.
        when (buttonModelItem.id) {
            "id_term_deposit_button_primary" -> presenter.onNextStep(flowStep)

            "id_term_deposit_button_secondary" -> presenter.exitApplication()
        }
    }

    /**
     * Exposes the view model to the base class under its presenter type.
     */
    override val presenter
        get() = viewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Subscribes to MFA results after the base setup; results are supplied later through
        // postMfaResult.
        presenter.observeMfaResults()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 325 must match the one passed to `startFragmentActivity` in `startMfaChallenge`.
        // A cancelled challenge, or a result with no data or no "extras_result", is ignored.
        if (requestCode == 325 && resultCode == Activity.RESULT_OK && data != null) {
            data.extras?.getSerializable("extras_result")?.let { result ->
                viewModel.postMfaResult(result)
            }
        }
    }

    /**
     * The cast throws ClassCastException if the host is another activity; injection runs before
     * super so the factory is set early.
     */
    override fun onAttachToContext(context: Context) {
        (context as TermDepositApplicationActivity).termDepositComponent.injectTermDepositStepFour(this)
        super.onAttachToContext(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBaseTermDepositApplicationBinding.inflate(inflater)

        // Inflated with attachToRoot false because addView performs the attaching to the shared
        // body container.
        val childView = inflater.inflate(R.layout.layout_open_td_account, container, false)
        binding.layoutBody.addView(childView)
        binding.layoutErrorState.applySystemInsets(bottom = true)
        binding.layoutFooter.applySystemInsets(bottom = true)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads the step on every resume, including on return from the MFA challenge activity.
        viewModel.loadApplicationForStep(flowStep)
        binding.scrollBody.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back arrow refreshes the content rather than navigating away.
        binding.layoutTitle.imgBackArrow.setOnClickListener { onFooterButtonClick(it) }
        onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayout() }
        disclaimerText?.text = buildDisclaimerText()

        observeViewModel()
    }

    private fun onFooterButtonClick(view: View) {
        presenter.refreshContent()
    }

    private fun onGlobalLayout() {
        val scrollView = binding.scrollBody
        // Covers content short enough not to need scrolling: height 1200 + scrollY 0 > bottom 900
        // marks the terms reached without any scroll event.
        if (scrollView.height + scrollView.scrollY > scrollView.getTextViewBottom()) {
            presenter.markTermsReached()
        }
        // One-shot: later layout passes are left to the scroll callback.
        binding.scrollBody.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    private fun bindState(model: AccountDetailsModel) {
        setHeaderVisible(model.showTitleBar)
        // A title resource of 0 means no title, and the current title is kept.
        model.titleText.takeIf { it != 0 }?.let { setTitle(it) }
        // The title bar flag picks one of the two images: the plain one with the bar, the pending
        // one without it.
        imageView?.setVisibleIf(model.showTitleBar)
        pendingImageView?.setVisibleIf(!model.showTitleBar)
        headerText?.text = model.headerText
        // Header and description are hidden when null or empty.
        headerText?.setVisibleIf(!model.headerText.isNullOrEmpty())
        descriptionText?.text = model.descriptionText
        descriptionText?.setVisibleIf(!model.descriptionText.isNullOrEmpty())

        model.tdApplication?.let { tdApplication ->
            tdApplication.initialDeposit?.let {
                depositAmountText?.let { depositAmountView ->
                    val displayAmount = BigDecimal(it)
                    // df rounds to whole units with US comma grouping; its default HALF_EVEN
                    // rounding turns 2500.5 into 2,500 and 15000.75 into 15,001.
                    val df = NumberFormat.getInstance(Locale.US) as DecimalFormat
                    df.maximumFractionDigits = 0
                    df.minimumFractionDigits = 0
                    depositAmountView.text = CurrencyFormatter.formatDecimal(displayAmount, df)
                }
            }
        }

        // With no rate, a fallback message is shown whose "here" phrase links to the rates page.
        model.interestRate?.let { interestRate ->
            interestRateText?.text = getString(R.string.td_interest_rate, interestRate)
        } ?: run {
            val linkText = getString(R.string.td_interest_rates_error)
            interestRateText?.setLinkifiedText(linkText, listOf("here"), listOf(getString(R.string.td_interest_rates_link)))
        }

        model.tdApplication?.let { tdApplication ->
            investmentTermText?.text = InterestTerm.fromDescription(tdApplication.term)?.title
            val interestFrequencyTitle = InterestFrequency.fromDescription(tdApplication.interestFrequency).title
            paymentFrequencyText?.text = interestFrequencyTitle

            // The reinvestment option header and value are hidden only when interest is paid at
            // maturity; the check compares titles.
            interestOptionHeader?.setVisibleIf(interestFrequencyTitle != InterestFrequency.AT_MATURITY.title)
            interestOptionText?.setVisibleIf(interestFrequencyTitle != InterestFrequency.AT_MATURITY.title)
            // The option text is set even when hidden, so the view holds current data if it is
            // shown later.
            interestOptionText?.text = InterestOptions.fromDescription(tdApplication.interestReinvestmentOption).title
        }

        // The disclaimer only appears when the model asks for it.
        disclaimerText?.setVisibleIf(model.showDisclaimer)
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so bindState
        // never runs without a view.
        presenter.detailsLiveData.observe(viewLifecycleOwner, Observer { bindState(it) })

        presenter.mfaActionLiveData.observe(viewLifecycleOwner, Observer {
            // Only acts when get() yields a response and the step is OPEN_ACCOUNT. Retry is posted
            // before the challenge starts, and the outcome later arrives through onActivityResult.
            it.get()?.let { mfaChallengeResponse ->
                if (flowStep == FlowStep.OPEN_ACCOUNT) {
                    presenter.postMfaResult(MfaChallengeResult.Retry)
                    startMfaChallenge(mfaChallengeResponse.activityId, mfaChallengeResponse.mfaAction)
                }
            }
        })
    }

    private fun buildDisclaimerText(): SpannableString {
        val text = getString(R.string.td_confirm_details_info)
        val phrase = getString(R.string.td_confirm_details_product_information_statement)
        // Colours the product information phrase as a link; a tap opens the statement page.
        val builder = clickablePhrase(
            text, phrase,
            ContextCompat.getColor(requireContext(), au.com.afg.R.color.one_ui_link)
        ) { openProductInformation(it) }
        // LinkMovementMethod is needed for the clickable span to receive taps.
        disclaimerText?.movementMethod = LinkMovementMethod.getInstance()
        disclaimerText?.setText(builder, TextView.BufferType.SPANNABLE)
        // Bold everything from character 82 to the end
        builder.setSpan(StyleSpan(Typeface.BOLD), 82, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // onViewCreated assigns this returned string to the view again, so the view ends up
        // showing the version with the bold span.
        return builder
    }

    private fun openProductInformation(view: View) {
        val url = getString(R.string.td_confirm_details_product_information_statement_link)
        // The link target comes from a string resource, and the host activity opens it.
        requireActivity().openLinkFromActivity(url)
    }

    private fun startMfaChallenge(activityId: String, mfaAction: String) {
        val context = requireActivity()
        val intent = ValrevanMfaChallengeActivity.createIntent(context, activityId, mfaAction)
        // The request code here is the one onActivityResult matches before reading the challenge
        // result.
        activityLauncher.startFragmentActivity(this, intent, 325)
    }

    /**
     * Each getter searches the view tree on every access and returns null before the view exists,
     * after it is destroyed, or when the id is absent.
     */
    private val headerText: TextView? get() = view?.findViewById(R.id.headerTxt)
    private val descriptionText: TextView? get() = view?.findViewById(R.id.descriptionTxt)
    private val imageView: ImageView? get() = view?.findViewById(R.id.img)
    private val pendingImageView: ImageView? get() = view?.findViewById(R.id.img_pending)

    private val depositAmountText: TextView? get() = view?.findViewById(R.id.td_deposit_amount)
    private val interestOptionHeader: TextView? get() = view?.findViewById(R.id.interest_option_header)
    private val interestOptionText: TextView? get() = view?.findViewById(R.id.interest_option)
    private val paymentFrequencyText: TextView? get() = view?.findViewById(R.id.interest_payment_frequency)
    private val interestRateText: TextView? get() = view?.findViewById(R.id.interest_rate)
    private val investmentTermText: TextView? get() = view?.findViewById(R.id.investment_term)

    private val disclaimerText: TextView? get() = view?.findViewById(R.id.disclaimer_text)

}
