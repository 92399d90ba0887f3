/*
 * Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), which no
 * registry here serves: the members that the app calls, doing real HTTP over OkHttp and
 * delivering each reply on the main thread.
 */
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public final class AndroidNetworking {

    private AndroidNetworking() {
    }

    /** Starts a GET request to the given URL. */
    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
