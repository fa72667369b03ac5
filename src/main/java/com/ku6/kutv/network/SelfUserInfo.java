/*
 * Empty final class; GetSelfUser on the work layer returns this type.
 */
package com.ku6.kutv.network;

public final class SelfUserInfo {

}
