/*
 * An OkHttp interceptor that announces each request to the listener, passes it on, and swaps the
 * reply body for one whose reads report progress. Progress is counted as bytes pass through the
 * wrapped source, so it advances only while the caller reads the body.
 */
package com.mineno.watermark.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports the start of a download and its progress in percent while the body is read.
 */
public class DownloadInterceptor implements Interceptor {
    private final DownloadListener listener;

    public DownloadInterceptor(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Called before the request goes out, once per request that passes through this
        // interceptor.
        listener.onStartDownload();
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new ProgressBody(response.body(), listener)).build();
    }

    private static class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final BufferedSource source;

        ProgressBody(ResponseBody body, DownloadListener listener) {
            this.body = body;
            // Read once. It is -1 when the reply carries no length, and then no progress is
            // reported.
            long total = body.contentLength();
            source = Okio.buffer(new ForwardingSource(body.source()) {
                private long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // n is -1 at the end of the stream, which adds nothing to the count.
                    long n = super.read(sink, byteCount);
                    read += n > 0 ? n : 0;
                    if (total > 0) {
                        // Whole percent of the bytes read so far; for example, 512000 of 2048000
                        // bytes gives 25. The same value may be reported on several reads.
                        listener.onProgress((int) (read * 100 / total));
                    }
                    return n;
                }
            });
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Returns the same wrapped source every time, so the byte count carries on across
            // calls.
            return source;
        }
    }
}
