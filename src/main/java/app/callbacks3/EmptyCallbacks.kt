/*
 * Offers dismissed and shown callbacks that do nothing when called.
 */
package app.callbacks3

object EmptyCallbacks {
    fun onDismissed() {
    }

    fun onShown() {
    }
}
