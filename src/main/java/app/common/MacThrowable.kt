/*
 * MacThrowable is another name for AppException; both refer to one type.
 */
package app.common

typealias MacThrowable = AppException
