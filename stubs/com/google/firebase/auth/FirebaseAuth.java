/*
 * Stand-in for the sign-in service's client (not served): nobody is signed in until something
 * signs a user in.
 */
package com.google.firebase.auth;

public class FirebaseAuth {
    public static final FirebaseAuth instance = new FirebaseAuth();
    public FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * This sets the user at once, while the real FirebaseAuth has no such method and signs in
     * asynchronously through Tasks.
     */
    public void signIn(FirebaseUser user) {
        currentUser = user;
    }
}
