/*
 * Marker annotation kept only in source and absent from compiled classes.
 */
package au.com.valrevan.repository.transaction.model

import kotlin.annotation.AnnotationRetention.SOURCE

@Retention(SOURCE)
annotation class CrDrCode
