package app.auth

import com.valrevan.service.api.user.model.UserStatusDto
import p00.v_2
import p00.z_2

// Recovers from any error with an empty status.
object EmptyStatusFallback : (Throwable) -> z_2<out UserStatusDto> {

    /**
     * The throwable is never inspected or rethrown, so every failure type gives the same result.
     */
    override fun invoke(error: Throwable): z_2<out UserStatusDto> = v_2.I(UserStatusDto())
}
