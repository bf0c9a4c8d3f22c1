/*
 * Binds one linked card row through view binding: the card image, its last four digits, and status
 * badges chosen from the card status. It also wires a refresh button that asks the adapter's
 * listener to reload.
 */
package au.com.valrevan.accountv2.view.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.accountv2.view.item.AssociatedCardItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.accounts.model.CardStatus
import databinding.AssociatedCardBinding
import app.ui.listener.NoOpTransactionListener

class AssociatedCardViewHolder(private val binding: AssociatedCardBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Last image resource applied to this holder, kept so that rebinding the same card skips
     * setting the image again.
     */
    private var cardResourceId: Int? = null

    internal fun setContent(associatedCard: AssociatedCardItem, itemAdapterListener: ItemAdapterListener) {
        associatedCard.item.let { item ->

            if (cardResourceId == null || cardResourceId != item.cardResourceId) {
                binding.imageCard.setImageResource(item.cardResourceId)
                cardResourceId = item.cardResourceId
            }

            binding.txtPill.visibility =
                if (item.cardStatus == CardStatus.CREDIT_CARD_INACTIVE || item.cardStatus == CardStatus.DEBIT_CARD_INACTIVE) View.VISIBLE else View.GONE
            // takeLast(4) returns the whole number if it has fewer than four characters.
            binding.txtCardNumber.text = "Card ending in ${item.cardNumber.takeLast(4)}"
            // The status container shows for locked or inactive cards of either type; inside it
            // the locked and inactive icons exclude each other, and an inactive card also shows
            // the pill.
            binding.imageCardStatusContainer.visibility =
                if (item.cardStatus == CardStatus.CREDIT_CARD_LOCKED || item.cardStatus == CardStatus.DEBIT_CARD_LOCKED || item.cardStatus == CardStatus.CREDIT_CARD_INACTIVE || item.cardStatus == CardStatus.DEBIT_CARD_INACTIVE) View.VISIBLE else View.GONE
            binding.imageCardLocked.visibility =
                if (item.cardStatus == CardStatus.CREDIT_CARD_LOCKED || item.cardStatus == CardStatus.DEBIT_CARD_LOCKED) View.VISIBLE else View.GONE
            binding.imageCardInactive.visibility =
                if (item.cardStatus == CardStatus.CREDIT_CARD_INACTIVE || item.cardStatus == CardStatus.DEBIT_CARD_INACTIVE) View.VISIBLE else View.GONE
            binding.unlockingContainer.visibility = if (item.isUnlockingCard) View.VISIBLE else View.GONE
        }
        binding.btnRefresh.setOnClickListener {
            // If the adapter's listener is not a NoOpTransactionListener, the tap does nothing.
            val transactionListener = itemAdapterListener.get() as? NoOpTransactionListener
            transactionListener?.refresh()
        }
    }
}
