package com.zalnenia.RajasthaniVideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.exoplayer2.Player;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class VideoDetailsActivityTest extends WithStub {
    String url;
    ActivityController<VideoDetailsActivity> controller;
    VideoDetailsActivity activity;

    /** Opens the first video as a tap on its row's icon does. */
    @Before
    public void openFirstVideo() throws Exception {
        MainActivity main = startApp();
        RecyclerView list = main.findViewById(R.id.idRVCourse);
        list.getChildAt(0).findViewById(R.id.idThumbnail).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        url = open.getStringExtra("videourl");
        controller = Robolectric.buildActivity(VideoDetailsActivity.class, open).setup();
        activity = controller.get();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        // As on a device, the public folders lie in external storage, which stays the same for the
        // whole run, as FileProvider reads its roots once.
        Path storage = Paths.get("target/sdcard").toAbsolutePath();
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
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

        // Leaving the screen releases the player, whose playback thread then ends.
        Thread playback = VideoDetailsActivity.exoPlayer.getPlaybackLooper().getThread();
        controller.pause().stop().destroy();
        playback.join(5000);
        assertFalse(playback.isAlive());
    }

    @Test
    public void downloadSavesTheRecordAndCompletes() throws Exception {
        activity.findViewById(R.id.imgDownload).performClick();
        long first = activity.downloadID;
        Thread.sleep(1100);
        activity.findViewById(R.id.imgDownload).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(activity.downloadID));
        assertEquals(Uri.parse(url), request.getUri());
        File saved = new File(request.getDestination().getPath());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), saved.getParentFile());
        assertTrue(saved.getName().matches("video\\d{12}\\.mp4"));
        // A download a second later gets a file of its own.
        assertFalse(saved.getPath().equals(shadowOf(downloads.getRequest(first)).getDestination().getPath()));
        assertEquals(saved.getPath(), MainActivity.myDatabase.myDao().getMyData().get(1).getFields().getUrl());
        assertEquals("Data Save", ShadowToast.getTextOfLatestToast());
        assertTrue(VideoDetailsActivity.progressDialog.isShowing());

        complete();
        assertFalse(VideoDetailsActivity.progressDialog.isShowing());
        assertEquals("Download Completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatsappSendsTheDownloadedFile() {
        // Without WhatsApp on the device, the app says so.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.whatsapp).performClick();
        assertNull(complete());
        assertTrue(ShadowToast.showedToast("WhatsApp is not installed"));
        shadowOf(activity.getApplication()).checkActivities(false);

        activity.findViewById(R.id.whatsapp).performClick();
        Intent send = complete();
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("video/mp4", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.zalnenia.RajasthaniVideoStatus"));
    }

    @Test
    public void shareSendsTheDownloadedFileToAnyApp() throws Exception {
        activity.findViewById(R.id.share_video).performClick();
        // Another download's completion shares nothing and leaves the dialog up.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, activity.downloadID + 1));
        shadowOf(activity.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(VideoDetailsActivity.progressDialog.isShowing());

        Intent send = complete();
        assertNull(send.getPackage());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        // The receiving app finds the file through the Uri that it is given.
        Files.write(activity.file.toPath(), new byte[] {1, 2, 3});
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Cursor found = activity.getContentResolver().query(send.getParcelableExtra(Intent.EXTRA_STREAM), null, null, null, null)) {
            assertTrue(found.moveToFirst());
            assertEquals(activity.file.getName(), found.getString(found.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(3, found.getLong(found.getColumnIndex(OpenableColumns.SIZE)));
        }

        // A plain download after a share shares nothing.
        activity.findViewById(R.id.imgDownload).performClick();
        assertNull(complete());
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
