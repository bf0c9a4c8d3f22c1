/*
 * Mutable, Serializable authorization record; id and type must be passed (id may be null), and
 * question and answer pairs start null.
 */
package au.com.valrevan.repository.twoFa.model

import com.valrevan.service.api.twofa.model.TwoFaAuthorizationType
import java.io.Serializable

data class TwoFaAuthorization(
    var id: String?,
    var answer1: String? = null,
    var answer2: String? = null,
    var question1: String? = null,
    var question2: String? = null,
    var type: TwoFaAuthorizationType,
    var authType: String? = null
) : Serializable
