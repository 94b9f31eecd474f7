package measurement;

import java.util.Map;

/** Receives the result of an app's upload. */
public interface NetworkCallback {
    /**
     * Same arguments, in the same order, as MeasurementService.handleNetworkResult.
     */
    void onNetworkResult(String appId, int status, Throwable error, byte[] body, Map<String, String> headers);
}
