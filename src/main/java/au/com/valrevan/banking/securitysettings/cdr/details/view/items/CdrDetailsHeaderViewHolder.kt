/*
 * Binds the header row of a consent's details: provider name, sharing period and logo, a
 * linked-accounts label chosen by status, an optional created-by line and a view-details tap
 * handler. Views are looked up lazily once per holder, the provider ones inside layoutTalviVex.
 * When the header's isError is set, the shared-data, linked-accounts, view-details and created-by
 * views are hidden after everything else is bound.
 */
package au.com.valrevan.banking.securitysettings.cdr.details.view.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import au.com.afg.securitysettings.R
import au.com.afg.securitysettings.R.id as ViewIds
import au.com.valrevan.view.hide
import com.valrevan.service.api.cdr.model.getDataSharingPeriod
import com.valrevan.service.api.cdr.model.isStatusRevokedOrExpired
import com.squareup.picasso.Picasso
import app.recycler.BaseViewHolder

class CdrDetailsHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<CdrDetailsHeaderItem>(
    inflater,
    R.layout.list_item_cdr_detail_header,
    parent
) {
    private val layoutTalviVex by lazy { itemView.findViewById<View>(ViewIds.layoutTalviVex) }
    private val imgCdrProviderLogo by lazy { layoutTalviVex.findViewById<ImageView>(ViewIds.imgCdrProviderLogo) }
    private val txtCdrProviderName by lazy { layoutTalviVex.findViewById<TextView>(ViewIds.txtCdrProviderName) }
    private val txtCdrProviderDataSharingPeriod by lazy { layoutTalviVex.findViewById<TextView>(ViewIds.txtCdrProviderDataSharingPeriod) }
    private val txtCdrProviderCreatedBy by lazy { layoutTalviVex.findViewById<TextView>(ViewIds.txtCdrProviderCreatedBy) }
    private val viewCdrProviderDivider by lazy { layoutTalviVex.findViewById<View>(ViewIds.viewCdrProviderDivider) }

    private val txtCdrSharedData by lazy { itemView.findViewById<TextView>(ViewIds.txtCdrSharedData) }
    private val txtCdrSharedDataViewDetails by lazy { itemView.findViewById<TextView>(ViewIds.txtCdrSharedDataViewDetails) }
    private val txtCdrLinkedAccounts by lazy { itemView.findViewById<TextView>(ViewIds.txtCdrLinkedAccounts) }

    internal fun setContent(headerItem: CdrDetailsHeaderItem, picasso: Picasso, onViewDetailsClicked: (() -> Unit)?) {
        // The divider is hidden on every bind, whatever the content.
        viewCdrProviderDivider.hide()

        val content = headerItem.item
        val consent = content.talviVex
        val consentDetails = content.talviVexDetails

        txtCdrProviderName.text = consent.adrName
        txtCdrProviderDataSharingPeriod.text = consent.getDataSharingPeriod()

        // With a logo URI, Picasso shows icon_consent while loading and if the load fails; with a
        // null URI the icon is set directly.
        consent.adrLogoUri?.let { uri ->
            picasso.load(uri)
                .placeholder(R.drawable.icon_consent)
                .error(R.drawable.icon_consent)
                .into(imgCdrProviderLogo)
        } ?: imgCdrProviderLogo.setImageResource(R.drawable.icon_consent)

        // A revoked or expired consent gets the previously-linked wording; any other status gets
        // the plain linked-accounts label.
        txtCdrLinkedAccounts.text = itemView.context.getText(
            if (consent.isStatusRevokedOrExpired()) {
                R.string.cdr_previously_linked_accounts
            } else {
                R.string.cdr_linked_accounts
            }
        )

        // Set on each bind; with a null callback a tap does nothing.
        txtCdrSharedDataViewDetails.setOnClickListener {
            onViewDetailsClicked?.invoke()
        }

        consentDetails?.consentInfo?.let {
            // Only an explicit false shows the line; a true or null flag, or missing details or
            // consentInfo, hides it. For example creatorFlag false with a creatorName fills
            // cdr_created_by_someone with that name.
            if (it.creatorFlag == false) {
                txtCdrProviderCreatedBy.text = itemView.context.getString(R.string.cdr_created_by_someone, it.creatorName)
            } else {
                txtCdrProviderCreatedBy.hide()
            }
        } ?: txtCdrProviderCreatedBy.hide()

        // Runs last, so these hides take effect over the text set above.
        if (content.isError) {
            txtCdrSharedData.hide()
            txtCdrLinkedAccounts.hide()
            txtCdrSharedDataViewDetails.hide()
            txtCdrProviderCreatedBy.hide()
        }
    }
}
