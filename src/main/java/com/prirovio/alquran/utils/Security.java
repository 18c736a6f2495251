/*
 * Checks that signature is a Base64 SHA1withRSA signature over signedData, made with the key held
 * in BASE64_PUBLIC_KEY. It returns true only when the key parses, the signature decodes and
 * Signature.verify accepts it. Empty input and each caught exception return false.
 */
package com.prirovio.alquran.utils;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import unnamed.ErrorTrace;
import unnamed.Logger;

public class Security {

    /**
     * A Base64 X.509 SubjectPublicKeyInfo encoding of the RSA key, which is decoded and parsed
     * again on every call.
     */
    private static final String BASE64_PUBLIC_KEY = "BASE64_PUBLIC_KEY_PLACEHOLDER";

    public static boolean verifyPurchase(
            @NonNull String signedData,
            @Nullable String signature
    ) throws IOException {
        // TextUtils.isEmpty treats null as empty, so a null signature skips straight to the final
        // false.
        if (!TextUtils.isEmpty(signedData)
                && !TextUtils.isEmpty(BASE64_PUBLIC_KEY)
                && !TextUtils.isEmpty(signature)) {
            PublicKey publicKey;
            try {
                byte[] decodedKey = Base64.decode(BASE64_PUBLIC_KEY, Base64.DEFAULT);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
            } catch (NoSuchAlgorithmException e) {
                Logger.error(e);
                return false;
            } catch (InvalidKeySpecException e) {
                ErrorTrace.trace(e, "Invalid key specification: ");
                return false;
            }

            byte[] signatureB;
            try {
                signatureB = Base64.decode(signature, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                // Malformed Base64 signature counts as a failed verification.
                return false;
            }

            try {
                Signature sig = Signature.getInstance("SHA1withRSA");
                sig.initVerify(publicKey);
                // getBytes() uses the platform default charset, so signedData must encode to
                // exactly the bytes that were signed.
                sig.update(signedData.getBytes());
                if (!sig.verify(signatureB)) {
                    return false;
                }
                return true;
            } catch (NoSuchAlgorithmException e) {
                Logger.error(e);
                return false;
            } catch (InvalidKeyException | SignatureException e) {
                // Treated as a failed verification.
            }
        }
        // Reached for empty input and after an InvalidKeyException or SignatureException.
        return false;
    }

}
