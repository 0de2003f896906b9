/*
 * Retrofit API that sends feedback text as the comment query parameter of a GET request.
 */
package net.elneren.braingame.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AppInterface {
    @GET("comments.php")
    Call<Void> sendComment(@Query("comment") String comment);
}
