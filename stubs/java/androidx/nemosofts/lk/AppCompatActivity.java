// Stand-in for the app maker's unserved UI library (androidx.nemosofts.lk), written from its callers: base screen that applies the theme choice, the screen's label in its language, window mode and layout the subclass names.
package androidx.nemosofts.lk;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.vmstudio.masstamilanpro.R;

public abstract class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {

    private static final int[] THEMES = {R.style.AppTheme, R.style.AppTheme_Dark, R.style.AppTheme_DarkGrey, R.style.AppTheme_DarkBlue};

    public abstract int setLayoutResourceId();

    public abstract int setAppCompat();

    /** The theme index: 0 classic (light), 1 dark, 2 dark grey, 3 dark blue. */
    public abstract int setApplicationThemes();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int theme = setApplicationThemes();
        getDelegate().setLocalNightMode(theme == 0 ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);
        if (theme > 0) {
            setTheme(THEMES[theme]);
        }
        if (setAppCompat() == AppCompat.COMPAT_N()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        try {
            // The screen's label, read again in the screen's own language.
            int label = getPackageManager().getActivityInfo(getComponentName(), 0).labelRes;
            if (label != 0) {
                setTitle(label);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        setContentView(setLayoutResourceId());
    }
}
