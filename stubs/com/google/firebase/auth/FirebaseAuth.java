// Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseAuth). There is no account
// service here: nobody is signed in until a test's own call signs a user in (signIn). Every change
// reaches the auth state listeners on the main thread.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth instance = new FirebaseAuth();

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        // Needs no FirebaseApp, unlike Firebase, which throws when the default app is not
        // initialized.
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    // A new listener hears the current state at once
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        notify(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    // Signs the user in: a test's call, the stand-in has no sign-in of its own
    public void signIn(FirebaseUser user) {
        currentUser = user;
        notifyListeners();
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            notify(listener);
        }
    }

    private void notify(AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }
}
