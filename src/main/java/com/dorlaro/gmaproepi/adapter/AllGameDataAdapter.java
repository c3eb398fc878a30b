/*
 * Feeds game thumbnails to a RecyclerView and supports searching by title. setGameData keeps a
 * full master copy and a separate working list, which is what the view shows. The filter always
 * searches the master and replaces only the working list, so clearing the query restores every
 * game. Tapping a tile asks the ad helper to show an ad, then opens the web view screen with that
 * game's content link.
 */
package com.dorlaro.gmaproepi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.dorlaro.gmaproepi.EpGameSpotWebViewActivity;
import com.dorlaro.gmaproepi.R;
import com.dorlaro.gmaproepi.pojos.GameDataPojo;
import com.dorlaro.gmaproepi.utility.EpGameSptUtilityUnity;

import java.util.ArrayList;

public class AllGameDataAdapter extends RecyclerView.Adapter<AllGameDataAdapter.GameDataViewHolder> implements Filterable {
    private Context mContext;
    /**
     * Working list: read by getItemCount and onBindViewHolder, and replaced by each filter result.
     */
    private ArrayList<GameDataPojo> mGameDataList = new ArrayList<>();
    /**
     * Master list: untouched by filtering and replaced only by setGameData.
     */
    private ArrayList<GameDataPojo> mAllGameDataList = new ArrayList<>();
    private ArrayList<GameDataPojo> filteredData;

    public AllGameDataAdapter(Context context) {
        mContext = context;
    }

    public void setGameData(ArrayList<GameDataPojo> gmAllData) {
        // Copy first: the copy is kept whole for the filter
        ArrayList<GameDataPojo> items = new ArrayList<>(gmAllData);
        mAllGameDataList = items;
        // The working list gets the same items in its own list object, so clearing or refilling it
        // never changes the master.
        mGameDataList.clear();
        mGameDataList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public GameDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_image_data, parent, false);
        return new GameDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameDataViewHolder holder, final int position) {
        try {
            String img = mGameDataList.get(position).getStrRThumbnail();
            // If building the URL or starting the load throws, the image is cleared. This keeps a
            // recycled holder from showing the previous game's picture.
            GlideUrl glideUrl = new GlideUrl(img);

            Glide.with(mContext)
                    .asBitmap()
                    .load(glideUrl)
                    .into(holder.mImageViewGame);
        } catch (Exception e) {
            holder.mImageViewGame.setImageDrawable(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs mContext to be an Activity. The ad is requested before the web
                // view screen starts.
                EpGameSptUtilityUnity.showVideosAds((Activity) mContext);
                Intent i = new Intent(mContext, EpGameSpotWebViewActivity.class);
                i.putExtra("link", mGameDataList.get(position).getStrRContent());
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                // A null or empty query returns the whole master list.
                if (charSequence == null || charSequence.length() == 0) {
                    results.values = mAllGameDataList;
                    results.count = mAllGameDataList.size();
                } else {
                    ArrayList<GameDataPojo> filteredList = new ArrayList<>();
                    for (GameDataPojo game : mAllGameDataList) {
                        // Case-sensitive substring match: the query "Run" keeps "Temple Run" but
                        // not "temple run". Games with a null title are skipped.
                        if (game.getStrRTitle() != null && game.getStrRTitle().contains(String.valueOf(charSequence)))
                            filteredList.add(game);
                    }
                    results.values = filteredList;
                    results.count = filteredList.size();
                }
                return results;

            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                filteredData = (ArrayList<GameDataPojo>) results.values;
                // Copying the result means the working list is never the master list itself, even
                // when an empty query returned the master directly.
                mGameDataList = new ArrayList<>(filteredData);
                notifyDataSetChanged();
            }
        };


    }

    class GameDataViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageViewGame;

        public GameDataViewHolder(View itemView) {
            super(itemView);

            mImageViewGame = itemView.findViewById(R.id.cast_img);


        }
    }

    @Override
    public int getItemCount() {
        // Counts only what the current filter left visible.
        return mGameDataList.size();
    }
}
