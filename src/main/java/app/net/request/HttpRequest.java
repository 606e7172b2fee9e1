/*
 * Request description assembled by its nested Builder, whose setters chain. The constructor copies
 * the client, headers, fixed flag and monitor from the builder, and toString joins monitor, client
 * and flag into one text.
 */
package app.net.request;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import netinfo.NetInfo;
import netinfo.State;

import com.manager.NetInfoHolder;

public class HttpRequest implements State {

    private final NetInfo callback;
    private final boolean fixed;
    private final NetInfoHolder monitor;
    private Map<String, String> headers = null;

    HttpRequest(Builder builder) {
        // The client must be a NetInfo or null; any other State throws ClassCastException here.
        this.callback = (NetInfo) builder.client;
        Map<String, String> headers = builder.headers;
        // A null header map is replaced by an empty HashMap, so the field is never null after
        // construction; a supplied map is kept as given, not copied.
        if (headers == null) {
            headers = new HashMap<>();
        }
        this.headers = headers;

        this.fixed = builder.fixed;
        this.monitor = builder.monitor;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("\r\n\t");
        if (monitor!=null){
            sb.append(monitor);
        }

        // The fixed flag appears only when a client is set; with neither part set, the text is
        // just the line-break-and-tab prefix.
        if (callback != null) {
            sb.append(callback.toString());
            sb.append("fixed: " + fixed);
        }
        return sb.toString();
    }

    public static class Builder {

        State client = null;
        Map<String, String> headers = null;
        boolean fixed;
        NetInfoHolder monitor;

        public HttpRequest build() {
            return new HttpRequest(this);
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setFixed(boolean fixed) {
            this.fixed = fixed;
            return this;
        }

        public Builder setClient(State client) {
            this.client = client;
            return this;
        }

        public Builder setMonitor(NetInfoHolder monitor) {
            this.monitor = monitor;
            return this;
        }
    }
}
