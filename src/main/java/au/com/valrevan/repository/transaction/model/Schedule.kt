/*
 * Serializable payment schedule whose fields are all nullable strings; scheduleType starts as
 * "not_set", every other field as null.
 */
package au.com.valrevan.repository.transaction.model

import java.io.Serializable

data class Schedule(var scheduleType: String? = "not_set", var lastPaymentDate: String? = null,
                    var nextPaymentDate: String? = null, var firstPaymentDate: String? = null, var frequency: String? = null,
                    var requestedDate: String? = null, var frequencyMultiplier: String? = null) : Serializable
