package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.AlertCount
import com.valrevan.service.api.gcm.model.AlertCountWrapperDto
import category.AlertCountMapper
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Converts the DTO with AlertCountMapper and wraps the mapped count using Single.I.
 */
object CountAlertsSingle
  : (AlertCountWrapperDto) -> SingleSource<out AlertCount> {

  override fun invoke(it: AlertCountWrapperDto) = Single.just(AlertCountMapper.toAlertCount(it))
}
