package com.tridium.nSnmp.ui;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Iterator;

import net.percederberg.mibble.Mib;
import net.percederberg.mibble.MibLoader;
import net.percederberg.mibble.MibLoaderException;
import net.percederberg.mibble.MibLoaderLog;

/**
 * MibsUtil provides a simple mib file compiler.  The compile method
 * may be called directly to compile a mib file into a Mib instance:
 * <pre>
 * compile(new String[]{"/tmp/"}, "/tmp/RFC1493.txt");
 * </pre>
 * 
 * This class may also be used at the command line to test
 * compiling mib files (specify a directory to test multiple files):
 * <pre>
 * java com.tridium.nSnmp.ui.MibsUtil /tmp
 * java com.tridium.nSnmp.ui.MibsUtil /tmp/RFC1493.txt
 * </pre>
 */
public class MibsUtil
{

  public static Mib compile(String[] mibDirs, String mib) throws Exception
  {
    MibLoader ml = new MibLoader();
    File d = new File(mib);
    // The parent directory is always searched, so imports stored beside the file resolve even when
    // mibDirs is null.
    ml.addDir(d.getParentFile());
    if (mibDirs != null)
      for(int i =0; i<mibDirs.length; i++)
        ml.addDir(new File(mibDirs[i]));
    // Loading resolves imported MIBs by searching the file's own directory first, then each
    // directory in mibDirs; a MibLoaderException is thrown when the file or an import cannot be
    // resolved.
    Mib m = ml.load(d);
    return m;
  }

  public static void main(String[] args)
  {
    String fileName = args[0];
    boolean verbose = false;
    // Any second argument beginning with "/v" turns on verbose output, which prints a line for
    // every file that compiles; failures always print.
    if (args.length > 1 && args[1].startsWith("/v"))
      verbose = true;
    File d = new File(fileName);
    if (d.isDirectory())
      testDir(d, verbose);
    else
      testFile(d, verbose);
  }

  private static void testDir(File dir, boolean v)
  {
    FilenameFilter ff = new FilenameFilter()
    {
      public boolean accept(File dir, String name)
      {
        // Zip archives are skipped while every other file and subdirectory is kept, so
        // subdirectories are walked recursively.
        return   !name.endsWith("zip");
      }
    };
    
    System.out.println("\nprocessing " + dir.getAbsolutePath() + "\n");
    File[] fa = dir.listFiles(ff);
    for (int i = 0; i < fa.length; i++)
    {
      if (fa[i].isDirectory())
        testDir(fa[i], v);
      else
        testFile(fa[i], v);
    }
  }

  private static void testFile(File f, boolean v)
  {
    try
    {
      compile(null, f.getAbsolutePath());
      if (v)
        System.out.println("compiled " + f.getAbsolutePath());
    }
    catch (MibLoaderException e)
    {
      System.out.println("\nException in " + f.getAbsolutePath());
      MibLoaderLog log = e.getLog();
      Iterator it = log.entries();
      while (it.hasNext()) {
        MibLoaderLog.LogEntry le = (MibLoaderLog.LogEntry) it.next();
        // Only error entries from the loader log are printed, each with its line and column;
        // warnings are dropped.
        if (le.isError())
          System.out.println(le.getMessage() + " " + le.getLineNumber() + ":" + le.getColumnNumber());
      }
      System.out.println();
    }
    catch (Throwable e)
    {
      System.out.println("Exception in " + f.getAbsolutePath());
      e.printStackTrace();
    }
  }
}
