/*
 * Pairs a category name with an int image resource id; both are set by the constructor and can be
 * changed later through the setters.
 */
package com.dorlaro.gmaproepi.pojos;

public class CategoryDataPojo {
    String catName;
    int imgResId;

    public CategoryDataPojo(String strCategoryName, int drawableResId)
    {
        this.catName=strCategoryName;
        this.imgResId=drawableResId;
    }
    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }


    public void setImgRes(int imgRes) {
        this.imgResId = imgRes;
    }

    public int getImgResId() {
        return imgResId;
    }
}
