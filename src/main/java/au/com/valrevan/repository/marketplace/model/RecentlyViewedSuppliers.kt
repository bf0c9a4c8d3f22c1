/*
 * Wraps a serializable list of supplier code strings, empty by default.
 */
package au.com.valrevan.repository.marketplace.model

import java.io.Serializable

data class RecentlyViewedSuppliers(
    val supplierCodes: List<String> = emptyList()
) : Serializable
