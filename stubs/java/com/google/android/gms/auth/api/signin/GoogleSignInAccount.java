// Stand-in for Google Sign-In's GoogleSignInAccount (no account is ever returned here).
package com.google.android.gms.auth.api.signin;

public abstract class GoogleSignInAccount {
    public abstract String getIdToken();
}
