/*
 * Maps MicroDto preference classes to server labels through AllPreferencesDto.getName, then reads
 * or writes them through the channel API and wraps each Single with snitchToAnalytics. Preferences
 * that implement HackAdjustableOnTheFly get cleanOutHack on both read paths and reApplyHack before
 * a write. A class with no label yields an already-failed Single, and no API call is made.
 */
package com.valrevan.service.api.preference

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.model.SuccessResultDto
import com.valrevan.service.api.preference.model.AllPreferencesDto
import com.valrevan.service.api.preference.model.HackAdjustableOnTheFly
import com.valrevan.service.api.preference.model.MicroDto
import option.Option
import io.reactivex.Single

internal class PreferenceServiceImpl(channelServicesAPI: ChannelServicesAPI, analytics: AnalyticsTracker)
  : BaseChannelService(channelServicesAPI, analytics),
    PreferenceService {

  override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable {
    return MacServiceThrowable(macServiceThrowableOld.httpStatusCode, macServiceThrowableOld.errorType,
        macServiceThrowableOld.url, macServiceThrowableOld.message)
  }

  override fun <M : MicroDto<*>> getPreference(tClass: Class<M>): Single<Option<M>> {

    // The method returns here before snitchToAnalytics, so a missing label is never tagged for
    // analytics.
    val label: String = AllPreferencesDto.getName(tClass) ?:
        return Single.error<Option<M>>(MacServiceThrowable("No matching names"))

    val result: Single<Option<M>> = channelServicesAPI.getPreference(label)
        .map { m ->
          val preference: M? = m.preference?.get(tClass)

          // Strip the hack from adjustable preferences before handing them out.
          if (preference != null && preference is HackAdjustableOnTheFly) preference.cleanOutHack()

          return@map Option.of(preference)
        }

    return result.snitchToAnalytics(PreferenceService.REQUEST_GET_PREFERENCE)
  }

  override fun getPreferences(): Single<List<MicroDto<*>>> {
    return channelServicesAPI.preferences.map { m ->
      val result: List<MicroDto<*>> = m.preference?.toList()?.map { micro ->
        // Strip the hack from adjustable preferences before handing them out.
        if (micro is HackAdjustableOnTheFly) micro.cleanOutHack()
        micro
      } ?: emptyList()

      return@map result
    }.snitchToAnalytics(PreferenceService.REQUEST_GET_PREFERENCES)
  }

  override fun <M : MicroDto<*>> setPreference(micro: M): Single<SuccessResultDto> {

    // Adjustable preferences need the hack applied again before being sent.
    if (micro is HackAdjustableOnTheFly) micro.reApplyHack()

    // javaClass is the runtime class, so the label lookup uses the actual subclass rather than the
    // bound of M.
    val tClass: Class<M> = micro.javaClass

    // Unlike getPreference, this path fails with UnsupportedOperationException, and reApplyHack
    // has already run on micro by the time it fails.
    val label: String = AllPreferencesDto.getName(tClass) ?:
        return Single.error<SuccessResultDto>(UnsupportedOperationException("make sure there is a matching name here"))

    val result: Single<SuccessResultDto> = channelServicesAPI.setPreference(label, micro)
    return result.snitchToAnalytics(PreferenceService.REQUEST_SET_PREFERENCE)
  }
}
