/*
 * Two-step callback for a sign-up request: a start notice, then the result strings with the user's
 * details.
 */
package app.callback;

public interface SignUpCallback {
    void onStart();

    void onSignUpResult(String success, String authorized, String message, String userId, String userName, String phone, String mobile, String imageUrl);
}
