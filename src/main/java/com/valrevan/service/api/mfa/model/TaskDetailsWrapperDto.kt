/*
 * Fills the shared channel response wrapper with a nullable list of nullable TaskDto entries.
 */
package com.valrevan.service.api.mfa.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

class TaskDetailsWrapperDto: ChannelResponseWrapperDto<List<TaskDto?>?>()
