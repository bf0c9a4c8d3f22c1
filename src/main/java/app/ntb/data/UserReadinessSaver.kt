/*
 * Stores each readiness value in the repository's ntbCache under the key ntb_user_readiness.
 */
package app.ntb.data

import au.com.valrevan.repository.ntb.model.NtbUserReadiness

/**
 * Save the user readiness.
 */
internal class UserReadinessSaver(private val ntbRepository: NtbRepository2) : (NtbUserReadiness) -> Unit by {
    ntbRepository.ntbCache.put("ntb_user_readiness", it)
}
