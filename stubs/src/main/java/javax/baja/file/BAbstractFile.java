// Stand-in for the host framework's base of files: a typed view on a file store.
package javax.baja.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.baja.naming.BOrd;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BAbstractFile
  extends BObject
  implements BIFile
{
  public BAbstractFile(BIFileStore store) { this.store = store; }

  public BAbstractFile() {}

  public BIFileStore getStore() { return store; }
  public void setStore(BIFileStore store) { this.store = store; }
  public BFileSpace getFileSpace() { return store.getFileSpace(); }
  public FilePath getFilePath() { return store.getFilePath(); }
  public String getFileName() { return store.getFileName(); }
  public String getExtension() { return store.getExtension(); }
  public boolean isDirectory() { return store.isDirectory(); }
  public long getSize() { return store.getSize(); }
  public BAbsTime getLastModified() { return store.getLastModified(); }
  public String getMimeType() { return "application/octet-stream"; }
  public InputStream getInputStream() throws IOException { return store.getInputStream(); }
  public OutputStream getOutputStream() throws IOException { return store.getOutputStream(); }
  public byte[] read() throws IOException { return store.read(); }
  public void write(byte[] content) throws IOException { store.write(content); }
  public void delete() throws IOException { store.delete(); }
  public BOrd getNavOrd() { return BOrd.make(getFilePath().toString()); }
  public String getNavName() { return getFileName(); }
  public String toString() { return getFilePath().toString(); }

  public static final Type TYPE = Sys.loadType(BAbstractFile.class);

  private BIFileStore store;
}
