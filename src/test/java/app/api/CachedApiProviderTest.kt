package app.api

import javax.net.ssl.SSLContext
import org.junit.Assert.assertFalse
import org.junit.Test

class CachedApiProviderTest {

    /**
     * With pinning off, a host name is accepted only on a certificate made out to it: a session in
     * which the server has shown no certificate yet does not pass.
     */
    @Test
    fun withPinningOffAHostNeedsItsCertificate() {
        val client = CachedApiProvider.buildClient(null, 30, false, false, null)
        val noCertificate = SSLContext.getDefault().createSSLEngine().session
        assertFalse(client.hostnameVerifier().verify("api.bank.example", noCertificate))
    }
}
