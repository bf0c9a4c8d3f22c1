/*
 * Points AccountNameDescription at StringIds.accountName by overriding getAccountNameResId with a
 * stored id.
 */
package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import ui.resourceids.StringIds

class ResourceIdDeclineMessage(
    context: Context,
    resources: Resources
) : AccountNameDescription(context, resources) {

    private val titleRes = StringIds.accountName

    override fun getAccountNameResId(): Int = titleRes
}
