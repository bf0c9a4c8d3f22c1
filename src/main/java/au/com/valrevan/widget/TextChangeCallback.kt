/*
 * A one-method callback that receives the changed value as a String.
 */
package au.com.valrevan.widget

interface TextChangeCallback {
    fun onValueChanged(value: String)
}
