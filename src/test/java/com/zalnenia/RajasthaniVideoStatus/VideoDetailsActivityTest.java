package com.zalnenia.RajasthaniVideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.exoplayer2.Player;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class VideoDetailsActivityTest extends WithStub {
    String url;
    VideoDetailsActivity activity;

    /** Opens the first video as a tap on its row's icon does. */
    @Before
    public void openFirstVideo() throws Exception {
        MainActivity main = startApp();
        RecyclerView list = main.findViewById(R.id.idRVCourse);
        list.getChildAt(0).findViewById(R.id.idThumbnail).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        url = open.getStringExtra("videourl");
        activity = Robolectric.buildActivity(VideoDetailsActivity.class, open).setup().get();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
    }

    @Test
    public void playsTheVideoWithTheLoadingDialogWhileBuffering() throws Exception {
        assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/files/ghoomar.mp4", url);
        assertEquals(Uri.parse(url), VideoDetailsActivity.exoPlayer.getCurrentMediaItem().playbackProperties.uri);
        idleUntil(() -> VideoDetailsActivity.exoPlayer.getPlaybackState() != Player.STATE_BUFFERING);
        assertTrue(ShadowDialog.getShownDialogs().contains(VideoDetailsActivity.progressBar));
        assertFalse(VideoDetailsActivity.progressBar.isShowing());

        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recylvideos)).getAdapter().getItemCount());
        assertTrue(((android.view.ViewGroup) activity.findViewById(R.id.banner1)).getChildAt(0) instanceof MaxAdView);
    }

    @Test
    public void downloadSavesTheRecordAndCompletes() {
        activity.findViewById(R.id.imgDownload).performClick();
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf((DownloadManager)
                activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(activity.downloadID));
        assertEquals(Uri.parse(url), request.getUri());
        File saved = new File(request.getDestination().getPath());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), saved.getParentFile());
        assertTrue(saved.getName().matches("video\\d{6}\\.mp4"));
        assertEquals(saved.getPath(), MainActivity.myDatabase.myDao().getMyData().get(0).getFields().getUrl());
        assertEquals("Data Save", ShadowToast.getTextOfLatestToast());
        assertTrue(VideoDetailsActivity.progressDialog.isShowing());

        complete();
        assertFalse(VideoDetailsActivity.progressDialog.isShowing());
        assertEquals("Download Completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatsappSendsTheDownloadedFile() {
        activity.findViewById(R.id.whatsapp).performClick();
        Intent send = complete();
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse(activity.file.getAbsolutePath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("video/mp4", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.zalnenia.RajasthaniVideoStatus"));
    }

    @Test
    public void shareSendsTheDownloadedFileToAnyApp() {
        activity.findViewById(R.id.share_video).performClick();
        Intent send = complete();
        assertNull(send.getPackage());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse(activity.file.getAbsolutePath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("video/mp4", send.getType());
    }

    @Test
    public void backStartsTheAppAfresh() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Sends the broadcast that the system sends when the download is done; returns what it started. */
    private Intent complete() {
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, activity.downloadID));
        shadowOf(activity.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
