/*
 * Final class with no fields, methods or nested types.
 */
package com.ku6.kutv;

public final class Placeholder {
}
