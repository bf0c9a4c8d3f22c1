/*
 * Contract that turns an input into a stream of zero or more FieldErrors.
 */
package app.payment.validation

import io.reactivex.Observable

interface ErrorFinder<in T> {
    fun findErrors(t: T): Observable<FieldError>
}
