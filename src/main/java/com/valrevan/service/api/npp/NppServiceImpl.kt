/*
 * Implements each PayID operation as one call on the channel services API. Each call first builds
 * a request body where needed, then unwraps the response with toDataOrThrowable, then passes the
 * resulting Single through snitchToAnalytics with the matching request name from NppService.
 * channelServicesAPI and snitchToAnalytics come from BaseChannelService, which receives both
 * constructor arguments. The class declares no fields of its own, so calls share only what the
 * base class keeps.
 */
package com.valrevan.service.api.npp

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.model.toDataOrThrowable
import com.valrevan.service.api.npp.model.NppAccountsListDto
import com.valrevan.service.api.npp.model.PayIdActionRequestDto
import com.valrevan.service.api.npp.model.PayIdAvailabilityListResponseDtoWrapper
import com.valrevan.service.api.npp.model.PayIdAvailabilityRequestDto
import com.valrevan.service.api.npp.model.PayIdAvailabilityResponseDto
import com.valrevan.service.api.npp.model.PayIdListDto
import com.valrevan.service.api.npp.model.RegisterNppRequestDto
import com.valrevan.service.api.npp.model.RegisterNppResponseDto
import com.valrevan.service.api.npp.model.UpdateNppResponseDto
import io.reactivex.Single

class NppServiceImpl(channelServicesAPI: ChannelServicesAPI, analytics: AnalyticsTracker) : NppService,
    BaseChannelService(channelServicesAPI, analytics) {

    override fun getPayIds(): Single<PayIdListDto> {
        return channelServicesAPI.getPayIds().toDataOrThrowable()
            .snitchToAnalytics(NppService.REQUEST_GET_PAY_IDS)
    }

    override fun checkPayIdAvailability(payIdList: List<PayIdAvailabilityRequestDto>): Single<List<PayIdAvailabilityResponseDto>> {
        // The list travels as the data property of a wrapper object rather than as a bare list.
        val request = PayIdAvailabilityListResponseDtoWrapper().apply { data = payIdList }
        return channelServicesAPI.checkPayIdListAvailabilities(request).toDataOrThrowable()
            .snitchToAnalytics(NppService.REQUEST_CHECK_PAY_ID_AVAILABILITY)
    }

    override fun createPayId(payId: String, type: String, resourceId: String, accountName: String, payIdName: String, rsaToken: String?): Single<RegisterNppResponseDto> {
        // The token is not part of this DTO; registerPayId takes it as a separate first argument.
        val request = RegisterNppRequestDto(payId, type, resourceId, accountName, payIdName)
        return channelServicesAPI.registerPayId(rsaToken, request).toDataOrThrowable()
            .snitchToAnalytics(NppService.REQUEST_REGISTER_PAY_ID)
    }

    override fun getPayIdNames(resourceId: String?): Single<List<String>> {
        // orEmpty turns a null resourceId into "", so the API is always called with a non-null
        // string.
        return channelServicesAPI.getPayIdNames(resourceId.orEmpty()).toDataOrThrowable()
            .snitchToAnalytics(NppService.REQUEST_GET_PAY_ID_NAMES)
    }

    override fun updatePayId(encryptedPayId: String, payIdType: String, resourceId: String, transferPayId: Boolean, rsaToken: String?): Single<UpdateNppResponseDto> {
        // For example, transferPayId = true sends action "TRANSFER", while false sends "CLOSE".
        val payIdActionType = if (transferPayId) NppService.PARAM_TRANSFER_PAYID_ACTION else NppService.PARAM_CLOSE_PAYID_ACTION
        val updatePayIdRequest = PayIdActionRequestDto(encryptedPayId, payIdType, resourceId, payIdActionType)
        return channelServicesAPI.updatePayId(rsaToken, updatePayIdRequest).toDataOrThrowable()
            .snitchToAnalytics(NppService.REQUEST_POST_PORT_OR_DEREGISTER_PAY_D)
    }

    override fun getNppEligibleAccounts(): Single<NppAccountsListDto> {
        return channelServicesAPI.getNppEligibleAccounts().toDataOrThrowable()
            .snitchToAnalytics(NppService.REQUEST_GET_NPP_ELIGIBLE_ACCOUNTS)
    }

    /**
     * Builds a fresh MacServiceThrowable from the given one's status code, error type, url and
     * message, passed in that order to the constructor.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable {
        return MacServiceThrowable(
            macServiceThrowableOld.httpStatusCode,
            macServiceThrowableOld.errorType,
            macServiceThrowableOld.url,
            macServiceThrowableOld.message
        )
    }
}
