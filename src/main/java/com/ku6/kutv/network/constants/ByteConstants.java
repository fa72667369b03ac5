/*
 * Holds two boxed Byte constants, one with value 1 and one with value 2.
 */
package com.ku6.kutv.network.constants;

public final class ByteConstants {

    public static final Byte VALUE_ONE = 1;
    public static final Byte VALUE_TWO = 2;
}
