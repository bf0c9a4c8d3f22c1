/*
 * Declares a Throwable whose cause is the throwable passed in.
 */
package app.common

class ThrowableWrapper(throwable: Throwable): Throwable(throwable)
