/*
 * Lists game categories, each with a name and a bundled image resource, and opens the category
 * details screen for the tapped one. The adapter reads the list it was given, so changes made to
 * that list elsewhere appear only after its owner notifies the adapter.
 */
package com.dorlaro.gmaproepi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlaro.gmaproepi.EpGameCategoryDetailsActivity;
import com.dorlaro.gmaproepi.R;
import com.dorlaro.gmaproepi.pojos.CategoryDataPojo;

import java.util.ArrayList;

public class CategoryItemDataAdapter extends RecyclerView.Adapter<CategoryItemDataAdapter.CategoryItemDataViewHolder> {
    private ArrayList<CategoryDataPojo> mCategoryList;
    private Context sContext;

    public CategoryItemDataAdapter(ArrayList<CategoryDataPojo> mCategoryContentList, Context sContext) {
        // Stored as given, not copied.
        this.mCategoryList = mCategoryContentList;
        this.sContext = sContext;
    }

    @Override
    public CategoryItemDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_raw_img, parent, false);
        return new CategoryItemDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryItemDataViewHolder holder, int position) {
        // Final so the click listener keeps the item bound at this position.
        final CategoryDataPojo categoryDataPojoItem = mCategoryList.get(position);
        holder.mTextCatName.setText(categoryDataPojoItem.getCatName());
        holder.mImgCat.setImageResource(categoryDataPojoItem.getImgResId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(sContext, EpGameCategoryDetailsActivity.class);
                // The category name doubles as the "type" extra, the same key the home screen's
                // daily tile sends. The details screen therefore receives a category only by its
                // display name.
                i.putExtra("type", categoryDataPojoItem.getCatName());
                sContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCategoryList.size();
    }

    class CategoryItemDataViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImgCat;
        public RelativeLayout mRelCategory;
        public TextView mTextCatName;

        public CategoryItemDataViewHolder(View itemView) {
            super(itemView);
            // cat_img and tvCatName must exist in category_raw_img, or binding fails on a null
            // view.
            mImgCat = itemView.findViewById(R.id.cat_img);
            mTextCatName = itemView.findViewById(R.id.tvCatName);
        }
    }
}
