/*
 * A no-argument task bound to one OkHttp HTTP/2 connection and one stream id, whose invoke() calls
 * one of three static Http2Connection methods. Kinds 0 and 1 pass the payload as an ErrorCode, and
 * any other kind passes it as a List. The method's result is returned unchanged.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class Http2ConnectionTask implements Function0 {
   public final int kind;
   public final Http2Connection connection;
   public final int streamId;
   public final Object payload;

   /**
    * The stream id and payload are fixed at construction, so each task instance always acts on the
    * same stream with the same data.
    */
   public Http2ConnectionTask(Http2Connection connection, int streamId, Object payload, int kind) {
      this.kind = kind;
      this.connection = connection;
      this.streamId = streamId;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Object payload = this.payload;
      int streamId = this.streamId;
      Http2Connection connection = this.connection;
      switch(kind) {
      case 0:
         return Http2Connection.p(connection, streamId, (ErrorCode)payload);
      case 1:
         return Http2Connection.b(connection, streamId, (ErrorCode)payload);
      default:
         return Http2Connection.a(connection, streamId, (List)payload);
      }
   }
}
