/*
 * Callback interface for transaction detail actions: toggling, value changes and range updates.
 */
package app.transaction

interface DetailsActionListener {

  fun onToggle(transId: String?, isLandscapeMode: Boolean)
  fun onValueChanged(transactionId: String?, message: String?)
  fun onRangeChanged(positionStart: Int, itemCount: Int)
}
