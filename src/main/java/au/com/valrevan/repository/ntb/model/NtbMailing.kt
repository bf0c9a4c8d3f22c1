package au.com.valrevan.repository.ntb.model

import java.io.Serializable

/**
 * A residential or mailing address of a new-to-bank applicant.
 */
data class NtbMailing(
    val ntbAddress: NtbAddress
) : Serializable
