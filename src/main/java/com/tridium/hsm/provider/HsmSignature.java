package com.tridium.hsm.provider;

/**
 * Marker interface for signature implementations using keys within an HSM.
 */
public interface HsmSignature
{
}
