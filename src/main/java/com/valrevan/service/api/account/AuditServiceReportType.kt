/*
 * Member-less marker annotation, kept at runtime so reflection can see it.
 */
package com.valrevan.service.api.account

@Retention(AnnotationRetention.RUNTIME)
annotation class AuditServiceReportType
