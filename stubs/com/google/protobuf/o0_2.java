/* Stand-in for protobuf's internal helpers: the charset of strings. */
package com.google.protobuf;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class o0_2 {
    public static final Charset a = StandardCharsets.UTF_8;
}
