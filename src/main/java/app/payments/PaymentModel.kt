package app.payments

import app.common.filterArrayIsInstance
import app.payment.mapper.PaymentRequestListMapper
import app.payments2.PaymentPermissionGate
import app.text.matchesPartially
import app.util.toArrayList
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.payment.model.PaymentRequestList
import com.valrevan.service.api.payment.model.PaymentRequestDtoListWrapper
import option.Option
import p00.v_2
import p00.z_2

/**
 * Each nested type is a function value. The fetcher and the two account functions take their
 * settings through the constructor.
 */
class PaymentModel {
    /**
     * The network path passes accountId and pageSize to the service; requestId is used only as the
     * cache key.
     */
    class DualAuthPendingPaymentRequestsFetcher(val forceRefresh: Boolean, val paymentModel: PaymentModel, val accountId:String, val pageSize:Int, val requestId:String?) : (Option<PaymentRequestList>) -> z_2<out PaymentRequestList> {

        object PaymentRequestDtoMapper: (PaymentRequestDtoListWrapper) -> PaymentRequestList {
            override fun invoke(paymentRequestListDto: PaymentRequestDtoListWrapper): PaymentRequestList {
                return PaymentRequestListMapper().toPaymentRequestList(paymentRequestListDto)
            }
        }

        // Uses the cached list unless a refresh is forced or nothing is cached
        override fun invoke(cached: Option<PaymentRequestList>): z_2<out PaymentRequestList> {
            return  cached.get().let {
                if(forceRefresh.not() && null != it) {
                    v_2.I(it)
                } else {
                    // The cache key is requestId, not accountId, so a null requestId means a null
                    // key.
                    paymentModel.paymentService.getDualAuthPendingPaymentRequests(accountId = accountId, pageSize = pageSize).J(PaymentRequestDtoMapper).v(paymentModel.paymentCache.store(key = requestId))
                }
            }
        }
    }
    /**
     * Array elements that are not PaymentRequestList are skipped. For example, [A with 2 requests,
     * "x", B with 3] gives 5 requests, A's first. Duplicates are kept, and an empty array gives an
     * empty list.
     */
    object PaymentRequestListMerger: (Array<Any>) -> PaymentRequestList {
        override fun invoke(list: Array<Any>): PaymentRequestList {
            val paymentRequests = list.filterArrayIsInstance(PaymentRequestList::class.java).map { it.paymentRequestList }.flatten()

            return PaymentRequestList().apply { paymentRequestList.addAll(paymentRequests) }
        }

    }

    object AccountIdSelector: (PaymentPermissionGate.Denial) -> String {
        override fun invoke(denial: PaymentPermissionGate.Denial): String {
            // The reason string is returned as is, with no parsing or check.
            return denial.reason
        }
    }

    class RemoveAccountAndSortFunction(val accountId:String?): (AccountList) -> AccountList {
        override fun invoke(accountList: AccountList): AccountList {
            // The list is sorted by name even when accountId is null. Every account whose id
            // matchesPartially accountId is dropped, so more than one may go.
            return when (accountId) {
                null -> accountList
                else -> accountList.copy(accountList.accountList.filter { it.id.matchesPartially(accountId).not() }.toArrayList())
            }.sortByName()
        }
    }

    class RemoveAccountFunction(val accountId:String?): (AccountList) -> AccountList {
        override fun invoke(accountList: AccountList): AccountList {
            // Same filter as RemoveAccountAndSortFunction, with no sorting. A null accountId
            // returns the same instance.
            return accountId?.let { accountList.copy(accountList.accountList.filter { it.id.matchesPartially(accountId).not() }.toArrayList()) }?: accountList
        }
    }
}
