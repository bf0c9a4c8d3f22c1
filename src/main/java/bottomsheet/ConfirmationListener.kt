/*
 * Callbacks for the two buttons of a confirmation sheet.
 */
package bottomsheet

interface ConfirmationListener {
    fun onConfirm()

    fun onCancel()
}
