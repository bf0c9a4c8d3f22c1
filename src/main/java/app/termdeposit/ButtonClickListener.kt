/*
 * Declares the callback for a tapped ButtonModelItem.
 */
package app.termdeposit

import au.com.valrevan.modelitem.ButtonModelItem

interface ButtonClickListener {

    fun onButtonClicked(item: ButtonModelItem)
}
