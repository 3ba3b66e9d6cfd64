package com.tridium.nSnmp.ui;

import com.tridium.nSnmp.BSnmpDevice;

import java.io.File;
import java.util.Iterator;

import javax.baja.driver.ui.point.BPointManager;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.workbench.mgr.BAbstractManager;

import net.percederberg.mibble.Mib;
import net.percederberg.mibble.MibLoader;
import net.percederberg.mibble.MibLoaderException;
import net.percederberg.mibble.MibLoaderLog;

/**
 * The SNMP point manager's MIB compiling, which the trap manager shares: the MIBs named in the
 * user's options (BSnmpAutoMibOptions) are compiled, their imports searched in the options' MIB
 * directories.
 */
@NiagaraType
public abstract class BSnmpPointManager
  extends BPointManager
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSnmpPointManager.class);

  /**
   * Readies the MIB compiler for a device: a loader searching the options' MIB directories.
   * Where the options name no MIB to load, the user is told to configure them and false returned.
   */
  public static boolean loadMibCompiler(BAbstractManager mgr, BSnmpDevice device)
  {
    BSnmpAutoMibOptions opts = BSnmpAutoMibOptions.getDefault();
    if (opts.getAutoLoadedMibs().getStrings().length == 0)
    {
      BDialog.message(mgr, "No MIB to load: add MIB files with \"" + BSnmpTrapManager.lexicon.getText("mibPathDialog.command.label") + "\"");
      return false;
    }
    loader = new MibLoader();
    for (String dir : opts.getMibDirectories().getStrings())
      loader.addDir(new File(dir));
    return true;
  }

  /**
   * Compiles the MIBs the options name (a file path, or a module found in the MIB directories) with
   * the loader readied for the device; returns the first, the others loaded with it. A MIB that does
   * not compile is shown with its errors, and null returned.
   */
  public static Mib createMib(BAbstractManager mgr, BSnmpDevice device)
  {
    BSnmpAutoMibOptions opts = BSnmpAutoMibOptions.getDefault();
    Mib first = null;
    for (String name : opts.getAutoLoadedMibs().getStrings())
    {
      File file = new File(name);
      if (!file.isFile())
        for (String dir : opts.getMibDirectories().getStrings())
          if (new File(dir, name).isFile()) file = new File(dir, name);
      try
      {
        Mib mib = loader.load(file);
        if (first == null) first = mib;
        opts.setLastMibFile(file.getPath());
      }
      catch (MibLoaderException e)
      {
        StringBuilder sb = new StringBuilder();
        for (Iterator<MibLoaderLog.LogEntry> it = e.getLog().entries(); it.hasNext(); )
        {
          MibLoaderLog.LogEntry le = it.next();
          sb.append(le.getFile().getName()).append(' ').append(le.getLineNumber()).append(':')
            .append(le.getColumnNumber()).append(' ').append(le.getMessage()).append('\n');
        }
        BDialog.error(mgr, name, sb.toString());
        return null;
      }
      catch (Exception e)
      {
        BDialog.error(mgr, name, String.valueOf(e));
        return null;
      }
    }
    opts.save();
    return first;
  }

  private static MibLoader loader;
}
