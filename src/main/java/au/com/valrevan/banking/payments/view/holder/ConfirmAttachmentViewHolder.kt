/*
 * Binds a read-only attachment row in the payment confirmation list. It shows the name and a
 * placeholder icon. When the attachment has an accountId, it also loads a thumbnail asynchronously
 * from the transaction repository. It holds one thumbnail subscription, which is replaced on each
 * bind and disposed in onViewRecycled, so results for an earlier item are dropped rather than
 * drawn onto a reused row. Only image taps are reported, through a ConfirmAttachmentClickListener
 * looked up when tapped.
 */
package au.com.valrevan.banking.payments.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.R
import au.com.valrevan.banking.payments.view.item.ConfirmAttachmentItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.adapter.Recyclable
import app.payments.binding.ItemConfirmPaymentAttachmentBinding
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import app.reactive.RetryWithDelayObservable
import io.reactivex.disposables.Disposable
import app.modules.ContentHolder

class ConfirmAttachmentViewHolder private constructor(private val binding: ItemConfirmPaymentAttachmentBinding)
    : RecyclerView.ViewHolder(binding.root), Recyclable, ContentHolder {

    private var disposableGetThumbnail: Disposable? = null

    constructor(layoutInflater: LayoutInflater, parent: ViewGroup)
            : this(ItemConfirmPaymentAttachmentBinding.inflate(layoutInflater, parent, false))

    override fun onViewRecycled() {
        disposableGetThumbnail?.dispose()
    }

    fun setContent(attachmentItem: ConfirmAttachmentItem, itemAdapterListener: ItemAdapterListener) {
        val item = attachmentItem.item
        binding.img.setOnClickListener {
            (itemAdapterListener.get() as? ConfirmAttachmentClickListener)?.onClickImage(item.id, binding.img)
        }
        binding.txtTitle.text = item.name
        binding.img.setImageResource(R.drawable.ic_attachment_other)
        // Disposing before the new request matters when the same holder is rebound without being
        // recycled. Otherwise two loads could race, and the slower one would set the image.
        disposableGetThumbnail?.dispose()
        if (item.accountId != null) {
            disposableGetThumbnail = attachmentItem.transactionRepo.getAttachmentImage(item.id, item.accountId)
                    .retryWhen(RetryWithDelayObservable(1,2000))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy {
                        binding.img.setImageBitmap(it)
                    }
        }
    }

    interface ConfirmAttachmentClickListener {
        fun onClickImage(id: String, view: View)
    }
}
