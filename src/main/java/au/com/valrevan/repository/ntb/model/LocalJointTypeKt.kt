package au.com.valrevan.repository.ntb.model

import au.com.valrevan.repository.ntb.model.NtbLocalState.JointType

/**
 * Reads an applicant's joint type the way NtbLocalState.getJointType reads the first one: an
 * unknown or missing value becomes JOINT.
 */
fun String?.toLocalJointType(): JointType = when (this) {
    NtbApplication.JOINT_TYPE_INVITE_NEW -> JointType.JOINT_NEW_INVITE
    NtbApplication.JOINT_TYPE_INVITE_EXISTING -> JointType.JOINT_EXISTING_MAC
    NtbApplication.JOINT_TYPE_SKIP_INVITE -> JointType.JOINT_NEW_COMPLETE_TOGETHER
    else -> JointType.JOINT
}
