/*
 * Wraps a RequestBody so that upload progress can be reported. With a listener, writeTo ignores
 * the delegate's bytes and writes the content string instead, flushing and reporting after each
 * read and pausing 50 ms between reads. The reported total comes from the delegate's
 * contentLength. Without a listener, the delegate writes through a CountingSink that only counts
 * bytes. Progress is accurate only when the delegate's length equals the content's byte count in
 * the platform charset.
 */
package vip.hqq.shenpi.capabilities.http.request;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;
import okio.Source;

public class CountingStringRequestBody extends RequestBody {
    protected RequestBody delegate;

    protected Listener listener;

    protected CountingSink countingSink;

    protected String content;

    private IOException writeError;

    public CountingStringRequestBody(String content, RequestBody delegate, Listener listener) {
        this.delegate = delegate;
        this.listener = listener;
        this.content = content;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // -1 tells OkHttp the length is unknown. In that case it is also the total given to the
        // listener.
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (listener != null) {
            // The error is reset before each write because OkHttp may call writeTo more than once.
            // Storing it and rethrowing it lets OkHttp see a failed write that doListener caught.
            writeError = null;
            doListener(sink);
            if (writeError != null) {
                throw writeError;
            }
        } else {
            BufferedSink bufferedSink;
            countingSink = new CountingSink(sink);
            bufferedSink = Okio.buffer(countingSink);
            delegate.writeTo(bufferedSink);
            bufferedSink.flush();
        }
    }

    private void doListener(BufferedSink sink) {
        Source source = null;
        long total = 0;//总字节长度，避免多次调用contentLength()方法
        long totalRead = 0;
        total = contentLength();
        ByteArrayInputStream bai;
        try {
            // getBytes uses the platform default charset, so the byte count can differ from a
            // delegate built with another charset.
            bai = new ByteArrayInputStream(content.getBytes());
            source = Okio.source(bai);
            Buffer buffer = new Buffer();
            long readCount;
            // Each read is capped at 51,200 bytes. Every piece read is written, flushed and
            // reported as a running total, then the thread sleeps 50 ms, so a body read in n
            // pieces takes at least n × 50 ms.
            while ((readCount = source.read(buffer, 1024 * 50)) != -1) {
                sink.write(buffer, readCount);
                sink.flush();
                totalRead += readCount;
                listener.onRequestProgress(totalRead, total);
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            writeError = e;
        }
    }

    /**
     * Used on the no-listener path. There listener is null, so bytes are counted but not reported.
     */
    protected final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            if (listener != null)
                listener.onRequestProgress(bytesWritten, contentLength());
        }
    }

    /**
     * Receives the cumulative bytes written and the total from contentLength, which may be -1.
     */
    public interface Listener {
        void onRequestProgress(long bytesWritten, long contentLength);
    }
}
