package app.telrario.callback

/**
 * A list listener that takes taps on an item's "more information" control.
 */
interface WealthItemBuilder {
	fun onMoreInfoClicked()
}
