// Stand-in for the Volcengine TOS object storage SDK, written from the app's callers (not the real SDK).
package com.volcengine.tos;

public class TOSV2ClientBuilder {
    public TOSV2 build(String region, String endpoint, String accessKey, String secretKey, String securityToken) {
        return new TOSV2(endpoint, securityToken);
    }
}
