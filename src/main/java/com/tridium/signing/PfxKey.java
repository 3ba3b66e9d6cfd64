package com.tridium.signing;

import java.nio.file.Path;

/**
 * A PFX (PKCS12) key store file and the password that opens it.
 */
public final class PfxKey
{
  /**
   * Holds both values as given; nothing here checks the file or the password.
   */
  public PfxKey(Path path, String password)
  {
    this.path = path;
    this.password = password;
  }

  public Path getPath()
  {
    return path;
  }

  public String getPassword()
  {
    return password;
  }

  private final Path path;
  private final String password;
}
