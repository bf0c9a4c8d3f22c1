/*
 * Turns a transaction's details into shareable text built from string resources. It picks one of
 * three templates in order of precedence. A merchant group on the transaction comes first.
 * Otherwise it uses payee details with a BSB and account number, and after that a biller code with
 * a reference number. Each template is filled with the formatted amount, the institution name, the
 * identifying values, the date rewritten from yyyy-MM-dd to d MMM yyyy, and the reference number.
 */
package app.budget.category

import android.content.res.Resources
import app.util.CurrencyFormatter
import app.util.FormatUtils
import au.com.afg.R
import au.com.valrevan.repository.transaction.model.PayeeDetails
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.transaction.model.TransactionDetails

fun TransactionDetails.buildShareMessage(resources: Resources): String? {
    val transaction: Transaction? = this.transaction
    var message: String? = null
    transaction?.let { tran ->
        val additionalInfo = tran.referenceNumber ?: ""
        if (TransactionUtils.hasMerchantGroup(tran)) {
            message = resources.getString(
                R.string.transaction_share_with_merchant,
                CurrencyFormatter.formatAmountDetailed(tran.amount, true,false, true, "$"),
                resources.getString(R.string.institution_name),
                tran.merchantGroup!!,
                FormatUtils.convertDateFormat(tran.transactionDate, "yyyy-MM-dd",
                                              "d MMM yyyy"),
                additionalInfo
                                          )
        } else if (TransactionUtils.hasPayeeDetails(payeeDetails)) {
            val details: PayeeDetails? = payeeDetails
            details?.let {
                // The !! calls rely on hasBsbAccount having confirmed that bsb and accountNumber
                // are non-empty. A payee that has both BSB and biller data is shared by its BSB.
                if (TransactionUtils.hasBsbAccount(details)) {
                    message = resources.getString(R.string.transaction_share_with_bsb,
                                                  CurrencyFormatter.formatAmountDetailed(tran.amount, true,false, true), resources.getString(R.string.institution_name),
                                                  details.bsb!!, details.accountNumber!!,
                                                  FormatUtils.convertDateFormat(tran.transactionDate, "yyyy-MM-dd",
                                                                                "d MMM yyyy"),
                                                  additionalInfo)
                } else if (TransactionUtils.hasBillerCode(details)) {
                    message = resources.getString(R.string.transaction_share_with_bpay,
                                                  CurrencyFormatter.formatAmountDetailed(tran.amount, true,false, true), resources.getString(R.string.institution_name),
                                                  details.code!!, details.referenceNumber!!,
                                                  FormatUtils.convertDateFormat(tran.transactionDate, "yyyy-MM-dd",
                                                                                "d MMM yyyy"),
                                                  additionalInfo
                                                 )
                }
            }
        }
    }

    // Stays null when there is no transaction or when no template applies.
    return message
}
