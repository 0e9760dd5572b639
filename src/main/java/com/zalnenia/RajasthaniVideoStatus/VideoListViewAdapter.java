package com.zalnenia.RajasthaniVideoStatus;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Shows the title and icon of each fetched Record, with a native ad slot in every third row.
 * Tapping the icon opens VideoDetailsActivity.
 */
public class VideoListViewAdapter extends RecyclerView.Adapter<VideoListViewAdapter.RecyclerViewHolder> {


    // creating a variable forarraylist and context.
    private ArrayList<Record> recyclerDataArrayList;
    /**
     * An Activity, so startActivity below needs no FLAG_ACTIVITY_NEW_TASK.
     */
    private Activity mcontext;

    // creating constructor for array list and context.
    public VideoListViewAdapter(ArrayList<Record> recyclerDataArrayList, Activity mcontext) {
        this.recyclerDataArrayList = recyclerDataArrayList;
        this.mcontext = mcontext;

    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // below line is to inflate our layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_layout, parent, false);
        return new RecyclerViewHolder(view);

    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // setting data to our recycler view item.
        final Record modal = recyclerDataArrayList.get(position);
        Log.d("TAG", "onCreate: checkStrIntent :::::"+modal.getFields().getUrl());


        new RequestOptions()
                .isMemoryCacheable();


        // we are using Glide to load images from the icon url and we are loading it to our imgview.
        Glide.with(mcontext).load(modal.getFields().getIcon()).into(holder.thumbnailIV);
        holder.title.setText(modal.getFields().getTitle());

        // Positions 0, 3, 6 and so on load an ad; every other row hides the slot.
        if (position % 3 == 0) {
            // Each bind at such a position makes a loader; the holder keeps the ad that its row
            // shows and the loader that made it.
            final MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader( mcontext.getString( R.string.native_ad ), mcontext );
            nativeAdLoader.setNativeAdListener( new MaxNativeAdListener()
            {
                @Override
                public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad)
                {
                    // The holder was reused for a row without an ad slot before the ad came.
                    if ( holder.getAdapterPosition() % 3 != 0 )
                    {
                        nativeAdLoader.destroy( ad );
                        return;
                    }
                    // Cleanup if ad is already loaded
                    if ( holder.nativeAd != null )
                    {
                        // Frees the ad that this row showed before, and then its loader, through
                        // the loader that made it.
                        holder.nativeAdLoader.destroy( holder.nativeAd );
                        holder.nativeAdLoader.destroy();
                    }

                    // Save ad for cleanup
                    holder.nativeAd = ad;
                    holder.nativeAdLoader = nativeAdLoader;

                    // Set ad view to ad view and show the ad view
                    holder.native_ad_layout.setVisibility( View.VISIBLE );
                    // Clears any view left from an earlier ad in this reused slot.
                    holder.native_ad_layout.removeAllViews();
                    holder.native_ad_layout.addView( nativeAdView );
                }

                @Override
                public void onNativeAdLoadFailed(final String adUnitId, final MaxError error)
                {
                    holder.native_ad_layout.setVisibility(View.GONE);
                    // Ad load failed, hide the ad view element
                }

                @Override
                public void onNativeAdClicked(final MaxAd ad)
                {
                    // Optional click callback

                }
            } );

// Load ad
            nativeAdLoader.loadAd();
        } else {
            // Holders are reused, so a slot made visible for an ad row must be hidden again here.
            holder.native_ad_layout.setVisibility(View.GONE);
        }

        holder.thumbnailIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mcontext,VideoDetailsActivity.class);
                // Only the URL is passed; VideoDetailsActivity also reads "videoId" and gets null.
                intent.putExtra("videourl",modal.getFields().getUrl());
                mcontext.startActivity(intent);
            }
        });


    }
    /**
     * Returns "0" when the key is absent.
     */
    private String getpreferences(String pref) {
        SharedPreferences imagepref = mcontext.getSharedPreferences("pref", Context.MODE_PRIVATE);

        return imagepref.getString(pref, "0");
    }


    private void SavePreferences(String key, String value) {
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously and returns whether it succeeded, unlike apply.
        editor.commit();
    }
    DownloadManager manager;

    @Override
    public int getItemCount() {
        // this method is used for returning our array list size.
        return recyclerDataArrayList.size();
    }

    // View Holder Class to handle Recycler View.
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        // creating variables for our views.
        private ImageView thumbnailIV;
        TextView title;
        FrameLayout native_ad_layout;
        private MaxNativeAdLoader nativeAdLoader;
        private MaxAd nativeAd;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            // initializing our views with their ids.
            thumbnailIV = itemView.findViewById(R.id.idThumbnail);

            native_ad_layout= itemView.findViewById( R.id.native_ad_layout);
            title=itemView.findViewById(R.id.videoname);

        }
    }
}
