// Stand-in for the host framework's file store: where a file's bytes live.
package javax.baja.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIFileStore
  extends BInterface
{
  BFileSpace getFileSpace();
  FilePath getFilePath();
  String getFileName();
  String getExtension();
  boolean isDirectory();
  long getSize();
  BAbsTime getLastModified();
  InputStream getInputStream() throws IOException;
  OutputStream getOutputStream() throws IOException;
  byte[] read() throws IOException;
  void write(byte[] content) throws IOException;
  void delete() throws IOException;

  Type TYPE = Sys.loadType(BIFileStore.class);
}
