package com.tridium.nv.cache;

import javax.baja.collection.AbstractCursor;
import javax.baja.file.BIDirectory;
import javax.baja.file.BIFile;
import javax.baja.io.ValueDocDecoder;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Cursor;
import javax.baja.sys.Property;

/**
 * NvaDecoder is a decoder for Niagara Virtual Archive files so that they can be used
 * as Virtual Caches.  This class is able to grab compressed nva files out of a
 * directory and iterate over their entries.
 *
 * @see com.tridium.nv.cache.NvaDecoder
 * @see com.tridium.nv.cache.NvaEncoder
 * @see com.tridium.nv.cache.BNvaFile
 *
 */
public final class NvaDecoder
{

/**
 * make using a directory.  if the directory does not contain any
 * compressed nva files, the decoder will return no entries. 
 *
 * @param base - used to resolve ords
 * @param dirOrd - the ord to the directory you would like to use to decode
 */
  public static NvaDecoder make(BObject base, BOrd dirOrd)
  {
    // Any failure resolving the ORD or listing the directory yields a decoder with no files, so
    // callers get an empty cursor rather than an exception.
    try
    {
      BIDirectory dir = (BIDirectory)dirOrd.get(base);
      return new NvaDecoder(NvaEncoder.getCacheFilesFromDir(dir));
    }
    catch(Exception e)
    {
      return new NvaDecoder(new BIFile[0]);
    }
  }

/**
 * make using a single file.
 *
 * @param file - a nva file to decode
 */
  public static NvaDecoder make(BIFile file)
  {
    return new NvaDecoder(new BIFile[]{file});
  }

  /**
   * Files are taken in the order given; when built from a directory that is ascending by the
   * number in each file name.
   */
  private NvaDecoder(BIFile[] files)
  {
    this.files = files;
  }

/**
 * Iterate over the decoder
 */
  public Cursor<BNvaEntry> getCursor()
    throws Exception
  {
    return new NvaCursor(files, false);
  }

  /**
   * Skips values that are not of the given class and stops on the first that is; the cursor is
   * left positioned on it.
   */
  private static boolean next(Cursor<BValue> c, Class<?> cls)
  {
    while (c.next())
    {
      if (cls.isInstance(c.get()))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Iterate in reverse over the decoder
   */
  public Cursor<BNvaEntry> getReverseCursor()
    throws Exception
  {
    return new NvaCursor(files, true);
  }

  private BIFile[] files;

////////////////////////////////////////////////////////////////
// NvaCursor
////////////////////////////////////////////////////////////////

  private static final class NvaCursor
    extends AbstractCursor<BNvaEntry>
  {
    private NvaCursor(BIFile[] nFiles, boolean reverse)
    {
      //listdir() does not guarantee to return files in any specific order.  thus we can
      //reverse only the file array.
      BIFile[] temp = null;
      if(reverse)
      {
        temp = new BIFile[nFiles.length];
        // Reversing the file array alone is not enough: each file's properties are also walked
        // backwards through ReversePropertyCursor, so the last entry written comes out first.
        for(int i = 0; i < nFiles.length; i++)
        {
          temp[i] = nFiles[(nFiles.length - 1) - i];
        }
        nFiles = temp;
      }
      this.nFiles = nFiles;
      this.reverse = reverse;
    }

    @Override
    protected BNvaEntry doGet()
    {
      if (cursor == null)
      {
        return null;
      }

      BObject obj = (BObject)cursor.get();
      if (obj == null) return null;
      if (obj instanceof BNvaEntry)
      {
        // A deep copy is returned so callers cannot modify the decoded document held by the
        // cursor.
        return (BNvaEntry)obj.asValue().newCopy(true);
      }

      return null;
    }

    protected boolean advanceCursor()
    {
      // first check to see if we have anything left in the
      // current array; otherwise move to the next array in files
      //
      if (cursor != null)
      {
        boolean res = NvaDecoder.next(cursor, BNvaEntry.class);
        if (res) return true;
      }

      // now since we couldn't advance in the current
      // array, let's go to the next array until there
      // are no more arrays
      //
      while(loadCursorFromNextFile())
      {
        // A file with no BNvaEntry children is skipped and the loop moves on to the next file.
        if (NvaDecoder.next(cursor, BNvaEntry.class))
        {
          return true;
        }
      }

      // if we get this far, there's nothing left
      //
      return false;
    }

    private boolean loadCursorFromNextFile()
    {
      if (fileIndex >= nFiles.length)
      {
        // Clearing the cursor makes doGet return null once all files are used up.
        cursor = null;
        return false;
      }

      //decode the file!
      try(ValueDocDecoder decoder = new ValueDocDecoder(nFiles[fileIndex++]))
      {
        BValue val = decoder.decodeDocument();
        BComponent comp = (BComponent)val;
        if(reverse)
        {
          cursor = new ReversePropertyCursor(comp);
        }
        else
        {
          cursor = comp.getProperties();
        }
        return true;
      }
      catch (Exception e)
      {
        // A file that cannot be decoded ends the whole iteration, not just that file, because
        // false stops the loop in advanceCursor.
        System.out.println("Decoding Niagara Virtual Archive File...");
        e.printStackTrace();
        cursor = null;
        return false;
      }


    }

    private int fileIndex = 0;
    private Cursor<BValue> cursor;
    private boolean reverse = false;
    private BIFile[] nFiles;
  }

////////////////////////////////////////////////////////////////
// ReverseCursor
////////////////////////////////////////////////////////////////
  private static class ReversePropertyCursor extends AbstractCursor<BValue>
  {
    ReversePropertyCursor(BComplex clx)
    {
      this.clx = clx;
      props = clx.getPropertiesArray();
      // Starts one past the last property so the first advance lands on the final index; for 3
      // properties, indexes 2, 1, 0 are visited.
      index = props.length;
      val = null;
    }

    @Override
    protected BValue doGet()
    {
      return val;
    }

    protected boolean advanceCursor()
    {
      if(--index < 0) return false;
      val = clx.get(props[index]);
      return true;
    }

    private int index = 0;
    private BComplex clx;
    private BValue val;
    private Property[] props;
  }
}
