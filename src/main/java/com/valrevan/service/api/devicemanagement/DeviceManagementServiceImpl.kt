/*
 * Wraps ChannelServicesAPI calls for device listing and deletion, turns their response wrappers
 * into plain results, and tags each Single for analytics through snitchToAnalytics from
 * BaseChannelService. Deletion takes one of two endpoints depending on MFA, yet both yield an
 * MfaChallengeRequiredDto, so callers handle one result type either way.
 */
package com.valrevan.service.api.devicemanagement

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.devicemanagement.model.DeactivateDevicesRequestDto
import com.valrevan.service.api.devicemanagement.model.DeviceDto
import com.valrevan.service.api.devicemanagement.model.DeviceIdDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.MfaChallengeRequiredDto
import com.valrevan.service.api.mfa.model.MfaChallengeRequiredWrapperDto
import com.valrevan.service.api.model.toDataOrThrowable
import io.reactivex.Single

class DeviceManagementServiceImpl(channelServicesAPI: ChannelServicesAPI, analytics: AnalyticsTracker) : BaseChannelService(channelServicesAPI, analytics), DeviceManagementService {
	/**
	 * Rebuilds the throwable from four values only: status code, error type, url and message.
	 */
	override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable {
		return MacServiceThrowable(macServiceThrowableOld.httpStatusCode, macServiceThrowableOld.errorType,
				macServiceThrowableOld.url, macServiceThrowableOld.message)
	}

	override fun getDevices(verified: Boolean, authenticator: Boolean): Single<List<DeviceDto>> {
		// A false flag passes null rather than a state value, so that filter is not applied.
		val verifiedState = if (verified) DeviceManagementService.PARAM_DEVICE_STATE_VERIFIED else null
		val authenticatorState = if (authenticator) "authenticator" else null
		// A missing data block or device list becomes an empty list instead of an error; toList
		// copies the result into a read-only List.
		val channelDeviceList = channelServicesAPI.getDevices(verifiedState, authenticatorState).map { wrapperDto ->
			val sortedDeviceList = wrapperDto.data?.devices
			sortedDeviceList?.toList() ?: emptyList()
		}
		return channelDeviceList.snitchToAnalytics(DeviceManagementService.REQUEST_GET_DEVICES)
	}

	override fun deleteDevice(withMfa: Boolean, installationIds: List<String>, rsaToken: String?)
			: Single<MfaChallengeRequiredDto> {
		// Each id becomes an installation_id entry with disableOnlyMac set to false.
		val deviceIds = installationIds.map { DeviceIdDto(it, false) }
		val requestDto = DeactivateDevicesRequestDto(deviceIds)

		val challengeObservable = when (withMfa) {
			true -> {
				// The rsaToken is forwarded as given, even when null. If obj is not an
				// MfaChallengeRequiredDto, including when it is null, the result is
				// NO_MFA_CHALLENGE_REQUIRED.
				channelServicesAPI.deleteDeviceWithMfa(rsaToken, requestDto)
						.toDataOrThrowable()
						.map { (it.obj as? MfaChallengeRequiredDto) ?: MfaChallengeRequiredDto.NO_MFA_CHALLENGE_REQUIRED }
			}
			false -> {
				// This call completes without a value, so toSingle supplies a wrapper holding a
				// default MfaChallengeRequiredDto for toDataOrThrowable to unwrap.
				channelServicesAPI.deleteDevice(requestDto)
						.toSingle { MfaChallengeRequiredWrapperDto().apply { data = MfaChallengeRequiredDto() } }
						.toDataOrThrowable()
			}
		}
		// Both branches report under the same request name.
		return challengeObservable.snitchToAnalytics(DeviceManagementService.REQUEST_DELETE_DEVICE)
	}

}
