package com.tridium.platMstp;

/**
 * The kind of an EMSTP frame, carried in the top two bits of its command byte: a request from the
 * host, the coprocessor's acknowledgement or refusal of one, or a message the coprocessor sends
 * unasked. The coprocessor's own codes are given by no file here: these are assigned in that order.
 */
public enum EmstpCommandPrefixEnum
{
  REQ(0x00),
  ACK(0x40),
  NAK(0x80),
  USOL(0xC0);

  EmstpCommandPrefixEnum(int prefix) { this.prefix = prefix; }

  public int getPrefix() { return prefix; }

  /** The prefix of the given (already masked) top bits. */
  public static EmstpCommandPrefixEnum getEnum(int prefix)
  {
    for (EmstpCommandPrefixEnum e : values())
      if (e.prefix == prefix) return e;
    // Any value other than the four prefixes reads as NAK, e.g. an unmasked 0x46. Mask with 0xC0
    // first.
    return NAK;
  }

  private final int prefix;
}
