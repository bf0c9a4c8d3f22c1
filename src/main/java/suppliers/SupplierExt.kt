package suppliers

import au.com.valrevan.repository.marketplace.model.Supplier

/**
 * A supplier that sells gift cards of a value the customer chooses.
 */
fun Supplier.isCustomSupplier(): Boolean = customSupplierProduct != null
