/*
 * Two-step callback. SubmitClickListener treats a success value of "1" as success and any other
 * value as failure.
 */
package app.callback;

/**
 * Result of a request that answers with one status entry: success, its second flag and the message.
 */
public interface ApiResponseCallback {
    void onStart();

    void onResult(String success, String status, String message);
}
