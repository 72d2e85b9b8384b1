// Stand-in for Material's EndCompoundLayout (obfuscated name): suffix text p, end icon shown c().
package com.google.android.material.textfield;

import android.view.View;

public class a_2 {
    public final TextInputLayout textInputLayout;
    public final View endIconView;
    public CharSequence p;

    public a_2(TextInputLayout textInputLayout, View endIconView) {
        this.textInputLayout = textInputLayout;
        this.endIconView = endIconView;
    }

    public boolean c() {
        return endIconView.getVisibility() == View.VISIBLE;
    }
}
