package app.cert.trust;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import okhttp3.internal.tls.TrustRootIndex;

/**
 * A {@link TrustRootIndex} that generates a map of all root certificates for fast verification.
 */
public final class BasicTrustRootIndex implements TrustRootIndex {
    /**
     * Keyed by subject, so the lookup below can use a certificate's issuer name directly.
     */
    private final Map<X500Principal, Set<X509Certificate>> subjectIndex = new LinkedHashMap<>();

    /**
     * With no certificates the index is empty, and findByIssuerAndSignature always returns null. The same
     * certificate given twice is stored once, because each subject maps to a set.
     */
    public BasicTrustRootIndex(X509Certificate... ca) {
        for (X509Certificate cert : ca) {

            /* because we're dealing with potential collisions here,
             * store a set of certificates. */
            X500Principal subject = cert.getSubjectX500Principal();
            Set<X509Certificate> list = subjectIndex.get(subject);
            if (list == null) {

                /* there won't usually be more than one set of subjects. */
                list = new LinkedHashSet<>(1);
                subjectIndex.put(subject, list);
            }
            list.add(cert);
        }
    }

    /**
     * Iterate over potential matches and return the matching certificate
     * that can be verified using its public key.
     *
     * @param cert the certificate whose issuer is looked up
     * @return the indexed certificate that signed {@code cert}, or null if there is none
     */
    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        X500Principal issuer = cert.getIssuerX500Principal();
        Set<X509Certificate> list = subjectIndex.get(issuer);

        if (list == null) return null;

        for (X509Certificate refCert : list) {
            PublicKey publicKey = refCert.getPublicKey();

            try {
                // Any exception from verify means this candidate did not sign cert, and the loop
                // moves on to the next one.
                cert.verify(publicKey);
                return refCert;
            } catch (Exception ignored) {
                /* keep trying until we find one that can verify it. */
            }
        }
        return null;
    }

    /* handle hash code and equals. */
    @Override public boolean equals(Object other) {
        if (other == this) return true;
        return other instanceof BasicTrustRootIndex
                && ((BasicTrustRootIndex) other).subjectIndex.equals(subjectIndex);
    }

    /* compute and return hash code */
    @Override public int hashCode() {
        return subjectIndex.hashCode();
    }
}
