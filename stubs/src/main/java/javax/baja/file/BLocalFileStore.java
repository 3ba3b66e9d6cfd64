// Stand-in for the host framework's file store on the local file system.
package javax.baja.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLocalFileStore
  extends BObject
  implements BIFileStore
{
  public BLocalFileStore(BFileSpace space, FilePath path, File file)
  {
    this.space = space;
    this.path = path;
    this.file = file;
  }

  public File getLocalFile() { return file; }
  public BFileSpace getFileSpace() { return space; }
  public FilePath getFilePath() { return path; }
  public String getFileName() { return file.getName(); }
  public String getExtension() { String n = file.getName(); int i = n.lastIndexOf('.'); return i < 0 ? "" : n.substring(i + 1); }
  public boolean isDirectory() { return file.isDirectory(); }
  public long getSize() { return file.length(); }
  public BAbsTime getLastModified() { return BAbsTime.make(file.lastModified()); }
  public InputStream getInputStream() throws IOException { return new FileInputStream(file); }
  public OutputStream getOutputStream() throws IOException { file.getParentFile().mkdirs(); return new FileOutputStream(file); }
  public byte[] read() throws IOException { return Files.readAllBytes(file.toPath()); }
  public void write(byte[] content) throws IOException { file.getParentFile().mkdirs(); Files.write(file.toPath(), content); }
  public void delete() throws IOException
  {
    if (file.isDirectory())
    {
      File[] kids = file.listFiles();
      if (kids != null) for (File k : kids) new BLocalFileStore(space, path.merge(new FilePath(k.getName())), k).delete();
    }
    if (file.exists() && !file.delete()) throw new IOException("Cannot delete " + file);
  }
  public String toString() { return file.toString(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLocalFileStore.class);

  private final BFileSpace space;
  private final FilePath path;
  private final File file;
}
