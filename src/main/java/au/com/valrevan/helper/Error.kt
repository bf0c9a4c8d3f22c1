/*
 * Holds an error's details as mutable nullable strings plus an HTTP status code that defaults to
 * zero, and can be written with Java serialization.
 */
package au.com.valrevan.helper

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Error(
    var message: String? = null,
    var actionCode: String? = null,
    var actionDesc: String? = null,
    var code:String? = null,
    var originalCode:String? = null,
    var originalMessage: String? = null,
    var httpStatusCode: Long = 0
) : Serializable{
}
