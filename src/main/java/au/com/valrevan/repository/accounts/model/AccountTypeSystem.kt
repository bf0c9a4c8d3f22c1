/*
 * Marker annotation with source retention, so it is absent from compiled classes.
 */
package au.com.valrevan.repository.accounts.model

@Retention(AnnotationRetention.SOURCE)
annotation class AccountTypeSystem
