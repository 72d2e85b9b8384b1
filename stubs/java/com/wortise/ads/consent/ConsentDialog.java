// Stand-in for Wortise's consent dialog: no consent is collected; a click on it just closes it.
package com.wortise.ads.consent;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class ConsentDialog extends Dialog {

    public ConsentDialog(Context context) {
        super(context);
    }

    public static void a(ConsentDialog dialog, View view) {
        dialog.dismiss();
    }
}
