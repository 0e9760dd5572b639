package com.zalnenia.RajasthaniVideoStatus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fetches the video list from Airtable and publishes it through the static recyclerDataArrayList,
 * which VideoDetailsActivity also reads.
 */
public class VideoListFragment extends Fragment {
    public VideoListFragment() {
    }
    public static ArrayList<Record> recyclerDataArrayList;
    // creating a variable for our progressbar, recyclerview and our recyclerview adapter
    private ProgressBar progressBar;
    private RecyclerView courseRV;
    private VideoListViewAdapter recyclerViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        courseRV = view.findViewById(R.id.idRVCourse);
        progressBar = view.findViewById(R.id.idPBLoading);
        // Reset to empty each time the view is created. It stays empty if the request fails.
        recyclerDataArrayList = new ArrayList<>();
        getVideolist();

        return view;
    }


    private void getVideolist() {

        // Retrofit requires the base URL to end with "/". The setting airtable.url can point it elsewhere.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("airtable.url", "https://api.airtable.com/v0/")).
                addConverterFactory(GsonConverterFactory.create()).build();
        RetrofitAPI retrofitAPI = retrofit.create(RetrofitAPI.class);
        Call<VideoList> call = retrofitAPI.getVideos();
        call.enqueue(new Callback<VideoList>() {
            private ArrayList<Record> records;

            @Override
            public void onResponse(Call<VideoList> call, Response<VideoList> response) {
                // A non-2xx response is handled as a failure.
                if (response.isSuccessful()) {
                    // we are getting response from our body
                    // and passing it to our modal class.
                    progressBar.setVisibility(View.GONE);
                    records = response.body().records;

                    // The static field and the adapter share this one list object.
                    recyclerDataArrayList = records;
                    recyclerViewAdapter = new VideoListViewAdapter(recyclerDataArrayList, getActivity());
                    LinearLayoutManager manager = new LinearLayoutManager(getContext());
                    courseRV.setLayoutManager(manager);
                    courseRV.setAdapter(recyclerViewAdapter);
                } else {
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<VideoList> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // The view's context stays set when the fragment is detached before the failure
                // arrives.
                Toast.makeText(progressBar.getContext(), "Check Internet Connection and open the app once again", Toast.LENGTH_SHORT).show();
            }
        });


    }
}
