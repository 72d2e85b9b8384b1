/*
 * Walks the app through up to five screens in one Robolectric test. The stub server's address goes
 * into ApiClient first, startProviders runs next, and then each activity is built from the intent
 * the one before it started. After a screen settles, save renders its decor view and every dialog
 * still open to bitmaps, and texts lists the text that is visible. The walk stops when a screen
 * starts nothing or after step 5, and the server is stopped only after that.
 */
package app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.ads3.ApiClient;
import lantevik.tamilaudiopro.activity.SplashActivity;
import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on its host here: starts the stub server, launches the launcher (or -Dactivity=<class>) in
 * Robolectric, follows the activities it opens, prints each screen's texts and saves a PNG of it under
 * target/screens/. Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        // Set before any provider or activity is created, so anything that reads
        // ApiClient.serverUrl at start sees the stub server's address.
        ApiClient.serverUrl = server.url();
        // Runs before the first activity because a real process creates its content providers
        // before any activity starts.
        startProviders();
        File dir = new File("target/screens");
        dir.mkdirs();
        String name = System.getProperty("activity", SplashActivity.class.getName());
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Class.forName(name));
        // Ends at the first screen that starts no other activity (getNextStartedActivity gives
        // null) or after five screens, so screens that keep opening each other can't loop forever.
        for (int step = 1; intent != null && step <= 5; step++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, postCreate and resume and makes the activity visible, so
            // the decor view is attached and laid out before it is drawn.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            AppTestCase.settle();
            // For example, step 1 with SplashActivity gives 1-SplashActivity, so the files sort in
            // the order the screens were visited.
            String shot = step + "-" + cls.getSimpleName();
            save(activity.getWindow().getDecorView(), new File(dir, shot + ".png"));
            System.out.println("== " + shot + ": " + texts(activity.getWindow().getDecorView()));
            // Numbers this screen's open dialogs from 1, giving files such as
            // 2-MainActivity-dialog1.png.
            int d = 0;
            // The shown-dialog list keeps every dialog shown so far in this test, closed ones
            // included, so isShowing keeps only those still open.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    View decor = dialog.getWindow().getDecorView();
                    save(decor, new File(dir, shot + "-dialog" + (++d) + ".png"));
                    System.out.println("== " + shot + " dialog " + d + ": " + texts(decor));
                }
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        server.stop();
    }

    /** The host's part at process start: creates the content providers the manifest declares. */
    @SuppressWarnings("unchecked")
    static void startProviders() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
        // A manifest that declares no providers leaves this array null, and then nothing is
        // created.
        if (info.providers == null) return;
        for (android.content.pm.ProviderInfo provider : info.providers) {
            // Each provider is built from its class name and created with its own ProviderInfo, so
            // it gets the authority the manifest gives it.
            Robolectric.buildContentProvider((Class<android.content.ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    static void save(View view, File file) throws Exception {
        // A view that was never laid out, such as a dialog's decor, gets a frame exactly 480
        // pixels wide and at most 800 tall. A view that already has a size is drawn at that size.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Math.max(1, …) stops createBitmap from throwing when layout still leaves a side at zero;
        // such a view is saved as a 1-pixel image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth first in child order, so texts near the top of the hierarchy come first
     * in the list.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view cuts off its whole subtree; isShown also needs every ancestor to be
        // visible and the view to be attached to a window.
        if (!view.isShown()) return;
        // Buttons and EditTexts are TextViews too, so their labels are listed; empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
