/*
 * Unwraps a JSON object whose data array holds CategoryDto items. The list is null when the key is
 * absent.
 */
package com.valrevan.service.api.transaction.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

class CategoryDtoListWrapper (
    @SerializedName("data")
    var categoryDtoList: List<CategoryDto>? = null): Dto()
