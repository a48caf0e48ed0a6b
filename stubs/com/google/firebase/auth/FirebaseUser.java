/*
 * Stand-in for the sign-in service's user (not served).
 */
package com.google.firebase.auth;

public class FirebaseUser {
    public final String displayName;
    public final String email;

    /**
     * Unlike the Firebase SDK, where FirebaseUser is abstract and comes from FirebaseAuth, this
     * stub is built directly.
     */
    public FirebaseUser(String displayName, String email) {
        this.displayName = displayName;
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
}
