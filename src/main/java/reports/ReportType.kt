/*
 * Describes one report kind: an id, Int name and description values, and a predicate over
 * accounts.
 */
package reports

import app.functional.UnaryFunction
import au.com.valrevan.repository.accounts.model.Account
import java.io.Serializable

data class ReportType(
    val id: Long,
    val name: Int,
    val description: Int,
    val accountFilter: UnaryFunction<Account, Boolean>
) : Serializable {
    companion object
}
