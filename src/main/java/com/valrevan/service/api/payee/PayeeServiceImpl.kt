/*
 * Carries out the payee operations of PayeeService on top of channelServicesAPI, which it reaches
 * through BaseChannelService. Each add method first checks its required strings, and the first
 * empty one returns an error Single holding a MacServiceThrowable without making a request. When
 * all are present, it builds a PayeeDto tagged with its paymentType: "bpay", "funds_transfer" or
 * "npp". Every method that reaches the API ends its chain with snitchToAnalytics and one of the
 * PayeeService REQUEST_* names. Only the add, biller and BSB calls pass through toDataOrThrowable.
 * The delete, edit, list and pay id search results go on as the API returns them.
 */
package com.valrevan.service.api.payee

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.model.toDataOrThrowable
import com.valrevan.service.api.payee.model.BillerDto
import com.valrevan.service.api.payee.model.BsbDto
import com.valrevan.service.api.payee.model.PayIdPayeeDtoListWrapper
import com.valrevan.service.api.payee.model.PayeeDto
import com.valrevan.service.api.payee.model.PayeeDtoListWrapper
import com.valrevan.service.api.payee.model.SearchPayIdPayeeDto
import io.reactivex.Completable
import io.reactivex.Single
import com.valrevan.service.api.payee.PayeeService.Companion.QUERY_PARAM_Q
import com.valrevan.service.api.payee.PayeeService.Companion.QUERY_PARAM_SORT
import com.valrevan.service.api.payee.PayeeService.Companion.REQUEST_ADD_NEW_PAYEE
import com.valrevan.service.api.payee.PayeeService.Companion.REQUEST_DELETE_PAYEE
import com.valrevan.service.api.payee.PayeeService.Companion.REQUEST_EDIT_PAYEE
import com.valrevan.service.api.payee.PayeeService.Companion.REQUEST_GET_BILLER
import com.valrevan.service.api.payee.PayeeService.Companion.REQUEST_GET_BSB
import com.valrevan.service.api.payee.PayeeService.Companion.REQUEST_GET_PAYEE_LIST
import com.valrevan.service.api.payee.PayeeService.Companion.REQUEST_POST_SEARCH_PAY_ID_PAYEES

/**
 * Both constructor arguments go straight to BaseChannelService, which supplies channelServicesAPI
 * and snitchToAnalytics to every method here.
 */
