/*
 * Maps any PayIdData to true, turning a matching emission into a success value.
 */
package app.npp

import au.com.valrevan.repository.npp.model.PayIdData

internal object AlwaysTrueFilter : (PayIdData) -> Boolean {
    override fun invoke(it: PayIdData): Boolean = true
}
