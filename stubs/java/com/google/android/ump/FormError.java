// Stand-in for Google's UMP consent SDK (not served): a consent error (never raised here).
package com.google.android.ump;

public final class FormError {
    private FormError() {}
}
