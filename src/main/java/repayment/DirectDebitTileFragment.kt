/*
 * Shows one car-loan repayment tile built from a RepaymentAndAccount. newInstance stores that
 * object in the fragment arguments, and onViewCreated reads it back. onViewCreated builds a styled
 * multi-line message that differs depending on whether direct debit details exist. The button
 * label also depends on this, and tapping the button opens CarLoanDirectDebitActivity for the same
 * repayment. onCreateView must assign binding before onViewCreated and onResume read it.
 */
package repayment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.accounts.formatAmountOrDefault
import app.util.appendTextAppearance
import app.util.FormatUtils.convertDateFormat
import app.util.FormatUtils.dateDifferenceFromToday
import au.com.afg.R
import au.com.valrevan.carloan.activity.CarLoanDirectDebitActivity
import app.databinding.DirectDebitTileBinding
import au.com.valrevan.repository.payment.model.RepaymentAndAccount
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import java.util.concurrent.TimeUnit

class DirectDebitTileFragment : Fragment() {
  /**
   * binding is stored through bindingDelegate. Reads before onCreateView assigns it have no value
   * to return.
   */
  private val bindingDelegate = viewBindingLifeCycleAwareProperty<DirectDebitTileBinding>()
  private var binding: DirectDebitTileBinding by bindingDelegate

  private fun bindDirectDebitAction(
    isDirectDebitSet: Boolean,
    account: RepaymentAndAccount
  ) {
    // If direct debit is already set, the button offers to manage it; otherwise it offers setup.
    // Both actions open the same activity.
    val actionBtnText = when (isDirectDebitSet) {
      true -> getString(R.string.dd_manage_direct_debit)
      false -> getString(R.string.setup_direct_debit)
    }
    binding.setupManageDirectDebitButton.text = actionBtnText
    binding.setupManageDirectDebitButton.setOnClickListener {
      launchDirectDebitActivity(this, account, it)
    }
  }

  private fun launchDirectDebitActivity(
    fragment: DirectDebitTileFragment,
    repaymentAndAccount: RepaymentAndAccount,
    view: View
  ) {
    // Passes the whole RepaymentAndAccount to the activity intent. The activity decides whether to
    // set up or manage.
    fragment.startActivity(
      CarLoanDirectDebitActivity.createIntent(
        fragment.requireContext(),
        repaymentAndAccount
      )
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Assigns binding first, because onViewCreated and onResume both dereference it.
    binding = DirectDebitTileBinding.inflate(inflater)
    return binding.root
  }

  // Re-measure the tile whenever it is shown again
  override fun onResume() {
    super.onResume()
    binding.root.requestLayout()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A missing argument or one of the wrong type returns early. The tile then keeps the layout's
    // default text and a button with no click handler.
    val direct = arguments?.getSerializable(KEY_CAR_LOAN_REPAYMENT_AND_ACCOUNT).let {
      (it as? RepaymentAndAccount)
    } ?: return
    val repayment = direct.repayment

    // Direct debit counts as set only when directDebitDetails is non-null and non-empty.
    val directDebitDetails = if (repayment.directDebitDetails.isNullOrEmpty()) false else true
    val repaymentDueDate = repayment.repaymentDueDate
    // Whole days between today and the due date. Only the not-set branch shows this number.
    val dayDifference = dateDifferenceFromToday(
      fromDate = repaymentDueDate,
      timeUnit = TimeUnit.DAYS
    )

    bindDirectDebitAction(
      isDirectDebitSet = directDebitDetails,
      account = direct
    )
    val context = requireContext()
    val carLoanPayment = SpannableStringBuilder()
    // The header is bold and sits on its own line. Both branches append their sentence to this
    // same builder.
    carLoanPayment.appendTextAppearance(
      context,
      "Car Loan Payment due",
      R.style.OneUI_TextAppearance_Body_Strong
    )
    carLoanPayment.append("\n")
    // The set case shows the amount, the frequency sentence and the due date. The date is
    // reformatted from yyyy-MM-dd to day, short month name and year.
    if (directDebitDetails) {
      val dueDate = convertDateFormat(
        oldDate = repayment.repaymentDueDate,
        inputFormat = "yyyy-MM-dd",
        outputFormat = "dd MMM yyyy"
      )
      // A null total repayment or amount appends a single space, so the sentence still reads
      // without a figure. A null frequency collapses to an empty string.
      binding.tileTitleText.text = carLoanPayment
        .appendTextAppearance(
          requireContext(),
          repayment.carLoanTotalRepayment?.amount?.formatAmountOrDefault() ?: " ",
          R.style.OneUI_TextAppearance_Body_Strong
        ).appendTextAppearance(
          requireContext(),
          " %s total payment will be direct debited on or before ".format(
            repayment.repaymentFrequency ?: ""
          ),
          R.style.OneUI_TextAppearance_Body_Secondary
        ).appendTextAppearance(
          requireContext(),
          dueDate,
          R.style.OneUI_TextAppearance_Body_Strong
        )
    } else if (!directDebitDetails) {
      // The due phrase comes from dayDifference: 1 gives "due in tomorrow", 0 gives "due in
      // today", and 5 gives "due in 5 days".
      var durationDue = "$dayDifference days"
      if (dayDifference == 1) {
        durationDue = "tomorrow"
      } else if (dayDifference == 0) {
        durationDue = "today"
      }
      binding.tileTitleText.text = carLoanPayment
        .appendTextAppearance(
          requireContext(),
          repayment.carLoanTotalRepayment?.amount?.formatAmountOrDefault() ?: " ",
          R.style.OneUI_TextAppearance_Body_Strong
        ).appendTextAppearance(
          requireContext(),
          " %s total payment is due in %s on ".format(
            repayment.repaymentFrequency ?: "",
            durationDue
          ),
          R.style.OneUI_TextAppearance_Body_Secondary
        ).appendTextAppearance(
          requireContext(),
          convertDateFormat(
            oldDate = repaymentDueDate,
            inputFormat = "yyyy-MM-dd",
            outputFormat = "dd MMMM yyyy"
          ),
          R.style.OneUI_TextAppearance_Body_Strong
        )
    }
  }

  /**
   * Arguments set here survive fragment recreation, which is why onViewCreated reads the repayment
   * from the arguments rather than from a field.
   */
  companion object Factory {
    private const val KEY_CAR_LOAN_REPAYMENT_AND_ACCOUNT =
      "KEY_CAR_LOAN_REPAYMENT_AND_ACCOUNT"

    fun newInstance(repaymentAndAccount: RepaymentAndAccount) =
      DirectDebitTileFragment().apply {
        val args = Bundle()
        // The key must match the one onViewCreated reads, or the tile returns early with no text.
        args.putSerializable(KEY_CAR_LOAN_REPAYMENT_AND_ACCOUNT, repaymentAndAccount)
        arguments = args
      }
  }
}
