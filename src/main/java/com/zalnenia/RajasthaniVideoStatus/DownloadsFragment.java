package com.zalnenia.RajasthaniVideoStatus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lists the saved videos of the database.
 */
public class DownloadsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        view.findViewById(R.id.idPBLoading).setVisibility(View.GONE);
        RecyclerView recyclerView = view.findViewById(R.id.idRVCourse);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new VideoListDownLoadViewAdapter(MainActivity.myDatabase.myDao().getMyData(), requireActivity()));
        return view;
    }
}
