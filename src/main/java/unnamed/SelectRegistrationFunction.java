/*
 * Three-argument function whose meaning depends on the id and on the target captured at
 * construction. The target is cast to the type that id expects, so a mismatch throws
 * ClassCastException. Id 0 passes a select instance and the other two arguments to a static helper
 * of the channel. Id 1 passes a Throwable, a value and a coroutine context to a static helper
 * along with the captured function. Id 2 builds a mutex select registration, and any other id
 * calls release on the target and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.selects.SelectInstance;
import kotlinx.coroutines.sync.MutexImpl;
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

public final class SelectRegistrationFunction implements Function3 {
    public final int id;
    public final Object target;

    public SelectRegistrationFunction(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.id) {
            case 0:
                BufferedChannel bufferedChannel = (BufferedChannel) this.target;
                return BufferedChannel.b(bufferedChannel, (SelectInstance) obj, obj2, obj3);
            case 1:
                Function1 function1 = (Function1) this.target;
                return CancellableContinuationImpl.a(function1, (Throwable) obj, obj2, (CoroutineContext) obj3);
            case 2:
                MutexImpl mutexImpl = (MutexImpl) this.target;
                // Only the second argument is used here; the first and third are ignored.
                return new MutexSelectRegistration(1, mutexImpl, obj2);
            default:
                SemaphoreAndMutexImpl semaphoreAndMutexImpl = (SemaphoreAndMutexImpl) this.target;
                semaphoreAndMutexImpl.release();
                return Unit.INSTANCE;
        }
    }
}
