// Stand-in for the host runtime's crypto provider: the JCA provider its keys are made with (Bouncy Castle).
package com.tridium.nre.security;

import java.security.Provider;

public interface ICryptoProvider
{
  Provider getProvider();
}
