/*
 * Empty class with no fields; AuthLoginCallback stores an instance of it.
 */
package com.prirovio.alquran.bookmarkonline;

public class AuthLogin {
    public AuthLogin() { }
}
