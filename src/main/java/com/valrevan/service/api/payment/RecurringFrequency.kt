/*
 * Declares RecurringFrequency, an annotation retained only in source.
 */
package com.valrevan.service.api.payment

@Retention(AnnotationRetention.SOURCE)
annotation class RecurringFrequency
