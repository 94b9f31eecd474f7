/*
 * Stand-in for the protobuf output stream: writes each field through protobuf-javalite's
 * CodedOutputStream (out); writer is the field writer that writes through this stream.
 */
package com.google.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CodedOutput {
    public CodedOutputStream out;
    public Object writer;

    public CodedOutput(CodedOutputStream out) {
        this.out = out;
    }

    public void writeTag(int field, int wireType) throws IOException {
        out.writeTag(field, wireType);
    }

    public void writeInt32(int field, int value) throws IOException {
        out.writeInt32(field, value);
    }

    public void writeUInt64(int field, long value) throws IOException {
        out.writeUInt64(field, value);
    }

    public void writeUInt32(int field, int value) throws IOException {
        out.writeUInt32(field, value);
    }

    public void writeFixed32(int field, int value) throws IOException {
        out.writeFixed32(field, value);
    }

    public void writeFixed64(int field, long value) throws IOException {
        out.writeFixed64(field, value);
    }

    public void writeBool(int field, boolean value) throws IOException {
        out.writeBool(field, value);
    }

    public void writeBytes(int field, ByteString value) throws IOException {
        out.writeBytes(field, value);
    }

    /** Writes the message through the schema into a scratch stream, then as a length-delimited field. */
    public void writeMessage(int field, MessageLite message, OutputSchema schema) throws IOException {
        CodedOutputStream target = out;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        out = CodedOutputStream.newInstance(body);
        try {
            schema.writeTo(message, writer);
            out.flush();
        } finally {
            out = target;
        }
        target.writeByteArray(field, body.toByteArray());
    }
}
