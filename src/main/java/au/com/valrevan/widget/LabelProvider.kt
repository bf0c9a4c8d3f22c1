/*
 * Contract for types that expose a label string and a label-formatting function.
 */
package au.com.valrevan.widget

interface LabelProvider {

    val label: String

    fun formatLabel(label: String): String

}
