// Stand-in for the host's dev-driver received frame.
package com.tridium.ddf.comm;

public interface IDdfDataFrame
{
  byte[] getFrameBytes();
  int getFrameSize();
}
