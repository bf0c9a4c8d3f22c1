/*
 * Gson model pairing a category with its subcategory; either field is null when its key is absent.
 */
package com.valrevan.service.api.transaction.model;

import com.google.gson.annotations.SerializedName;
import com.valrevan.service.api.Dto;

public class CategoryDto extends Dto {
    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("category")
    public String category;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("subcategory")
    public String subcategory;
}
