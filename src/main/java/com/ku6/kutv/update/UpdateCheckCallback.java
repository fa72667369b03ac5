/*
 * Receives the result code of an update check from UpdateChecker.
 */
package com.ku6.kutv.update;

public interface UpdateCheckCallback
{
  void onUpdateResult(int result);
}
