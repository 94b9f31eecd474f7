package measurement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Keeps each upload result it is given: app id, status code, error, body, headers. */
public class MeasurementService {
    public final List<Object[]> results = new ArrayList<>();

    /**
     * Synchronized so results arriving on several threads are added to the plain list one at a
     * time.
     */
    public synchronized void handleNetworkResult(String appId, int status, Throwable error, byte[] body,
            Map<String, String> headers) {
        results.add(new Object[] {appId, status, error, body, headers});
    }
}
