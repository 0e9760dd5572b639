package com.zalnenia.RajasthaniVideoStatus;

import android.content.Context;
import android.content.Intent;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

/**
 * Lists saved Records. Each row loads and opens the path held in the record's url field.
 */
public class VideoListDownLoadViewAdapter extends RecyclerView.Adapter<VideoListDownLoadViewAdapter.RecyclerViewHolder> {


    SimpleExoPlayer exoPlayer;

    PlayerView exoPlayerView;
    // creating a variable forarraylist and context.
    private List<Record> recyclerDataArrayList;
    private Context mcontext;

    // creating constructor for array list and context.
    public VideoListDownLoadViewAdapter(List<Record> recyclerDataArrayList, Context mcontext) {
        this.recyclerDataArrayList = recyclerDataArrayList;
        // mcontext must be an Activity context, because startActivity from other contexts throws
        // without FLAG_ACTIVITY_NEW_TASK.
        this.mcontext = mcontext;

    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // below line is to inflate our layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_download_item_layout, parent, false);
        return new RecyclerViewHolder(view);

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // setting data to our recycler view item.
        final Record modal = recyclerDataArrayList.get(position);
        Log.d("TAG", "onCreate: checkStrIntent :::::" + modal.getFields().getUrl());

        ThumbnailUtils.createVideoThumbnail(modal.getFields().getUrl(), MediaStore.Video.Thumbnails.MINI_KIND);

        // we are using Glide to load the video from its url into our imgview.

        Glide.with(mcontext).load(modal.getFields().getUrl()).into(holder.imgStop);
        // Opens an external viewer with the type fixed to video/mp4. setDataAndType replaces the
        // Uri given to the constructor.
        holder.imgStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri=Uri.parse(modal.getFields().getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setDataAndType(Uri.parse(modal.getFields().getUrl()), "video/mp4");
                mcontext.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // this method is used for returning our array list size.
        return recyclerDataArrayList.size();
    }

    // View Holder Class to handle Recycler View.
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        // creating variables for our views.
        private VideoView videoView;
        ImageView imgStop;
        PlayerView exoPlayerView;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            // initializing our views with their ids.
            exoPlayerView = itemView.findViewById(R.id.idVideo);
            imgStop = itemView.findViewById(R.id.imgStop);

        }
    }
}
