// Stand-in for the host framework's file: a named store of bytes in a file space.
package javax.baja.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.baja.naming.BOrd;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIFile
  extends BInterface
{
  BIFileStore getStore();
  BFileSpace getFileSpace();
  FilePath getFilePath();
  String getFileName();
  String getExtension();
  boolean isDirectory();
  long getSize();
  BAbsTime getLastModified();
  String getMimeType();
  InputStream getInputStream() throws IOException;
  OutputStream getOutputStream() throws IOException;
  byte[] read() throws IOException;
  void write(byte[] content) throws IOException;
  void delete() throws IOException;
  BOrd getNavOrd();

  default String getNavDisplayName(javax.baja.sys.Context cx) { return getFileName(); }

  default javax.baja.sys.BIcon getNavIcon() { return javax.baja.sys.BIcon.std(isDirectory() ? "folder.png" : "file.png"); }

  /** The permissions of the context's user on the file: all, where there is no user. */
  default javax.baja.security.BPermissions getPermissions(javax.baja.sys.Context cx)
  {
    return cx == null || cx.getUser() == null ? javax.baja.security.BPermissions.SUPER_USER : cx.getUser().getPermissionsFor(this);
  }

  Type TYPE = Sys.loadType(BIFile.class);
}
