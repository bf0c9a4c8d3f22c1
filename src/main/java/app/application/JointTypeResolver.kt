package app.application

import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbLocalState.JointType
import io.reactivex.SingleSource
import app.reactive.toSingle

/**
 * Given a fetched [NtbApplication], decides which [JointType] the user should be treated as, based on the
 * existing-customer flag and the application's preselected joint type.
 */
internal class JointTypeResolver(private val existingJoint: Boolean) : (NtbApplication) -> SingleSource<out JointType> {

    /**
     * The existing-customer flag takes precedence: when set, the preselected joint type is not
     * read at all.
     */
    override fun invoke(ntbApplication: NtbApplication): SingleSource<out JointType> {
        if (existingJoint) {
            return JointType.JOINT_EXISTING_MAC.toSingle()
        }

        val preselectedJointType = ntbApplication.preselectedJointType
        // Values are compared exactly and case-sensitively; null or any other value falls through
        // to JOINT_NEW.
        return if (preselectedJointType == "skip_invite") {
            JointType.JOINT_NEW_COMPLETE_TOGETHER.toSingle()
        } else if (preselectedJointType == "invite_new") {
            JointType.JOINT_NEW_INVITE.toSingle()
        } else {
            JointType.JOINT_NEW.toSingle()
        }
    }
}
