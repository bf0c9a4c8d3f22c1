/*
 * Pairs a button label with the action it runs against its error state.
 */
package au.com.valrevan.modelitem

data class ErrorStateCallToAction(val text: String, val action: (ErrorStateModelItem) -> Unit)
