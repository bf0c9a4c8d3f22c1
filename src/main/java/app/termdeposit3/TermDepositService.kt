/*
 * Declares term deposit application calls as RxJava streams that callers subscribe to for an
 * application, accounts, product terms or a submit response. Saving returns a Completable, which
 * carries only success or error and no value.
 */
package app.termdeposit3

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.termdeposit.model.OpenSubmitTDApplicationResponse
import au.com.valrevan.repository.termdeposit.model.TDApplication
import au.com.valrevan.repository.termdeposit.model.TermDepositProductResponse
import io.reactivex.Completable
import io.reactivex.Single

interface TermDepositService {
    fun fetchApplication(id: String, type: String): Single<TDApplication>

    fun updateApplication(requestId: String, isValid: Boolean): Single<TDApplication>

    fun fetchAccounts(): Single<List<Account>>

    fun fetchProductTerms(productCode: String): Single<TermDepositProductResponse>

    fun saveApplication(application: TDApplication, isDraft: Boolean): Completable

    fun submitTDApplication(submitId: String): Single<OpenSubmitTDApplicationResponse>
}
