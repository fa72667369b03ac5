/*
 * Static Base64 front end that sizes the output arrays and hands the work to Base64Decoder and
 * Base64Encoder, whose behaviour follows the flags. Decoding allocates an upper bound and trims to
 * the bytes written; encoding computes the exact length in advance.
 */
package com.ku6.kutv.util;

import java.io.UnsupportedEncodingException;

public class Base64 {

    private Base64() {
    }

    public static byte[] decode(String str, int flags) {
        // Converts with the platform default charset.
        return decode(str.getBytes(), flags);
    }

    public static byte[] decode(byte[] input, int flags) {
        return decode(input, 0, input.length, flags);
    }

    public static byte[] decode(byte[] input, int offset, int len, int flags) {
        // Every 4 input characters yield at most 3 bytes, so 8 characters allocate 6.
        Base64Decoder decoder = new Base64Decoder(flags, new byte[len * 3 / 4]);
        // A false result becomes IllegalArgumentException; no partial output is returned.
        if (!decoder.process(input, offset, len, true)) {
            throw new IllegalArgumentException("bad base-64");
        } else {
            byte[] output;
            // Returns the buffer itself when it is full, else an exact-size copy; for example 4
            // characters ending in one pad allocate 3 bytes and return 2.
            if (decoder.length == decoder.bytes.length) {
                output = decoder.bytes;
            } else {
                output = new byte[decoder.length];
                System.arraycopy(decoder.bytes, 0, output, 0, decoder.length);
            }

            return output;
        }
    }

    public static String encodeToString(byte[] input, int flags) {
        try {
            // Every Java platform supports US-ASCII, so the AssertionError is not reached.
            return new String(encode(input, flags), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public static byte[] encode(byte[] input, int offset, int len, int flags) {
        Base64Encoder encoder = new Base64Encoder(flags, null);
        // For 10 bytes: 3 full groups give 12 characters, plus 4 with padding for 16, or plus 2
        // without for 14.
        int output_len = len / 3 * 4;
        if (encoder.padding) {
            if (len % 3 > 0) {
                output_len += 4;
            }
        } else {
            switch (len % 3) {
                case 1:
                    output_len += 2;
                    break;
                case 2:
                    output_len += 3;
            }
        }

        if (encoder.newline && len > 0) {
            // One separator per line of 57 input bytes: 114 bytes give 2 lines and 115 give 3;
            // CRLF counts 2 per line.
            int lines = (len - 1) / 57 + 1;
            int separator_len = encoder.crlf ? 2 : 1;
            output_len += lines * separator_len;
        }

        encoder.bytes = new byte[output_len];
        encoder.process(input, offset, len, true);
        // Checked only when assertions are enabled; the array is returned either way.
        assert encoder.length == output_len;

        return encoder.bytes;
    }

    public static byte[] encode(byte[] input, int flags) {
        return encode(input, 0, input.length, flags);
    }
}
