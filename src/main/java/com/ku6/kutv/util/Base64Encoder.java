/*
 * Keeps the flags for the single android.util.Base64.encode call in process and exposes three
 * booleans derived from them.
 */
package com.ku6.kutv.util;

/**
 * The encoding side of Base64 (Base64.encode uses it): the flags as Base64 reads them to size the
 * output, and the encoding into bytes with android.util.Base64.
 */
class Base64Encoder extends Base64Buffer {
    private final int flags;
    final boolean padding;
    final boolean newline;
    final boolean crlf;

    Base64Encoder(int flags, byte[] output) {
        this.flags = flags;
        this.bytes = output;
        // For example, flags of NO_WRAP alone give padding true, newline false and crlf false.
        padding = (flags & android.util.Base64.NO_PADDING) == 0;
        newline = (flags & android.util.Base64.NO_WRAP) == 0;
        crlf = (flags & android.util.Base64.CRLF) != 0;
    }

    boolean process(byte[] input, int offset, int len, boolean finish) {
        byte[] out = android.util.Base64.encode(input, offset, len, flags);
        // As in the decoder, bytes must already be large enough for the whole encoded output.
        System.arraycopy(out, 0, bytes, 0, out.length);
        length = out.length;
        return true;
    }
}
