/*
 * process decodes its whole input in one android.util.Base64.decode call, copies the result into
 * the preset bytes array and records its size in length.
 */
package com.ku6.kutv.util;

/**
 * The decoding side of Base64 (Base64.decode uses it): decodes into bytes, which the caller sizes,
 * with android.util.Base64 and the same flags.
 */
class Base64Decoder extends Base64Buffer {
    private final int flags;

    Base64Decoder(int flags, byte[] output) {
        this.flags = flags;
        this.bytes = output;
    }

    /** False when the input is not valid base-64. */
    boolean process(byte[] input, int offset, int len, boolean finish) {
        byte[] out;
        try {
            out = android.util.Base64.decode(input, offset, len, flags);
        } catch (IllegalArgumentException e) {
            return false;
        }
        // bytes must hold out.length bytes, or arraycopy throws ArrayIndexOutOfBoundsException.
        System.arraycopy(out, 0, bytes, 0, out.length);
        length = out.length;
        return true;
    }
}
