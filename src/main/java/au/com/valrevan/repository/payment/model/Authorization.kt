/*
 * Serializable holder for one authorization's id, status, type, dual-auth flag and password;
 * status starts as "not_set".
 */
package au.com.valrevan.repository.payment.model

import java.io.Serializable

class Authorization : Serializable {
    var id: String? = null

    @AuthorizationStatus
    var status: String = "not_set"

    var type: String? = null

    var isRequireDualAuth: Boolean = false

    var password: String? = null
}
