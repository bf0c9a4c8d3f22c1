/*
 * Contract for showing a label-value pair, either on its own or as a change.
 */
package app.security.view

interface PairView {
    fun showPair(label: String, value: String)
    fun showChange(label: String, value: String)
}
