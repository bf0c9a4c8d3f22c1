/*
 * A narrower PhoneNumberException, built either with no cause or wrapping a given throwable.
 */
package au.com.valrevan.helper.phonenumber.throwable

class InvalidPhoneNumberException : PhoneNumberException{

    constructor() {}

    constructor(throwable: Throwable) : super(throwable)
}
