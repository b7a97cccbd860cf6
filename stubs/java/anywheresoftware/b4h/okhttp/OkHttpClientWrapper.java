// Stand-in for the OkHttp library of B4A (OkHttpClientWrapper and its request): sends a request off the main
// thread through the JDK's HttpURLConnection and raises <event>_responsesuccess(taskId) on an HTTP 2xx answer,
// else <event>_responseerror(reason, statusCode, taskId), statusCode -1 when no answer came.
package anywheresoftware.b4h.okhttp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;

public class OkHttpClientWrapper {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public void Execute(final BA ba, final OkHttpRequest request, final int taskId) {
        Thread t = new Thread(() -> {
            int status = -1;
            String reason;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(request.url).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                if (request.contentType != null)
                    c.setRequestProperty("Content-Type", request.contentType);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(request.data);
                }
                status = c.getResponseCode();
                try (InputStream in = status / 100 == 2 ? c.getInputStream() : c.getErrorStream()) {
                    reason = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                if (status / 100 == 2) {
                    // Unlike B4A, which passes an OkHttpResponse before the task id, only the task
                    // id goes out here, and the body read above is dropped.
                    ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_responsesuccess", true, new Object[] {taskId});
                    return;
                }
            } catch (IOException e) {
                reason = e.toString();
            }
            // B4A's ResponseError also gets the OkHttpResponse first, which this stub omits.
            ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_responseerror", true, new Object[] {reason, status, taskId});
        });
        t.setDaemon(true);
        t.start();
    }

    public static class OkHttpRequest {
        private String url;
        private byte[] data;
        private String contentType;

        public void InitializePost2(String url, byte[] data) {
            this.url = url;
            this.data = data;
        }

        public void SetContentType(String contentType) {
            this.contentType = contentType;
        }
    }
}
