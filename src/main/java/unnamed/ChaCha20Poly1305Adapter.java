/*
 * One class implements several single-method callback interfaces and also holds a set of static
 * helpers. For ChaCha20Poly1305 in Tink, serializeKey and parseKey convert a ChaCha20Poly1305Key
 * to and from a ProtoKeySerialization under one fixed type URL, serializeParameters and
 * parseParameters do the same for parameters, and constructPrimitive turns a key into a primitive.
 * construct serves Gson with a map chosen by caseId, and processRegistrar returns a Firebase
 * registrar's components. The static helpers do small arithmetic, index lists from the end, or
 * build and throw exceptions with composed messages; none touch instance state.
 */
package unnamed;

import androidx.sqlite.SQLite;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.ChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305Jce;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.proto.ChaCha20Poly1305KeyFormat;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.subtle.ChaCha20Poly1305;
import com.google.crypto.tink.util.SecretBytes;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.io.EOFException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import kotlin.KotlinNothingValueException;

public final class ChaCha20Poly1305Adapter implements PrimitiveConstructor.PrimitiveConstructionFunction, ParametersSerializer.ParametersSerializationFunction, ParametersParser.ParametersParsingFunction, KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction, ComponentRegistrarProcessor, ObjectConstructor {
    /**
     * Read only by construct: 27 gives TreeMap, 28 ConcurrentHashMap, and any other value
     * ConcurrentSkipListMap.
     */
    public final int caseId;

    public ChaCha20Poly1305Adapter(int i) {
        this.caseId = i;
    }

    /**
     * Multiplication comes before the truncating integer division, so (3, 5, 2, 1) gives 15 / 2 +
     * 1 = 8. The product can overflow int, and i3 == 0 throws ArithmeticException.
     */
    public static int mulDivAdd(int i, int i2, int i3, int i4) {
        return ((i * i2) / i3) + i4;
    }

    /**
     * For a three-element list, (4, 1) gives 3 * 4 + 1 = 13.
     */
    public static int sizeTimesPlus(int i, int i2, List list) {
        return (list.size() * i) + i2;
    }

    /**
     * i counts back from the end: i = 1 is the last element and i = size the first. i = 0 or i >
     * size throws IndexOutOfBoundsException.
     */
    public static Object getFromEndOfArrayList(int i, ArrayList list) {
        return list.get(list.size() - i);
    }

    /**
     * Same indexing as getFromEndOfArrayList, for any List.
     */
    public static Object getFromEnd(int i, List list) {
        return list.get(list.size() - i);
    }

    /**
     * The caller's builder is changed, and the returned string includes whatever it held before.
     */
    public static String appendAndBuild(StringBuilder sb, Object obj, String str) {
        sb.append(obj);
        sb.append(str);
        return sb.toString();
    }

    /**
     * The exception is returned so callers can write throw around the call; it is created only if
     * SQLite.throwSQLiteException returns normally.
     */
    public static KotlinNothingValueException throwSqliteException(int i, String str) {
        SQLite.throwSQLiteException(i, str);
        return new KotlinNothingValueException();
    }

    public static void throwEof() throws EOFException {
        throw new EOFException();
    }

    public static void throwInvalidReadResult(int i, Object obj) {
        // For example, i = -2 gives a message containing "returned invalid result: -2", preceded
        // by the stream's string form.
        String str = obj + "#read(byte[]) returned invalid result: " + i + "\nThe InputStream implementation is buggy.";
        throw new IllegalStateException(str);
    }

