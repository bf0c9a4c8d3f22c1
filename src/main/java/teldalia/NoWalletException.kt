/*
 * A WalletException whose message is always the same fixed text.
 */
package teldalia

class NoWalletException : WalletException("There is no wallet")
