package com.tridium.hsm.provider;

/**
 * This interface representing private key for an HSM item. This is primarily used to differentiate
 * between public and private keys stored in/from an HSM.
 */
public interface HsmPrivateKey extends HsmKey
{

}
