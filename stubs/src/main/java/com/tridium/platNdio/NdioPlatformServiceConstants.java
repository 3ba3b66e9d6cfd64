// Stand-in for the host's ndio platform service constants.
package com.tridium.platNdio;

public interface NdioPlatformServiceConstants
{
}
