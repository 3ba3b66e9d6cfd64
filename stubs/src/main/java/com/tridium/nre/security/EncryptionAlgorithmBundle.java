// Stand-in for the host runtime's set of encryption algorithms of a secure key exchange.
package com.tridium.nre.security;

public class EncryptionAlgorithmBundle
{
}
