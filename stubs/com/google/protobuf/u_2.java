/*
 * Stand-in for the protobuf output stream: writes each field through protobuf-javalite's
 * CodedOutputStream (out); c is the field writer that writes through this stream.
 */
package com.google.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class u_2 {
    public CodedOutputStream out;
    public Object c;

    public u_2(CodedOutputStream out) {
        this.out = out;
    }

    public void F0(int field, int wireType) throws IOException {
        out.writeTag(field, wireType);
    }

    public void z0(int field, int value) throws IOException {
        out.writeInt32(field, value);
    }

    public void I0(int field, long value) throws IOException {
        out.writeUInt64(field, value);
    }

    public void G0(int field, int value) throws IOException {
        out.writeUInt32(field, value);
    }

    public void v0(int field, int value) throws IOException {
        out.writeFixed32(field, value);
    }

    public void x0(int field, long value) throws IOException {
        out.writeFixed64(field, value);
    }

    public void r0(int field, boolean value) throws IOException {
        out.writeBool(field, value);
    }

    public void t0(int field, n_2 value) throws IOException {
        out.writeByteArray(field, value.bytes);
    }

    /** Writes the message through the schema into a scratch stream, then as a length-delimited field. */
    public void B0(int field, b_2 message, v1_2 schema) throws IOException {
        CodedOutputStream target = out;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        out = CodedOutputStream.newInstance(body);
        try {
            schema.i(message, c);
            out.flush();
        } finally {
            out = target;
        }
        target.writeByteArray(field, body.toByteArray());
    }
}
