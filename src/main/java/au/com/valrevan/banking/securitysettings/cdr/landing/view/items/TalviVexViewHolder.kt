/*
 * Fills one consent list row from a TalviVex record. setContent writes the provider name and
 * sharing period, picks a created-by label from creatorFlag, loads the provider logo and sets the
 * row click. Holders are reused across records, so each bind sets visibility, text, image and
 * click listener again rather than relying on what an earlier record left.
 */
package au.com.valrevan.banking.securitysettings.cdr.landing.view.items

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.securitysettings.R
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import com.valrevan.service.api.cdr.model.TalviVex
import com.valrevan.service.api.cdr.model.getDataSharingPeriod
import com.squareup.picasso.Picasso

class TalviVexViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : BaseViewHolder<TalviVexItem>(inflater, R.layout.list_item_cdr_consent, parent) {

    /**
     * Each view is found on first use and then cached for the life of this holder.
     */
    private val imgCdrProviderLogo: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.imgCdrProviderLogo)
    }
    private val txtCdrProviderName: TextView by lazy {
        itemView.findViewById<TextView>(R.id.txtCdrProviderName)
    }
    private val txtCdrProviderDataSharingPeriod: TextView by lazy {
        itemView.findViewById<TextView>(R.id.txtCdrProviderDataSharingPeriod)
    }
    private val txtCdrProviderCreatedBy: TextView by lazy {
        itemView.findViewById<TextView>(R.id.txtCdrProviderCreatedBy)
    }

    /**
     * With a URL, icon_consent is shown while the image loads and if it fails. With null, any
     * pending load into the logo is cancelled first, so a late result for an earlier record cannot
     * overwrite the fallback icon. A null picasso falls back to the global instance.
     */
    private fun loadImageUrl(url: String?, picasso: Picasso? = null) {
        if (url != null) {
            val pi = picasso ?: Picasso.get()
            pi.load(url)
                .placeholder(R.drawable.icon_consent)
                .error(R.drawable.icon_consent)
                .into(imgCdrProviderLogo)
        } else {
            (picasso ?: Picasso.get()).cancelRequest(imgCdrProviderLogo)
            imgCdrProviderLogo.setImageResource(R.drawable.icon_consent)
        }
    }

    internal fun setContent(talviVex: TalviVex, picasso: Picasso, onClicked: () -> Unit) {
        txtCdrProviderName.text = talviVex.adrName
        txtCdrProviderDataSharingPeriod.text = talviVex.getDataSharingPeriod()

        // Shown again on every bind because an earlier record with a null flag may have hidden it.
        txtCdrProviderCreatedBy.show()
        when (talviVex.creatorFlag) {
            true -> {
                txtCdrProviderCreatedBy.text = itemView.context.getText(R.string.cdr_created_by_me)
            }
            false -> {
                txtCdrProviderCreatedBy.text = itemView.context.getText(R.string.cdr_created_by_other)
            }
            // A null creatorFlag hides the label instead of showing either text.
            null -> {
                txtCdrProviderCreatedBy.hide()
            }
        }
        loadImageUrl(talviVex.adrLogoUri, picasso)

        // Replaces any listener from an earlier bind, so a tap only fires the current record's
        // callback.
        itemView.setOnClickListener {
            onClicked.invoke()
        }
    }
}
