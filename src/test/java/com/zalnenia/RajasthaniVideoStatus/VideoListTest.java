package com.zalnenia.RajasthaniVideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Arrays;

public class VideoListTest extends WithStub {

    @Test
    public void startShowsTheTableRows() throws Exception {
        MainActivity activity = startApp();
        assertNotNull(MainActivity.myDatabase);
        assertEquals(View.GONE, activity.findViewById(R.id.idPBLoading).getVisibility());
        RecyclerView list = activity.findViewById(R.id.idRVCourse);
        assertEquals(Arrays.asList("Ghoomar Dance", "Teej Festival", "Padharo Mhare Des"), titles(list));
        // Only rows 0, 3, 6... keep a slot for a native ad.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.native_ad_layout).getVisibility());
    }

    @Test
    public void failedFetchHidesTheProgressBarAndSaysSo() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("airtable.url", "http://127.0.0.1:" + closedPort + "/v0/");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.idPBLoading).getVisibility());
        assertEquals("Check Internet Connection and open the app once again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failureAfterLeavingTheAppStillSaysSo() throws Exception {
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("airtable.url", "http://127.0.0.1:" + silent.getLocalPort() + "/v0/");
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        // Closing the socket fails the request only now, when the list fragment is detached.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Check Internet Connection and open the app once again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsListsSavedRecordsAndOpensThem() throws Exception {
        MainActivity activity = startApp();
        for (String path : Arrays.asList("/sdcard/Download/a.mp4", "/sdcard/Download/b.mp4")) {
            Record record = new Record();
            record.setFields(new Fields("", path, "", "", "", "", ""));
            MainActivity.myDatabase.myDao().addData(record);
        }
        activity.findViewById(R.id.downloads).performClick();
        shadowOf(activity.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.idRVCourse);
        assertEquals(2, list.getChildCount());

        list.getChildAt(1).findViewById(R.id.imgStop).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("/sdcard/Download/b.mp4", view.getData().toString());
        assertEquals("video/mp4", view.getType());
    }
}
