package com.tridium.hsm.provider;

import java.io.Serializable;

/**
 * This interface represents an identifier of an HSM item.
 */
public interface HsmIdentifier extends Serializable
{
  /**
   * Gets the textual ID for this HSM item.
   * @return the textual ID for this HSM item.
   */
  public String getIdString();
}
