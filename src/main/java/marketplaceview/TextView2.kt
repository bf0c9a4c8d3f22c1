/*
 * Declares a view contract with one method that displays a string.
 */
package marketplaceview

interface TextView2 {
    fun showText(text :String)
}
