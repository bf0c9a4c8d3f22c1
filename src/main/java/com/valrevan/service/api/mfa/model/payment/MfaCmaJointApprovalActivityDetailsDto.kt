/*
 * Binds the extended MFA details-with-response base to a CmaJointApprovalDto request and a
 * CmaJointApprovalResponseDto response.
 */
package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.cmajointapproval.model.CmaJointApprovalDto
import com.valrevan.service.api.mfa.model.MfaActivityDetailsWithResponseDtoExtended

class MfaCmaJointApprovalActivityDetailsDto : MfaActivityDetailsWithResponseDtoExtended<CmaJointApprovalDto, CmaJointApprovalResponseDto>()
