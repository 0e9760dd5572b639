package com.zalnenia.RajasthaniVideoStatus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import airtable.AirtableStub;

/** Runs the app against the Airtable stand-in serving the data file airtable.data, stubs/data/videos.tsv by default. */
@RunWith(RobolectricTestRunner.class)
public abstract class WithStub {
    static HttpServer server;

    @BeforeClass
    public static void startStub() throws Exception {
        server = AirtableStub.start(Paths.get(System.getProperty("airtable.data", "stubs/data/videos.tsv")), 0);
    }

    @AfterClass
    public static void stopStub() {
        server.stop(0);
    }

    @Before
    public void pointAtStub() {
        System.setProperty("airtable.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/v0/");
    }

    /** Runs the main looper, with the clock going forward, until the condition holds (10 s at most). */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Starts the app and waits until the fetched rows show. */
    static MainActivity startApp() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.idRVCourse);
        idleUntil(() -> list.getChildCount() > 0);
        return activity;
    }

    /** The titles of the rows that a video list shows. */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.videoname)).getText().toString());
        }
        return titles;
    }
}