class PayeeServiceImpl(
        channelServicesAPI: ChannelServicesAPI,
        analytics: AnalyticsTracker
) : BaseChannelService(channelServicesAPI, analytics), PayeeService {

    /**
     * The addNewBpay method provide functionality to add Bpay payee
     */
    override fun addNewBpay(billerCode: String, shortName: String?, crn: String, description: String?, accountId: String): Single<PayeeDto> {
        // Checks run in the order billerCode, crn, accountId. shortName and description may be
        // null or empty and are not checked.
        if (billerCode.isEmpty()) {
            return Single.error(MacServiceThrowable("billerCode cannot be empty"))
        }
        if (crn.isEmpty()) {
            return Single.error(MacServiceThrowable("crn cannot be empty"))
        }
        if (accountId.isEmpty()) {
            return Single.error(MacServiceThrowable("accountId cannot be empty"))
        }

        val payeeDto = PayeeDto().apply {
            this.billerCode = billerCode
            this.reference = crn
            // isNullOrEmpty treats an empty description like a null one. With description "" and
            // shortName "Gas" the result is "Gas", and with both null it is "New Biller". An empty
            // shortName is kept as "", because the elvis operator only replaces null.
            if (description.isNullOrEmpty()) {
                this.description = shortName ?: "New Biller"
            } else {
                this.description = description
            }
            this.paymentType = "bpay"
            this.shortName = shortName
        }

        // After unwrapping, the map writes the submitted crn into the returned payee's reference.
        // Callers always see the crn they sent, whatever the response body held.
        return channelServicesAPI.postNewPayee(accountId, payeeDto)
                .toDataOrThrowable()
                .map { item ->
                    item.reference = crn
                    item
                }
                .snitchToAnalytics(REQUEST_ADD_NEW_PAYEE)
    }

    /**
     * The addNewFundTransferPayee method provide functionality to add Funds Transfer payee
     */
    override fun addNewFundTransferPayee(bsbCode: String, accountName: String, accountNumber: String, accountId: String): Single<PayeeDto> {
        // Checks run in the order bsb, accountName, accountNumber, accountId.
        if (bsbCode.isEmpty()) {
            return Single.error(MacServiceThrowable("bsb cannot be empty"))
        }
        if (accountName.isEmpty()) {
            return Single.error(MacServiceThrowable("accountName cannot be empty"))
        }
        if (accountNumber.isEmpty()) {
            return Single.error(MacServiceThrowable("accountNumber cannot be empty"))
        }
        if (accountId.isEmpty()) {
            return Single.error(MacServiceThrowable("accountId cannot be empty"))
        }

        // Only the BSB, account fields and paymentType are set. The BPAY and pay id fields stay at
        // PayeeDto's defaults.
        val payeeDto = PayeeDto().apply {
            this.bsb = bsbCode
            this.accountName = accountName
            this.accountNumber = accountNumber
            this.paymentType = "funds_transfer"
        }

        return channelServicesAPI.postNewPayee(accountId, payeeDto)
                .toDataOrThrowable()
                .snitchToAnalytics(REQUEST_ADD_NEW_PAYEE)
    }

    /**
     * The addNewPayIdPayee method provide functionality to add NPP payee
     */
    override fun addNewPayIdPayee(payId: String, payIdName: String, payIdType: String, accountId: String): Single<PayeeDto> {
        // Checks run in the order payId, payIdName, payIdType, accountId.
        if (payId.isEmpty()) {
            return Single.error(MacServiceThrowable("payId cannot be empty"))
        }
        if (payIdName.isEmpty()) {
            return Single.error(MacServiceThrowable("payIdName cannot be empty"))
        }
        if (payIdType.isEmpty()) {
            return Single.error(MacServiceThrowable("payIdType cannot be empty"))
        }
        if (accountId.isEmpty()) {
            return Single.error(MacServiceThrowable("accountId cannot be empty"))
        }

        val payeeDto = PayeeDto().apply {
            this.payId = payId
            this.payIdName = payIdName
            this.payIdType = payIdType
            this.paymentType = "npp"
        }

        return channelServicesAPI.postNewPayee(accountId, payeeDto)
                .toDataOrThrowable()
                .snitchToAnalytics(REQUEST_ADD_NEW_PAYEE)
    }

    /**
     * The deletePayee method delete payee from the backend.
     * The corresponding payee with same ID will be deleted when we call
     * this method.
     */
    override fun deletePayee(payeeDto: PayeeDto): Completable {
        // No input check precedes this call. The payee's id goes in as is, even null or empty,
        // with the whole dto as the second argument.
        return channelServicesAPI.postDeletePayee(payeeDto.id, payeeDto)
                .snitchToAnalytics(REQUEST_DELETE_PAYEE)
    }

    /**
     * The editPayee method used to edit a payee.
     */
    override fun editPayee(payeeDto: PayeeDto, accountId: String): Completable {
        // A null or empty id is rejected before accountId is checked, so a payee lacking both
        // reports only the id error.
        if (payeeDto.id.isNullOrEmpty()) {
            return Completable.error(MacServiceThrowable("payee id cannot be null or empty"))
        }
        if (accountId.isEmpty()) {
            return Completable.error(MacServiceThrowable("accountId cannot empty"))
        }
        return channelServicesAPI.postEditPayee(payeeDto.id, accountId, payeeDto)
                .snitchToAnalytics(REQUEST_EDIT_PAYEE)
    }

    /**
     * The getBiller method get biller details for given biller code from the
     * backend.
     */
    override fun getBiller(billerCode: String): Single<BillerDto> {
        // An empty code fails at once with an error Single, and no request is made.
        return if (billerCode.isEmpty()) {
            Single.error(MacServiceThrowable("billerCode cannot be empty"))
        } else {
            channelServicesAPI.getBiller(billerCode)
                    .toDataOrThrowable()
                    .snitchToAnalytics(REQUEST_GET_BILLER)
        }
    }

    /**
     * The getBsb method get bsb details for given bsb from the
     * backend.
     */
    override fun getBsb(bsbNumber: String): Single<BsbDto> {
        // An empty BSB fails at once with an error Single, and no request is made.
        return if (bsbNumber.isEmpty()) {
            Single.error(MacServiceThrowable("bsb cannot be empty"))
        } else {
            channelServicesAPI.getBsb(bsbNumber)
                    .toDataOrThrowable()
                    .snitchToAnalytics(REQUEST_GET_BSB)
        }
    }

    /**
     * The getValrevanThrowable method builds a new throwable from the
     * received one.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable {
        // Builds a fresh MacServiceThrowable from the old one's HTTP status code, error type, URL
        // and message, in that constructor order. This override replaces the BaseChannelService
        // member of the same name.
        return MacServiceThrowable(macServiceThrowableOld.httpStatusCode, macServiceThrowableOld.errorType,
                macServiceThrowableOld.url, macServiceThrowableOld.message)
    }

    /**
     * The getPayeeList method fetch payee list for the user.
     */
    override fun getPayeeList(): Single<PayeeDtoListWrapper> {
        // The request always carries exactly two query entries: q set to "frequency" and sort set
        // to "-frequency".
        val params: MutableMap<String, String> = HashMap()
        params[QUERY_PARAM_Q] = "frequency"
        params[QUERY_PARAM_SORT] = "-frequency"
        return channelServicesAPI.getPayees(params).snitchToAnalytics(REQUEST_GET_PAYEE_LIST)
    }

    /**
     * payId is not checked for emptiness here. The map marks every returned entry with paymentType
     * "npp", matching what addNewPayIdPayee sends. A null list passes through unchanged.
     */
    override fun searchPayIdPayees(payId: String): Single<PayIdPayeeDtoListWrapper> {
        return channelServicesAPI.searchPayIdPayees(SearchPayIdPayeeDto(payId))
                .map { payeeDtoResponseList: PayIdPayeeDtoListWrapper ->
                    payeeDtoResponseList.payIdPayeeDtoList?.forEach { it.paymentType = "npp" }
                    payeeDtoResponseList
                }.snitchToAnalytics(REQUEST_POST_SEARCH_PAY_ID_PAYEES)
    }
}
