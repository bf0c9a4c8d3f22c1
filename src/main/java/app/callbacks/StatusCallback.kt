/*
 * Lets a caller report either an ordinary message or an error, both as text.
 */
package app.callbacks

interface StatusCallback {
    fun showMessage(message: String)
    fun showError(message: String)
}
