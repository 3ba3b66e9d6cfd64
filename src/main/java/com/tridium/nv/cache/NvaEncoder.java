package com.tridium.nv.cache;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Comparator;

import javax.baja.file.BDirectory;
import javax.baja.file.BFileSpace;
import javax.baja.file.BFileSystem;
import javax.baja.file.BIDirectory;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.io.ValueDocEncoder;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.nre.util.Array;
import javax.baja.nre.util.IFilter;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;

/**
 * NvaEncoder is an encoder for Niagara Virtual Archives.  It will store one to many
 * BNvaEntries in some nva file(s).  This class also has a utility method that is
 * able to grab cache files from a directory.
 *
 * @see com.tridium.nv.cache.NvaDecoder
 * @see com.tridium.nv.cache.NvaEncoder
 * @see com.tridium.nv.cache.BNvaFile
 *
 */

public final class NvaEncoder
{
/**
 * Factory make with all arguments.
 *
 * @param space BFileSpace to use for encoder.  Usually will want BFileSystem.
 * @param dirOrd Ord to a directory that you would like to use for encoding entries into.  The Ord
 *               needs to be a point to a directory and must navigate all the way there.
 */
  public static NvaEncoder make(BFileSpace space, BOrd dirOrd)
  {
    return new NvaEncoder(space, dirOrd);
  }

/**
 * Use the default file system.
 *
 * @param localDirOrd Local Dir Ord that will be used for the cache directory.  The ord does not need
 *                    to point to a Dir but it needs to navigate all the way there.
 */
  public static NvaEncoder make(BOrd localDirOrd)
  {
    return make(BFileSystem.INSTANCE, localDirOrd);
  }

  private NvaEncoder(BFileSpace space, BOrd dirOrd)
  {
    this.space = space;
    this.dirOrd = dirOrd;
  }

  /**
   * Add a BNvaEntry to the encoder
   *
   * @param entry - The entry to be added.
   */
  public void add(BNvaEntry entry)
    throws Exception
  {
    // The version slot is added first, so in every file it sits ahead of the entries and the
    // decoder's class filter skips it.
    if (root == null)
    {
      root = new BComponent();
      root.add("version", version, 1);
    }
    // A trailing "?" asks for a unique slot name, so repeated entries do not collide.
    root.add("entry?", entry, 1);
    ++limit;

    // Each file holds at most nvaFileEntryLimit entries; with the default of 3000, adding 7000
    // entries writes cache1, cache2 and cache3, the last only on close().
    if (limit >= nvaFileEntryLimit) save();
  }

  /**
   * Must be called to write any entries still below the limit; without it they are lost.
   */
  public void close()
    throws Exception
  {
    save();
  }

  private void initDir()
    throws Exception
  {
    // analyze the directory path, making sure there
    // is nothing omitted in reference to handler
    //
    FilePath path = null;
    OrdQuery[] queries = dirOrd.parse();
    for(int i = 0; i < queries.length; i++)
    {
      if (queries[i] instanceof FilePath)
      {
        path = (FilePath)queries[i];
        break;
      }
    }

    if (path == null)
    {
      throw new Exception("Could not find valid path in Cache Directory ORD!");
    }

    // get the directory
    //
    BIFile file = space.findFile(path);
    // A missing directory is created; an existing path that is a plain file is rejected on the
    // next line.
    if (file == null) file = space.makeDir(path);
    if (!file.isDirectory()) throw new Exception("Cache Dir does not point to a valid Directory!");

    dir = (BDirectory)file;

    // since cache files should always start from scratch (should not exist),
    //wipe any out that exist
    BIFile[] cacheFiles = getCacheFilesFromDir(dir);
    // Runs only once per encoder, on the first save, so earlier output is wiped but files written
    // by this encoder are kept.
    for(int i = 0; i < cacheFiles.length; i++)
    {
      cacheFiles[i].delete();
    }
  }

  private void save()
    throws Exception
  {
    // The directory is set up lazily, so creating an encoder never touches the file system.
    if (dir == null) initDir();
    if (root == null) return;

    // create a new file
    //
    FilePath newPath = dir.getFilePath().merge(fileName + String.valueOf((++count)) + ".nva");
    BIFile file = space.findFile(newPath);
    if (file != null) file.delete();
    file = space.makeFile(newPath);

    // write to the file
    ValueDocEncoder encoder = new ValueDocEncoder(file.getOutputStream());
    encoder.setZipped(true);
    encoder.encodeDocument(root);
    encoder.close();

    // clear memory
    root = null;
    limit = 0;
  }

//this method needs to stay package protected so nva decoder can see it 
  static BIFile[] getCacheFilesFromDir(BIDirectory dir)
  {
    IFilter nvaFilter = new IFilter()
    {
      public boolean accept(Object obj)
      {
        BIFile file = (BIFile)obj;
        // The extension check ignores case, so "NVA" files are also picked up.
        return file.getExtension().toLowerCase().equals("nva");
      }
    };

    Array<BIFile> fileArray = new Array<>(BIFile.class);
    fileArray.addAll(dir.listFiles());
    fileArray = fileArray.filter(nvaFilter);

    //sort files by smallest (number) to largest.  cache files are named 0-> files are
    //more than 9 ex: cache1.nva->cache224.nva
    fileArray = fileArray.sort(new Comparator<BIFile>(){
      public int compare(BIFile f1, BIFile f2)
      {
        int f1Num = parseOutInt(f1.getFileName());
        int f2Num = parseOutInt(f2.getFileName());
        if(f1Num == f2Num)
        {
          return 0;
        }
        else if (f1Num < f2Num)
        {
          return -1;
        }
        else
        {
          return 1;
        }
      }
    });
    return (BIFile[])fileArray.trim();
  }

  /**
   * Joins every digit in the name into one number, so "cache12.nva" gives 12; a name with no
   * digits counts as 0.
   */
  private static int parseOutInt(String s)
  {
    StringBuilder buff = new StringBuilder();
    char[] chars = s.toCharArray();
    for(int i = 0; i < chars.length; i++)
    {
      if(chars[i] >= '0' && chars[i] <= '9')
      {
        buff.append(chars[i]);
      }
    }
    if(buff.length() == 0)
    {
      buff.append('0');
    }
    // Too many digits for an int makes parseInt throw NumberFormatException.
    return Integer.parseInt(buff.toString());
  }

  private BOrd dirOrd;
  private BFileSpace space;
  private BDirectory dir;
  private BComponent root = null;
  private int limit = 0;
  private int count = 0;
  private static final BString version = BString.make("1.0.0.0");
  private static final String fileName = "cache";

  private static final int defaultNvaFileEntryLimit = 3_000;
  private static int nvaFileEntryLimit = defaultNvaFileEntryLimit;

  static {
    // Reads the system property inside a privileged block so that a restricted caller can still
    // read it.
    final String entryStr = AccessController.doPrivileged(
      (PrivilegedAction<String>) () -> System.getProperty("niagara.niagaraVirtuals.nvaFileEntryLimit", String.valueOf(defaultNvaFileEntryLimit))
      );

    try {
      nvaFileEntryLimit = Integer.parseInt(entryStr);
      // Values below 5 are raised to 5; text that is not a number falls back to the default of
      // 3000.
      if (nvaFileEntryLimit < 5) nvaFileEntryLimit = 5;
    } catch (NumberFormatException ex) {
      nvaFileEntryLimit = defaultNvaFileEntryLimit;
    }
  }
}
