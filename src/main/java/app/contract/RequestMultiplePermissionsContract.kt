/*
 * Requests several runtime permissions at once through the activity result API and returns each
 * permission name mapped to whether it was granted. getSynchronousResult is checked first: if
 * nothing was requested, or every permission is already held, it answers at once and no request is
 * launched. Otherwise the request intent is built, and parseResult reads the reply from its
 * extras.
 */
package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import androidx.core.content.ContextCompat

class RequestMultiplePermissionsContract :
    ActivityResultContract<Array<String>, Map<String, Boolean>>()
{
    override fun createIntent(context: Context, input: Array<String>): Intent =
        buildIntent(input)


    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean>
    {
        // A non-OK result, a missing intent or either missing extra all give an empty map, never a
        // partial answer.
        if (resultCode != Activity.RESULT_OK) return mapOf()
        if (intent == null) return mapOf()
        val permissions =
            intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS") ?: return mapOf()
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
            ?: return mapOf()
        val result = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        // zip pairs names with grant flags by index and stops at the shorter array, so unmatched
        // entries are dropped; for example [CAMERA, LOCATION] with [GRANTED, DENIED] gives
        // {CAMERA=true, LOCATION=false}.
        return permissions.zip(result).toMap()
    }

    public override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? = when
    {
        input.isEmpty() -> SynchronousResult(emptyMap())
        // If any permission is still missing, the else branch returns null, and null tells the
        // framework to launch the real request.
        input.all {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        } ->
            SynchronousResult(input.associate { it to true })
        else -> null
    }

    companion object
    {
        fun buildIntent(input: Array<String>): Intent =
            Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }
}
