// Stand-in for the host tunnel module's constants (none called here).
package com.tridium.tunnel;

public interface TunnelConst
{
}
