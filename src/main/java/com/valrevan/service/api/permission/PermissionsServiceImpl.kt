/*
 * Fetches payment permissions through the channel API and wraps the Single with snitchToAnalytics,
 * tagged with the getPaymentPermissions request name from PermissionsService.
 */
package com.valrevan.service.api.permission

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.permission.model.PaymentPermissionDtoListWrapper
import io.reactivex.Single

internal class PermissionsServiceImpl(channelServicesAPI: ChannelServicesAPI, analytics: AnalyticsTracker)
  : BaseChannelService(channelServicesAPI, analytics),
    PermissionsService {

  /**
   * Builds a new MacServiceThrowable from only the old one's status code, error type, URL and
   * message, so nothing else on the old instance is carried over.
   */
  override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable {
    return MacServiceThrowable(macServiceThrowableOld.httpStatusCode, macServiceThrowableOld.errorType,
        macServiceThrowableOld.url, macServiceThrowableOld.message)
  }

  override fun getPaymentPermissions(): Single<PaymentPermissionDtoListWrapper> {
    return channelServicesAPI.paymentPermissions.snitchToAnalytics(PermissionsService.REQUEST_GET_PERMISSIONS)
  }

}
