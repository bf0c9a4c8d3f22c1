package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.AlertCount
import com.valrevan.service.api.gcm.model.AlertCountWrapperDto
import category.AlertCountMapper
import p00.v_2
import p00.z_2

/**
 * Converts the DTO with AlertCountMapper and wraps the mapped count using v_2.I.
 */
object CountAlertsSingle
  : (AlertCountWrapperDto) -> z_2<out AlertCount> {

  override fun invoke(it: AlertCountWrapperDto) = v_2.I(AlertCountMapper.toAlertCount(it))
}
