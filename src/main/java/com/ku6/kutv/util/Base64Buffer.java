/*
 * Holds an output array and the count of bytes written into it.
 */
package com.ku6.kutv.util;

abstract class Base64Buffer {
    public byte[] bytes;
    public int length;

    Base64Buffer() {
    }
}
