/*
 * Mutable per-request network settings held as public fields with defaults; the collection fields
 * start empty rather than null, so callers can add to them directly.
 */
package app.network;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

/**
 * Per-request network options.
 */
public class RequestOptions {
    public boolean cacheEnabled = true;
    // Lifecycle-bound call adapter (io -> main thread, cancel on destroy)
    public boolean autoFitThread = true;
    public int environment = -1;
    
    // Retry control
    public boolean retryEnabled = true;
    /**
     * maxRetries and environment both default to -1, matching the -1 defaults of the autoRetry and
     * environment elements in NetworkConfig.
     */
    public int maxRetries = -1;
    
    // Timeout control
    public int connectTimeout = 15;
    public int readTimeout = 20;
    public int writeTimeout = 20;
    
    // Lifecycle management
    public Lifecycle lifecycle;
    
    public String baseUrl = "";
    public Map<String, String> queryParams = new HashMap<>();
    public List<Interceptor> interceptors = new ArrayList<>();
    public List<Interceptor> networkInterceptors = new ArrayList<>();
    public List<Header> headers = new ArrayList<>();
}
