// Stand-in for the host runtime's default security set-up options.
package com.tridium.nre.security;

public class DefaultSecurityInitializerConfig
{
}
