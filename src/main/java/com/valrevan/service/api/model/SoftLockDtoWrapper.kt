package com.valrevan.service.api.model

import com.google.gson.annotations.SerializedName

/**
 * The body of a soft-locked error: its "data" holds the lock's end and the last send time as
 * timestamp strings.
 */
class SoftLockDtoWrapper(
    @SerializedName("data")
    val data: SoftLockDto = SoftLockDto()
)

class SoftLockDto(
    @SerializedName("softlockExpiryTimestamp")
    val softlockExpiryTimestamp: String? = null,
    @SerializedName("lastOtpSendTime")
    val lastOtpSendTime: String? = null
)
