/*
 * Pairs a list of ids with one category string for a category update.
 */
package com.valrevan.service.api.transaction.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateCategoryDto {
    @SerializedName("ids")
    public List<String> ids;

    @SerializedName("category")
    public String category;
}
