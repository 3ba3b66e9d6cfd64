/*
 * Decodes a text attribute reply in body order: the two-character name, the last flag, then text
 * up to its 0 byte.
 */
package com.tridium.aapup.messages;

/**
 * PupTextDataResponse carries a text attribute value:
 * attribute name (2), last attribute flag (1), text.
 */
public class PupTextDataResponse
  extends PupResponse
{
  public PupTextDataResponse(PupReceivedMessage in)
  {
    super(in);
    attributeName = getIn().readAttribute();
    last = getIn().read() != 0;
    text = getIn().readText();
  }

  /**
   * readAttribute turns bytes below a space, and -1 at the end of the body, into spaces; trim
   * drops that padding here, but toString shows the untrimmed name.
   */
  public String getAttributeName() { return attributeName.trim(); }
  public boolean isLast() { return last; }
  public String getText() { return text; }

  public String toString()
  {
    return "PupTextDataResponse from " + getIn().getUnitNumber() + " " + attributeName + "=" + text;
  }

  private final String attributeName;
  private final boolean last;
  private final String text;
}
