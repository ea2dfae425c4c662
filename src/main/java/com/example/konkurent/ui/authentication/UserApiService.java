/*
 * Retrofit declarations of the server's POST endpoints, with paths relative to the client's base
 * URL. Register, login and reset send a User as the request body. Refresh, messages and update
 * send only a token in the Authorization header.
 */
package com.example.konkurent.ui.authentication;

import com.example.konkurent.ui.home.messages.MessagesResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UserApiService {
    @POST("register")
    Call<UserResponse> registerUser(@Body User user);

    @POST("login")
    Call<LoginResponse> loginUser(@Body User user);

    @POST("refresh")
    Call<RefreshResponse> refreshToken(@Header("Authorization") String RefreshToken);

    @POST("messages")
    Call<MessagesResponse> getMessages(@Header("Authorization") String AccessToken);

    @POST("update")
    Call<GetUpdResponse> getUpd(@Header("Authorization") String AccessToken);

    @POST("reset")
    Call<ResetResponse> resetPassword(@Body User user);
}
