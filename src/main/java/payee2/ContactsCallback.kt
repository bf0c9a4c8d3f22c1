/*
 * Declares one callback that receives a SelectPayIdFromContactsActivity instance.
 */
package payee2

import au.com.valrevan.payeev2.view.activity.SelectPayIdFromContactsActivity

interface ContactsCallback {
    fun onPayIdSelected(activity: SelectPayIdFromContactsActivity)
}
