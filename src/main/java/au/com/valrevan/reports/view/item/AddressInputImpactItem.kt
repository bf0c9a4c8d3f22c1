/*
 * Gives address entry its own type, reusing the edit-text input item unchanged.
 */
package au.com.valrevan.reports.view.item

import au.com.valrevan.account.view.item.EditTextInputImpactItem

class AddressInputImpactItem(text: String?, hint: String) : EditTextInputImpactItem(text, hint)
