/*
 * Binds a row that has a title and optional content. Tapping it asks the listener's target, if it
 * is a TabView, to show the OTHER_OPTIONS tab.
 */
package au.com.valrevan.banking.securitysettings.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.SecuritySettingsOtherOptionsItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import app.recycler.BaseViewHolder
import app.security.view.RecommendationTab
import app.security.view.TabView

class SecuritySettingsOtherOptionViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<SecuritySettingsOtherOptionsItem>(inflater, R.layout.item_security_settings_other_options_item, parent) {

    private val txtTitle: TextView = itemView.findViewById(R.id.txt_title)
    private val txtContent = itemView.findViewById<TextView>(R.id.txt_content)

    fun setContent(item: SecuritySettingsOtherOptionsItem.ItemData, itemAdapterListener: ItemAdapterListener) {
        txtTitle.text = item.title
        // Non-null content is shown even when empty; only null hides the content view.
        item.content?.let {
            txtContent.text = it
            txtContent.show()
        } ?: run {
            txtContent.hide()
        }
        itemView.setOnClickListener {
            (itemAdapterListener.get() as? TabView)?.showTab(RecommendationTab.OTHER_OPTIONS)
        }
    }

}
