// Stand-in for the Mibble MIB parser library: a loaded MIB module.
package net.percederberg.mibble;

import java.io.File;

public class Mib
{
  Mib(String name, File file) { this.name = name; this.file = file; }

  public String getName() { return name; }

  public File getFile() { return file; }

  private final String name;
  private final File file;
}
