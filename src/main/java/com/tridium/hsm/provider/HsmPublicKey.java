package com.tridium.hsm.provider;

/**
 * This interface representing public key for an HSM item. This is primarily used to differentiate
 * between public and private keys stored in/from an HSM.
 */
public interface HsmPublicKey extends HsmKey
{
}
