package com.valrevan.service.api.model

import com.valrevan.service.api.Dto

/**
 * The answer of a call that only reports that it worked (or its errors).
 */
class SuccessResultDto : Dto()
