/*
 * Turns values into encoded ByteBuffers and back; JsonCodec is one implementation.
 */
package messaging;

import java.nio.ByteBuffer;

public interface MessageCodec {
    ByteBuffer encode(Object value);

    Object decode(ByteBuffer message);
}
