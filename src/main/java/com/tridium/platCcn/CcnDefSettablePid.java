package com.tridium.platCcn;

/**
 * A CCN table, variable or object definition whose process id (pid) the
 * CCN link assigns once the request is under way.
 */
public interface CcnDefSettablePid
{
  /**
   * The pid is a Java byte, so a pid above 127 reads back negative.
   */
  void setPid(byte newPid);

  byte getPid();
}
