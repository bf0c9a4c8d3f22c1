package app.cert.trust;

import okhttp3.internal.platform.Platform;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

/**
 * Cleans a certificate chain presented by a peer into a chain that ends at a trusted certificate.
 */
public abstract class CertificateChainCleaner {

    /**
     * Returns the cleaner that Platform.get() builds for the given trust manager.
     */
    public static okhttp3.internal.tls.CertificateChainCleaner get(X509TrustManager trustManager) {
        return Platform.get().buildCertificateChainCleaner(trustManager);
    }

    /**
     * Returns a cleaned copy of a {@code chain}.
     *
     * @throws SSLPeerUnverifiedException if the {@code chain} is not trusted by this cleaner.
     */
    public abstract List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException;
}
