/*
 * Declares the reactive contract for consents and account disclosure: reads and the disclosure
 * update emit one value as Single, while revocations emit only completion or error as Completable.
 */
package cdr

import com.valrevan.service.api.cdr.model.AccountCdrDisclosureData
import com.valrevan.service.api.cdr.model.TalviVex
import com.valrevan.service.api.cdr.model.TalviVexDetails
import com.valrevan.service.api.cdr.model.CdrDisclosureOption
import io.reactivex.Completable
import io.reactivex.Single

interface CdrRepository {

    // Cached consents if any, otherwise loads them from the service.
    fun getCachedConsents(): Single<List<TalviVex>>

    fun getConsentDetails(consent: TalviVex): Single<TalviVexDetails>

    fun getAccountCdrDisclosure(resourceId: String): Single<AccountCdrDisclosureData>

    fun getConsents(): Single<List<TalviVex>>

    /**
     * Scopes revocation to one account by its resource id; revokeConsent takes just the consent
     * id.
     */
    fun revokeAccountConsent(consentId: String, accountResourceId: String): Completable

    fun revokeConsent(consentId: String): Completable

    fun updateAccountCdrDisclosure(resourceId: String, cdrDisclosureOption: CdrDisclosureOption): Single<AccountCdrDisclosureData>
}
