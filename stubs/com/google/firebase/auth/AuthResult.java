// Part of the Firebase Auth stand-in: the result of a sign-in task; no caller reads it.
package com.google.firebase.auth;

/**
 * Empty here; Firebase's AuthResult is an interface that gives the signed-in user.
 */
public final class AuthResult {
}
