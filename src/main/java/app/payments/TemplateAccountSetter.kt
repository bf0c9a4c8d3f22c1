/*
 * Combines four zipped inputs, all accounts, accounts eligible for the EFT payee, the template and
 * the CMA flag, into the template with a source account filled in. The inputs are cast at runtime
 * in that order, so a wrong order throws ClassCastException. The template is changed in place and
 * returned.
 */
package app.payments

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import io.reactivex.functions.Function4

class TemplateAccountSetter<T1 : Any, T2 : Any, T3 : Any, T4 : Any, R : Any>(
        private val accountId : String?,
        private val account: Account?
) : Function4<T1, T2, T3, T4, R> {

    override fun apply(t1: T1, t2: T2, t3: T3, t4: T4): R {

        val payeeRequiresEftFromCmaAccount : Boolean = t4 as Boolean
        val template : PaymentTemplateDto = t3 as PaymentTemplateDto
        val accountsWithEligibleEftPayeeAccounts : AccountList = t2 as AccountList
        val accounts : AccountList = t1 as AccountList

        // A non-null accountId leaves the source account fields as they are; only the flag below
        // is set.
        if (accountId == null) {
            val findFromAccount = SelectFromAccountList(payeeRequiresEftFromCmaAccount)
            // An account given at construction wins; otherwise the eligible list is used when
            // non-empty, else all accounts, and SelectFromAccountList picks from it.
            val fromAccount = account ?:
                    if (accountsWithEligibleEftPayeeAccounts.all.isEmpty()) {
                        findFromAccount(accounts.all)
                    } else {
                        findFromAccount(accountsWithEligibleEftPayeeAccounts.all)
                    }
            template.fromAccountId = fromAccount.id
            template.fromProductType = fromAccount.product.productType
            template.fromAccountSource = fromAccount.source
        }
        template.payeeRequiresEftFromCmaAccount = payeeRequiresEftFromCmaAccount
        return template as R
    }
}
