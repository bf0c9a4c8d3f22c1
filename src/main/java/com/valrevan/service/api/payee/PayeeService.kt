package com.valrevan.service.api.payee

import com.valrevan.service.api.payee.model.BillerDto
import com.valrevan.service.api.payee.model.BsbDto
import com.valrevan.service.api.payee.model.PayIdPayeeDtoListWrapper
import com.valrevan.service.api.payee.model.PayeeDto
import com.valrevan.service.api.payee.model.PayeeDtoListWrapper
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Implementations may rename sourceAccountId to accountId. Named arguments resolve against the
 * static type, so callers holding this interface must still write sourceAccountId.
 */
interface PayeeService {

    /**
     * The REQUEST_ values label analytics events in the implementation. Changing a value changes
     * the reported event name, not the endpoint called.
     */
    companion object {
        const val ERROR_INVALID_PAYEE_CRN = "invalidPayeeCRN"
        const val ERROR_INVALID_BILLER_CODE = "billerLookupError"
        const val ERROR_DUPLICATE_FOUND = "payeeAlreadyExist"
        const val ERROR_CODE_OPP_OFFLINE = "oppOffline"
        const val ERROR_REQUESTED_DATA_NOT_FOUND = "requestedDataNotFound"
        const val REQUEST_ADD_NEW_PAYEE = "addNewPayee"
        const val REQUEST_DELETE_PAYEE = "deletePayee"
        const val REQUEST_EDIT_PAYEE = "postEditPayee"
        const val REQUEST_GET_BILLER = "getBiller"
        const val REQUEST_GET_BSB = "getBsb"
        const val REQUEST_GET_PAYEE_LIST = "getPayeeList"
        const val REQUEST_POST_SEARCH_PAY_ID_PAYEES = "searchPayIdPayees"

        /**
         * Query keys for getPayeeList. The implementation always sends q=frequency and
         * sort=-frequency with them.
         */
        const val QUERY_PARAM_Q = "q"
        const val QUERY_PARAM_SORT = "sort"
    }

    /**
     * The addNewBpay method provide functionality to add Bpay payee
     */
    fun addNewBpay(
            billerCode: String,
            shortName: String?,
            crn: String,
            description: String?,
            sourceAccountId: String
    ): Single<PayeeDto>


    /**
     * The addNewFundTransferPayee method provide functionality to add Funds Transfer payee
     */
    fun addNewFundTransferPayee(
            bsbCode: String,
            accountName: String,
            accountNumber: String,
            sourceAccountId: String
    ): Single<PayeeDto>

    /**
     * The addNewPayIdPayee method provide functionality to add NPP payee
     */
    fun addNewPayIdPayee(
            payId: String,
            payIdName: String,
            payIdType: String,
            sourceAccountId: String
    ): Single<PayeeDto>

    /**
     * The deletePayee method delete payee from the backend.
     * The corresponding payee with same ID will be deleted when we call
     * this method.
     */
    fun deletePayee(payeeDto: PayeeDto): Completable

    /**
     * The editPayee method used to edit a payee.
     */
    fun editPayee(payeeDto: PayeeDto, accountId: String): Completable

    /**
     * The getBiller method get biller details for given biller code from the
     * backend.
     */
    fun getBiller(billerCode: String): Single<BillerDto>

    /**
     * The getBsb method get bsb details for given bsb from the
     * backend.
     */
    fun getBsb(bsbNumber: String): Single<BsbDto>

    /**
     * The getPayeeList method fetch payee list for the user.
     */
    fun getPayeeList(): Single<PayeeDtoListWrapper>

    /**
     * Obtain a list of NPP payees for a given pay id
     */
    fun searchPayIdPayees(
            payId: String
    ): Single<PayIdPayeeDtoListWrapper>
}
