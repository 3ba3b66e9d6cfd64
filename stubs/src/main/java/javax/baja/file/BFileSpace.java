// Stand-in for the host framework's file space: files found and made by path.
package javax.baja.file;

import java.io.File;
import java.io.IOException;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BFileSpace
  extends javax.baja.space.BSpace
{
  /** The local file of a path, or null where the space holds none. */
  public abstract File pathToLocalFile(FilePath path);

  public BIFile findFile(FilePath path)
  {
    File f = pathToLocalFile(path);
    if (f == null || !f.exists()) return null;
    return makeFileObject(new BLocalFileStore(this, path, f));
  }

  public BIFile resolveFile(FilePath path) throws IOException
  {
    BIFile f = findFile(path);
    if (f == null) throw new IOException("File not found: " + path);
    return f;
  }

  public BIFile makeFile(FilePath path) throws IOException { return makeFile(path, null); }

  public BIFile makeFile(FilePath path, Context cx) throws IOException
  {
    File f = pathToLocalFile(path);
    if (f == null) throw new IOException("Cannot make " + path);
    f.getParentFile().mkdirs();
    if (!f.exists() && !f.createNewFile()) throw new IOException("Cannot make " + path);
    return findFile(path);
  }

  public BDirectory makeDir(FilePath path) throws IOException { return makeDir(path, null); }

  public BDirectory makeDir(FilePath path, Context cx) throws IOException
  {
    File f = pathToLocalFile(path);
    if (f == null || (!f.isDirectory() && !f.mkdirs())) throw new IOException("Cannot make " + path);
    return (BDirectory)findFile(path);
  }

  /** The file of that name in the directory, or null where there is none. */
  public BIFile getChild(BIFile dir, String name) { return findFile(dir.getFilePath().merge(name)); }

  /** Move (rename) a file or directory to a new path. */
  public void move(FilePath from, FilePath to) throws IOException
  {
    File a = pathToLocalFile(from), b = pathToLocalFile(to);
    if (a == null || b == null || !a.exists()) throw new IOException("Cannot move " + from);
    if (b.exists()) throw new IOException("Already exists: " + to);
    b.getParentFile().mkdirs();
    if (!a.renameTo(b)) throw new IOException("Cannot move " + from + " to " + to);
  }

  /** The file type of a store: directories, then by extension. */
  public static BIFile makeFileObject(BIFileStore store)
  {
    if (store.isDirectory()) return new BDirectory(store);
    switch (store.getExtension().toLowerCase())
    {
      case "js": return new javax.baja.file.types.text.BJavascriptFile(store);
      case "px": return new javax.baja.file.types.text.BPxFile(store);
      case "csv": return new javax.baja.file.types.text.BCsvFile(store);
      case "txt": case "text": case "properties": case "lexicon": return new javax.baja.file.types.text.BTextFile(store);
      default: return new BDataFile(store);
    }
  }

  public static final Type TYPE = Sys.loadType(BFileSpace.class);
}
