/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.prirovio.alquran.configs;

public class MyConfigMurattal {
}
