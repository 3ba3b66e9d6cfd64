package com.tridium.crypto.core.io;

import com.tridium.crypto.core.cert.NHostExemption;

/**
 * The hosts whose certificates were allowed although they did not validate.
 */
public interface ICoreExemptionStore
{
  /**
   * The host's exemption, or null where it has none.
   */
  NHostExemption getExemption(String host);
}
