package app.telrario.callback

/**
 * A list listener that takes taps on a button row.
 */
interface ButtonCallback {
	fun onClick()
}
