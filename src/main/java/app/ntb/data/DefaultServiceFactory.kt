/*
 * Builds a new SendOtpSmsResponseMapper on each call, as a no-argument function.
 */
package app.ntb.data

import app.ntb.mapping.SendOtpSmsResponseMapper

internal object DefaultServiceFactory : () -> SendOtpSmsResponseMapper {

    override fun invoke() = SendOtpSmsResponseMapper()

}
