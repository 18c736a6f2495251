/*
 * Builds Tink keys from raw randomness during key derivation, with one class serving nine key
 * types and the kind chosen at construction picking which. createKeyFromRandomness casts the
 * parameters to that type's class and reads the needed number of secret bytes from the stream with
 * Util.c under the given SecretKeyAccess. It then assembles a key bound to those parameters and,
 * for most types, to the ID requirement. Bytes are taken from the stream in the order each case
 * reads them.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.PublicKeySign;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.StreamingAead;
import com.google.crypto.tink.aead.AesCtrHmacAeadKey;
import com.google.crypto.tink.aead.AesCtrHmacAeadKeyManager;
import com.google.crypto.tink.aead.AesCtrHmacAeadParameters;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.aead.AesGcmKeyManager;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.AesGcmSivKeyManager;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import com.google.crypto.tink.aead.XChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.daead.AesSivKey;
import com.google.crypto.tink.daead.AesSivKeyManager;
import com.google.crypto.tink.daead.AesSivParameters;
import com.google.crypto.tink.internal.MutableKeyDerivationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.mac.ChunkedMac;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.HmacKeyManager;
import com.google.crypto.tink.mac.HmacParameters;
import com.google.crypto.tink.prf.HmacPrfKey;
import com.google.crypto.tink.prf.HmacPrfKeyManager;
import com.google.crypto.tink.prf.HmacPrfParameters;
import com.google.crypto.tink.prf.Prf;
import com.google.crypto.tink.signature.Ed25519Parameters;
import com.google.crypto.tink.signature.Ed25519PrivateKey;
import com.google.crypto.tink.signature.Ed25519PrivateKeyManager;
import com.google.crypto.tink.signature.Ed25519PublicKey;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingKey;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingKeyManager;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingParameters;
import com.google.crypto.tink.subtle.Ed25519Sign;
import com.google.crypto.tink.util.Bytes;
import com.google.crypto.tink.util.SecretBytes;

import java.io.InputStream;
import java.security.GeneralSecurityException;

public final class TinkKeyCreator implements MutableKeyDerivationRegistry.InsecureKeyCreator {
    // Selects which key type is created.
    public final int kind;

    /**
     * The kind stays fixed for the instance: values 0 to 7 each name a case, and any other value
     * builds an XChaCha20Poly1305 key.
     */
    public TinkKeyCreator(int i) {
        this.kind = i;
    }

    @Override // com.google.crypto.tink.internal.MutableKeyDerivationRegistry.InsecureKeyCreator
    public final Key createKeyFromRandomness(Parameters parameters, InputStream inputStream, Integer num, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        switch (this.kind) {
            case 0:
                AesCtrHmacAeadParameters aesCtrHmacAeadParameters = (AesCtrHmacAeadParameters) parameters;
                PrimitiveConstructor<AesCtrHmacAeadKey, Aead> primitiveConstructor = AesCtrHmacAeadKeyManager.a;
                // The AES key bytes are read before the HMAC key bytes from the same stream, so
                // swapping the two calls would change both keys. The lengths come from the
                // parameters' a and b fields.
                return new AesCtrHmacAeadKey.Builder(null).setParameters(aesCtrHmacAeadParameters).setIdRequirement(num).setAesKeyBytes(Util.c(inputStream, aesCtrHmacAeadParameters.a, secretKeyAccess)).setHmacKeyBytes(Util.c(inputStream, aesCtrHmacAeadParameters.b, secretKeyAccess)).build();
            case 1:
                AesGcmHkdfStreamingParameters aesGcmHkdfStreamingParameters = (AesGcmHkdfStreamingParameters) parameters;
                PrimitiveConstructor<AesGcmHkdfStreamingKey, StreamingAead> primitiveConstructor2 = AesGcmHkdfStreamingKeyManager.a;
                // No ID requirement is attached here, and num is not read for this kind.
                return AesGcmHkdfStreamingKey.f(aesGcmHkdfStreamingParameters, Util.c(inputStream, aesGcmHkdfStreamingParameters.a, secretKeyAccess));
            case 2:
                AesGcmParameters aesGcmParameters = (AesGcmParameters) parameters;
                PrimitiveConstructor<AesGcmKey, Aead> primitiveConstructor3 = AesGcmKeyManager.a;
                // A 24-byte key size is refused through HtmlBuilder.fail before any bytes are
                // read, which leaves the stream untouched. Null is returned only if that call
                // comes back.
                if (aesGcmParameters.a == 24) {
                    HtmlBuilder.fail("192 bit AES GCM Parameters are not valid");
                    return null;
                }
                return new AesGcmKey.Builder(null).setParameters(aesGcmParameters).setIdRequirement(num).setKeyBytes(Util.c(inputStream, aesGcmParameters.a, secretKeyAccess)).build();
            case 3:
                AesGcmSivParameters aesGcmSivParameters = (AesGcmSivParameters) parameters;
                PrimitiveConstructor<AesGcmSivKey, Aead> primitiveConstructor4 = AesGcmSivKeyManager.a;
                return new AesGcmSivKey.Builder(null).setParameters(aesGcmSivParameters).setIdRequirement(num).setKeyBytes(Util.c(inputStream, aesGcmSivParameters.a, secretKeyAccess)).build();
            case 4:
                AesSivParameters aesSivParameters = (AesSivParameters) parameters;
                // AesSivKeyManager.a receives the parameters before any bytes are read from the
                // stream.
                AesSivKeyManager.a(aesSivParameters);
                return new AesSivKey.Builder(null).setParameters(aesSivParameters).setIdRequirement(num).setKeyBytes(Util.c(inputStream, aesSivParameters.a, secretKeyAccess)).build();
            case 5:
                Ed25519Parameters ed25519Parameters = (Ed25519Parameters) parameters;
                PrimitiveConstructor<Ed25519PrivateKey, PublicKeySign> primitiveConstructor5 = Ed25519PrivateKeyManager.a;
                // Exactly 32 bytes are read as the Ed25519 seed and then unwrapped to a raw array
                // by d under the same access object. The same seed always yields the same key
                // pair.
                Ed25519Sign.KeyPair newKeyPairFromSeed = Ed25519Sign.KeyPair.newKeyPairFromSeed(Util.c(inputStream, 32, secretKeyAccess).d(secretKeyAccess));
                // The public key carries the parameters' a value and the ID requirement, and the
                // private key wraps the private bytes in SecretBytes under the same access object.
                return Ed25519PrivateKey.h(Ed25519PublicKey.g(ed25519Parameters.a, Bytes.b(newKeyPairFromSeed.getPublicKey()), num), SecretBytes.a(newKeyPairFromSeed.getPrivateKey(), secretKeyAccess));
            case 6:
                HmacParameters hmacParameters = (HmacParameters) parameters;
                PrimitiveConstructor<HmacKey, ChunkedMac> primitiveConstructor6 = HmacKeyManager.a;
                // The order of the builder calls does not affect the result. Bytes are read once,
                // with the length taken from the parameters' a field.
                return new HmacKey.Builder(null).setParameters(hmacParameters).setKeyBytes(Util.c(inputStream, hmacParameters.a, secretKeyAccess)).setIdRequirement(num).build();
            case 7:
                HmacPrfParameters hmacPrfParameters = (HmacPrfParameters) parameters;
                PrimitiveConstructor<HmacPrfKey, Prf> primitiveConstructor7 = HmacPrfKeyManager.a;
                // PRF keys take no ID requirement, so num is not used for this kind.
                return new HmacPrfKey.Builder(null).setParameters(hmacPrfParameters).setKeyBytes(Util.c(inputStream, hmacPrfParameters.a, secretKeyAccess)).build();
            default:
                XChaCha20Poly1305Parameters xChaCha20Poly1305Parameters = (XChaCha20Poly1305Parameters) parameters;
                PrimitiveConstructor<XChaCha20Poly1305Key, Aead> primitiveConstructor8 = XChaCha20Poly1305KeyManager.a;
                // XChaCha20Poly1305 uses a fixed 32-byte key, so the length comes from no
                // parameter. The parameters' a value and num go to the factory.
                return XChaCha20Poly1305Key.g(xChaCha20Poly1305Parameters.a, Util.c(inputStream, 32, secretKeyAccess), num);
        }
    }
}
