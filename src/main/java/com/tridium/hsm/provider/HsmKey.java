package com.tridium.hsm.provider;

import java.security.Key;

/**
 * A key of an HSM item, known by the identifier of its slot.
 */
public interface HsmKey extends Key
{
  /**
   * Gets the identifier of the HSM item holding this key.
   * @return the identifier of the HSM item.
   */
  public HsmIdentifier getId();
}
