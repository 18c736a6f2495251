/*
 * An ObjectEncoder whose only state is its kind, which chooses the static method that receives
 * each value. Kind 0 calls into JsonDataEncoderBuilder, and any other kind calls into
 * ProtobufEncoder.Builder. The context must be an ObjectEncoderContext.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.proto.ProtobufEncoder;

public final class EncoderAdapter implements ObjectEncoder {
   public final int kind;

   public EncoderAdapter(int kind) {
      this.kind = kind;
   }

   @Override
   public final void encode(Object value, Object context) {
      switch(this.kind) {
      case 0:
         JsonDataEncoderBuilder.b(value, (ObjectEncoderContext)context);
         break;
      default:
         ProtobufEncoder.Builder.a(value, (ObjectEncoderContext)context);
      }

   }
}
