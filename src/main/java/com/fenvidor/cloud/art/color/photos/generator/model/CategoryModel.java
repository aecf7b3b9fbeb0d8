/*
 * Serializable data holder for one category: id, active flag and name as strings, plus its list of
 * SubCatModel subcategories, read and written through plain getters and setters.
 */
package com.fenvidor.cloud.art.color.photos.generator.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryModel implements Serializable {

    public String id;
    public String is_active;
    public String name;
    public ArrayList<SubCatModel> sub_category;

    /**
     * Starts with an empty list, so getSub_category returns a non-null list until setSub_category
     * replaces it, and that setter stores whatever it is given, null included.
     */
    public CategoryModel() {
        this.sub_category = new ArrayList<>();
    }

    public String getId() {
        return this.id;
    }

    public String getIs_active() {
        return this.is_active;
    }

    public String getName() {
        return this.name;
    }

    public ArrayList<SubCatModel> getSub_category() {
        return this.sub_category;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_active(String isActive) {
        this.is_active = isActive;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSub_category(ArrayList<SubCatModel> subCategory) {
        this.sub_category = subCategory;
    }

}
