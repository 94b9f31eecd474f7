/* Stand-in for protobuf's immutable byte string. */
package com.google.protobuf;

public class n_2 {
    public final byte[] bytes;

    public n_2(byte[] bytes) {
        this.bytes = bytes;
    }
}
