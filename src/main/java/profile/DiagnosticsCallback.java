package profile;

/** Told of profile install diagnostics and results. */
public interface DiagnosticsCallback {
    void onDiagnostic();

    /**
     * data may be null; the logging callback then prints only the code.
     */
    void onResultReceived(int code, Object data);
}
