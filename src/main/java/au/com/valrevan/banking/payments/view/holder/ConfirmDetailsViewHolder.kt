/*
 * Binds one payment confirmation summary into a RecyclerView row. It covers the amount, the source
 * account, either a destination account or a payee, an EFT code, the schedule lines and an
 * additional-details section. The public constructor inflates the binding, and init styles the
 * root animation and payee icon once per holder. Each bind must go through setContent, which
 * fetches the listener again and shows or hides every section from the item. Taps on the
 * additional-details layout reach the host only if the adapter's listener implements
 * ConfirmDetailsListener.
 */
package au.com.valrevan.banking.payments.view.holder

import android.animation.LayoutTransition
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.accounts.AccountFormatter
import app.payments.binding.ItemConfirmDetailsBinding
import app.util.setTextOrHide
import app.util.setVisibleIf
import au.com.afg.payments.R
import au.com.valrevan.banking.payments.view.item.ConfirmDetailsItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.modules.ContentHolder

class ConfirmDetailsViewHolder private constructor(
        private val binding: ItemConfirmDetailsBinding
) : RecyclerView.ViewHolder(binding.root), ContentHolder {

    /**
     * Replaced on every setContent call. It stays null when the adapter's listener is not a
     * ConfirmDetailsListener, and then taps on additional details do nothing.
     */
    private var listener: ConfirmDetailsListener? = null

    init {
        // The CHANGING transition animates the root's size when sections below are shown or hidden
        // on a rebind.
        binding.root.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }
        // Icon size and initials style are set once here because the same button is reused across
        // binds, and setContent only changes its payee.
        binding.payeeFloatingActionButton.setSize(R.dimen.confirmation_payee_icon_size)
        binding.payeeFloatingActionButton.setInitialsStyleAttr(au.com.afg.R.attr.textMediumQuaternary)
    }

    constructor(layoutInflater: LayoutInflater, parent: ViewGroup) : this(ItemConfirmDetailsBinding.inflate(layoutInflater, parent, false))


    /**
     * Set content
     */
    fun setContent(item: ConfirmDetailsItem, itemAdapterListener: ItemAdapterListener) {
        // The safe cast gives null instead of throwing. The click lambda reads this field when the
        // tap happens, not when it is bound.
        listener = itemAdapterListener.get() as? ConfirmDetailsListener
        // This shadows the parameter with the inner data object, so every field below comes from
        // it.
        val item = item.item

        // Amount and description
        binding.txtAmount.text = item.amount
        binding.txtErrorAmount.setTextOrHide(item.amountError)

        binding.txtDescription.text = item.description
        // Hidden when the description is null, empty or only whitespace.
        binding.txtDescription.setVisibleIf(!item.description.isNullOrBlank())

        // Account
        binding.txtFromAccountName.text = item.fromAccount?.name
        binding.txtFromAccountNumber.text = item.fromAccount?.accountNumber
        // A null account or balance leaves the text null; otherwise the balance is placed into the
        // formatted string resource.
        binding.txtFromAccountAvailableBalance.text = item.fromAccount?.balance?.let {
            itemView.resources.getString(R.string.confirm_payment_from_account_balance,
                    it
            )
        }
        // Falls back to resource id 0 when there is no source account.
        binding.iconFromAccount.setImageResource(item.fromAccount?.iconId ?: 0)
        binding.txtErrorFromAccount.setTextOrHide(item.fromAccountError)

        // toAccount is smart-cast to non-null inside this branch. The destination block and the
        // payee block are shown or hidden independently.
        if (item.toAccount != null) {
            binding.layoutToAccount.setVisibleIf(true)
            binding.txtToAccountName.text = item.toAccount.name
            binding.txtToAccountNumber.text = item.toAccount.accountNumber
            binding.txtToAccountAvailableBalance.setVisibleIf(item.toAccount.balance != null)
            binding.txtToAccountAvailableBalance.text = item.toAccount.balance?.let {
                itemView.resources.getString(R.string.confirm_payment_from_account_balance,
                        it
                )
            }
            binding.iconToAccount.setImageResource(item.toAccount.iconId)
            binding.txtErrorToAccount.setTextOrHide(item.toAccountError)
        } else {
            binding.layoutToAccount.setVisibleIf(false)
        }

        // Payee
        if (item.payee != null) {
            binding.layoutPayee.setVisibleIf(true)

            binding.payeeFloatingActionButton.setContent(item.payee)

            binding.txtPayeeName.text = item.payee.effectiveAccountName

            binding.txtPayeeNumber.text = AccountFormatter.formatPayable(item.payee)

            // The PayID image shows only when paymentType is exactly the lowercase string "npp".
            binding.imgPayId.setVisibleIf(item.payee.paymentType == "npp")

            binding.txtErrorToPayee.setTextOrHide(item.toAccountError)
        } else {
            binding.layoutPayee.setVisibleIf(false)
        }

        // EFT
        binding.layoutEft.setVisibleIf((item.eftCode ?: "").isNotEmpty())
        // A null eftCode hides the section. A whitespace-only code still counts as non-empty and
        // stays visible.
        binding.txtEft.text = item.eftCode

        // When
        val dateRow = listOf(
                item.paymentFrequency,
                item.payingWhen,
                item.untilWhen,
                item.arrivingWhen
        ).filter {
            !it.isNullOrBlank()
        }.joinToString("\n")
        binding.txtWhen.text = dateRow
        binding.txtErrorWhen.setTextOrHide(item.whenError)

        // Additional info
        binding.txtType.text = item.paymentType
        // Shows the up chevron when the details are expanded and the down chevron when collapsed.
        binding.iconAdditionalInfo.setImageResource(if (item.additionalInfoVisible) au.com.afg.R.drawable.ic_one_ui_chevron_up_24 else au.com.afg.R.drawable.ic_one_ui_chevron_down_24)
        // The divider and the details layout are shown or hidden together.
        binding.dividerAdditionalDetails.setVisibleIf(item.additionalInfoEnabled)
        binding.layoutAdditionalDetails.setVisibleIf(item.additionalInfoEnabled)
        // The click carries no item data, so the host must track which row and state it is
        // toggling.
        binding.layoutAdditionalDetails.setOnClickListener {
            listener?.onAdditionalDetailsClick()
        }
    }

    interface ConfirmDetailsListener {
        fun onAdditionalDetailsClick()
    }
}
