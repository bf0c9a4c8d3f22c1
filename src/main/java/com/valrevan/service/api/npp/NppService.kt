/*
 * Declares the PayID operations the app calls: reading registered PayIds and eligible accounts,
 * checking whether candidate PayIds are free, registering one, and transferring or closing one.
 * NppServiceImpl backs each operation with one channel API call, and the companion constants are
 * the labels and action values that implementation passes along.
 */
package com.valrevan.service.api.npp

import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.npp.model.NppAccountsListDto
import com.valrevan.service.api.npp.model.PayIdAvailabilityRequestDto
import com.valrevan.service.api.npp.model.PayIdAvailabilityResponseDto
import com.valrevan.service.api.npp.model.PayIdListDto
import com.valrevan.service.api.npp.model.RegisterNppResponseDto
import com.valrevan.service.api.npp.model.UpdateNppResponseDto
import io.reactivex.Single

/**
 * Each call returns a Single wrapping the response DTO; the request-name constants below label the
 * calls for analytics.
 */
interface NppService : ValrevanService {

    fun getPayIds(): Single<PayIdListDto>

    fun getNppEligibleAccounts(): Single<NppAccountsListDto>

    fun checkPayIdAvailability(payIdList: List<PayIdAvailabilityRequestDto>): Single<List<PayIdAvailabilityResponseDto>>

    /**
     * rsaToken may be null; the implementation sends it apart from the request body built from the
     * other five values.
     */
    fun createPayId(payId: String, type: String, resourceId: String, accountName: String, payIdName: String, rsaToken: String?): Single<RegisterNppResponseDto>

    /**
     * transferPayId picks the action sent: true gives TRANSFER, false gives CLOSE.
     */
    fun updatePayId(encryptedPayId: String, payIdType: String, resourceId: String, transferPayId: Boolean, rsaToken: String?): Single<UpdateNppResponseDto>

    /**
     * A null resourceId is sent as an empty string by the implementation.
     */
    fun getPayIdNames(resourceId: String?): Single<List<String>>

    companion object {
        const val REQUEST_GET_PAY_IDS = "getPayIdsV2"
        const val REQUEST_GET_NPP_ELIGIBLE_ACCOUNTS = "getNppEligibleAccounts"
        const val REQUEST_CHECK_PAY_ID_AVAILABILITY = "checkPayIdAvailability"
        const val REQUEST_REGISTER_PAY_ID = "createPayId"
        const val REQUEST_POST_PORT_OR_DEREGISTER_PAY_D = "updatePayId"
        const val REQUEST_GET_PAY_ID_NAMES = "getPayIdNames"
        // Values for the action field of PayIdActionRequestDto, chosen by updatePayId.
        const val PARAM_CLOSE_PAYID_ACTION = "CLOSE"
        const val PARAM_TRANSFER_PAYID_ACTION = "TRANSFER"
    }
}
