// Stand-in for the Volcengine TOS object storage SDK, written from the app's callers (not the real SDK).
package com.volcengine.tos.model.object;

public class PutObjectFromFileOutput {
    private final String etag;

    public PutObjectFromFileOutput(String etag) {
        this.etag = etag;
    }

    public String getEtag() {
        return etag;
    }
}
