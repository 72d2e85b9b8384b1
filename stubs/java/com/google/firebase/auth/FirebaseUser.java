// Stand-in for Firebase Auth's FirebaseUser (no user is ever signed in here).
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getDisplayName();

    public abstract String getEmail();

    public abstract String getUid();
}
