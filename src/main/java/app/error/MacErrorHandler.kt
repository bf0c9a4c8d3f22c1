/*
 * Classifies service failures and picks the text to show for them. Most predicates go through
 * getErrorCode, which reads the first error code from whichever of three business response shapes
 * the throwable carries, and compare it to a fixed string. The other predicates test the
 * throwable's type or its HTTP status. The two getErrorMessage overloads implement
 * ServiceErrorHandler, and the throwable overload hands network failures to the
 * code-and-description overload. No state is kept between calls apart from the constructor's
 * context, serialiser and environment.
 */
package app.error

import android.content.Context
import app.core.ServerEnvironment
import app.serialization.Serializer
import com.valrevan.service.api.ErrorResponse
import com.valrevan.service.api.NtbErrorResponse
import com.valrevan.service.api.ServiceErrorHandler
import com.valrevan.service.api.bos.BosErrorResponse
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import com.valrevan.service.api.exception.ExpiredAccessTokenMacServiceThrowable
import com.valrevan.service.api.exception.InvalidAccessTokenMacServiceThrowable
import com.valrevan.service.api.exception.NetworkMacServiceThrowable
import com.valrevan.service.api.exception.UnAuthenticatedMacServiceThrowable
import com.valrevan.service.api.extractSoftLockData
import com.valrevan.service.api.model.SoftLockData
import com.valrevan.service.api.ntb.exception.SecondApplicantNotMatchedException
import io.reactivex.exceptions.CompositeException
import au.com.afg.R.string as ResourceIds

class MacErrorHandler(private var context: Context,
                      private val serialiser: Serializer,
                      private val environment: ServerEnvironment
) : ServiceErrorHandler {

    companion object {
        const val USER_IN_NTB = "USER_IN_NTB"
        const val USER_NOT_ELIGIBLE = "USER_NOT_ELIGIBLE"
        const val USER_NOT_EXISTS = "USER_NOT_EXISTS"
        const val EXPIRED_OTP_CODE = "EXPIRED_OTP_CODE"
        const val INVALID_OTP_CODE = "INVALID_OTP_CODE"
    }

    fun getSoftLockData(throwable: Throwable): SoftLockData?{
        return throwable.extractSoftLockData(serialiser, environment.isMock)
    }

    // Returns the code of the first error carried by a business error response, if any
    fun getErrorCode(throwable: Throwable): String? {
        // Non-business throwables and unknown response types give null, so every code predicate
        // below returns false for them rather than throwing.
        val ex = throwable as? BusinessMacServiceThrowable
        var errorCode: String? = null
        if (ex != null) {
            val macError = ex.macError
            when {
                macError is NtbErrorResponse -> errorCode = macError.error?.code
                // For an ErrorResponse only the first entry of errorList counts; a code in a later
                // entry is never seen by the predicates.
                macError is ErrorResponse -> errorCode = macError.errorList?.firstOrNull()?.code
                macError is BosErrorResponse -> errorCode = macError.error?.errorDetails?.firstOrNull()?.code
            }

        }
        return errorCode
    }

    fun getHttpStatusCode(throwable: Throwable): Int {
        val ex = throwable as? BusinessMacServiceThrowable

        // 0 means no status, both for non-business throwables and for a null httpStatusCode, so
        // isConflict is false in those cases.
        return ex?.httpStatusCode ?: 0
    }

    /**
     * Comparisons are exact and case-sensitive; for example, a code of "AccountIneligible" does
     * not match.
     */
    fun isAccountIneligible(throwable: Throwable) =
            getErrorCode(throwable) == "accountIneligible"

    fun isApproverIneligible(throwable: Throwable) =
            getErrorCode(throwable) == "approverIneligible"

    fun isCreatorIneligible(throwable: Throwable) =
            getErrorCode(throwable) == "creatorIneligible"

    fun isUserInNtb(throwable: Throwable) =
            getErrorCode(throwable) == USER_IN_NTB

    fun isUserNotEligible(throwable: Throwable) =
            getErrorCode(throwable) == USER_NOT_ELIGIBLE

    fun isUserNotExists(throwable: Throwable) =
            getErrorCode(throwable) == USER_NOT_EXISTS


    fun isInvalidJointApplicant(throwable: Throwable) =
            getErrorCode(throwable) == "INVALID_JOINT_APPLICANT"

    fun isVerifyUserForbidden(throwable: Throwable) =
        getErrorCode(throwable) == "VERIFY_USER_FORBIDDEN"



    fun isExpiredAccessToken(throwable: Throwable) =
            throwable is ExpiredAccessTokenMacServiceThrowable

    fun isInvalidAccessToken(throwable: Throwable) =
            throwable is InvalidAccessTokenMacServiceThrowable

    fun isConflict(throwable: Throwable) =
            getHttpStatusCode(throwable) == 409


    fun isExpiredOtpCode(throwable: Throwable) =
            getErrorCode(throwable) == EXPIRED_OTP_CODE

    fun isInvalidOtpCode(throwable: Throwable) =
            getErrorCode(throwable) == INVALID_OTP_CODE

    fun isSecondApplicantNotMatched(throwable: Throwable): Boolean {

        // Only the direct members of a CompositeException are checked, which is how RxJava reports
        // several failures together; a composite nested inside another is not searched.
        return if(throwable is SecondApplicantNotMatchedException) {
            true
        } else if(throwable is CompositeException){
            throwable.exceptions.any { it is SecondApplicantNotMatchedException }
        } else {
            false
        }
    }

    /**
     * The code argument is not used; the text is the description, or the generic apology when the
     * description is null.
     */
    override fun getErrorMessage(code: String, description: String?): String {
        return description ?: "Sorry! Something went wrong. Please try again later."
    }

    override fun getErrorMessage(throwable: Throwable, defaultDescription: String?): String {
        var description = defaultDescription
        // defaultDescription is ignored for network and unauthenticated failures, because those
        // cases build their own text; the two token-failure cases prefer the throwable's own
        // message, then the default, then the generic text.
        when (throwable) {
            is NetworkMacServiceThrowable -> {
                // The network case passes its errorMessage as the code, which the two-argument
                // overload ignores, so the text shown is the description or the generic apology.
                description = getErrorMessage(throwable.errorMessage!!, throwable.description)
            }
            is UnAuthenticatedMacServiceThrowable -> {
                description = context.resources.getString(ResourceIds.unauthenticated_state)
            }
            is InvalidAccessTokenMacServiceThrowable -> {
                description = throwable.message
                        ?: defaultDescription
                        ?: "Sorry! Something went wrong. Please try again later."
            }
            is ExpiredAccessTokenMacServiceThrowable -> {
                description = throwable.message
                        ?: defaultDescription
                        ?: "Sorry! Something went wrong. Please try again later."
            }
            else -> {
                description = defaultDescription
                        ?: "Sorry! Something went wrong. Please try again later."
            }
        }
        return description
    }

}
