/*
 * Three mutable nullable strings, each null until a caller assigns it.
 */
package au.com.valrevan.repository.openaccount.model

class NewAccountConfirm {
    var bsbNumber: String? = null
    var accountNumber: String? = null
    var accountId: String? = null
}
