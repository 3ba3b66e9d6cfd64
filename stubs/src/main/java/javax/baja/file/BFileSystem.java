// Stand-in for the host framework's local file system space: ^ the station home, ^^ its protected home, ! the system home, ~ the user home.
package javax.baja.file;

import java.io.File;
import java.net.URL;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BFileSystem
  extends BFileSpace
{
  public static final BFileSystem INSTANCE = new BFileSystem();

  public File pathToLocalFile(FilePath path)
  {
    String b = path.getBody();
    if (b.startsWith("^^")) return new File(Sys.getProtectedStationHome(), b.substring(2));
    if (b.startsWith("^")) return new File(Sys.getStationHome(), b.substring(1));
    if (b.startsWith("!")) return new File(Sys.getBajaHome(), b.substring(1));
    if (b.startsWith("~")) return new File(Sys.getNiagaraUserHome(), b.substring(1));
    if (b.startsWith("//"))
    {
      // a module file ("module://name/path"): shipped on the class path as name/path
      URL url = BFileSystem.class.getClassLoader().getResource(b.substring(2));
      return url == null || !"file".equals(url.getProtocol()) ? null : new File(url.getPath());
    }
    if (b.startsWith("/")) return new File(b);
    return new File(Sys.getStationHome(), b);
  }

  public File localFileToPathFile(FilePath path) { return pathToLocalFile(path); }

  public BIFile getSysHome() { return findDir("!"); }

  public BDirectory getProtectedStationHome() { return (BDirectory)findDir("^"); }

  public BIFile getUserHome() { return findDir("~"); }

  private BIFile findDir(String body)
  {
    File f = pathToLocalFile(new FilePath(body));
    f.mkdirs();
    return findFile(new FilePath(body));
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFileSystem.class);
}
