/*
 * Displays a horizontal list of transaction attachments. Each row first shows its name and a
 * theme-tinted file-type icon. A thumbnail bitmap is then fetched from TransactionRepository and
 * replaces the icon. updateAttachments supplies the list, the account id and the click listener in
 * one call, and the account id is used both for thumbnail requests and in click callbacks. Each
 * holder keeps its own thumbnail subscription and disposes it on rebind and on recycle, so a late
 * image cannot land in a reused row. Clicks reach the caller only when the listener's target
 * implements OnAttachmentClickListener.
 */
package au.com.valrevan.account.view.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import app.budget.category.TransactionUtils
import app.transaction2.TransactionRepository
import app.reactive.SwallowingObserver
import app.util.resolveThemeAttrResourceId

import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.adapter.Recyclable
import au.com.valrevan.repository.transaction.model.Attachment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class AttachmentAdapter(private val mTransactionModel: TransactionRepository) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val attachments = mutableListOf<Attachment>()
    private var listener: ItemAdapterListener? = null
    /**
     * This placeholder stays in effect until updateAttachments is called, and it is what thumbnail
     * requests and click callbacks receive in the meantime.
     */
    private var accountId: String = "noAccountId"

    override fun getItemCount(): Int {
        return attachments.size
    }

    /**
     * The safe cast means a holder of any other type gets no content bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? HorizontalAttachmentViewHolder)?.setContent(
            attachments[position],
            accountId,
            listener,
            mTransactionModel
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HorizontalAttachmentViewHolder(parent)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Forwarding to Recyclable lets the holder cancel its pending thumbnail load when the row
        // is recycled.
        if (holder is Recyclable) {
            (holder as Recyclable).onViewRecycled()
        }
    }

    fun updateAttachments(
        attachmentList: List<Attachment>,
        accountId: String,
        itemAdapterListener: ItemAdapterListener
    ) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // do not affect what is shown.
        this.attachments.clear()
        this.attachments.addAll(attachmentList)
        this.accountId = accountId
        listener = itemAdapterListener
    }

    class HorizontalAttachmentViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.simple_attachment_item_v2, parent, false)
        ), Recyclable {
        val layout: View = itemView.findViewById(R.id.layout)
        val img: ImageView = itemView.findViewById(R.id.img_attachment)
        val txt: TextView = itemView.findViewById(R.id.txt_name)
        private var getThumbnailDisposable: Disposable? = null

        fun setContent(
            attachment: Attachment,
            accountId: String,
            listener: ItemAdapterListener?,
            transactionModel: TransactionRepository
        ) {
            txt.text = attachment.name
            // The file-type icon, tinted from the theme attribute, acts as the placeholder until a
            // thumbnail arrives.
            img.setImageResource(TransactionUtils.getFileIconSmall(attachment.name))
            img.imageTintList = ResourcesCompat.getColorStateList(
                itemView.resources,
                itemView.context.resolveThemeAttrResourceId(R.attr.one_ui),
                itemView.context.theme
            )
            // The previous subscription is cancelled because a holder is rebound to other
            // positions; otherwise an older bitmap could arrive after the new one and show the
            // wrong image.
            getThumbnailDisposable?.dispose()
            transactionModel.getAttachmentImage(attachment.id, accountId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SwallowingObserver<Bitmap>() {
                    override fun onNext(bitmap: Bitmap) {
                        if (img.context != null) {
                            // Padding and tint are cleared so the thumbnail fills the view
                            // unaltered, rather than being tinted like the icon.
                            img.setPadding(0, 0, 0, 0)
                            img.setImageBitmap(bitmap)
                            img.imageTintList = null
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        // The disposable is captured at subscription time so that rebinding or
                        // recycling can cancel this request.
                        getThumbnailDisposable = d
                    }
                })


            // When the listener is null, or its target is not an OnAttachmentClickListener, the
            // click does nothing; otherwise the image view is passed along with the ids.
            layout.setOnClickListener {
                (listener?.get() as? OnAttachmentClickListener)?.onAttachmentClicked(
                    attachment.id,
                    attachment.name,
                    accountId,
                    img
                )
            }
        }

        override fun onViewRecycled() {
            getThumbnailDisposable?.dispose()
        }
    }

    interface OnAttachmentClickListener {

        fun onAttachmentClicked(
            attachmentId: String,
            attachmentName: String,
            accountId: String,
            view: View
        )

    }

}
