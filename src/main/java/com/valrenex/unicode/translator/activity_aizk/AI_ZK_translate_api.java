/*
 * Translates text through an HTTP endpoint off the main thread and reports to one listener.
 * execute calls onStartTranslation on the calling thread, then starts a new thread that runs
 * translate. translate builds the query URL, reads the whole response and joins the translated
 * segments. The result, or any exception, is posted to the main looper as onCompleted or onError.
 * The listener must be set before execute is called.
 */
package com.valrenex.unicode.translator.activity_aizk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class AI_ZK_translate_api {

    /**
     * Read once when the class loads; setting the translate.base.url system property first, or
     * assigning this field, sends requests to another host.
     */
    public static String baseUrl = System.getProperty("translate.base.url", "https://translate.googleapis.com");

    private OnTranslationCompleteListener listener;

    public interface OnTranslationCompleteListener {
        void onStartTranslation();

        void onCompleted(String translation);

        void onError(Exception e);
    }

    public void setOnTranslationCompleteListener(OnTranslationCompleteListener listener) {
        this.listener = listener;
    }

    public void execute(final String text, final String from, final String to) {
        // The handler is created on the caller's thread but bound to the main looper, so both
        // callbacks run on the UI thread whichever thread calls execute.
        final Handler handler = new Handler(Looper.getMainLooper());
        listener.onStartTranslation();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String translation = translate(text, from, to);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCompleted(translation);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private String translate(String text, String from, String to) throws Exception {
        URL url = new URL(baseUrl + "/translate_a/single?client=gtx&sl=" + from + "&tl=" + to
                + "&dt=t&q=" + URLEncoder.encode(text, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connecting and reading each wait at most 15 seconds before failing with a timeout, which
        // reaches onError.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        // getInputStream throws on an error status or a network failure, and execute passes that
        // exception to onError.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The body's first element holds the segments, and each segment's first string is one
            // piece of the translation, so a first element of [["A",…],["B",…]] yields "AB".
            JSONArray segments = new JSONArray(out.toString("UTF-8")).getJSONArray(0);
            StringBuilder translation = new StringBuilder();
            for (int i = 0; i < segments.length(); i++) {
                translation.append(segments.getJSONArray(i).getString(0));
            }
            return translation.toString();
        } finally {
            connection.disconnect();
        }
    }
}
