/*
 * ValueEncoder that forwards to one of two static methods on JsonDataEncoderBuilder, chosen by the
 * id fixed at construction.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;

public final class JsonValueEncoder implements ValueEncoder {
    public final int id;

    public JsonValueEncoder(int i) {
        this.id = i;
    }

    @Override // com.google.firebase.encoders.ValueEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.id) {
            case 0:
                // Id 0 treats the value as a String and any other id as a Boolean; a value of the
                // other type throws ClassCastException.
                JsonDataEncoderBuilder.c((String) obj, (ValueEncoderContext) obj2);
                return;
            default:
                JsonDataEncoderBuilder.a((Boolean) obj, (ValueEncoderContext) obj2);
                return;
        }
    }
}
