/*
 * Contract for reading consents and their details, revoking a whole consent or one account within
 * it, and reading or changing an account's disclosure option. Reads and the disclosure update
 * return an RxJava Single of a wrapper DTO, while revocations return a Completable that only
 * signals success or failure.
 */
package com.valrevan.service.api.cdr

import com.valrevan.service.api.cdr.model.AccountCdrDisclosureWrapperDto
import com.valrevan.service.api.cdr.model.TalviVexDetailsWrapperDto
import com.valrevan.service.api.cdr.model.CdrConsentsWrapperDto
import com.valrevan.service.api.cdr.model.CdrDisclosureOption

import io.reactivex.Completable
import io.reactivex.Single

interface CdrService {

    fun getConsents(): Single<CdrConsentsWrapperDto>

    fun getConsentDetails(consentId: String): Single<TalviVexDetailsWrapperDto>

    fun revokeConsent(consentId: String): Completable

    fun getAccountCdrDisclosure(resourceId: String): Single<AccountCdrDisclosureWrapperDto>

    fun updateAccountCdrDisclosure(resourceId: String, cdrDisclosureOption: CdrDisclosureOption): Single<AccountCdrDisclosureWrapperDto>

    /**
     * Takes both the consent id and one account resource id, so it targets a single account under
     * that consent.
     */
    fun revokeAccountConsent(consentId: String, accountResourceId: String): Completable

}
