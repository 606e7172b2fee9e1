// Stand-in for com.xiaomi.accountsdk.request.SimpleRequest (account SDK, not served): the body of
// an answer read as text.
package com.xiaomi.accountsdk.request;

public class SimpleRequest {
    public static class StringContent {
        private final String body;

        public StringContent(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
