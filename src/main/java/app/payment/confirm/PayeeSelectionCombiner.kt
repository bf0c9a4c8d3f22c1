/*
 * Builds one PayeeSelectorData from the four latest inputs of a combineLatest, in fixed order:
 * payee list, nominated accounts, search term, optional from-account.
 */
package app.payment.confirm

import app.payee2.PayeeSelectorContract
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.NominatedAccount
import au.com.valrevan.repository.payee.model.PayeeList
import io.reactivex.functions.Function4
import option.Option

class PayeeSelectionCombiner<T1 : Any, T2 : Any, T3 : Any, T4 : Any, R : Any> :
    Function4<T1, T2, T3, T4, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(
        t1: T1,
        t2: T2,
        t3: T3,
        t4: T4,
    ): R {
        // The casts ignore the declared type parameters, so a caller that supplies the inputs in
        // another order fails only at runtime.
        val optionalFromAccount = t4 as Option<Account>
        val searchTerm = t3 as String
        val accountList = t2 as List<NominatedAccount>
        val payeeList = t1 as PayeeList
        val payeeSelectorData =
            PayeeSelectorContract.PayeeSelectorData(
                payeelList = payeeList,
                nominatedAccountList = accountList,
                search = searchTerm,
                fromAccount = optionalFromAccount.get(),
            ) as R
        return payeeSelectorData
    }
}
