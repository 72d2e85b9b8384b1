/*
 * Edits the current user's profile and uploads a new profile picture. onCreate fills the form from
 * AppSettings, showing name and mobile after decrypting them from shared preferences and the email
 * from getEmail, and shows the stored picture through Picasso. Picking a picture runs
 * checkPermission, then the system picker with request code 1, then onActivityResult, which stores
 * imagePath and calls uploadImage to send "user_images_update" with that file. On success
 * uploadImage sets AppConfig.isUpdateProfile, which makes ProfileActivity reload on its next
 * resume. Saving the form runs attemptUpdate, which validates the fields and calls updateUserFetch
 * to send "edit_profile".
 */
package lantevik.tamilaudiopro.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.nemosofts.lk.AppCompat;
import androidx.nemosofts.lk.AppCompatActivity;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.vmstudio.masstamilanpro.R;

import config.AppConfig;
import app.callback.ApiResponseCallback;
import app.listeners2.ProfileEditCallback;
import app.network.ApiRequest;

import java.io.File;
import java.io.IOException;

import app.task.ApiTask;
import theme.ActivityStyleApplier;
import theme.ActivityThemeApplier;
import app.ads3.AdManager;
import app.ads3.AppSettings;
import app.ads3.LocaleUtils;

public class ProfileEditActivity extends AppCompatActivity {

    public static final int DEFAULT_INT = 0;
    public ProgressDialog progressDialog;
    public RoundedImageView profileImage;
    public EditText emailEdit;
    public EditText nameEdit;
    public EditText phoneEdit;
    public EditText passwordEdit;
    public EditText confirmPasswordEdit;
    public AppSettings session;
    public AdManager appHelper;

