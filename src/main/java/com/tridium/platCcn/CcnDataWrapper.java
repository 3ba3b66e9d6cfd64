package com.tridium.platCcn;

/**
 * Data received from the CCN link.
 */
public interface CcnDataWrapper
{
  byte[] getData();

  byte[] getDataCopy();
}
