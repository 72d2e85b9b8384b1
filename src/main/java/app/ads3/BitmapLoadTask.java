/*
 * Loads a bitmap off the UI thread and then sets it as the background of the view given at
 * construction. doInBackground keeps the fetched bitmap in a field instead of returning it, and
 * onPostExecute reads that field back on the UI thread.
 */
package app.ads3;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

public final class BitmapLoadTask extends AsyncTask {
    public static final int DEFAULT_INDEX = 0;

    public final View view;
    public Bitmap bitmap;

    public BitmapLoadTask(View view) {
        this.view = view;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        String[] params = (String[]) objects;
        try {
            // params[0] is taken as the image URL; on any failure the trace is printed and bitmap
            // stays null.
            bitmap = BitmapUtils.getBitmapFromUrl(params[DEFAULT_INDEX]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is always null, so onPostExecute gets null and relies on the bitmap field
        // instead.
        return null;
    }

    @Override
    public final void onPostExecute(Object o) {
        String result = (String) o;
        try {
            new o1.b_2.b_3(bitmap).b(palette -> {
                if (palette != null) {
                    // The background is set only when the callback receives a non-null value.
                    view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
                }
            });
            super.onPostExecute(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
