/*
 * Reduces a username-check response to its available flag alone.
 */
package app.ntb.data

import com.valrevan.service.api.ntb.model.CheckUsernameResponseDto

internal object UsernameAvailableMapper : (CheckUsernameResponseDto) -> Boolean by { it.available }
