/*
 * Declares three calls that each return a Single: reading one preference chosen by its MicroDto
 * class as an Option, reading all preferences, and writing one preference. The companion constants
 * are the request names the implementation passes to snitchToAnalytics.
 */
package com.valrevan.service.api.preference

import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.model.SuccessResultDto
import com.valrevan.service.api.preference.model.MicroDto
import option.Option
import io.reactivex.Single

interface PreferenceService : ValrevanService {

  companion object {
    const val REQUEST_GET_PREFERENCE = "getPreference"
    const val REQUEST_GET_PREFERENCES = "getPreferences"
    const val REQUEST_SET_PREFERENCE = "setPreference"
  }

  fun <M : MicroDto<*>> getPreference(tClass: Class<M>): Single<Option<M>>

  fun getPreferences(): Single<List<MicroDto<*>>>

  fun <M : MicroDto<*>> setPreference(micro: M): Single<SuccessResultDto>

}
