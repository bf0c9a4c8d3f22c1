/*
 * Declares a view that shows a supplier together with an enabled flag.
 */
package marketplaceview

import au.com.valrevan.repository.marketplace.model.Supplier

interface SupplierView {
    fun showSupplier(supplier :Supplier, enabled :Boolean)
}
