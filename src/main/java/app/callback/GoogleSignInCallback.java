/*
 * Two-step callback for a sign-in request: a start notice, then the result strings with user id,
 * name and email.
 */
package app.callback;

public interface GoogleSignInCallback {
    void onStart();

    void onGoogleSignInResult(String success, String authorized, String message, String userId, String userName, String email);
}
