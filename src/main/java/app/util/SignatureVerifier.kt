/*
 * Checks an expected SHA-256 signing certificate hash, as uppercase hex, against installed
 * packages. One path takes a permission name, requires it to be a signature permission, and hashes
 * the package that declares it. The other hashes a named package directly. Both strip spaces from
 * the expected hash and compare exactly. Any missing input gives false.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.os.Build
import timber.log.Timber
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class SignatureVerifier : PermissionChecker {

    private fun toHex(digest: ByteArray?): String? {
        return if (digest == null) null else {
            val sb = StringBuilder()
            for (b in digest) {
                // Each byte, negative ones included, becomes two uppercase hex digits, so a
                // 32-byte digest gives 64 characters.
                val hex = String.format("%02X", b)
                sb.append(hex)
            }
            sb.toString()
        }
    }

    private fun getPackageHash(context: Context, pkgName: String?): String? {
        return if (pkgName == null) null else {
            val packageInfo = context.getPackageInfo2(pkgName, PackageManager.GET_SIGNATURES)
            if (packageInfo == null) null else {
                // A hash is produced only when the package has exactly one signature; zero or
                // several give null, which never equals a non-null expected hash.
                packageInfo.signatures.run { if (size == 1) toHex(sha256(this[0].toByteArray())) else null }
            }
        }
    }

    private fun sha256(input: ByteArray): ByteArray? {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.digest(input)
        } catch (e: NoSuchAlgorithmException) {
            null
        }
    }

    private fun testSignaturePermission(
        context: Context, sigPermName: String, correctHash: String?
    ): Boolean {
        if (correctHash == null) {
            Timber.d("testSignaturePermission() returns false because correctHash is null")
            return false
        }

        val permissionInfo = context.getPermissionInfo2(sigPermName, PackageManager.GET_META_DATA)
        if (permissionInfo == null) {
            Timber.d("testSignaturePermission() returns false because getPermissionInfo() returned null")
            return false
        }

        // From Android P the base protection level is read from protection; before that
        // protectionLevel is used, which can also carry flag bits that make it differ from
        // PROTECTION_SIGNATURE.
        val protectionLevel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) permissionInfo.protection else permissionInfo.protectionLevel
        if (protectionLevel != PermissionInfo.PROTECTION_SIGNATURE) {
            Timber.d("testSignaturePermission() returns false because protectionLevel is not PermissionInfo.PROTECTION_SIGNATURE")
            return false
        }

        // Spaces are removed so the expected hash may be written in groups; case is not
        // normalised, so it must be uppercase to match.
        val correctHashSpaceRemoved = Regex(" ").replace(correctHash, "")
        // The hash checked is that of the package declaring the permission, not the caller's.
        val computedPackageHash = getPackageHash(context, permissionInfo.packageName)
        val isOkay = correctHashSpaceRemoved == computedPackageHash
        Timber.d(
            "testSignaturePermission(sigPermName = $sigPermName" +
                    ") returns $isOkay because " +
                    "correctHash = $correctHash, " +
                    "correctHashSpaceRemoved = $correctHashSpaceRemoved, " +
                    "computedPackageHash = $computedPackageHash, "
        )

        return isOkay
    }

    override fun checkAccess(context: Context, correctHash: String?, permissionName: String): Boolean {
        return testSignaturePermission(context, permissionName, correctHash)
    }

    /**
     * No permission lookup here: the named package's own certificate hash is compared with the
     * expected one.
     */
    override fun checkAccessGranted(context: Context, pkgName: String, correctHash: String?): Boolean {
        if (correctHash == null) {
            Timber.d("validatePackagePermission() returns false because correctHash is null")
            return false
        }

        val correctHashSpaceRemoved = Regex(" ").replace(correctHash, "")
        val computedPackageHash = getPackageHash(context, pkgName)
        val isOkay = correctHashSpaceRemoved == computedPackageHash
        Timber.d(
            "validatePackagePermission(pkgName = $pkgName" +
                    ") returns $isOkay because " +
                    "correctHash = $correctHash, " +
                    "correctHashSpaceRemoved = $correctHashSpaceRemoved, " +
                    "computedPackageHash = $computedPackageHash, "
        )

        return isOkay
    }
}
