package app.ntb.data

import au.com.valrevan.repository.ntb.model.NtbUserReadiness

/**
 * Save the user readiness.
 */
private class UserReadinessSaver(private val ntbRepository: NtbRepositoryImpl) : (NtbUserReadiness) -> Unit by {
    /**
     * Saved under this fixed key, so readers must use the same key string.
     */
    ntbRepository.cache.put("ntb_user_readiness", it)
}
