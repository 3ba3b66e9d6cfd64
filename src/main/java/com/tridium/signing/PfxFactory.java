package com.tridium.signing;

/**
 * Supplies the PFX file of a signing key, as the Windows signing tools take it.
 */
public interface PfxFactory
{
  /**
   * Looks up the PFX by key alias; any failure reaches the caller as a checked Exception.
   */
  PfxKey getPfxKey(String alias) throws Exception;
}
