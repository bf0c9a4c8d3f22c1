/*
 * Wraps a list of account-closure instructions in one container object.
 */
package au.com.valrevan.repository.accountclosure.model

data class AccountClosureInstructions(val accountClosureInstructions: List<AccountClosureInstruction>)
