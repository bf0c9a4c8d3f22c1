package cdr

import com.valrevan.service.api.cdr.model.AccountCdrDisclosureData
import com.valrevan.service.api.cdr.model.TalviVex
import com.valrevan.service.api.cdr.model.TalviVexDetails
import com.valrevan.service.api.cdr.model.CdrDisclosureOption
import p00.b_2
import p00.v_2

interface CdrRepository {

    // Cached consents if any, otherwise loads them from the service.
    fun getCachedConsents(): v_2<List<TalviVex>>

    fun getConsentDetails(consent: TalviVex): v_2<TalviVexDetails>

    fun getAccountCdrDisclosure(resourceId: String): v_2<AccountCdrDisclosureData>

    /**
     * Goes to the service each time, unlike getCachedConsents.
     */
    fun getConsents(): v_2<List<TalviVex>>

    /**
     * Takes an account resource id as well, so it targets one account within the consent;
     * revokeConsent takes only the consent id.
     */
    fun revokeAccountConsent(consentId: String, accountResourceId: String): b_2

    fun revokeConsent(consentId: String): b_2

    fun updateAccountCdrDisclosure(resourceId: String, cdrDisclosureOption: CdrDisclosureOption): v_2<AccountCdrDisclosureData>
}
