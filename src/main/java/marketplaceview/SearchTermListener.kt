/*
 * Declares a listener that receives each changed search term string.
 */
package marketplaceview

interface SearchTermListener {
    fun onSearchTermChanged(searchTerm :String)
}
