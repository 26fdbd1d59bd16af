package com.core.lib.http;

import com.core.lib.MyApplication;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import unnamed.R;

/** GETs a path of the app's API server and reads its JSON answer. */
public class ApiClient {
    /**
     * Returns null when the server answers an error, and throws IOException when it can't be
     * reached.
     */
    public static <T> T get(String path, Class<T> type) throws IOException {
        URL url = new URL(MyApplication.getInstance().getString(R.string.api_server) + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, type);
            }
        } finally {
            connection.disconnect();
        }
    }
}
