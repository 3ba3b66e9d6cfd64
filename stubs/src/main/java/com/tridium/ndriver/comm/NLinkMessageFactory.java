// Stand-in for the host framework's driver-toolkit link-frame factory.
package com.tridium.ndriver.comm;

public abstract class NLinkMessageFactory
{
  public NLinkMessageFactory(int poolSize, int maxLength) { this.maxLength = maxLength; }

  protected abstract LinkMessage createLinkMessage();

  public LinkMessage getLinkMessage() { return createLinkMessage(); }

  public int getMaxLength() { return maxLength; }
  private final int maxLength;
}
