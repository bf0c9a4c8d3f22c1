package au.com.valrevan.repository.ntb.model

/**
 * The answer of the electronic identity check (EV) of an applicant.
 */
data class VerifyPartyResponse(
    val verifyUserInputHash: String? = null,
    val evStatus: String? = null,
    val evReportId: String? = null
)

/**
 * Any status other than accepted (EV_ACCEPT) or skipped (EV_SKIP) is a failed check.
 */
val VerifyPartyResponse.isVerifyFailed: Boolean
    get() = evStatus != "EV_ACCEPT" && evStatus != "EV_SKIP"
