/*
 * Shows a repayment tile for an account passed in the fragment arguments. It builds a styled
 * sentence from the account's sapRepayment and sets the button label from the direct-debit state.
 * The button opens DirectDebitActivity. newInstance stores the account in the arguments,
 * onCreateView creates the binding, and onViewCreated fills it in. When there is no account or no
 * sapRepayment, the tile keeps its layout defaults.
 */
package directdebit2

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.accounts.confirm.ActionCategory
import app.accounts.confirm.ClosureType
import app.accounts.formatAmountOrDefault
import app.util.FormatUtils
import app.util.appendTextAppearance
import au.com.afg.R
import app.databinding.DirectDebitTileBinding
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.ui.directdebit.activity.DirectDebitActivity
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty

class DirectDebitTileFragment : Fragment() {

    /**
     * The binding is tied to the view lifecycle, so it may only be read while the view exists,
     * from onCreateView until the view is destroyed.
     */
    private var binding: DirectDebitTileBinding by viewBindingLifeCycleAwareProperty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DirectDebitTileBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Asks for a new measure and layout pass each time the fragment resumes.
        binding.root.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast turns a missing or non-Account argument into null, and then nothing below
        // runs.
        val account = arguments?.getSerializable(ARG_ACCOUNT) as? Account

        account?.let { account ->
            account.sapRepayment?.let { sapRepayment ->
                val context = requireContext()
                // Each append adds a run of text in its own text appearance. Body style is used
                // for connecting words and Strong style for amounts and dates.
                val it = SpannableStringBuilder()
                it.appendTextAppearance(
                    context,
                    String.format("%s repayment of ", sapRepayment.accountName),
                    R.style.OneUI_TextAppearance_Body
                )
                it.appendTextAppearance(
                    context,
                    (sapRepayment.amount?.formatAmountOrDefault() ?: ""),
                    R.style.OneUI_TextAppearance_Body_Strong
                )
                // 0 reads "due today" and 1 reads "due tomorrow". Any other value, negatives
                // included, uses the count and the date; for 5 that is " due in 5 days on "
                // followed by the date.
                when (sapRepayment.daysRemaining) {
                    0 -> {
                        it.appendTextAppearance(context, " due ", R.style.OneUI_TextAppearance_Body)
                        it.appendTextAppearance(context, "today", R.style.OneUI_TextAppearance_Body_Strong)
                    }
                    1 -> {
                        it.appendTextAppearance(context, " due ", R.style.OneUI_TextAppearance_Body)
                        it.appendTextAppearance(context, "tomorrow", R.style.OneUI_TextAppearance_Body_Strong)
                    }
                    else -> {
                        it.appendTextAppearance(
                            context,
                            String.format(" due in %s days on ", sapRepayment.daysRemaining.toString()),
                            R.style.OneUI_TextAppearance_Body
                        )
                        it.appendTextAppearance(
                            context,
                            FormatUtils.convertDateFormat(sapRepayment.dueDate, "yyyy-MM-dd", "dd MMM yyyy"),
                            R.style.OneUI_TextAppearance_Body_Strong
                        )
                    }
                }
                val buttonText = if (sapRepayment.isDirectDebitSet) {
                    getString(R.string.manage_direct_debit)
                } else {
                    getString(R.string.setup_direct_debit)
                }

                binding.tileTitleText.text = it
                binding.setupManageDirectDebitButton.text = buttonText
                // The listener captures the account read from the arguments, so the click opens
                // the direct-debit flow for that same account.
                binding.setupManageDirectDebitButton.setOnClickListener { openDirectDebit(account) }
            }
        }
    }

    private fun openDirectDebit(account: Account) {
        val context = requireContext()
        // The closure type and action category are fixed, whatever the account or direct-debit
        // state.
        val intent = DirectDebitActivity.createIntent(
            context,
            account,
            ClosureType.SAVINGS_ACCOUNT_CLOSURE,
            ActionCategory.REPAYMENT
        )
        startActivity(intent)
    }

    companion object Factory {
        private const val ARG_ACCOUNT = "account"

        fun newInstance(account: Account?): DirectDebitTileFragment {
            val args = Bundle()
            // A null account is stored as a null argument, which onViewCreated reads back as null,
            // so it leaves the tile unpopulated.
            args.putSerializable(ARG_ACCOUNT, account)
            val fragment = DirectDebitTileFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
