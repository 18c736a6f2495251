/*
 * Stateless static helpers of three sorts. Some are sums that add a library sizing call to
 * precomputed lengths. Some are string builders. The rest are throwers: g, h, i, j, k, l, m, n, o,
 * s, t and v always exit by throwing, never returning normally.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.consent_sdk.zzpv;
import com.google.android.gms.internal.measurement.zzada;
import com.google.android.gms.internal.measurement.zzaeg;
import com.google.android.gms.internal.measurement.zzaeh;
import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.play_billing.zzfo;
import com.google.android.gms.internal.play_billing.zzgs;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.recaptcha.internal.zzce;
import com.google.android.recaptcha.internal.zzln;
import com.google.android.recaptcha.internal.zznm;
import com.google.android.recaptcha.internal.zznn;

import java.util.List;

public final class ProtoHelper {
    public static int a(int i, int i2, int i3) {
        // Sum of zzada.zzE(i) and two further values in int arithmetic. A very large total wraps
        // to a negative number instead of failing.
        return zzada.zzE(i) + i2 + i3;
    }

    public static int b(int i, int i2, int i3, int i4) {
        return zzada.zzE(i) + i2 + i3 + i4;
    }

    public static long c(long j, long j2, long j3, long j4) {
        // Long arithmetic. For example, j=2, j2=3, j3=1, j4=4 gives (6 + 1) * 4 = 28.
        return (j * j2 + j3) * j4;
    }

    public static IObjectWrapper d(Parcel parcel) {
        // The binder is read before the parcel is recycled. The caller must not touch the parcel
        // after this returns.
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return asInterface;
    }

    public static Object e(zzbk enumValue, int i, List list, int i2) {
        // zzh.zza receives the enum constant's name, i and the list. The returned element is the
        // one at i2, which need not equal i. An out-of-range i2 throws IndexOutOfBoundsException.
        zzh.zza(enumValue.name(), i, list);
        return list.get(i2);
    }

    public static String f(StringBuilder sb, String str, int i) {
        // Appends to the caller's builder, so the result includes what sb already held. For
        // example, a builder holding "x" with str "=" and i 5 yields "x=5".
        sb.append(str);
        sb.append(i);
        return sb.toString();
    }

    public static void g() throws zzaeg {
        throw new zzaeg("Protocol message tag had invalid wire type.");
    }

    public static void h(int i, int i2, int i3, Object obj, Object obj2) {
        // i only sets the builder's initial capacity and is not part of the message. The text is
        // obj, i2, obj2 and i3 run together with no separators.
        String sb = new StringBuilder(i).append(obj).append(i2).append(obj2).append(i3).toString();
        throw new IllegalArgumentException(sb);
    }

    public static void i(int i, int i2, Object obj) {
        // Same pattern as h: i sizes the builder, and the message is obj followed by i2.
        String sb = new StringBuilder(i).append(obj).append(i2).toString();
        throw new IllegalStateException(sb);
    }

    public static void j(int i, int i2, Throwable cause) {
        try {
            // The zzce is thrown and caught at once so that sneakyThrow can rethrow it without
            // this method declaring it.
            throw new zzce(i, i2, cause);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void k(int i, Object obj) {
        StringBuilder sb = new StringBuilder("Source subfield ");
        sb.append(i);
        sb.append(" is present but null: ");
        // obj.toString() is called directly, so a null obj raises NullPointerException instead of
        // this message.
        sb.append(obj.toString());
        throw new IllegalStateException(sb.toString());
    }

    public static void l(RemoteException remoteException) {
        throw new RuntimeRemoteException(remoteException);
    }

    public static void m(Object obj) {
        String str;
        // Concatenation turns a null obj into "null", so the message reads "null must be set".
        str = obj + " must be set";
        throw new IllegalStateException(str);
    }

    public static void n(String str) throws zzgs {
        throw new zzgs(str);
    }

    public static void o(StringBuilder sb, Object obj) {
        sb.append(obj);
        // Unlike p, this ends by throwing. The message is the builder's whole content, including
        // whatever the caller appended earlier.
        String sb2 = sb.toString();
        throw new IllegalStateException(sb2);
    }

    public static void p(StringBuilder sb, String str, String str2, String str3) {
        // Appends three strings in order and returns nothing, so the caller keeps using sb.
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
    }

    public static int q(int i, int i2, int i3) {
        // Integer division truncates before the doubling: i=7, i2=2, i3=1 gives 7/2=3, then 6,
        // then 7. An i2 of zero throws ArithmeticException.
        int i4 = i / i2;
        int i5 = i4 + i4;
        return i5 + i3;
    }

    public static int r(int i, int i2, int i3, int i4) {
        // Same shape as b, with zzfo.zzy supplying the first term instead of zzada.zzE. u is the
        // three-term form.
        return zzfo.zzy(i) + i2 + i3 + i4;
    }

    public static void s() throws zznm {
        throw new zznm("Protocol message tag had invalid wire type.");
    }

    public static void t(String str) throws zznn {
        throw new zznn(str);
    }

    public static int u(int i, int i2, int i3) {
        return zzfo.zzy(i) + i2 + i3;
    }

    public static void v(String str) throws zzaeh {
        throw new zzaeh(str);
    }

    public static int w(int i, int i2, int i3) {
        // Same shape as a, with zzln.zzA as the first term. x below uses zzpv.zzC.
        return zzln.zzA(i) + i2 + i3;
    }

    public static int x(int i, int i2, int i3) {
        return zzpv.zzC(i) + i2 + i3;
    }

    /**
     * T is inferred as RuntimeException at each call site, so the checked-exception rules do not
     * apply and any Throwable escapes unchanged. The RuntimeException return type exists only so
     * callers can write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
