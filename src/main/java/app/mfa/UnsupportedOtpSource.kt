package app.mfa

/**
 * An [OtpSource] implementation that throws [NotImplementedError].
 */
class UnsupportedOtpSource: OtpSource
{
    override fun generateOtp(seed: String): String
    {
        // NotImplementedError is an Error, so catching only OtpSourceException will not stop it.
        throw NotImplementedError()
    }
}
