package com.zalnenia.RajasthaniVideoStatus;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import com.zalnenia.RajasthaniVideoStatus.database.MyDatabase;

/**
 * The launcher: opens the database and shows the video list, or the saved videos on "Downloads".
 */
public class MainActivity extends AppCompatActivity {
    public static MyDatabase myDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // VideoDetailsActivity saves a download from its click handler, on the main thread.
        myDatabase = Room.databaseBuilder(getApplicationContext(), MyDatabase.class, "videoList")
                .allowMainThreadQueries().build();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new VideoListFragment()).commit();
        findViewById(R.id.downloads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSupportFragmentManager().beginTransaction().replace(R.id.container, new DownloadsFragment())
                        .addToBackStack(null).commit();
            }
        });
    }
}
