package functions;

import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

import messaging.JsonCodec;

/** Calls the callable functions of a project in a region. */
public class FunctionsClient {
    /**
     * Completes once the security provider is installed; calls wait for it. The platform's own
     * provider is used, so it is installed when the first client is made.
     */
    public static final TaskCompletionSource<Void> providerInstalled = new TaskCompletionSource<>();
    public final String project;
    public final String region;
    public final Executor executor;
    /** Where calls go instead, such as a local server's "http://127.0.0.1:8080"; null while unset. */
    public String origin;

    public FunctionsClient(String project, String region, Executor executor) {
        this.project = project;
        this.region = region;
        this.executor = executor;
        // trySetResult, since every client completes the same shared source and setResult would
        // throw once it is already set.
        providerInstalled.trySetResult(null);
    }

    public URL urlFor(String name) {
        try {
            return new URL(origin == null
                    ? "https://" + region + "-" + project + ".cloudfunctions.net/" + name
                    : origin + "/" + project + "/" + region + "/" + name);
        } catch (IOException e) {
            // A MalformedURLException, such as from an origin without a scheme, is rethrown
            // unchecked.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Posts {"data": data} as JSON and gives the "result" of the answer, objects as Maps and arrays
     * as Lists; an answer without one throws IllegalStateException with its error message.
     */
    public CallableResult call(URL url, Object data, FunctionsOptions options) {
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            // Required before getOutputStream, which otherwise throws; the request body is written
            // through it.
            connection.setDoOutput(true);
            // Closing the body stream ends the request before the response code is read.
            try (OutputStream out = connection.getOutputStream()) {
                // JSONObject.wrap turns maps, collections and arrays into JSON; a null data is
                // sent as JSON null.
                out.write(new JSONObject().put("data", JSONObject.wrap(data)).toString().getBytes(StandardCharsets.UTF_8));
            }
            // For codes 400 and above the body is on the error stream; getInputStream would throw
            // there instead.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // An answer without "result" must carry an "error" object. Otherwise getJSONObject
            // throws JSONException, which the catch turns into IllegalStateException.
            if (!answer.has("result")) {
                throw new IllegalStateException(answer.getJSONObject("error").optString("message"));
            }
            return new CallableResult(JsonCodec.plain(answer.get("result")));
        } catch (IOException | JSONException e) {
            // I/O and JSON parse failures reach the caller as IllegalStateException wrapping the
            // cause.
            throw new IllegalStateException(e);
        }
    }
}
