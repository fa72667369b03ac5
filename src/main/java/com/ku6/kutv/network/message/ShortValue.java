/*
 * Mutable holder for one short, starting at 0, that UserDetail fills during its read.
 */
package com.ku6.kutv.network.message;

public final class ShortValue {
	public short value = 0;
}
