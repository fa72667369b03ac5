package com.ku6.kutv.update;

class UpdateCheckRunnable
  implements Runnable
{
  private final boolean manual;
  
  UpdateCheckRunnable(boolean paramBoolean)
  {
    this.manual = paramBoolean;
  }
  
  @Override
  public void run()
  {
    UpdateChecker.processCheckResult(this.manual);
    UpdateChecker.checking = false;
  }
}
