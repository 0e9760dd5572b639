package com.zalnenia.RajasthaniVideoStatus;

import org.junit.Test;

/** The start (no test): runs the app from MainActivity against the stand-in and prints the rows shown. */
public class StartExample extends WithStub {
    @Test
    public void start() throws Exception {
        for (String title : titles(startApp().findViewById(R.id.idRVCourse))) {
            System.out.println("row: " + title);
        }
    }
}
