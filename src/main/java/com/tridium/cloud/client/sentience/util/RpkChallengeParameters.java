package com.tridium.cloud.client.sentience.util;

/**
 * The body of an RPK challenge request: the system asking for a challenge.
 */
public class RpkChallengeParameters
{
    /**
     * No checks; nulls are kept and printed by toString.
     */
    public RpkChallengeParameters(String systemId, String systemType)
    {
        this.systemId = systemId;
        this.systemType = systemType;
    }

    public String getSystemId()
    {
        return systemId;
    }

    public String getSystemType()
    {
        return systemType;
    }

    @Override
    public String toString()
    {
        return "RpkChallengeParameters[" + systemId + ", " + systemType + ']';
    }

    private final String systemId;
    private final String systemType;
}
