/*
 * Declares payee operations: looking up billers, BSBs and PayIDs, listing and finding payees, and
 * adding, updating, disabling and deleting them, mostly through RxJava types.
 */
package app.payments

import au.com.valrevan.repository.payee.model.Biller
import au.com.valrevan.repository.payee.model.Bsb
import au.com.valrevan.repository.payee.model.PayeeList
import au.com.valrevan.repository.payment.model.Payee
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface PayeeRepository {
  fun fetchPayeeList2(customerId: String?): Single<PayeeList>
  fun getBiller(code: String): Observable<Biller>
  fun addBillerPayee(
    biller: Biller,
    crn: String,
    nickname: String?,
    isPaymentWithPendingDateRequired: Boolean
  ): Single<Payee>

  /**
   * The only synchronous member: it returns a plain Boolean, not a reactive type.
   */
  fun isPayIdValid(payId: String?): Boolean
  fun searchPayIdPayees(payId: String): Single<PayeeList>
  /**
   * Maybe lets the lookup finish with no payee; customerId may be null.
   */
  fun findPayee(payeeId: String, customerId: String?): Maybe<Payee>
  fun checkPayeeExists(bsb: String?, accountNumber: String?): Single<Boolean>
  fun getBsb(bsbCode: String): Observable<Bsb>
  /**
   * Completable reports only success or failure, with no value.
   */
  fun deletePayee(payee: Payee): Completable
  fun disablePayee(payee: Payee): Completable
  fun addPayee(
    payeeName: String,
    accountNumber: String,
    bsbCode: String,
    isPaymentWithPendingDateRequired: Boolean
  ): Single<Payee>

  fun updatePayee(
    payeeName: String,
    accountNumber: String,
    bsbCode: String,
    isPaymentWithPendingDateRequired: Boolean
  ): Single<Payee>
}
