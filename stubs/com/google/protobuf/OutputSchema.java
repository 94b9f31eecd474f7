/* Stand-in for a protobuf message schema: writes all fields of a message to a field writer. */
package com.google.protobuf;

public interface OutputSchema {
    void writeTo(Object message, Object writer);
}
