/*
 * Wraps an OkHttp ResponseBody so that every read through its source reports download progress to
 * a ProgressListener. Content type and length come straight from the wrapped body. source() builds
 * one buffered source over a ForwardingSource. Each read on that source adds the bytes just read
 * to a running total and calls onProgress with the total, the wrapped length and whether the
 * stream has ended.
 */
package dranerel.weather.bean;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;
import java.io.Serializable;

import dranerel.weather.listener.ProgressListener;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ProgressResponseBody extends ResponseBody implements Serializable {

    private final ResponseBody responseBody;

    private final ProgressListener progressListener;

    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so repeated calls share one buffer and one running byte count; a
        // fresh wrapper per call would restart the total at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(final Source source) {
        return new ForwardingSource(source) {
            // Running total across reads; reads of 8192 bytes, then 4096, then end of stream
            // report 8192, 12288, 12288.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // Called on every read, including the final one that returns -1, where done is
                // true and the total is unchanged; contentLength is -1 when the length is unknown.
                progressListener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
