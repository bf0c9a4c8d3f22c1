/*
 * Relays a bottom-sheet choice to the activity: it dismisses the sheet, then passes the contact
 * and the option at the chosen row position to the activity's presenter.
 */
package au.com.valrevan.payeev2.view.activity

import app.contacts.Contact
import bottomsheet.BottomSheetHelper
import bottomsheet.DefaultDashboardListener

class DetailSelectListener(private val sheet: BottomSheetHelper,
                           private val activity: SelectPayIdFromContactsActivity,
                           private val contact: Contact,
                           private val options: List<String>) : DefaultDashboardListener() {

    override fun onItemSelected(position: Int) {
        sheet.dismiss()
        activity.presenter.onDetailSelected(contact, options[position])
    }
}
