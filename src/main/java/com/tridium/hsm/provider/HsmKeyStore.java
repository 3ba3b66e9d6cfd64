package com.tridium.hsm.provider;

/**
 * Marker interface for HSM key store implementations.
 */
public interface HsmKeyStore
{
}
