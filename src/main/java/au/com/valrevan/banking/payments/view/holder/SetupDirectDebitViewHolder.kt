/*
 * Binds a direct-debit setup prompt for one Account with two optional actions. In setContent, each
 * non-null callback makes its button visible and wires its click to that callback. A null callback
 * leaves its button untouched. The setup callback receives the same account that was passed to
 * setContent, captured when the click listener is set.
 */
package au.com.valrevan.banking.payments.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.payments.binding.SetupDdReminderBinding
import au.com.valrevan.repository.accounts.model.Account

class SetupDirectDebitViewHolder private constructor(val binding: SetupDdReminderBinding) : RecyclerView.ViewHolder(binding.root) {

    constructor(layoutInflater: LayoutInflater, parent: ViewGroup) : this(
            SetupDdReminderBinding.inflate(layoutInflater, parent, false)
    )

    fun setContent(
            account: Account,
            onSetupClick: ((Account) -> Unit)? = null,
            onNoThanks: (() -> Unit)? = null
    ) {
        onSetupClick?.let {
            binding.setupDirectDebitButton.visibility = View.VISIBLE
            binding.setupDirectDebitButton.setOnClickListener { onSetupClick(account) }
        }
        onNoThanks?.let {
            binding.noThanksButton.visibility = View.VISIBLE
            binding.noThanksButton.setOnClickListener { onNoThanks() }
        }
    }
}
