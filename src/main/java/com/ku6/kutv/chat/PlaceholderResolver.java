/*
 * Lets MessageFormatter request a placeholder's value by type, name and id.
 */
package com.ku6.kutv.chat;

public interface PlaceholderResolver {

  String resolve(int msgType, String text, int position);

}
