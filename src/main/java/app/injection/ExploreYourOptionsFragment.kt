/*
 * Drives the first term deposit step. It lays out the shared term deposit frame, puts the options
 * layout inside it, and feeds each user edit to the view model. On every state the view model
 * emits, it writes the values back into the inputs. The deposit amount's text watcher is taken off
 * while its value is written back. That is why the watcher is kept as one property instance.
 */
package app.injection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import app.termdeposit.ExploreYourOptionsViewModel
import app.termdeposit.ExploreYourOptionsViewModel.ExploreYourOptionsModel
import app.ui.helpers.setLinkifiedText
import app.ui.helpers.showInterestPaidDropdown
import app.ui.helpers.showInvestmentTermDropdown
import app.util.CurrencyFormatter
import app.util.ViewModelFactory
import app.util.bindEditItem
import app.util.setVisibleIf
import au.com.afg.offers.R
import au.com.valrevan.banking.termdeposit.view.activity.TermDepositApplicationActivity
import au.com.valrevan.modelitem.ButtonModelItem
import au.com.valrevan.view.applySystemInsets
import au.com.valrevan.view.fadeIn
import au.com.valrevan.widget.MBEditView
import au.com.valrevan.widget.NoOpTextWatcher
import com.airbnb.lottie.LottieAnimationView
import offers.binding.FragmentBaseTermDepositApplicationBinding
import javax.inject.Inject

/**
 * First term deposit step: the deposit amount, investment term and interest payment choices, with
 * the rate and the interest they earn worked out as they change.
 */
class ExploreYourOptionsFragment : BaseTermDepositFragment() {

    @Inject
    lateinit var viewModelFactory4: ViewModelFactory<ExploreYourOptionsViewModel>

    private lateinit var binding: FragmentBaseTermDepositApplicationBinding

    /**
     * The view model is created lazily through the injected factory on first use. It must not be
     * read before onAttachToContext has run the injection.
     */
    override val presenter: ExploreYourOptionsViewModel by viewModels { viewModelFactory4 }

    /**
     * Whether back navigation goes ahead is left to the view model, which also records the
     * attempt.
     */
    override fun isBackEnabled(): Boolean = presenter.trackBackNavigation()

    override fun onButtonClicked(buttonModelItem: ButtonModelItem) {
        // Any button id other than these two is ignored.
        when (buttonModelItem.id) {
            "id_term_deposit_button_primary" -> presenter.submitApplication()
            "id_term_deposit_button_secondary" -> presenter.exitApplication()
        }
    }

    override fun onAttachToContext(context: Context) {
        (context as TermDepositApplicationActivity).termDepositComponent.injectTermDepositStepOne(this)
        // Injection runs before super so that the factory is set before the base class can reach
        // the presenter.
        super.onAttachToContext(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBaseTermDepositApplicationBinding.inflate(inflater)
        // The content is inflated against the container for its layout params but is not attached
        // there; it is added into the frame's body just below.
        val contentView = inflater.inflate(R.layout.layout_explore_your_options, container, false)
        binding.layoutBody.addView(contentView)
        binding.layoutErrorState.applySystemInsets(bottom = true)
        binding.layoutFooter.applySystemInsets(bottom = true)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The application is reloaded on every resume, not only on first display, so returning
        // from another screen shows fresh values.
        presenter.reloadApplication()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.td_explore_your_options_title)
        // The back arrow asks the view model to refresh the content; it does not leave the screen.
        binding.layoutTitle.imgBackArrow.setOnClickListener { presenter.refreshContent() }

        // The same watcher instance is removed and added again in bindState, so the listener has
        // to be attached only once here.
        depositAmountInput?.addTextWatcher(depositAmountWatcher)
        investmentTermInput?.setOnClickListener { trigger ->
            showInvestmentTermDropdown(trigger) { presenter.onInvestmentTermChanged(it) }
        }
        interestPaidInput?.setOnClickListener { trigger ->
            showInterestPaidDropdown(trigger, presenter.getInterestPaidOptionsArrayRes()) {
                presenter.onInterestPaidChanged(it)
            }
        }
        interestRatesAlertText?.setLinkifiedText(
            getString(R.string.td_interest_rates_error),
            listOf("here"),
            listOf(getString(R.string.td_interest_rates_link))
        )

        // Observing with the view lifecycle owner stops state updates once the view is destroyed,
        // so the view lookups below are not made on a dead view.
        presenter.state.observe(viewLifecycleOwner) { bindState(it) }
    }

    private fun bindState(state: ExploreYourOptionsModel) {
        binding.root.fadeIn()
        // The watcher is off while the amount is written back, so the value is not sent again.
        depositAmountInput?.apply {
            removeTextWatcher(depositAmountWatcher)
            bindEditItem(state.depositAmount)
            addTextWatcher(depositAmountWatcher)
        }
        investmentTermInput?.bindEditItem(state.investmentTerm)
        interestPaidInput?.bindEditItem(state.interestPaid)

        // A null rate sets null text and clears the label, rather than showing the format with an
        // empty value.
        interestRateText?.text = state.interestRate?.let { getString(R.string.td_interest_rate, it) }
        interestEarnedText?.text = CurrencyFormatter.formatNumericString(state.interestEarned)
        interestRatesAlertCard?.setVisibleIf(state.showInterestRatesAlertCard)
        // The animation is only started here, never stopped, so a state without the flag leaves a
        // running animation as it is.
        if (state.playLottieAnimation) {
            interestLottie?.playAnimation()
        }
    }

    /**
     * This has to be a single stored instance: removeTextWatcher in bindState only works with the
     * same object that was added.
     */
    private val depositAmountWatcher = object : NoOpTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Null text is sent as an empty string, so the view model always gets a non-null
            // amount.
            presenter.onDepositAmountChanged((s ?: "").toString())
        }
    }

    /**
     * These look the views up again on each read and are null before the view exists.
     */
    private val depositAmountInput: MBEditView? get() = view?.findViewById(R.id.edt_deposit_amount)
    private val investmentTermInput: MBEditView? get() = view?.findViewById(R.id.edt_investment_term)
    private val interestPaidInput: MBEditView? get() = view?.findViewById(R.id.edt_interest_paid)
    private val interestRateText: TextView? get() = view?.findViewById(R.id.txt_interest_rate)
    private val interestEarnedText: TextView? get() = view?.findViewById(R.id.txt_interest_earned)
    private val interestRatesAlertCard: CardView? get() = view?.findViewById(R.id.card_interest_rates_alert)
    private val interestRatesAlertText: TextView? get() = view?.findViewById(R.id.txt_interest_rates_alert)
    private val interestLottie: LottieAnimationView? get() = view?.findViewById(R.id.lottie_interest)
}
