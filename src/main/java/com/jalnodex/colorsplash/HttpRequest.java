package com.jalnodex.colorsplash;

import java.net.URI;

/**
 * A request's url, split into its encoded parts.
 */
public class HttpRequest {
    private final URI url;

    public HttpRequest(String url) {
        this.url = URI.create(url);
    }

    public String encodedPath() {
        return url.getRawPath();
    }

    /** The query, or null when the url has none. */
    public String encodedQuery() {
        return url.getRawQuery();
    }
}
