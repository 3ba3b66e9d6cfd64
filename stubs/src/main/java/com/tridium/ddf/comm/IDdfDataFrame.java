// Stand-in for the host's dev-driver received frame.
package com.tridium.ddf.comm;

public interface IDdfDataFrame
{
  byte[] getFrameBytes();
  int getFrameSize();

  /** A copy that keeps its bytes while the receiver reads on. */
  default IDdfDataFrame getFrameCopy()
  {
    DdfDataFrame copy = new DdfDataFrame();
    byte[] b = getFrameBytes();
    for (int i = 0; i < getFrameSize(); i++) copy.write(b[i]);
    return copy;
  }
}
