/*
 * Lets the user choose between reinvesting into a term deposit and paying to an account, passing
 * each choice to InterestOptionsViewModel. The fragment nests layout_interest_options inside the
 * shared term deposit layout, reloads the application on every resume and redraws from each
 * viewState emission. Button taps only call the presenter. The highlighted option changes when
 * viewState reports the new investmentOption, which goes through updateOptionSelection.
 */
package app.injection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.termdeposit.InterestOptionsViewModel
import app.util.CurrencyFormatter
import app.util.setVisibleIf
import au.com.afg.offers.R
import au.com.valrevan.banking.termdeposit.view.activity.TermDepositApplicationActivity
import au.com.valrevan.modelitem.ButtonModelItem
import au.com.valrevan.repository.termdeposit.model.InterestOptions
import au.com.valrevan.view.fadeIn
import au.com.valrevan.view.robotto.RobotoButton
import au.com.valrevan.view.applySystemInsets
import javax.inject.Inject
import offers.binding.FragmentBaseTermDepositApplicationBinding
import app.util.ViewModelFactory

class InterestOptionsFragment : BaseTermDepositFragment() {

    /**
     * Set by the activity's component in onAttachToContext. The viewModels delegate reads it
     * lazily on first access of presenter, so presenter must not be read before injection.
     */
    @Inject
    lateinit var interestOptionsViewModelFactory: ViewModelFactory<InterestOptionsViewModel>

    private lateinit var binding: FragmentBaseTermDepositApplicationBinding

    override val presenter: InterestOptionsViewModel by viewModels { interestOptionsViewModelFactory }

    /**
     * Buttons are matched by their string id, and any other id is ignored.
     */
    override fun onButtonClicked(buttonModelItem: ButtonModelItem) {
        when (buttonModelItem.id) {
            "id_term_deposit_button_primary" -> {
                presenter.submitApplication()
            }
            "id_term_deposit_button_secondary" -> {
                presenter.exitApplication()
            }
        }
    }

    /**
     * The host must be TermDepositApplicationActivity or the cast throws. Injection runs before
     * super so the factory is already set for any later presenter access.
     */
    override fun onAttachToContext(context: Context) {
        (context as TermDepositApplicationActivity).termDepositComponent.injectTermDepositStepSix(this)
        super.onAttachToContext(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, and the returned root is attached by the fragment system.
        binding = FragmentBaseTermDepositApplicationBinding.inflate(inflater)

        // The interest options content is placed inside the shared term deposit layout.
        val contentView = inflater.inflate(R.layout.layout_interest_options, container, false)
        binding.layoutBody.addView(contentView)

        binding.layoutErrorState.applySystemInsets(bottom = true)
        binding.layoutFooter.applySystemInsets(bottom = true)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first display, so coming back to this screen loads
        // the application again.
        presenter.loadApplication()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.td_interest_options_title)
        findTermDepositButton()?.setOnClickListener {
            // The description is nullable, and the !! throws if this constant has none. The
            // highlight is not changed here; it follows the next viewState.
            presenter.setInvestmentOption(InterestOptions.REINVESTMENT_OPTION_TERM_DEPOSIT.description!!)
        }
        findPayToAccountButton()?.setOnClickListener {
            presenter.setInvestmentOption(InterestOptions.REINVESTMENT_OPTION_PAY_TO_ACCOUNT.description!!)
        }
        binding.layoutTitle.imgBackArrow.setOnClickListener {
            // The back arrow calls refreshContent on the presenter instead of navigating from this
            // fragment.
            presenter.refreshContent()
        }

        observeAccountDetails()
        // Shows the term deposit option as selected until the first viewState emission replaces
        // it.
        updateOptionSelection(InterestOptions.REINVESTMENT_OPTION_TERM_DEPOSIT.description)
    }

    /**
     * Each helper searches the view tree again and yields null when the view is not created, so
     * callers silently do nothing then.
     */
    private fun findBalanceView() = view?.findViewById<TextView>(R.id.txt_account_balance)
    private fun findAccountDetailsCard() = view?.findViewById<CardView>(R.id.card_account_details)
    private fun findNickNameView() = view?.findViewById<TextView>(R.id.txt_account_nick_name)
    private fun findAccountNumberView() = view?.findViewById<TextView>(R.id.txt_account_number)
    private fun findPayToAccountButton() = view?.findViewById<RobotoButton>(R.id.td_option_2)
    private fun findTermDepositButton() = view?.findViewById<RobotoButton>(R.id.td_option_1)

    /**
     * Only an exact match with the term deposit description highlights the first button. Any other
     * value, including null, styles the pay-to-account button as selected.
     */
    private fun updateOptionSelection(investmentOption: String?) {
        if (investmentOption == InterestOptions.REINVESTMENT_OPTION_TERM_DEPOSIT.description) {
            findTermDepositButton()?.background = ContextCompat.getDrawable(requireContext(), R.drawable.td_card_selected)
            findTermDepositButton()?.setTextColor(ContextCompat.getColor(requireContext(), R.color.td_pill_unselected))
            findPayToAccountButton()?.background = ContextCompat.getDrawable(requireContext(), R.drawable.td_card_unselected)
            findPayToAccountButton()?.setTextColor(ContextCompat.getColor(requireContext(), R.color.td_pill_selected))
        } else {
            findTermDepositButton()?.background = ContextCompat.getDrawable(requireContext(), R.drawable.td_card_unselected)
            findTermDepositButton()?.setTextColor(ContextCompat.getColor(requireContext(), R.color.td_pill_selected))
            findPayToAccountButton()?.background = ContextCompat.getDrawable(requireContext(), R.drawable.td_card_selected)
            findPayToAccountButton()?.setTextColor(ContextCompat.getColor(requireContext(), R.color.td_pill_unselected))
        }
        // The account card shows only on an exact match with the pay-to-account description. A
        // value matching neither description selects the second button but keeps the card hidden.
        findAccountDetailsCard()?.setVisibleIf(investmentOption == InterestOptions.REINVESTMENT_OPTION_PAY_TO_ACCOUNT.description)
    }

    private fun observeAccountDetails() {
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed and resume for a
        // new view.
        presenter.viewState.observe(viewLifecycleOwner) { tdState ->
            binding.root.fadeIn()
            val sapAccount = tdState.sapAccount
            findNickNameView()?.text = sapAccount?.nickName
            findAccountNumberView()?.text = getString(
                    R.string.td_sap_bsb_and_account_number,
                    sapAccount?.bsb,
                    sapAccount?.accountNumber)
            findBalanceView()?.text = getString(
                    R.string.td_account_balance,
                    CurrencyFormatter.formatNumericString(sapAccount?.balanceAmount))
            // Re-applies the selection from state, which is how a tap on either option becomes
            // visible.
            updateOptionSelection(tdState.investmentOption)
        }
    }

}
