/*
 * Robolectric tests of the account flows against a stub server: sign-up, sign-in with remember me,
 * skip and links, forgot password, profile view and edit, logout, account delete and the favourite
 * button's sign-in rule. Helpers fill forms, click, and read which activity was started next. ask
 * sends requests built by the app's own builder to set up or inspect the server's users directly.
 * launch, click, settle, sent, lastRequest and context come from AppTestCase.
 */
package app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vmstudio.masstamilanpro.R;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads3.AdManager;
import app.ads3.ApiClient;
import app.ads3.AppSettings;
import config.AppConfig;
import model.Song;
import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.DriveModeActivity;
import lantevik.tamilaudiopro.activity.ForgotPasswordActivity;
import lantevik.tamilaudiopro.activity.MainActivity;
import lantevik.tamilaudiopro.activity.NotificationActivity;
import lantevik.tamilaudiopro.activity.ProfileActivity;
import lantevik.tamilaudiopro.activity.ProfileEditActivity;
import lantevik.tamilaudiopro.activity.SignInActivity;
import lantevik.tamilaudiopro.activity.SignUpActivity;
import lantevik.tamilaudiopro.activity.SplashActivity;
import lantevik.tamilaudiopro.activity.WebActivity;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestCase {

    /**
     * The view must be an EditText or the cast throws.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The server's answer to a request built by the app's own builder (sets up and looks at the users it keeps). */
    JSONObject ask(String helper, String userId, String email, String password) throws Exception {
        // Every field except helper, user id, email and password is fixed, so users made here get
        // the same name, phone 555, gender Female and type Normal. The reply's first object under
        // StubServer.ROOT is returned.
        String reply = ApiClient.request(new AdManager(context).buildRequest(helper, 0, "", "", "", "", userId, "Ann", email, "555", "Female", password, "", "Normal", null));
        return new JSONObject(reply).getJSONArray(StubServer.ROOT).getJSONObject(0);
    }

    void register(String email, String password) throws Exception {
        // The reply is ignored; callers assume the stub accepts the new email.
        ask("user_register", "", email, password);
    }

    static String next(Activity activity) {
        // Pops the next started intent, so each call uses up one start; it fails when nothing was
        // started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    SignInActivity signIn(String email, String password, boolean remember) throws Exception {
        SignInActivity signIn = launch(SignInActivity.class);
        type(signIn, R.id.et_login_email, email);
        type(signIn, R.id.et_login_password, password);
        // The remember-me box is ticked before the login button, so the choice is in place when
        // sign-in runs.
        if (remember) click(signIn.findViewById(R.id.ll_checkbox));
        click(signIn.findViewById(R.id.tv_login_btn));
        return signIn;
    }

    Uri photo() throws Exception {
        File file = new File(context.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 PNG in the cache is enough for the picker result; granting the media
            // permission lets the screen read it.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        return Uri.fromFile(file);
    }

    void answerPicker(Activity activity, Uri uri) {
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The picker must have been started with request code 1; the result returns the file URI
        // as its data.
        assertEquals(1, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void signUpSendsTheFormWithPhotoAndRefusesAnInvalidField() throws Exception {
        SignUpActivity signUp = launch(SignUpActivity.class);
        // An address without @ is refused on the email field before anything is sent.
        type(signUp, R.id.et_register_email, "ann.example.com");
        click(signUp.findViewById(R.id.btn_register));
        assertEquals(signUp.getString(R.string.error_invalid_email), signUp.emailInput.getError().toString());

        type(signUp, R.id.et_register_email, "ann@example.com");
        type(signUp, R.id.et_register_full_name, "Ann");
        type(signUp, R.id.et_register_telephone, "555");
        type(signUp, R.id.et_register_password, "secret");
        type(signUp, R.id.et_register_confirm_password, "secret");
        click(signUp.findViewById(R.id.btn_register));
        // With every text field valid but no gender chosen, a toast shows and no register request
        // goes out.
        assertEquals(signUp.getString(R.string.error_gender), ShadowToast.getTextOfLatestToast());
        assertFalse(sent().contains("user_register"));

        click(signUp.findViewById(R.id.rd_female));
        Uri photo = photo();
        click(signUp.findViewById(R.id.iv_profile_sign_update));
        answerPicker(signUp, photo);
        // Third submit, with gender and photo: the sent form is checked, sign-in starts and
        // sign-up finishes.
        click(signUp.findViewById(R.id.btn_register));
        JsonObject sentForm = lastRequest("user_register");
        assertEquals("Female", sentForm.get("user_gender").getAsString());
        assertEquals("555", sentForm.get("user_phone").getAsString());
        assertEquals("Register successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(SignInActivity.class.getName(), next(signUp));
        assertTrue(signUp.isFinishing());
        // The login reply carries a profile image, so the photo reached the server with the form.
        assertFalse(ask("user_login", "", "ann@example.com", "secret").getString("profile_img").isEmpty());
        // Submitting again with the same email is refused by the server, and the refusal shows on
        // the email field.
        click(signUp.findViewById(R.id.btn_register));
        assertEquals("Email address already used", signUp.emailInput.getError().toString());
    }

    @Test
    public void signInWithTheRightPasswordOnlyAndRememberMeFillsTheFormNextTime() throws Exception {
        register("ann@example.com", "secret");
        // A wrong password creates no session and starts nothing.
        SignInActivity refused = signIn("ann@example.com", "wrong", true);
        assertEquals("Email or password is incorrect", ShadowToast.getTextOfLatestToast());
        assertFalse(new AppSettings(context).isLogged());
        assertNull(shadowOf(refused).getNextStartedActivity());

        // The email is typed with a capital letter and still signs in; the stored user id is "1".
        SignInActivity signIn = signIn("Ann@example.com", "secret", true);
        AppSettings session = new AppSettings(context);
        assertTrue(session.isLogged());
        assertEquals("1", session.getUserId());
        assertEquals(MainActivity.class.getName(), next(signIn));

        // A new sign-in screen comes prefilled with exactly what was typed, capital included,
        // because remember me was ticked.
        SignInActivity again = launch(SignInActivity.class);
        assertEquals("Ann@example.com", again.emailInput.getText().toString());
        assertEquals("secret", again.passwordInput.getText().toString());
        // The eye icon switches the password to visible.
        click(again.visibilityIcon);
        assertTrue(again.passwordVisible);
    }

    @Test
    public void skipOpensMainSignedOutAndLinksOpenTheirScreens() throws Exception {
        // Each link is checked with next, which uses up that intent before the following click.
        SignInActivity signIn = launch(SignInActivity.class);
        click(signIn.findViewById(R.id.tv_login_signup));
        assertEquals(SignUpActivity.class.getName(), next(signIn));
        click(signIn.findViewById(R.id.tv_forgot_pass));
        assertEquals(ForgotPasswordActivity.class.getName(), next(signIn));
        click(signIn.findViewById(R.id.tv_skip_btn));
        assertEquals(MainActivity.class.getName(), next(signIn));
        // Skip opens the main screen without creating a session.
        assertFalse(new AppSettings(context).isLogged());

        SignUpActivity signUp = launch(SignUpActivity.class);
        click(signUp.findViewById(R.id.tv_terms));
        // Terms and privacy each open a page whose page_title extra names it.
        assertEquals(signUp.getString(R.string.terms_and_conditions), shadowOf(signUp).getNextStartedActivity().getStringExtra("page_title"));
        click(signUp.findViewById(R.id.tv_privacy_policy));
        assertEquals(signUp.getString(R.string.privacy_policy), shadowOf(signUp).getNextStartedActivity().getStringExtra("page_title"));
        click(signUp.findViewById(R.id.tv_login_signup));
        assertEquals(SignInActivity.class.getName(), next(signUp));
    }

    @Test
    public void signedOutProfileAsksForSignInThatReturnsToItAndLinksOpen() throws Exception {
        register("ann@example.com", "secret");
        // Opening the profile while signed out starts sign-in tagged "app" and never asks the
        // server for the profile.
        ProfileActivity profile = launch(ProfileActivity.class);
        Intent login = shadowOf(profile).getNextStartedActivity();
        assertEquals("app", login.getStringExtra("from"));
        assertFalse(sent().contains("user_profile"));
        // Signing in from that intent finishes sign-in without starting anything, which returns to
        // the profile underneath.
        SignInActivity signIn = launch(login);
        type(signIn, R.id.et_login_email, "ann@example.com");
        type(signIn, R.id.et_login_password, "secret");
        click(signIn.findViewById(R.id.tv_login_btn));
        assertTrue(signIn.isFinishing());
        assertNull(shadowOf(signIn).getNextStartedActivity());

        click(profile.findViewById(R.id.iv_notifications));
        assertEquals(NotificationActivity.class.getName(), next(profile));
        click(profile.findViewById(R.id.ll_policy));
        assertEquals(profile.getString(R.string.privacy_policy), shadowOf(profile).getNextStartedActivity().getStringExtra("page_title"));
        click(profile.findViewById(R.id.ll_terms));
        Intent terms = shadowOf(profile).getNextStartedActivity();
        // Terms from the profile open WebActivity.
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(profile.getString(R.string.terms_and_conditions), terms.getStringExtra("page_title"));
    }

    @Test
    public void googleSignInWithoutAnAccountShowsTheError() throws Exception {
        launch(SplashActivity.class);
        SignInActivity signIn = launch(SignInActivity.class);
        // With the splash screen launched first, the Google button is expected to be visible.
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.ll_login_google).getVisibility());
        click(signIn.findViewById(R.id.ll_login_google));
        IntentForResult google = shadowOf(signIn).getNextStartedActivityForResult();
        // Google sign-in uses request code 112; an OK result with an empty intent carries no
        // account, so the error toast shows and no session is made.
        assertEquals(112, google.requestCode);
        shadowOf(signIn).receiveResult(google.intent, Activity.RESULT_OK, new Intent());
        settle();
        assertEquals(signIn.getString(R.string.error_login_google), ShadowToast.getTextOfLatestToast());
        assertFalse(new AppSettings(context).isLogged());
    }

    @Test
    public void forgotPasswordSendsTheEmailAndShowsTheServersAnswer() throws Exception {
        register("ann@example.com", "secret");
        ForgotPasswordActivity forgot = launch(ForgotPasswordActivity.class);
        click(forgot.findViewById(R.id.tv_btn_forgot_send));
        // An empty email is refused on the field.
        assertEquals(forgot.getString(R.string.empty_email), forgot.emailInput.getError().toString());
        // Surrounding spaces are typed on purpose; the request must carry the trimmed email.
        type(forgot, R.id.et_forgot_email, " ann@example.com ");
        click(forgot.findViewById(R.id.tv_btn_forgot_send));
        assertEquals("ann@example.com", lastRequest("forgot_pass").get("user_email").getAsString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the server's message; its done button closes it and clears the field.
        assertEquals("Password reset details sent to ann@example.com", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        click(dialog.findViewById(R.id.tv_dialog_done));
        assertFalse(dialog.isShowing());
        assertEquals("", forgot.emailInput.getText().toString());
    }

    @Test
    public void profileShowsTheUserAndEditSavesNamePhonePasswordAndPhoto() throws Exception {
        register("ann@example.com", "secret");
        signIn("ann@example.com", "secret", false);
        // Built through a controller, so the same profile can later be paused and resumed.
        ActivityController<ProfileActivity> shown = Robolectric.buildActivity(ProfileActivity.class).setup();
        settle();
        ProfileActivity profile = shown.get();
        assertEquals("Ann", profile.nameText.getText().toString());
        assertEquals("ann@example.com", profile.emailText.getText().toString());

        click(profile.findViewById(R.id.rl_profile));
        Intent edit = shadowOf(profile).getNextStartedActivity();
        assertEquals(ProfileEditActivity.class.getName(), edit.getComponent().getClassName());
        ProfileEditActivity editor = launch(edit);
        assertEquals("555", editor.phoneEdit.getText().toString());
        Uri photo = photo();
        // Picking a photo in the editor uploads it at once, before the form is saved.
        click(editor.findViewById(R.id.rl_profile_edit));
        answerPicker(editor, photo);
        settle();
        assertEquals("Profile image updated", ShadowToast.getTextOfLatestToast());

        type(editor, R.id.editText_profedit_name, "Anna");
        type(editor, R.id.editText_profedit_phone, "777");
        type(editor, R.id.editText_profedit_password, "newpass");
        // A new password without a matching confirmation is refused on the confirm field.
        click(editor.findViewById(R.id.ll_update_btn));
        assertEquals(editor.getString(R.string.error_passwords_not_match), editor.confirmPasswordEdit.getError().toString());
        type(editor, R.id.editText_profedit_cpassword, "newpass");
        click(editor.findViewById(R.id.ll_update_btn));
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());

        // Logging in with the new password shows that name, phone, password and photo were all
        // saved on the server.
        JSONObject kept = ask("user_login", "", "ann@example.com", "newpass");
        assertEquals("1", kept.getString("success"));
        assertEquals("Anna", kept.getString("user_name"));
        assertEquals("777", kept.getString("user_phone"));
        assertFalse(kept.getString("profile_img").isEmpty());

        // Pausing and resuming makes the profile reload and show the new name.
        shown.pause().resume();
        settle();
        assertEquals("Anna", profile.nameText.getText().toString());
    }

    @Test
    public void logoutReturnsToSignInSignedOut() throws Exception {
        register("ann@example.com", "secret");
        signIn("ann@example.com", "secret", false);
        ProfileActivity profile = launch(ProfileActivity.class);
        click(profile.findViewById(R.id.ll_logout));
        assertEquals(SignInActivity.class.getName(), next(profile));
        assertTrue(profile.isFinishing());
        AppSettings session = new AppSettings(context);
        // After logout the stored user id is empty, not left over from the session.
        assertFalse(session.isLogged());
        assertEquals("", session.getUserId());
    }

    @Test
    public void deleteAccountRemovesTheUserAfterConfirming() throws Exception {
        register("ann@example.com", "secret");
        signIn("ann@example.com", "secret", false);
        ProfileActivity profile = launch(ProfileActivity.class);
        // Trash opens a confirmation; its done button sends account_delete with the signed-in id.
        click(profile.findViewById(R.id.ll_trash));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tv_dialog_done));
        assertEquals("1", lastRequest("account_delete").get("user_id").getAsString());
        assertEquals(SignInActivity.class.getName(), next(profile));
        assertFalse(new AppSettings(context).isLogged());
        // The server no longer knows user 1 afterwards.
        assertEquals("User not found", ask("user_profile", "1", "", "").getString("MSG"));
    }

    @Test
    public void favouriteTogglesNeedASignedInUserTheServerKnows() throws Exception {
        // AppConfig.songs is shared static state, so this test fills it here and clears it at the
        // end.
        AppConfig.songs.clear();
        AppConfig.songs.add(new Song("1", "Asha Devi", "", "", "", "", "Morning Raga", "", "", "0", "0", "0", false));
        AppConfig.playPos = 0;
        DriveModeActivity drive = launch(DriveModeActivity.class);
        // While signed out, the favourite button opens sign-in and sends no favourite request.
        click(drive.favouriteButton);
        assertEquals(SignInActivity.class.getName(), next(drive));
        assertFalse(sent().contains("favourite_post"));

        register("ann@example.com", "secret");
        signIn("ann@example.com", "secret", false);
        // After sign-in the same button adds the favourite. The downloads screen's button then
        // removes it, since both act on the song at playPos.
        click(drive.favouriteButton);
        assertTrue(AppConfig.songs.get(0).isFavourite);
        assertEquals("Added to favourite", ShadowToast.getTextOfLatestToast());
        DownloadActivity downloads = launch(DownloadActivity.class);
        click(downloads.playerFav);
        assertFalse(AppConfig.songs.get(0).isFavourite);
        assertEquals("Removed from favourite", ShadowToast.getTextOfLatestToast());

        // A session for user 9, whom the server does not know, makes the next toggle show the
        // invalid-user dialog and leaves the flag unchanged.
        new AppSettings(context).setLoginDetails("9", "Gone", "", "gone@example.com", "", "", "", false, "", "Normal");
        click(downloads.playerFav);
        Dialog invalid = ShadowDialog.getLatestDialog();
        assertEquals(downloads.getString(R.string.invalid_user), ((TextView) invalid.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertFalse(AppConfig.songs.get(0).isFavourite);
        // Cleared so later tests start with an empty queue.
        AppConfig.songs.clear();
    }
}
