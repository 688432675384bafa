/*
 * Declares a Retrofit suspend call that PUTs a raw request body to a full presigned URL.
 */
package com.syterex.deshichain.SocialNetwork;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface PresignedUploadApi {
    @PUT
    Object uploadToPresignedUrl(@Url String str, @Body RequestBody requestBody, Continuation<? super Response<Unit>> continuation);
}
