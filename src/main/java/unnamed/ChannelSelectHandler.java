/*
 * A three-argument callback for a select clause on a buffered channel. It keeps the element, the
 * channel and the select instance, casts the incoming cause to Throwable and the context to
 * CoroutineContext, and passes all six values to a static BufferedChannel method, returning that
 * method's result.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.selects.SelectInstance;

public final class ChannelSelectHandler implements Function3 {
   public final Object element;
   public final BufferedChannel channel;
   public final SelectInstance select;

   public ChannelSelectHandler(BufferedChannel channel, SelectInstance select, Object element) {
      this.element = element;
      this.channel = channel;
      this.select = select;
   }

   @Override
   public final Object invoke(Object cause, Object value, Object context) {
      Throwable throwable = (Throwable)cause;
      CoroutineContext coroutineContext = (CoroutineContext)context;
      return BufferedChannel.a(this.element, this.channel, this.select, throwable, value, coroutineContext);
   }
}
