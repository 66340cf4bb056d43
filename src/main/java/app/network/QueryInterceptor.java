/*
 * OkHttp interceptor that merges a fixed set of query parameters into each request URL, letting a
 * parameter already in the URL win when names clash, then passes the rebuilt request down the
 * chain.
 */
package app.network;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that adds query parameters to the request URL.
 */
public class QueryInterceptor implements Interceptor {
    private final Map<String, String> queryParams;
    
    public QueryInterceptor(Map<String, String> queryParams) {
        this.queryParams = queryParams;
    }
    
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request newRequest = originalRequest;
        
        // A null map sends the original request unchanged; an empty map still rebuilds the URL
        // with the same parameters.
        if (queryParams != null) {
            HttpUrl.Builder urlBuilder = originalRequest.url().newBuilder();
            
            // Apply the configured query params first
            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                urlBuilder.setQueryParameter(entry.getKey(), entry.getValue());
            }
            
            // Then re-apply the original query params
            HttpUrl originalUrl = originalRequest.url();
            // setQueryParameter replaces every value of a name, so re-applying the originals
            // restores them: configured page=1 and token=x on ?page=2 ends with token=x and
            // page=2.
            for (int i = 0; i < originalUrl.querySize(); i++) {
                String name = originalUrl.queryParameterName(i);
                String value = originalUrl.queryParameter(name);
                urlBuilder.setQueryParameter(name, value);
            }
            
            newRequest = originalRequest.newBuilder()
                    .url(urlBuilder.build())
                    .build();
        }
        
        return chain.proceed(newRequest);
    }
}
