/*
 * Declares callbacks for adding and for removing a string filter.
 */
package marketplaceview

interface FilterListener {
    fun onFilterAdded(filter :String)
    fun onFilterRemoved(filter :String)
}
