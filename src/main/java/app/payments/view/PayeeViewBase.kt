/*
 * Parent of the BSB, PayID and biller payee views, supplying onViewReady.
 */
package app.payments.view

interface PayeeViewBase {
    fun onViewReady()
}
