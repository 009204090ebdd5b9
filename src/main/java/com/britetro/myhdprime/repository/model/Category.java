package com.britetro.myhdprime.repository.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A package of channels (or of movies and series), as the panel lists it.
 */
@Entity(tableName = "categories")
public class Category {
    @NonNull
    @PrimaryKey
    @SerializedName("category_id")
    public String categoryId = "";

    @SerializedName("category_name")
    public String categoryName;

    @SerializedName("parent_id")
    public String parentId;

    @SerializedName("type")
    public String type;
}
