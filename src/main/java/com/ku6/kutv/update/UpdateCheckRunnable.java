/*
 * Runs one update check on a worker thread and then clears the flag that stops overlapping checks.
 */
package com.ku6.kutv.update;

class UpdateCheckRunnable
  implements Runnable
{
  private final boolean automatic;
  
  UpdateCheckRunnable(boolean automatic)
  {
    this.automatic = automatic;
  }
  
  @Override
  public void run()
  {
    UpdateChecker.processCheckResult(this.automatic);
    // Cleared only after the result has been stored and reported, so a new check cannot start
    // earlier.
    UpdateChecker.checking = false;
  }
}
