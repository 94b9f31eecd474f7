/* Stand-in for a protobuf message. */
package com.google.protobuf;

public interface b_2 {
}
