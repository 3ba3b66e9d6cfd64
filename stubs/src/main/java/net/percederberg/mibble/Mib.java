// Stand-in for the Mibble MIB parser library: a loaded MIB module.
package net.percederberg.mibble;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Mib
{
  Mib(MibLoader loader, String name, File file) { this.loader = loader; this.name = name; this.file = file; }

  public String getName() { return name; }

  public File getFile() { return file; }

  public MibLoader getLoader() { return loader; }

  /** The symbols this module assigns, in the order they stand. */
  public Collection<MibSymbol> getAllSymbols() { return symbols; }

  /**
   * Holds only value symbols here; Mibble's module also lists its type symbols.
   */
  final List<MibSymbol> symbols = new ArrayList<>();
  final List<MibLoader.Pending> pending = new ArrayList<>();
  private final MibLoader loader;

  private final String name;
  private final File file;
}
