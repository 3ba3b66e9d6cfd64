// Stand-in for the Mibble MIB parser library: a MIB that did not load, with the loader's log.
package net.percederberg.mibble;

public class MibLoaderException
  extends Exception
{
  public MibLoaderException(MibLoaderLog log)
  {
    super(log.errorCount() + " MIB loader error(s)");
    this.log = log;
  }

  public MibLoaderLog getLog() { return log; }

  private final MibLoaderLog log;
}
