/*
 * Runs the network layer against a local HttpServer that records each request into received and
 * answers with canned JSON chosen by path. The first test subscribes Recorders and pumps the main
 * looper until both results arrive. The second calls an EnhancedService, whose requests take the
 * HTTP shape declared in Enhanced$$Gen, and checks what the server saw.
 */
package com.brareto.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brareto.network.exception.NetworkException;
import com.brareto.network.exception.StatusCodeException;
import com.brareto.network.optional.FieldNameGuide;
import com.brareto.network.template.result.SecondResult;
import com.brareto.network.template.result.SecondSubscribe;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import app.network.NetworkConfig;
import app.template.RequestTemplate;
import httpannotation.BodyField;
import httpannotation.EnhancedService;
import httpannotation.FixedHeaders;
import httpannotation.FixedPaths;
import httpannotation.FixedQueries;
import httpannotation.MergeBody;
import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpTest {
    static String baseUrl;
    private HttpServer server;
    /**
     * Holds only the latest request; each call overwrites it, so checks must follow the call they
     * test.
     */
    private final Map<String, String> received = new HashMap<>();

    public static class Tpl implements RequestTemplate {
        @Override
        public void apply(ServiceBuilder<?> builder) {
            builder.setBaseUrl(baseUrl);
        }
    }

    public static class Guide implements FieldNameGuide {
        @Override
        public Map<String, String> getNameMapping() {
            Map<String, String> m = new HashMap<>();
            // Renames reply keys: message becomes msg, and user_name inside data becomes name. The
            // /user reply has only the left-hand keys, so Ann in User.name shows the mapping ran.
            m.put("message", "msg");
            m.put("data.user_name", "name");
            return m;
        }
    }

    public static class User {
        public String name;
    }

    @NetworkConfig(template = Tpl.class, configFieldNameGuide = Guide.class, readTimeout = 5)
    public interface Api {
        @GET("user")
        Observable<SecondResult<User>> user(@Query("id") String id);

        @GET("fail")
        Observable<SecondResult<User>> fail();
    }

    @EnhancedService
    @NetworkConfig(template = Tpl.class, autoFitThread = 0)
    public interface Enhanced {
        /**
         * id and X-App are fixed, the unannotated note fills {note}, and name and age merge into
         * one JSON body. The expected request is POST /users/7/hi.
         */
        @FixedPaths({"id", "7"})
        @FixedHeaders({"X-App", "photo"})
        @MergeBody
        Observable<SecondResult<String>> save(@BodyField("name") String name, @BodyField("age") Integer age, String note);

        /**
         * The expected query is the caller's id, then the fixed lang: id=5&lang=zh.
         */
        @FixedQueries({"lang", "zh"})
        Observable<SecondResult<String>> find(String id);

        @MergeBody
        Observable<SecondResult<String>> tag(String note, Integer count, @BodyField("name") String name);
    }

    /**
     * The HTTP shape of each enhanced method, merged body first. Retrofit fills {id} and {note} by
     * name, so listing note before id still gives /users/7/hi.
     */
    public interface Enhanced$$Gen {
        @POST("users/{id}/{note}")
        Observable<SecondResult<String>> save$$enhance(@Body RequestBody body, @Header("X-App") String app,
                                                        @Path("note") String note, @Path("id") String id);

        @GET("find")
        Observable<SecondResult<String>> find$$enhance(@Query("id") String id, @Query("lang") String lang);

        @POST("tags/{note}")
        Observable<SecondResult<String>> tag$$enhance(@Body RequestBody body, @Path("note") String note, @Query("count") Integer count);
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Replies: /user gets a success using the raw keys, /fail gets a code 500 business error,
        // and any other path gets a success whose data is saved.
        server.createContext("/", exchange -> {
            received.put("method", exchange.getRequestMethod());
            received.put("path", exchange.getRequestURI().getPath());
            received.put("query", exchange.getRequestURI().getQuery());
            received.put("X-App", exchange.getRequestHeaders().getFirst("X-App"));
            received.put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String path = exchange.getRequestURI().getPath();
            String json = path.equals("/user") ? "{\"code\":\"200\",\"message\":\"ok\",\"data\":{\"user_name\":\"Ann\"}}"
                    : path.equals("/fail") ? "{\"code\":\"500\",\"message\":\"busy\"}"
                    : "{\"code\":\"200\",\"msg\":\"ok\",\"data\":\"saved\"}";
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The status is 200 for every path, so /fail tests the parsing of a business error,
            // not a transport failure.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void observerGetsParsedResultAndBusinessError() throws Exception {
        Api api = Http.create(Api.class);
        Object[] outcome = new Object[2];
        CountDownLatch done = new CountDownLatch(2);
        api.user("1").subscribe(new Recorder(outcome, 0, done));
        // Waiting until one result is in lets the query check read the /user request before /fail
        // overwrites received.
        await(done, 1);
        assertEquals("id=1", received.get("query"));
        api.fail().subscribe(new Recorder(outcome, 1, done));
        await(done, 0);

        assertEquals("Ann", ((User) outcome[0]).name);
        StatusCodeException error = (StatusCodeException) outcome[1];
        assertEquals("busy", error.getMessage());
        // Code 500 from the reply surfaces as status OTHER_ERROR; the text arrived under the
        // renamed message key.
        assertEquals("OTHER_ERROR", error.getStatus().getCode());
    }

    @Test
    public void enhancedProxyAppliesFixedAnnotations() {
        Enhanced api = Http.create(Enhanced.class);
        SecondResult<String> result = api.save("Ann", 3, "hi").blockingFirst();

        assertEquals("saved", result.data);
        assertEquals("POST", received.get("method"));
        assertEquals("/users/7/hi", received.get("path"));
        assertEquals("photo", received.get("X-App"));
        JsonObject body = JsonParser.parseString(received.get("body")).getAsJsonObject();
        assertEquals("Ann", body.get("name").getAsString());
        assertEquals(3, body.get("age").getAsInt());
        // Only two fields: note is not merged into the body.
        assertEquals(2, body.size());

        api.find("5").blockingFirst();
        assertEquals("id=5&lang=zh", received.get("query"));

        // a body field of the same type as an earlier ordinary parameter takes only its own place
        api.tag("a", 2, "b").blockingFirst();
        // String a and Integer 2 go to the path and the query, and only b, the String body field,
        // lands in the body.
        assertEquals("/tags/a", received.get("path"));
        assertEquals("count=2", received.get("query"));
        assertEquals("b", JsonParser.parseString(received.get("body")).getAsJsonObject().get("name").getAsString());
    }

    /**
     * Pumps the main looper every 10 ms until the latch drops to count or five seconds pass. A
     * timeout returns quietly and leaves the assertions to fail.
     */
    private static void await(CountDownLatch latch, long count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (latch.getCount() > count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Puts the data or the exception into its slot of the shared array and counts down once either
     * way.
     */
    private static class Recorder extends SecondSubscribe<User> {
        private final Object[] outcome;
        private final int index;
        private final CountDownLatch done;

        Recorder(Object[] outcome, int index, CountDownLatch done) {
            this.outcome = outcome;
            this.index = index;
            this.done = done;
        }

        @Override
        protected void onResult(User data) {
            outcome[index] = data;
            done.countDown();
        }

        @Override
        public boolean handleException(NetworkException exception) {
            outcome[index] = exception;
            done.countDown();
            // true reports the exception as handled.
            return true;
        }
    }
}
