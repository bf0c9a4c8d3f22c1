/*
 * Open Exception subclass for subtypes to extend, built either without a cause or around one.
 */
package au.com.valrevan.helper.phonenumber.throwable

open class PhoneNumberException : Exception{

    constructor()

    constructor(cause: Throwable) : super(cause)
}
