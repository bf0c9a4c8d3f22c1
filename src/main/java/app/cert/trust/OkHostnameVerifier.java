package app.cert.trust;

import okhttp3.internal.Util;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class OkHostnameVerifier implements HostnameVerifier {

    /**
     * The constructor is private, so this shared stateless instance is the only one.
     */
    public static final OkHostnameVerifier INSTANCE = new OkHostnameVerifier();

    private OkHostnameVerifier() {

    }

    /**
     * Returns all subject alternative names presented in the {@code certificate}:
     * the IP addresses first, then the DNS names.
     *
     * @param certificate The certificate to extract host names from.
     *
     * @return A list of names associated to the host name in the certificate.
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate) {

        // Type 7 is iPAddress and type 2 is dNSName. IP addresses come first in the combined list.
        List<String> altIpAddresses = getSubjectAltNamesOfType(certificate, 7);
        List<String> altNameBindings = getSubjectAltNamesOfType(certificate, 2);

        /* collate the names into a single list */
        List<String> result = new ArrayList<>(altIpAddresses.size() + altNameBindings.size());
        result.addAll(altIpAddresses);
        result.addAll(altNameBindings);
        return result;
    }

    /**
     * Returns the subject alternative names of the specified {@code type} for the specified {@code certificate}.
     * The types used here are 2 (dNSName) and 7 (iPAddress).
     * @param certificate The certificate to extract subject names from.
     * @param type The type of subject names we're attempting to extract.
     * @return a List of String with the specified type.
     */
    private static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();

        try {
            // Returns null when the certificate has no subject alternative name extension, giving
            // an empty list.
            Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }

            for (List<?> subjectAltName : subjectAltNames) {
                // Entries that are null, shorter than two elements, or have a null type or value
                // are skipped.
                if (subjectAltName != null && subjectAltName.size() >= 2) {
                    Integer altNameType = (Integer) subjectAltName.get(0);
                    if (altNameType != null && altNameType == type) {
                        String altName = (String) subjectAltName.get(1);
                        if (altName != null) {
                            result.add(altName);
                        }
                    }
                }
            }

            return result;
        } catch (CertificateParsingException e) {
            // A certificate whose names cannot be parsed yields no names, so it matches no host.
            return Collections.emptyList();
        }
    }

    private boolean matchesAnyDnsName(String hostname, X509Certificate certificate) {
        // The host is lowercased here because verifyHostnameMatch lowercases only altName.
        String hostnameAsciiLowerCase = hostname.toLowerCase(Locale.US);
        List<String> subjectAltNames = getSubjectAltNamesOfType(certificate, 2);

        for (String cn : subjectAltNames) {
            if (verifyHostnameMatch(hostnameAsciiLowerCase, cn)) {
                return true;
            }
        }

        return false;
    }

    private boolean matchesIpAddress(String ipAddress, X509Certificate certificate) {
        List<String> iPAddressNames = getSubjectAltNamesOfType(certificate, 7);
        for (int i = 0, size = iPAddressNames.size(); i < size; i++) {
            // The comparison is textual, ignoring case. The address must be written exactly as in
            // the certificate.
            if (ipAddress.equalsIgnoreCase(iPAddressNames.get(i))) {
                return true;
            }
        }

        return false;
    }

    public boolean matchesCertificate(String hostname, X509Certificate certificate) {
        // When Util.verifyAsIpAddress accepts the hostname, only iPAddress names are checked; otherwise only
        // dNSName names are checked.
        return Util.verifyAsIpAddress(hostname)
                ? matchesIpAddress(hostname, certificate)
                : matchesAnyDnsName(hostname, certificate);
    }

    /**
     * The host must already be lowercase; only altName is lowercased below.
     */
    public boolean verifyHostnameMatch(String host, String altName) {
        /*
         * For validation, a host and a subject name must be non-null, non-empty,
         * must not start with a '.' and must not end with "..".
         */
        if (host == null || host.length() == 0 || host.startsWith(".") || host.endsWith("..")) {
            return false;
        }

        if (altName == null || altName.length() == 0 || altName.startsWith(".") || altName.endsWith("..")) {
            return false;
        }

        /* hostname must end with a '.', if it doesn't then to make things a bit easier in matching,
         * we're going to add one.
         */
        if (!host.endsWith(".")) {
            // Adding a trailing dot makes "example.com" and "example.com." compare equal.
            host += '.';
        }

        /* just as we expect the host name to end with a '.', so must the subject name */
        if (!altName.endsWith(".")) {
            altName += '.';
        }

        /* host matching is case insensitive */
        String name = altName.toLowerCase(Locale.US);
        /*
         * If the subject name contains no wildcards then we're just
         * matching for an exact match.
         */
        if (!name.contains("*")) {
            // Without a wildcard, the names must match exactly once both end in a dot.
            return host.equals(name);
        }

        /*
         * The subject name contains a wildcard; only a single wildcard as the
         * leftmost label ("*.") is supported.
         */
        if (name.startsWith("*.") && name.indexOf('*', 1) == -1) {

            /*
             * The hostname must be at least as long as the subject name.
             */
            if (host.length() < name.length()) return false;

            /*
             * Subject name cannot be just '*.'
             */
            if ("*.".equals(name)) return false;

            /*
             * The hostname part must match from the subject cn.
             */
            String hn11 = name.substring(1);
            // For example, with name "*.example.com." the suffix hn11 is ".example.com." and the
            // host must end with it.
            if (!host.endsWith(hn11)) return false;

            /*
             * The wildcard must match a single label only.
             */
            int idx = host.length() - hn11.length();
            return idx <= 0 || host.lastIndexOf('.', idx - 1) == -1;
        }

        /*
         * Other wildcard forms never match.
         */
        return false;
    }

    @Override
    public boolean verify(final String host, final SSLSession session) {
        try {
            // Only the first peer certificate, the leaf, is checked. SSLPeerUnverifiedException is
            // an SSLException, so an unverified peer yields false.
            Certificate[] certificates = session.getPeerCertificates();
            X509Certificate x509 = (X509Certificate) certificates[0];
            return matchesCertificate(host, x509);
        } catch (SSLException e) {
            return false;
        }
    }
}
