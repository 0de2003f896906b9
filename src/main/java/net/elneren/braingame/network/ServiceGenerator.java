/*
 * Builds a fresh Retrofit instance on every call and reads the base URL property at that moment,
 * so a change to the property affects only services created afterwards.
 */
package net.elneren.braingame.network;

import retrofit2.Retrofit;

/**
 * Builds Retrofit services for the feedback server. Its base URL is the system property
 * "braingame.server.url", by default the comments server on this machine.
 */
public class ServiceGenerator {
    public static final String BASE_URL_PROPERTY = "braingame.server.url";
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    public static <S> S createService(Class<S> serviceClass) {
        // No converter is added, so service methods can only use Retrofit's built-in body types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .build();
        return retrofit.create(serviceClass);
    }
}
