// Stand-in for the Picasso OkHttp3 downloader (not served by the registry): only the calls this
// app makes. Loads each request through the given OkHttpClient.
package com.jakewharton.picasso;

import com.squareup.picasso.Downloader;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttp3Downloader implements Downloader {
    private final OkHttpClient client;
    private final boolean ownsClient;

    /** A null client is replaced by a default one of our own, which {@link #shutdown} releases. */
    public OkHttp3Downloader(OkHttpClient client) {
        this.ownsClient = client == null;
        this.client = client == null ? new OkHttpClient() : client;
    }

    @Override
    public Response load(Request request) throws IOException {
        return client.newCall(request).execute();
    }

    @Override
    public void shutdown() {
        if (!ownsClient) {
            return;
        }
        client.dispatcher().executorService().shutdown();
        client.connectionPool().evictAll();
        Cache cache = client.cache();
        if (cache != null) {
            try {
                cache.close();
            } catch (IOException ignored) {
            }
        }
    }
}
