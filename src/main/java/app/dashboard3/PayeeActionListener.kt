/*
 * Callbacks a payee screen raises for removal, nickname edits, PayID selection, paging and
 * navigation.
 */
package app.dashboard3

import au.com.valrevan.repository.payment.model.Payee

interface PayeeActionListener {

	fun onPayeeRemoved(payee: Payee)

	fun onPayeeEdited(payee: Payee, newNickName: String?)

	fun onPayIdSelected(payId: String)

	fun onPageChanged(oldPosition: Int, newPosition: Int)

	fun onBack()

	fun onRefresh()

	fun onDismiss()
}
