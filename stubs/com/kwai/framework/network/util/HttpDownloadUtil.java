// Stand-in for the host framework's download helper (com.kwai.framework.network.util.HttpDownloadUtil), which
// cannot be had here: fetches a URL with OkHttp into an output.
package com.kwai.framework.network.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpDownloadUtil {

    public interface ProgressListener {
        void onProgress(long done, long total);
    }

    /** Writes into a file, which is opened (created) only when the first bytes arrive. */
    public static class FileOutput extends OutputStream {
        private final File file;
        private final boolean append;
        private OutputStream out;

        public FileOutput(File file, boolean append) {
            this.file = file;
            this.append = append;
        }

        private OutputStream out() throws IOException {
            if (out == null) {
                out = new FileOutputStream(file, append);
            }
            return out;
        }

        @Override
        public void write(int b) throws IOException {
            out().write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            out().write(b, off, len);
        }

        @Override
        public void close() throws IOException {
            if (out != null) {
                out.close();
            }
        }
    }

    /** Fetches url into output; a failed request or an answer other than 2xx throws. */
    public static void download(String url, Map<String, String> headers, OutputStream output,
            ProgressListener listener, int timeoutMs) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .callTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("download failed: " + response.code());
            }
            long total = response.body().contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            InputStream input = response.body().byteStream();
            for (int n; (n = input.read(buffer)) != -1; ) {
                output.write(buffer, 0, n);
                done += n;
                if (listener != null) {
                    listener.onProgress(done, total);
                }
            }
        }
    }
}
