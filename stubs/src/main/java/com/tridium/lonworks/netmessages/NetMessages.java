// Stand-in for the host LonWorks driver's network management message codes (none called here).
package com.tridium.lonworks.netmessages;

public interface NetMessages
{
}
