/*
 * Formats seconds as 00:SS, padding below 10: 7 gives 00:07.
 */
package app.password.ui

fun Int.formatCountdown(): String = if (this < 10) "00:0$this" else "00:$this"
