/*
 * Builds a new Throwable from a given one through a stored reflective constructor. kind says which
 * shape that constructor has: (message, cause), (message) followed by initCause, (cause), or no
 * arguments followed by initCause. Anything thrown along the way, such as
 * InvocationTargetException, ClassCastException or IllegalStateException, is rethrown as-is.
 */
package unnamed;

import java.lang.reflect.Constructor;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.ExceptionsConstructorKt;

public final class ThrowableCopyFunction implements Function1 {
    public final int kind;
    public final Constructor constructor;

    public ThrowableCopyFunction(Constructor constructor, int kind) {
        this.kind = kind;
        this.constructor = constructor;
    }

    @Override
    public final Object invoke(Object throwable) {
        try {
            int kind = this.kind;
            Constructor constructor = this.constructor;
            Throwable throwable2 = (Throwable) throwable;
            switch (kind) {
                case 0:
                    int initValue = ExceptionsConstructorKt.a;
                    Object newInstance = constructor.newInstance(throwable2.getMessage(), throwable2);
                    // getClass() acts as a null check on the new instance before the cast.
                    newInstance.getClass();
                    return (Throwable) newInstance;
                case 1:
                    int initValue2 = ExceptionsConstructorKt.a;
                    Object newInstance2 = constructor.newInstance(throwable2.getMessage());
                    newInstance2.getClass();
                    Throwable copy = (Throwable) newInstance2;
                    // initCause throws IllegalStateException if the constructor already set a
                    // cause. That exception is caught below and rethrown unchanged.
                    copy.initCause(throwable2);
                    return copy;
                case 2:
                    int initValue3 = ExceptionsConstructorKt.a;
                    Object newInstance3 = constructor.newInstance(throwable2);
                    newInstance3.getClass();
                    return (Throwable) newInstance3;
                default:
                    int initValue4 = ExceptionsConstructorKt.a;
                    // A null varargs array means no arguments, so this branch needs a no-argument
                    // constructor.
                    Object newInstance4 = constructor.newInstance(null);
                    newInstance4.getClass();
                    Throwable copy2 = (Throwable) newInstance4;
                    copy2.initCause(throwable2);
                    return copy2;
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable, checked reflective exceptions included, without
            // declaring them.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
