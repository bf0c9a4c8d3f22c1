/*
 * Binds one attachment row: its name, divider, a theme-tinted file-type icon and click actions.
 * The icon gives way to a cached thumbnail if one exists, and to the full image once the item's
 * transaction model delivers it on the main thread. The single live image subscription is kept in
 * a field and disposed on rebind and on recycle.
 */
package au.com.valrevan.ui.transaction.view.holder

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.payment.view.item.AttachmentItem
import au.com.valrevan.recyclerview.adapter.Recyclable
import app.databinding.AttachmentItemBinding
import app.reactive.SwallowingObserver
import app.recycler.BaseViewHolder
import app.util.resolveThemeAttrResourceId
import app.budget.category.TransactionUtils

class AttachmentViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<AttachmentItem>(inflater, R.layout.attachment_item, parent), Recyclable {
    private val binding = AttachmentItemBinding.bind(itemView)

    /**
     * The current image-load subscription, replaced on each bind and disposed when the row is
     * recycled.
     */
    private var mSubscriptionGetThumbnail: io.reactivex.disposables.Disposable? = null

    /**
     * Ignores null or already disposed subscriptions.
     */
    private fun unSubscribe(disposable: io.reactivex.disposables.Disposable?) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose()
        }
    }

    override fun onViewRecycled() {
        unSubscribe(mSubscriptionGetThumbnail)
    }


    fun setContent(item: AttachmentItem, itemAdapterListener: ItemAdapterListener) {
        val attachmentListener = itemAdapterListener.get()
        // The first row hides its divider; every other row shows it.
        if (item.isFirstItem) {
            binding.attachmentItemDivider.visibility = View.GONE
        } else {
            binding.attachmentItemDivider.visibility = View.VISIBLE
        }

        // Click handlers and the more-actions button are set only when the listener implements
        // AttachmentActionListener; otherwise this method leaves them as they were.
        if (attachmentListener is AttachmentActionListener) {
            binding.layout.setOnClickListener {
                attachmentListener.onClickOpenAttachment(adapterPosition, binding.imgAttachment)
            }
            val isShareAllowed = item.isShareAllowed
            val allowEditOptions = item.isAllowEditOptions

            // The button shows if either option is allowed. For example, share false and edit true
            // shows it, and a tap passes (position, false, true) to the listener.
            if (isShareAllowed || allowEditOptions) {
                binding.imgMoreActions.visibility = View.VISIBLE
                binding.imgMoreActions.setOnClickListener {
                    attachmentListener.onClickMoreActions(adapterPosition, isShareAllowed, allowEditOptions)
                }
            } else {
                binding.imgMoreActions.visibility = View.GONE
            }
        }

        binding.txtName.text = item.attachmentName
        binding.imgAttachment.run {
            // The placeholder is the large icon for the file name, tinted from the theme
            // attribute; the tint is cleared once a real bitmap is shown.
            setImageResource(TransactionUtils.getFileIconLarge(item.attachmentName))
            imageTintList =
                    ResourcesCompat.getColorStateList(itemView.resources, itemView.context.resolveThemeAttrResourceId(R.attr.one_ui), itemView.context.theme)
            clipToOutline = true
        }

        // load full attachment image
        item.transactionModel?.getAttachmentImage(item.attachmentId,
                item.accountId)?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribe(object : SwallowingObserver<Bitmap>() {
                    override fun onNext(bitmap: Bitmap) {
                        if (binding.imgAttachment.context != null) {
                            binding.imgAttachment.setImageBitmap(bitmap)
                            binding.imgAttachment.imageTintList = null
                        }
                    }

                    // Disposes the previous bind's request before keeping this one, so a reused
                    // holder shows only its current item's image.
                    override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
                        unSubscribe(mSubscriptionGetThumbnail)
                        mSubscriptionGetThumbnail = disposable
                    }
                })

        // load cached attachment thumbnail image
        if (item.thumbnail != null) {
            // A cached thumbnail shows at once; the full bitmap is delivered later through the
            // main-thread scheduler and replaces it.
            binding.imgAttachment.setImageBitmap(item.thumbnail)
            binding.imgAttachment.imageTintList = null
        }

    }

    /**
     * Both callbacks get the row's adapter position at tap time; open also gets the image view as
     * a shared element.
     */
    interface AttachmentActionListener {
        fun onClickOpenAttachment(position: Int, sharedElement: View)
        fun onClickMoreActions(position: Int, shareAllowed: Boolean, allowEditOptions: Boolean)
    }
}
