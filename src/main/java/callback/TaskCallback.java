package callback;

/**
 * Told by a pay request task when it starts.
 */
public interface TaskCallback {
    void onProgress(String message);
}
