// Stand-in for the Baidu mobads SDK's RequestParameters, which Maven Central does not serve.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class RequestParameters {
    private final Map<String, String> extras = new HashMap<>();

    public Map<String, String> getExtras() { return extras; }

    public static class Builder {
        private final RequestParameters parameters = new RequestParameters();

        public Builder addExtra(String key, String value) { parameters.extras.put(key, value); return this; }
        public RequestParameters build() { return parameters; }
    }
}
