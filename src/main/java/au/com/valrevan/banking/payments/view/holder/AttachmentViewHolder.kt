/*
 * Binds an attachment row that shows its name and a thumbnail fetched from the transaction
 * repository and delivered on the main thread. The holder keeps one thumbnail subscription. It
 * disposes that subscription on rebind and when RecyclerView recycles the view, so a late bitmap
 * cannot land on a row that now shows another attachment. Image and remove taps go to an
 * AttachmentClickListener obtained at click time; a listener of another type makes them do
 * nothing.
 */
package au.com.valrevan.banking.payments.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.R
import au.com.valrevan.banking.payments.view.item.AttachmentItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.adapter.Recyclable
import app.payments.binding.AttachmentBinding
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import app.reactive.RetryWithDelayObservable
import io.reactivex.disposables.Disposable

class AttachmentViewHolder private constructor(private val binding: AttachmentBinding)
    : RecyclerView.ViewHolder(binding.root), Recyclable {

    private var disposableGetThumbnail: Disposable? = null

    constructor(layoutInflater: LayoutInflater, parent: ViewGroup)
            : this(AttachmentBinding.inflate(layoutInflater, parent, false))

    override fun onViewRecycled() {
        disposableGetThumbnail?.dispose()
    }

    fun setContent(attachmentItem: AttachmentItem, itemAdapterListener: ItemAdapterListener) {
        val item = attachmentItem.item
        binding.img.setOnClickListener {
            (itemAdapterListener.get() as? AttachmentClickListener)?.onClickImage(item.id, binding.img)
        }
        binding.btnRemove.setOnClickListener {
            (itemAdapterListener.get() as? AttachmentClickListener)?.onClickRemove(item.id)
        }
        binding.txtTitle.text = item.name
        // The generic icon is set before loading, so a reused row never shows the previous
        // attachment's bitmap. The icon stays if accountId is null or no bitmap arrives.
        binding.img.setImageResource(R.drawable.ic_attachment_other)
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

    interface AttachmentClickListener {
        fun onClickImage(id: String, view: View)
        fun onClickRemove(id: String)
    }
}
