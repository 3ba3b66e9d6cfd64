package com.tridium.cloud.client.sentience.util;

/**
 * The body of an RPK challenge response: the system, its client random and the signature
 * over the challenge and the client random.
 */
public class RpkChallengeResponseParameters
{
    public RpkChallengeResponseParameters(String systemId, String systemType, byte[] clientRandom,
                                          byte[] clientRandomSignature)
    {
        this.systemId = systemId;
        this.systemType = systemType;
        // The arrays are cloned, so later changes to the caller's arrays leave this body as it
        // was. A null array throws NullPointerException.
        this.clientRandom = clientRandom.clone();
        this.clientRandomSignature = clientRandomSignature.clone();
    }

    public String getSystemId()
    {
        return systemId;
    }

    public String getSystemType()
    {
        return systemType;
    }

    public byte[] getClientRandom()
    {
        // Each call returns a fresh copy, so callers cannot change the stored bytes.
        return clientRandom.clone();
    }

    public byte[] getClientRandomSignature()
    {
        return clientRandomSignature.clone();
    }

    private final String systemId;
    private final String systemType;
    private final byte[] clientRandom;
    private final byte[] clientRandomSignature;
}