    /**
     * Holds the file path of the last picked picture. It is written in onActivityResult, read in
     * uploadImage, and reset to "" only after a successful upload, so after a failure it keeps the
     * old path.
     */
    public String imagePath = "";

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_profile_edit;
    }

    @Override
    public final int setApplicationThemes() {
        return AppConfig.appTheme;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    /**
     * Same locale wrapping as the other screens: "locale" from the "setting_app" preferences,
     * defaulting to "en", applied only when AppConfig enables it.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        if (AppConfig.isLocaleEnabled) {
            super.attachBaseContext(LocaleUtils.applyLocale(newBase, newBase.getSharedPreferences("setting_app", Context.MODE_PRIVATE).getString("locale", "en")));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityThemeApplier.apply(this);
        ActivityStyleApplier.apply(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());

        // The progress dialog is not cancelable, so the back key cannot dismiss it while the
        // upload runs. uploadImage shows it in onStart and dismisses it in onResult.
        progressDialog = new ProgressDialog(ProfileEditActivity.this, R.style.ThemeDialog);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);

        appHelper = new AdManager(this);
        session = new AppSettings(this);

        nameEdit = findViewById(R.id.editText_profedit_name);
        emailEdit = findViewById(R.id.editText_profedit_email);
        phoneEdit = findViewById(R.id.editText_profedit_phone);
        passwordEdit = findViewById(R.id.editText_profedit_password);
        confirmPasswordEdit = findViewById(R.id.editText_profedit_cpassword);

        // Passwords are only editable for the "Normal" login type. For other types both fields
        // stay unchanged, so the match check in attemptUpdate still passes.
        if (session.getLoginType().equals("Normal")) {
            confirmPasswordEdit.setEnabled(true);
            passwordEdit.setEnabled(true);
        } else {
            confirmPasswordEdit.setEnabled(false);
            passwordEdit.setEnabled(false);
        }

        profileImage = findViewById(R.id.iv_profile_edit);
        // Any exception while Picasso builds or starts the load is only logged, so the rest of
        // onCreate still runs and the form is still filled in.
        try {
            Picasso.get().load(session.getProfile()).placeholder(R.drawable.user_photo).into(profileImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.rl_profile_edit).setOnClickListener(v -> checkPermission());
        findViewById(R.id.ll_update_btn).setOnClickListener(view -> attemptUpdate());

        // Name and mobile are stored encrypted and decrypted here; a missing key passes "" to
        // decrypt. The email is read through the getEmail accessor instead.
        nameEdit.setText(session.encryption.decrypt(session.sharedPreferences.getString("name", "")));
        phoneEdit.setText(session.encryption.decrypt(session.sharedPreferences.getString("mobile", "")));
        emailEdit.setText(session.getEmail());
    }

    /**
     * Picks the permission that gates the picker by API level: READ_MEDIA_IMAGES on TIRAMISU (33)
     * and above, READ_EXTERNAL_STORAGE from M (23) up to 32, and WRITE_EXTERNAL_STORAGE below M.
     * When the permission is granted it opens the picker with request code 1, which
     * onActivityResult checks. Otherwise it requests the permission with code 102, which
     * onRequestPermissionsResult checks. Once the permission is granted, the picker does not open
     * by itself; the user has to tap the picture again.
     */
    private void checkPermission() {
        try {
            boolean hasPermission;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                hasPermission = ContextCompat.checkSelfPermission(ProfileEditActivity.this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
            }  else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hasPermission = ContextCompat.checkSelfPermission(ProfileEditActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            } else {
                hasPermission = ContextCompat.checkSelfPermission(ProfileEditActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            }

            if (hasPermission) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                // Restricts the picker to image MIME types, so the Uri returned should be
                // something MediaStore can decode as a bitmap.
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, 1);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    int requestPermissionRequestCode = 102;
                    ActivityCompat.requestPermissions(ProfileEditActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, requestPermissionRequestCode);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int requestPermissionRequestCode = 102;
                    ActivityCompat.requestPermissions(ProfileEditActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestPermissionRequestCode);
                } else {
                    int requestPermissionRequestCode = 102;
                    ActivityCompat.requestPermissions(ProfileEditActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestPermissionRequestCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first result of request 102 is checked. An empty result array, which Android
     * returns when the request is interrupted, counts as denied and shows the "cannot use
     * features" toast.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        if (requestCode == 102) {
            if (!(grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(ProfileEditActivity.this, getResources().getString(R.string.error_cannot_use_features), Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the intent and its Uri must be present before anything is read.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri selectedImage = data.getData();
            // The path is resolved before decoding, so imagePath is set even if the bitmap decode
            // below fails. In that case uploadImage is skipped, but the path is kept.
            imagePath = appHelper.getPathFromUri(selectedImage);
            try {
                // Decodes the picked image for an instant preview before the upload starts. An
                // IOException here skips both the preview and the upload.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                profileImage.setImageBitmap(bitmap);
                uploadImage();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Sends the picture as a file alongside the user id; every other text field is empty. The
     * ApiTask calls onStart before the request, which shows the dialog, and onResult afterwards,
     * which dismisses it.
     */
    public final void uploadImage() {
        if (appHelper.isNetworkConnected()) {
            ApiRequest request = appHelper.buildRequest("user_images_update", 0, "", "", "", "", session.getUserId(), "", "", "", "", "", "", "", new File(imagePath));

            new ApiTask(new ApiResponseCallback() {
                @Override
                public void onResult(String postExecute, String result, String msg) {
                    progressDialog.dismiss();
                    // A postExecute of "1" means the upload succeeded: the profile-reload flag is
                    // set, the path is cleared and the server's message is shown. Any other value
                    // shows the generic server error and leaves imagePath unchanged.
                    if (postExecute.equals("1")) {
                        AppConfig.isUpdateProfile = true;
                        imagePath = "";
                        Toast.makeText(ProfileEditActivity.this, msg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ProfileEditActivity.this, getString(R.string.error_server_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onStart() {
                    progressDialog.show();
                }
            }, request, 1).execute();
        } else {
            Toast.makeText(ProfileEditActivity.this, getString(R.string.error_internet_not_connected), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the old errors first, then checks the fields in a fixed order: name, phone, password
     * match, empty email, email format. It stops at the first failure, so one tap flags only one
     * field; with an empty name and an empty phone, only the name is marked. Each failing branch
     * sets focusView, so it is never null when cancel is true.
     */
    private void attemptUpdate() {

        nameEdit.setError(null);
        emailEdit.setError(null);
        passwordEdit.setError(null);
        confirmPasswordEdit.setError(null);

        String name = nameEdit.getText().toString();
        String email = emailEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String confirmpassword = confirmPasswordEdit.getText().toString();

        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(name)) {
            nameEdit.setError(getString(R.string.error_field_required));
            focusView = nameEdit;
            cancel = true;
        } else if (TextUtils.isEmpty(phone)) {
            phoneEdit.setError(getString(R.string.error_field_required));
            focusView = phoneEdit;
            cancel = true;
        } else if (password.compareTo(confirmpassword) != 0) {
            confirmPasswordEdit.setError(getString(R.string.error_passwords_not_match));
            focusView = confirmPasswordEdit;
            cancel = true;
        } else if (TextUtils.isEmpty(email)) {
            emailEdit.setError(getString(R.string.error_field_required));
            focusView = emailEdit;
            cancel = true;
        } else if (!appHelper.isEmailValid(email)) {
            emailEdit.setError(getString(R.string.error_invalid_email));
            focusView = emailEdit;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            updateUserFetch(name, email, phone, password);
        }
    }

    /**
     * Sends "edit_profile" with the user id, name, email, phone and password; ProfileEditCallback
     * handles the reply.
     */
    private void updateUserFetch(String name, String email, String phone, String password) {
        if (appHelper.isNetworkConnected()) {
            // The request carries the user id, name, email, phone and password in their fixed
            // positions, with no file. The password is "" when the user left both password fields
            // blank. ProfileEditCallback gets this activity so it can act on the reply.
            new ApiTask(new ProfileEditCallback(this), appHelper.buildRequest("edit_profile", 0, "", "", "", "", session.getUserId(),
                    name, email, phone, "", password, "", "", null), 1).execute();
        } else {
            // With no network nothing is sent, and the entered values stay in the form so the user
            // can try again.
            Toast.makeText(ProfileEditActivity.this, getString(R.string.error_internet_not_connected), Toast.LENGTH_SHORT).show();
        }
    }

}
