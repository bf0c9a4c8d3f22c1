package com.valrevan.service.api.cdr

import com.valrevan.service.api.cdr.model.AccountCdrDisclosureWrapperDto
import com.valrevan.service.api.cdr.model.TalviVexDetailsWrapperDto
import com.valrevan.service.api.cdr.model.CdrConsentsWrapperDto
import com.valrevan.service.api.cdr.model.CdrDisclosureOption

import p00.b_2
import p00.v_2

/**
 * Account-level calls take a resourceId, while revokeAccountConsent needs both the consent and the
 * account.
 */
interface CdrService {

    fun getConsents(): v_2<CdrConsentsWrapperDto>

    fun getConsentDetails(consentId: String): v_2<TalviVexDetailsWrapperDto>

    fun revokeConsent(consentId: String): b_2

    fun getAccountCdrDisclosure(resourceId: String): v_2<AccountCdrDisclosureWrapperDto>

    fun updateAccountCdrDisclosure(resourceId: String, cdrDisclosureOption: CdrDisclosureOption): v_2<AccountCdrDisclosureWrapperDto>

    fun revokeAccountConsent(consentId: String, accountResourceId: String): b_2

}
