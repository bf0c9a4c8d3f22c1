package app.npp

import app.cache.Cache
import au.com.valrevan.repository.npp.model.PayId
import au.com.valrevan.repository.npp.model.PayIdStatus
import teldalia.MessageWalletException

/**
 * All overrides live in one cache entry under HOT_FIX_KEY. Each save reads the whole map and
 * writes it back.
 */
class CachedPayIdHotFixStore(private val cache: Cache) : PayIdHotFixStore {

    private fun loadHotFixList(): NppStatusHotFixList {
        return cache.get(NppStatusHotFixList::class.java, HOT_FIX_KEY) ?: NppStatusHotFixList()
    }

    override fun saveOverride(payId: String, statusToOverride: List<String>, statusToOverrideWith: String, accountResourceId: String?) {
        loadHotFixList().apply {
            // A second save for the same payId replaces the earlier entry.
            mapPayIdStatus[payId] = NppStatusHotFix(statusToOverride, statusToOverrideWith, accountResourceId)
        }.let {
            cache.put(HOT_FIX_KEY, it)
        }
    }

    override fun applyOverride(payId: PayId): PayId {
        return loadHotFixList().mapPayIdStatus[payId.id]?.let { entry ->
            return if (entry.statusToOverride.contains(payId.status.status)) {
                val statusDescription = entry.statusToOverrideWith
                // Throws when statusToOverrideWith names no known PayIdStatus, rather than storing
                // an unmatched status.
                val finalStatus = PayIdStatus.matchStatusDescription(statusDescription)
                        ?: throw MessageWalletException("status unhandled $statusDescription")
                // The account link is replaced too, and becomes null if the entry saved none.
                val result = payId.copy(status = payId.status.copy(status = statusDescription, statusDescription = finalStatus),
                        linkedResourceId = entry.accountResourceIdLinked)
                result
            } else {
                payId
            }
        } ?: payId
    }

    data class NppStatusHotFix(
            val statusToOverride: List<String>,
            val statusToOverrideWith: String,
            val accountResourceIdLinked: String?
    )

    data class NppStatusHotFixList(val mapPayIdStatus: HashMap<String, NppStatusHotFix> = hashMapOf())

    companion object {
        private const val HOT_FIX_KEY = "NppHotFix"
    }
}
