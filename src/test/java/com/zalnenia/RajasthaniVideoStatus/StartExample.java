package com.zalnenia.RajasthaniVideoStatus;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

/** The start (no test): runs the app from MainActivity against the stand-in and prints the rows shown. */
public class StartExample extends WithStub {
    @Test
    public void start() throws Exception {
        RecyclerView list = startApp().findViewById(R.id.idRVCourse);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("row " + i + ": " + ((TextView) list.getChildAt(i).findViewById(R.id.videoname)).getText());
        }
    }
}
