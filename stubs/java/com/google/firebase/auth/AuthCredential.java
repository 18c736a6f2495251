// Stand-in for firebase-auth's AuthCredential (firebase-auth is not served): holds the Google ID token
// that FirebaseAuth.signInWithCredential and FirebaseUser.reauthenticate read.
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
