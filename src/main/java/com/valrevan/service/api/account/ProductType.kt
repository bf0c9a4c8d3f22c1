/*
 * Member-less marker annotation, discarded after compilation, so reflection never sees it.
 */
package com.valrevan.service.api.account

@Retention(AnnotationRetention.SOURCE)
annotation class ProductType
