package app.network;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that sets the configured headers on the request.
 */
public class HeaderInterceptor implements Interceptor {
    private final List<Header> headers;
    
    /**
     * The list is kept by reference, so later changes to it show up in later requests.
     */
    public HeaderInterceptor(List<Header> headers) {
        this.headers = headers;
    }
    
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Building from the current request keeps changes made by earlier interceptors.
        Request.Builder newRequest = chain.request().newBuilder();
        
        // Headers are applied in list order, and each header's value is read again on every
        // request.
        for (Header header : headers) {
            // Reset any existing value of this header before adding it
            newRequest.removeHeader(header.getName());
            
            // Get value lazily - either static or dynamic
            String value = header.getValue();
            
            // A missing value is sent as an empty string
            if (value == null) {
                value = "";
            }
            newRequest.addHeader(header.getName(), value);
        }
        
        return chain.proceed(newRequest.build());
    }
}
