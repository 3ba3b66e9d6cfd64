// Stand-in for the host framework's installer plan of what to put on a platform.
package com.tridium.install;

public class InstallScenario
{
}
