/*
 * Unchecked exception with no message or cause, extending IllegalStateException.
 */
package au.com.valrevan.banking.ntb.injection

class MissingApplicationException : IllegalStateException()
