package app.cert.trust;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.TrustRootIndex;

/**
 * A certificate chain cleaner that uses a trust root index built using trusted CA certificates.
 */
public final class BasicCertificateChainCleaner extends CertificateChainCleaner {

    /**
     * The index of trusted root certificates used for looking up the root of the
     * certificate chain.
     */
    private final TrustRootIndex trustRootIndex;

    /**
     * The index decides which certificates end a chain, so equality and hash code follow it.
     */
    public BasicCertificateChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    /**
     * Tests whether certIssuer is actually the issuer of certCandidate and signed it.
     * @param certCandidate    The potential subject certificate.
     * @param certIssuer the potential issuer certificate.
     * @return Whether or not certIssuer is the certificate issuer of certCandidate.
     */
    private boolean isSignedBy(X509Certificate certCandidate, X509Certificate certIssuer) {

        // 1. check that issuer subject matches subject of the potential issuer.
        if (!certCandidate.getIssuerDN().equals(certIssuer.getSubjectDN())) {
            return false;
        }

        // 2. check that the cert was signed using the public key of the potential issuer.
        try {
            // Any GeneralSecurityException counts as "not signed": a bad key, a wrong algorithm or
            // a bad signature.
            certCandidate.verify(certIssuer.getPublicKey());
        } catch (GeneralSecurityException ex) {
            return false;
        }

        return true;
    }

    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname)
            throws SSLPeerUnverifiedException {

        // The chain is copied into a deque, so removing certificates while building never touches
        // the caller's list. The chain must be non-empty, or removeFirst throws
        // NoSuchElementException.
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> cleanedChain = new ArrayList<>();

        // The first presented certificate (the leaf) always stays first in the result.
        cleanedChain.add(queue.removeFirst());


        boolean trustedCertFound = false;

        /* build the chain, verifying signatures along the way. */
        for (int c = 0; c < 9; c++) {

            X509Certificate last = (X509Certificate) cleanedChain.get(cleanedChain.size() - 1);
            X509Certificate selfSigned = trustRootIndex.findByIssuerAndSignature(last);

            /* found a trusted cert. if it signed itself, we're done. */
            if (selfSigned != null) {

                /* sometimes users include the root in their chain, don't store it twice if so */
                if (cleanedChain.size() > 1 || !last.equals(selfSigned)) {
                    cleanedChain.add(selfSigned);
                }

                /* verify the new end of the chain. */
                if (isSignedBy(selfSigned, selfSigned)) {
                    return cleanedChain;
                }

                /*
                 * we found a trusted cert, but let the chain continue in case we find
                 * a trusted root further down. (the top of this chain).
                 */
                trustedCertFound = true;
                continue;
            }

            /*
             * no trusted cert signed the last one, so look for its issuer among
             * the remaining certs of the presented chain.
             */
            boolean foundNext = false;
            for (Iterator<Certificate> iterator = queue.iterator(); iterator.hasNext();) {
                Certificate ca = iterator.next();

                /* verify that it is truly signed by its next ascending parent. */
                if (isSignedBy(last, (X509Certificate) ca)) {
                    foundNext = true;
                    // Each presented certificate is used at most once, because it is removed from
                    // the queue when taken.
                    iterator.remove();
                    cleanedChain.add((X509Certificate) ca);

                    break;
                }
            }

            /* no issuer found: the chain ends here. */
            if (!foundNext) {

                /* a chain that already contains a trusted cert is accepted as it is. */
                if (trustedCertFound) {
                    return cleanedChain;
                }

                // Reached when nothing in the index or the remaining chain signed the last
                // certificate, and no trusted cert was seen.
                throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + last);
            }
        }

        throw new SSLPeerUnverifiedException("Certificate chain too long: " + cleanedChain);
    }

    /* handle objects being equal. */
    @Override public boolean equals(Object other) {
        if (other == this) return true;
        return other instanceof BasicCertificateChainCleaner
                && ((BasicCertificateChainCleaner) other).trustRootIndex.equals(trustRootIndex);
    }

    /* the hash code consists of the same hash code as for the trust root index. */
    @Override public int hashCode() {
        return trustRootIndex.hashCode();
    }
}