    public static void throwIllegalArgumentDetails(int i, String str, Object obj, Object obj2, Object obj3) {
        // The last int is appended as a char, not as digits, so i = 41 ends the message with ')'.
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).append((char) i).toString());
    }

    public static void throwNewlineNotFound(long l, Object obj) throws EOFException {
        // The content is followed by an ellipsis character.
        String str = "\\n not found: limit=" + l + " content=" + obj + "\u2026";
        throw new EOFException(str);
    }

    public static void throwAssertion(Object obj) {
        throw new AssertionError(obj);
    }

    public static void throwNumberFormat(Object obj, String str) {
        throw new NumberFormatException(str + obj);
    }

    public static void throwIllegal(String str) {
        throw new IllegalArgumentException(str);
    }

    public static void throwIllegalWithNumbers(String str, int i, int i2, Object obj) {
        throw new IllegalArgumentException(new StringBuilder(str).append(i).append(obj).append(i2).toString());
    }

    public static void throwIllegalCause(Throwable th) {
        throw new IllegalArgumentException(th);
    }

    public static void throwIllegalMessage(Object obj, String append) {
        throw new IllegalArgumentException(append + obj);
    }

    public static void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }

    public static void throwAssertionWith(Object obj, String str) {
        throw new AssertionError(str + obj);
    }

    public static void throwRuntime(Object obj, String append) {
        throw new RuntimeException(new StringBuilder(append).append(obj).toString());
    }

    public static void throwIllegalArgumentMessage(Object obj, String str) {
        String message = new StringBuilder(str).append(obj).toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwJsonIo(Object obj, String append) {
        throw new JsonIOException(append + obj);
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public final Object construct() {
        // Each call returns a new, empty map.
        switch (this.caseId) {
            case 27:
                return new TreeMap();
            case 28:
                return new ConcurrentHashMap();
            default:
                return new ConcurrentSkipListMap();
        }
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Any key type other than ChaCha20Poly1305Key throws ClassCastException here.
        ChaCha20Poly1305Key key2 = (ChaCha20Poly1305Key) key;
        PrimitiveConstructor primitiveConstructor = ChaCha20Poly1305KeyManager.a;
        // When ChaCha20Poly1305Jce.c() is true, ChaCha20Poly1305Jce.a builds the primitive;
        // otherwise ChaCha20Poly1305.a builds it from the same key.
        if (ChaCha20Poly1305Jce.c()) {
            return ChaCha20Poly1305Jce.a(key2);
        }
        return ChaCha20Poly1305.a(key2);
    }

    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        ProtoKeySerialization protoKeySerialization = (ProtoKeySerialization) serialization;
        ParametersSerializer parametersSerializer = ChaCha20Poly1305ProtoSerialization.a;
        // A serialization with any other type URL goes to throwIllegal, so it ends in
        // IllegalArgumentException, not GeneralSecurityException.
        if (protoKeySerialization.a.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            try {
                // Malformed proto bytes raise InvalidProtocolBufferException, which the catch
                // below turns into a parse failure.
                com.google.crypto.tink.proto.ChaCha20Poly1305Key byteString2 = com.google.crypto.tink.proto.ChaCha20Poly1305Key.i(protoKeySerialization.c, ExtensionRegistryLite.b());
                // Any value of g() other than 0 is refused with the version-0 message below.
                if (byteString2.g() == 0) {
                    ChaCha20Poly1305Parameters.Variant b = ChaCha20Poly1305ProtoSerialization.b(protoKeySerialization.e);
                    byte[] keyBytes = byteString2.f().toByteArray();
                    // The key bytes are wrapped in SecretBytes under the caller's access token.
                    // The variant comes from the serialization's prefix field, and its field f
                    // goes to the key unchanged.
                    SecretKeyAccess.a(secretKeyAccess);
                    return ChaCha20Poly1305Key.g(b, SecretBytes.a(keyBytes, secretKeyAccess), protoKeySerialization.f);
                }
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            } catch (InvalidProtocolBufferException unused) {
                // The null return is reached only if ErrorUtil.fail returns.
                ErrorUtil.fail("Parsing ChaCha20Poly1305Key failed");
                return null;
            }
        }
        throwIllegal("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseKey");
        return null;
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public final Parameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        ProtoParametersSerialization protoParametersSerialization = (ProtoParametersSerialization) serialization;
        ParametersSerializer parametersSerializer = ChaCha20Poly1305ProtoSerialization.a;
        if (protoParametersSerialization.b.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            try {
                // The key format is decoded only so that malformed bytes are rejected. Its content
                // is dropped, and the parameters depend only on the output prefix type.
                ChaCha20Poly1305KeyFormat.c(protoParametersSerialization.b.k(), ExtensionRegistryLite.b());
                return new ChaCha20Poly1305Parameters(ChaCha20Poly1305ProtoSerialization.b(protoParametersSerialization.b.getOutputPrefixType()));
            } catch (InvalidProtocolBufferException e) {
                ErrorUtil.failWithCause("Parsing ChaCha20Poly1305Parameters failed: ", e);
                return null;
            }
        }
        // The message ends with the offending template, appended by MessageHelper.appendTemplate.
        throwIllegal(MessageHelper.appendTemplate(protoParametersSerialization.b, new StringBuilder("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseParameters: ")));
        return null;
    }

    @Override // com.google.firebase.components.ComponentRegistrarProcessor
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        // The registrar's list is returned as given, with no filtering.
        return componentRegistrar.getComponents();
    }

    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        ChaCha20Poly1305Key key2 = (ChaCha20Poly1305Key) key;
        ParametersSerializer parametersSerializer = ChaCha20Poly1305ProtoSerialization.a;
        com.google.crypto.tink.proto.ChaCha20Poly1305Key.Builder builder = com.google.crypto.tink.proto.ChaCha20Poly1305Key.h();
        SecretBytes keyBytes = key2.b;
        SecretKeyAccess.a(secretKeyAccess);
        // The raw key bytes go into a proto key and are tagged SYMMETRIC. The parameters' variant
        // maps to the output prefix type, and the key's field d is passed on.
        return ProtoKeySerialization.a("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", builder.setKeyValue(ByteString.copyFrom(keyBytes.d(secretKeyAccess))).build().toByteString(), KeyData.KeyMaterialType.SYMMETRIC, ChaCha20Poly1305ProtoSerialization.a(key2.a.a), key2.d);
    }

    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public final Serialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        ParametersSerializer parametersSerializer = ChaCha20Poly1305ProtoSerialization.a;
        // The stored key format is always the default from ChaCha20Poly1305KeyFormat.b(), and only
        // the prefix type varies. This matches parseParameters, which reads back only that prefix
        // type.
        return ProtoParametersSerialization.a(KeyTemplate.l().setTypeUrl("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key").setValue(ChaCha20Poly1305KeyFormat.b().toByteString()).setOutputPrefixType(ChaCha20Poly1305ProtoSerialization.a(((ChaCha20Poly1305Parameters) parameters).a)).build());
    }
}
