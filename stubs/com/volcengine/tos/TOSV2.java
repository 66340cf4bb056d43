// Stand-in for the Volcengine TOS object storage SDK, written from the app's callers (not the real SDK).
package com.volcengine.tos;

import com.volcengine.tos.model.object.PutObjectFromFileInput;
import com.volcengine.tos.model.object.PutObjectFromFileOutput;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Uploads with a path-style HTTP PUT of the file to {@code <endpoint>/<bucket>/<key>} carrying the
 * STS token in x-tos-security-token (requests are not signed; region and keys go unused). Any
 * failure, or an answer other than 2xx, throws TosException.
 */
public class TOSV2 {
    private final String endpoint;
    private final String securityToken;

    TOSV2(String endpoint, String securityToken) {
        this.endpoint = endpoint.contains("://") ? endpoint : "https://" + endpoint;
        this.securityToken = securityToken;
    }

    public PutObjectFromFileOutput putObjectFromFile(PutObjectFromFileInput input) {
        String bucket = input.getPutObjectBasicInput().getBucket();
        String key = input.getPutObjectBasicInput().getKey();
        File file = new File(input.getFilePath());
        HttpURLConnection connection = null;
        try {
            StringBuilder path = new StringBuilder();
            for (String segment : key.split("/", -1)) {
                if (path.length() > 0) path.append('/');
                path.append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
            }
            String base = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
            URL url = new URL(base + "/" + URLEncoder.encode(bucket, "UTF-8") + "/" + path);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(file.length());
            String type = URLConnection.guessContentTypeFromName(file.getName());
            connection.setRequestProperty("Content-Type", type != null ? type : "application/octet-stream");
            connection.setRequestProperty("x-tos-security-token", securityToken);
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                copy(in, out);
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new TosException("PUT " + bucket + "/" + key + " answered " + status + ": " + errorText(connection), status, null);
            }
            // Only the ETag header is kept in the output, where the real SDK's output also carries
            // other response fields such as the version id.
            return new PutObjectFromFileOutput(connection.getHeaderField("ETag"));
        } catch (IOException e) {
            throw new TosException("PUT " + bucket + "/" + key + " failed: " + e.getMessage(), -1, e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
    }

    private static String errorText(HttpURLConnection connection) {
        try (InputStream in = connection.getErrorStream()) {
            if (in == null) return "";
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            copy(in, text);
            return new String(text.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
