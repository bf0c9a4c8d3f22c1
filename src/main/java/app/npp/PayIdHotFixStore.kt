package app.npp

import au.com.valrevan.repository.npp.model.PayId

/**
 * Stores a replacement status per PayId. It is applied only while the PayId's current status is in
 * the stored list.
 */
interface PayIdHotFixStore {

    fun saveOverride(payId: String, statusToOverride: List<String>, statusToOverrideWith: String, accountResourceId: String?)

    fun applyOverride(payId: PayId): PayId
}
