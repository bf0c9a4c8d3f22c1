package app.auth

import com.valrevan.service.api.user.model.UserStatusDto
import io.reactivex.Single
import io.reactivex.SingleSource

// Recovers from any error with an empty status.
object EmptyStatusFallback : (Throwable) -> SingleSource<out UserStatusDto> {

    /**
     * The throwable is never inspected or rethrown, so every failure type gives the same result.
     */
    override fun invoke(error: Throwable): SingleSource<out UserStatusDto> = Single.just(UserStatusDto())
}
