// Stand-in for the host runtime's security set-up contract.
package com.tridium.nre.security;

public interface ISecurityInitializer
{
}
