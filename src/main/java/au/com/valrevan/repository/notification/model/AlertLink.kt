/*
 * One nullable key-value pair; Serializable so an Alert holding it can serialize.
 */
package au.com.valrevan.repository.notification.model

import java.io.Serializable

data class AlertLink(
    var alertKey: String?,
    var alertValue: String?
) : Serializable
