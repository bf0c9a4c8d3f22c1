/*
 * Reports an optional action category and closure type; either getter may return null.
 */
package app.accounts.confirm

interface ConfirmDataSource {

    fun getActionCategory(): ActionCategory?

    fun getClosureType(): ClosureType?
}
