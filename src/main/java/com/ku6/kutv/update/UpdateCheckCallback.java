package com.ku6.kutv.update;

public abstract interface UpdateCheckCallback
{
  public abstract void onUpdateResult(int paramInt);
}
