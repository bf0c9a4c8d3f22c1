/*
 * Renders one selectable tile for a home loan repayment, a car loan repayment or loan fees,
 * showing either a set-up prompt, the debit details or an error message. Each setup method fills
 * the shared binding and sets directDebitMissing, and the home loan and fees setups also store two
 * callbacks. When the details group ends up visible, setTileErrorStatus runs before
 * updateTileVisibility, because the latter reads the flag the former computes. When the tile later
 * gains focus, onFocusChange sends tileError and a secondary-button flag to the stored callbacks.
 * The two getters read back the amount and when texts that the last setup call wrote.
 */
package au.com.valrevan.ui.directdebit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.accounts.confirm.ConfirmTextBuilder
import app.accounts.confirm.ConfirmUiModel
import app.accounts.formatAmountOrDefault
import app.databinding.HlRepaymentFeesSetupBinding
import app.util.FormatUtils
import au.com.afg.R
import au.com.valrevan.repository.payment.model.RepaymentAndAccount
import com.valrevan.service.api.account.model.AccountFees
import com.valrevan.service.api.account.model.FeesFrequency
import java.math.BigDecimal

class HlRepaymentFeesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Only setTileErrorStatus changes this flag, so a setup call that skips that step leaves the
     * earlier value in place.
     */
    private var tileError: Boolean = false
    /**
     * onFocusChange sends the negation of this flag. The fees setup always sets it to true, so a
     * focused fees tile reports false to the secondary listener.
     */
    private var directDebitMissing: Boolean = false
    private val binding = HlRepaymentFeesSetupBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Set only by setupFeesTile and setupHomeLoanRepaymentTile. Until one of them runs it is null,
     * and focus changes report nothing.
     */
    private var buttonStateListener: ((Boolean) -> Unit)? = null
    private var secondaryVisibilityListener: ((Boolean) -> Unit)? = null

    init {
        // Lets a tap move focus to the tile, which triggers onFocusChange and marks the tile
        // selected.
        isClickable = true
        isFocusableInTouchMode = true

        setOnFocusChangeListener { view, hasFocus -> onFocusChange(view, hasFocus) }
    }

    /**
     * Shows either the error state or the direct debit details of the tile.
     */
    private fun updateTileVisibility() {

        // The error icon follows tileError directly.
        binding.tileErrorImageView.visibility = if (tileError) View.VISIBLE else View.GONE

        // In the error state the set-up prompt view is reused for a centred error message. Outside
        // the error state, the prompt's text, visibility and gravity stay as the setup method left
        // them.
        if (tileError) {
            binding.noRepaymentSetupText.text = context.resources.getString(R.string.tile_error_text)
            binding.noRepaymentSetupText.visibility = View.VISIBLE
            binding.noRepaymentSetupText.gravity = Gravity.CENTER
        }

        // This overrides the group visibility chosen by the setup method: hidden when in error,
        // shown otherwise.
        binding.ddSetupTileGroup.visibility = if (!tileError) View.VISIBLE else View.GONE
    }

    private fun onFocusChange(view: View, hasFocus: Boolean) {
        // Selection mirrors focus, so losing focus deselects the tile without calling either
        // listener.
        isSelected = hasFocus
        if (hasFocus) {
            // Report the tile's error state
            buttonStateListener?.invoke(tileError)
            // Report whether the secondary button should be shown
            secondaryVisibilityListener?.invoke(!directDebitMissing)
        }
    }

    val amountDescriptionText: String
        get() = binding.debitAmountDescriptionText.text.toString()

    val whenDescriptionText: String
        get() = binding.debitWhenTitleTextDescriptionText.text.toString()

    fun setupFeesTile(
        confirmUiModel: ConfirmUiModel,
        fees: AccountFees?,
        buttonStateChangeListener: (Boolean) -> Unit,
        secondaryButtonVisibilityListener: (Boolean) -> Unit
    ) {
        binding.loanImageView.setImageResource(R.drawable.ic_one_ui_category_home_loan_32)

        buttonStateListener = buttonStateChangeListener
        secondaryVisibilityListener = secondaryButtonVisibilityListener

        directDebitMissing = true

        // Only the first fee entry is used. An empty or missing list leaves feeDetails null.
        val feeDetails = fees?.feeDetails?.firstOrNull()

        // Converts a year-month-day date to day, short month name and year. A missing due date
        // stays null.
        val dueDate = feeDetails?.nextDueDate?.let {
            FormatUtils.convertDateFormat(it, "yyyy-MM-dd", "dd MMM yyyy")
        }

        // Null fees show the no-fees prompt. Any non-null fees object shows the details group,
        // even when its list is empty.
        binding.noRepaymentSetupText.visibility = if (fees != null) View.GONE else View.VISIBLE
        binding.ddSetupTileGroup.visibility = if (fees != null) View.VISIBLE else View.GONE

        binding.noRepaymentSetupText.text = context.resources.getString(R.string.no_fees_found_text)
        binding.tileTitleText.text = context.resources.getString(R.string.fees_and_charges)

        binding.debitFromDescriptionText.text = confirmUiModel.debitFromText
        binding.debitToDescriptionText.text = confirmUiModel.debitToText

        // Without a fee entry, fixed fallback wording fills the amount and when lines.
        if (feeDetails == null) {
            binding.debitAmountDescriptionText.text = "Refer to your loan offer"
            binding.debitWhenTitleTextDescriptionText.text = "As and when charged"
        } else {
            // The amount line is the formatted amount followed by the fee name. It is null when
            // either the raw amount or its formatted form is null.
            val amount = if (feeDetails.feeAmount?.amount != null) {
                val amountDisplay = formatAmountOrDefault(feeDetails.feeAmount?.amount)
                if (amountDisplay != null) "$amountDisplay ${feeDetails.name}" else null
            } else null

            val feesFrequency = FeesFrequency.fromString(feeDetails.frequency).description
            // Joins the frequency description and the formatted due date with " on ". Without a
            // due date the result is null, which leaves the view empty.
            val when_ = if (dueDate != null) "$feesFrequency on $dueDate" else null

            binding.debitAmountDescriptionText.text = amount
            binding.debitWhenTitleTextDescriptionText.text = when_
        }

        // As on the repayment tiles, only shown fees are checked; without fees the tile offers a
        // set-up.
        if (fees != null) {
            // Passing true means any empty description, such as a null amount or when line, puts
            // the tile in error.
            setTileErrorStatus(true)
            updateTileVisibility()
        }
    }

    fun setupCarLoanRepaymentTile(repaymentAndAccount: RepaymentAndAccount) {

        binding.loanImageView.setImageResource(R.drawable.ic_one_ui_category_transportation_auto_payments_32)

        binding.loanImageView.visibility = View.VISIBLE

        val  repayment = repaymentAndAccount.repayment

        // A null or empty direct debit list counts as missing. missingDD holds the opposite: it is
        // true when at least one direct debit exists.
        val isMissingDirectDebits = repayment.directDebitDetails.isNullOrEmpty()
        val missingDD = !isMissingDirectDebits
        val cRDateFormat = FormatUtils.convertDateFormat(repayment.repaymentDueDate,
            "yyyy-MM-dd", "dd MMM yyyy")

        directDebitMissing = isMissingDirectDebits

        binding.noRepaymentSetupText.visibility = if (isMissingDirectDebits) View.VISIBLE else View.GONE
        binding.ddSetupTileGroup.visibility = if (missingDD) View.VISIBLE else View.GONE

        binding.noRepaymentSetupText.text = context.resources.getString(R.string.direct_debit_setup_instruction_car_loan)
        binding.loanImageView.setImageResource(R.drawable.ic_one_ui_category_transportation_auto_payments_32)

        binding.tileTitleText.text = context.resources.getString(R.string.car_loan_repayment)
        // Only the first direct debit feeds the from line. With none, the builder receives three
        // nulls.
        val debitFromItem = repayment.directDebitDetails?.firstOrNull()
        binding.debitFromDescriptionText.text = ConfirmTextBuilder.buildDebitFromText(debitFromItem?.accountName,
            debitFromItem?.accountBsb, debitFromItem?.accountNumber)
        binding.debitToDescriptionText.text =
            ConfirmTextBuilder.buildDebitToText(repaymentAndAccount.repaymentToAccount)

        // A missing total repayment is formatted as zero, so the amount line always carries a
        // figure.
        val monthlyAmountText = String.format(
            "Your monthly total repayment of %s",
            formatAmountOrDefault(repayment.carLoanTotalRepayment?.amount ?: BigDecimal.ZERO))
        binding.debitAmountDescriptionText.text = monthlyAmountText

        val nextPaymentText = String.format("Next repayment debited on %s", cRDateFormat)
        binding.debitWhenTitleTextDescriptionText.text = nextPaymentText

        // The error check and visibility update run only when a direct debit exists. With none,
        // the prompt stays visible and tileError keeps its previous value.
        if (binding.ddSetupTileGroup.visibility == View.VISIBLE) {
            // missingDD is always true whenever this branch runs, so the content is always
            // checked.
            setTileErrorStatus(missingDD)
            // finally update the tile visibility
            updateTileVisibility()
        }
    }

    fun setupHomeLoanRepaymentTile(
        confirmUiModel: ConfirmUiModel,
        buttonErrorStateListener: (Boolean) -> Unit,
        secondaryButtonVisibilityListener: (Boolean) -> Unit
    ) {

        buttonStateListener = buttonErrorStateListener
        secondaryVisibilityListener = secondaryButtonVisibilityListener

        val account = confirmUiModel.toAccount

        // A missing sapRepayment counts as no direct debit, which shows the set-up prompt.
        val sapRepayment = account.sapRepayment
        val ddSetup = sapRepayment?.isDirectDebitSet ?: false

        val cRDateFormat = sapRepayment?.dueDate?.let {
            FormatUtils.convertDateFormat(it,
                "yyyy-MM-dd", "dd MMM yyyy")
        }

        directDebitMissing = !ddSetup

        binding.noRepaymentSetupText.visibility = if (!ddSetup) View.VISIBLE else View.GONE
        binding.ddSetupTileGroup.visibility = if (ddSetup) View.VISIBLE else View.GONE

        binding.noRepaymentSetupText.text = context.resources.getString(R.string.direct_debit_setup_instruction)
        binding.loanImageView.setImageResource(R.drawable.ic_one_ui_category_home_rates_32)

        binding.tileTitleText.text = context.resources.getString(R.string.home_loan_repayment)

        // Interest-only accounts get the estimated wording. Both templates put the formatted
        // amount in place of %s.
        val title = if (account.isRepaymentTypeInterestOnly())
            "Your estimated monthly repayment of %s" else "Your monthly repayment of %s"

        binding.debitFromDescriptionText.text = confirmUiModel.debitFromText
        binding.debitToDescriptionText.text = confirmUiModel.debitToText


        val monthlyAmountText = String.format(title, formatAmountOrDefault(sapRepayment?.amount))
        binding.debitAmountDescriptionText.text = monthlyAmountText

        // Without a due date the when line is null, which setTileErrorStatus treats as empty.
        val nextPaymentText = cRDateFormat?.let { String.format("Next repayment debited on %s", it) }
        binding.debitWhenTitleTextDescriptionText.text = nextPaymentText

        // ddSetup is always true whenever this branch runs, so the content is always checked.
        if (binding.ddSetupTileGroup.visibility == View.VISIBLE) {
            setTileErrorStatus(ddSetup)
            // finally update the tile visibility
            updateTileVisibility()
        }
    }

    /**
     * Reads the texts already written to the four description views, so it must run after a setup
     * method fills them. For example, checkContent true with an empty when text gives tileError
     * true, while checkContent false always gives false.
     */
    private fun setTileErrorStatus(checkContent: Boolean) {
        // the tile is in error when any of its descriptions is empty
        tileError = checkContent && listOf(binding.debitFromDescriptionText.text,
            binding.debitToDescriptionText.text, binding.debitAmountDescriptionText.text,
            binding.debitWhenTitleTextDescriptionText.text).any { it.isNullOrEmpty() }
    }
}
