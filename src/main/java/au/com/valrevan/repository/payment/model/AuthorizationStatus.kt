/*
 * Annotation with no members, kept only in source, used to mark status fields.
 */
package au.com.valrevan.repository.payment.model

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
annotation class AuthorizationStatus
