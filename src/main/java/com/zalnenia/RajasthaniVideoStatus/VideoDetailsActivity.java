/*
 * Plays one video, taken from the URL in the starting intent, with ExoPlayer, and lists other
 * videos below it from the static list that VideoListFragment fills. Each of the three buttons
 * downloads that same video through DownloadManager into the public Downloads folder. onClick
 * records the download id, target file and share mode in fields, and the receiver registered in
 * onCreate reads them when a download finishes, so it acts only on the latest tap. The receiver
 * and the player live from onCreate until onDestroy, and Back starts MainActivity again on a fresh
 * task stack.
 */
package com.zalnenia.RajasthaniVideoStatus;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

public class VideoDetailsActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Static, so every instance of this activity shares it: each onCreate replaces it, and
     * onDestroy releases whichever player it holds at that moment.
     */
    public static SimpleExoPlayer exoPlayer;
    public static PlayerView  exoPlayerView;
    ImageView share_video,whatsapp,imgDownload;
    private VideoListViewAdapter recyclerViewAdapter;

    String strVideoId;
    RecyclerView recylvideos;
    /**
     * Shown while the player buffers and dismissed on any other playback state; it cannot be
     * cancelled by the user.
     */
    public static ProgressDialog progressBar;
    /**
     * Shown by each of the three taps and dismissed only in onReceive when the matching download
     * completes, so it blocks the screen until then.
     */
    public static ProgressDialog progressDialog;
    DownloadManager  downloadManager;
    /**
     * Chooses what onReceive does after a download finishes: 1 sends the file to WhatsApp, 2 opens
     * a generic share, and any other value only shows a toast. The whatsapp and share taps set it,
     * and the download tap sets it back to 0.
     */
    int shareTarget=0;
    /**
     * Id that DownloadManager.enqueue returned for the latest tap. Each tap overwrites it, so a
     * download started by an earlier tap no longer matches in onReceive.
     */
    long downloadID;
    RelativeLayout banner1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; without it the receiver would stay
        // registered after the activity is gone.
        unregisterReceiver(onDownloadComplete);
        // Stops playback, detaches the surface and releases the player's codecs and threads.
        exoPlayer.stop();
        exoPlayer.clearVideoSurface();
        exoPlayer.release();
        exoPlayerView.clearFocus();
    }
    /**
     * Destination of the latest download; onReceive shares this file.
     */
    File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        banner1=findViewById(R.id.banner1);


        AdsManager.bannerAd(this, banner1);

        downloadManager = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait Video Downloading...");
        progressDialog.setCancelable(false);
        progressBar = new ProgressDialog(this);
        progressBar.setMessage("Please wait Video Loading...");
        progressBar.setCancelable(false);



        Intent intent=getIntent();
        String strFullUrl=intent.getStringExtra("videourl");

        // Both the player source and all three download requests read the URL from this static
        // field of AppClass rather than from the intent.
        AppClass.strVideoUrlintent =strFullUrl;
        // Used only in the log line below.
        strVideoId=intent.getStringExtra("videoId");
        // Receives the completion of every DownloadManager download; onReceive keeps to the latest
        // one enqueued here.
        registerReceiver(onDownloadComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Log.d("TAG", "onCreate: checkStrIntent :::::"+ AppClass.strVideoUrlintent+"::::::::::::"+strVideoId);
        exoPlayerView = findViewById(R.id.ivVideos);
        recylvideos=findViewById(R.id.recylvideos);
        imgDownload=findViewById(R.id.imgDownload);
        whatsapp=findViewById(R.id.whatsapp);
        share_video=findViewById(R.id.share_video);
        try {

            TrackSelector trackSelector =
                    new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
            exoPlayer = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
            Uri video = Uri.parse(AppClass.strVideoUrlintent);
            DataSource.Factory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
            ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // A progressive source streams the single file at the URL, and the default extractors
            // detect its container, such as MP4, from the bytes. The string given to the HTTP
            // factory is the user agent sent with each request.
            MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                    .createMediaSource(video);
            exoPlayerView.setPlayer(exoPlayer);
            exoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // For example, a load moves to STATE_BUFFERING and the dialog shows; at
                    // STATE_READY, STATE_ENDED or STATE_IDLE it is dismissed. Calling dismiss on a
                    // dialog that is not showing does nothing.
                    if (playbackState == Player.STATE_BUFFERING) {
                        // Player is buffering
                        progressBar.show();
                    } else {
                        // Player is not buffering
                        progressBar.dismiss();
                    }
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {

                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }
            });
            // Prepared after the listener is added: this ExoPlayer reports the first buffering at once.
            exoPlayer.prepare(videoSource);
            exoPlayer.setPlayWhenReady(true);
        } catch (Exception e) {
            // Any failure while building or preparing the player is only logged; the buttons and
            // the list below are still set up.
            Log.e("TAG", "Error : " + e.toString());
        }

        whatsapp.setOnClickListener(this);
        imgDownload.setOnClickListener(this);
        share_video.setOnClickListener(this);

        try {
            // Shuffles the shared list in place, so the order differs each time this screen opens.
            // If the fragment never set the list, shuffle throws and the empty catch leaves the
            // list view without an adapter.
            Collections.shuffle(VideoListFragment.recyclerDataArrayList);
            recyclerViewAdapter = new VideoListViewAdapter(VideoListFragment.recyclerDataArrayList, VideoDetailsActivity.this);
            LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
            recylvideos.setLayoutManager(manager);
            recylvideos.setAdapter(recyclerViewAdapter);
        }catch (Exception e){

        }
    }


    /**
     * Returns a MIME type for the URI, or null when none is known. Content URIs ask the
     * ContentResolver. Any other URI, including a bare path with no scheme, is matched by its
     * extension: "video.mp4" gives "mp4" and then "video/mp4". A string with no extension gives an
     * empty extension and so null.
     */
    public String GetMimeType(Uri video)
    {
        String extension;
        String type=null;
        //Check uri format to avoid null
        if(ContentResolver.SCHEME_CONTENT.equals(video.getScheme()))
        {
            //Get type from the content resolver
            ContentResolver r =getContentResolver();
            type =r.getType(video);

        }
        else {
            //If uri is a Uri to a file
            String f =video.toString();

            extension = MimeTypeMap.getFileExtensionFromUrl(f);
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());

        }

        return type;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgDownload:
                progressDialog.show();
                // All three taps build the same request; only shareTarget and the database write differ.
                shareTarget=0;
                downloadManager = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(AppClass.strVideoUrlintent));
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setTitle("Video Downloading");
                request.setDescription("Please Wait.....");
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The name holds the date and time to the second.
                String video ="video" + new SimpleDateFormat("yyMMddHHmmss").format(new Date()) +".mp4";
                // The file name is "video", then the 12 digits of yyMMddHHmmss, then ".mp4", which
                // is 21 characters. Two taps within the same second produce the same name.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, video);
                request.setMimeType("*/*");
                // enqueue returns at once with the new id while the download runs in the
                // background; completion arrives later through onDownloadComplete.
                downloadID = downloadManager.enqueue(request);
                // Builds the same Downloads path that the request writes to, so onReceive and the
                // database record point at the downloaded file.
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),video);
                Record record=new Record();
                // Only the second Fields argument is filled, with the local path. The record is
                // saved as soon as the download is queued, before any bytes arrive.
                record.setFields(new Fields("", file.getAbsolutePath(), "", "", "", "", ""));
                MainActivity.myDatabase.myDao().addData(record);
                // This toast reports the database write, not the download, which may still be
                // running.
                Toast.makeText(getApplicationContext(),"Data Save",Toast.LENGTH_LONG).show();

                break;
            case R.id.whatsapp:
                shareTarget=1;
                progressDialog.show();
                DownloadManager.Request request2 = new DownloadManager.Request(Uri.parse(AppClass.strVideoUrlintent));
                request2.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request2.setTitle("Video Downloading");
                request2.setDescription("Please Wait.....");
                request2.allowScanningByMediaScanner();
                request2.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                String video2 ="video" + new SimpleDateFormat("yyMMddHHmmss").format(new Date()) +".mp4";
                request2.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, video2);
                request2.setMimeType("*/*");
                downloadID = downloadManager.enqueue(request2);
                // Replaces the file from any earlier tap, so onReceive always shares the file of
                // the latest request.
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),video2);

                break;
            case R.id.share_video:
                progressDialog.show();
                shareTarget=2;
                DownloadManager.Request request3 = new DownloadManager.Request(Uri.parse(AppClass.strVideoUrlintent));
                request3.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request3.setTitle("Video Downloading");
                request3.setDescription("Please Wait.....");
                request3.allowScanningByMediaScanner();
                request3.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                String video3 ="video" + new SimpleDateFormat("yyMMddHHmmss").format(new Date()) +".mp4";
                request3.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, video3);
                request3.setMimeType("*/*");
                downloadID = downloadManager.enqueue(request3);
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),video3);

                break;
        }
    }
    private BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {

        @Override
        public void onReceive(Context ctxt, Intent intent) {
            // -1 is used when the intent carries no download id.
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Other downloads, of this app or of another, are not this screen's.
            if (referenceId != downloadID) return;
            // With shareTarget 0, as set by the download tap, the steps below share nothing and
            // this toast is the only result.
            progressDialog.dismiss();
            Toast.makeText(VideoDetailsActivity.this,"Download Completed",Toast.LENGTH_SHORT).show();

            if(shareTarget==1)
            {
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                // Receiving apps get a content URI for the file under the authority package name +
                // ".fileprovider" rather than its raw path. The read-grant flag below lets them
                // open it.
                i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(VideoDetailsActivity.this, getPackageName() + ".fileprovider", file));
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The absolute path has no scheme, so GetMimeType takes the extension branch: a
                // name ending in ".mp4" gives "video/mp4".
                i.setType(GetMimeType(Uri.parse(file.getAbsolutePath())));
                i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+getPackageName()+"Download Video click on link");
                // Restricting the intent to com.whatsapp makes startActivity throw
                // ActivityNotFoundException when that app is not installed; a toast then says so.
                i.setPackage("com.whatsapp");
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(VideoDetailsActivity.this,"WhatsApp is not installed",Toast.LENGTH_SHORT).show();
                }
                if (downloadID == referenceId){
                    Toast.makeText(VideoDetailsActivity.this,"Download Completed",Toast.LENGTH_SHORT).show();
                }

            }else if(shareTarget==2){

                // Built like the WhatsApp intent, but with no package set, so the system chooses
                // the receiving app or asks the user to pick one.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.putExtra (Intent.EXTRA_STREAM, FileProvider.getUriForFile(VideoDetailsActivity.this, getPackageName() + ".fileprovider", file));
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+getPackageName()+"Download Video click on link");
                share.setType(GetMimeType(Uri.parse(file.getAbsolutePath())));
                startActivity(share);
                if (downloadID == referenceId){
                    Toast.makeText(VideoDetailsActivity.this,"Download Completed",Toast.LENGTH_SHORT).show();
                }
            }


        }
    };
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After super finishes this activity, finishAffinity also closes the activities below it
        // in the task, so the new MainActivity starts with nothing left behind it.
        finishAffinity();
        startActivity(new Intent(this,MainActivity.class));
        // Requests an interstitial ad with this activity as context, after MainActivity has been
        // started.
        AdsManager.interAd(this);
    }
}
