package com.valrevan.service.api.mfa.model

/**
 * The tasks of one activity key, with the null entries of [TaskDetailsWrapperDto] left out.
 */
data class TaskListDto(
        val list: List<TaskDto>
)
