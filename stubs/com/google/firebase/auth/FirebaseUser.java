// Stand-in for Firebase Authentication's signed-in user (com.google.firebase.auth.FirebaseUser).
package com.google.firebase.auth;

public class FirebaseUser {

    private final String displayName;

    public FirebaseUser(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
