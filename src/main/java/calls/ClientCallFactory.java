package calls;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Makes the client's calls, tagging each request that has no RequestTag yet. */
public class ClientCallFactory implements Call.Factory {
    private final OkHttpClient client;
    private RequestTags requestTags;

    public ClientCallFactory(OkHttpClient client) {
        this.client = client;
    }

    public void setRequestTags(RequestTags requestTags) {
        this.requestTags = requestTags;
    }

    @Override
    public Call newCall(Request request) {
        if (requestTags != null && request.tag(RequestTags.RequestTag.class) == null) {
            request = request.newBuilder().tag(RequestTags.RequestTag.class, requestTags.next(request)).build();
        }
        return client.newCall(request);
    }
}
