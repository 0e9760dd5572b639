package com.zalnenia.RajasthaniVideoStatus;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RetrofitAPI {
    // The records of the Videos table.
    @GET("Videos")
    Call<VideoList> getVideos();
}
