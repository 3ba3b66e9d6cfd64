// Stand-in for the host framework's file helpers.
package javax.baja.file;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class BajaFileUtil
{
  public static String readString(BIFile file) throws IOException
  {
    return new String(file.read(), StandardCharsets.UTF_8);
  }

  public static String[] readLines(BIFile file) throws IOException
  {
    List<String> lines = new ArrayList<>();
    try (BufferedReader in = new BufferedReader(new InputStreamReader(file.getInputStream(), StandardCharsets.UTF_8)))
    {
      for (String s = in.readLine(); s != null; s = in.readLine()) lines.add(s);
    }
    return lines.toArray(new String[0]);
  }

  /** The boot modules, always on the class path: never resolved as a dependency. */
  public static boolean isSpecialModule(String name)
  {
    return name != null && (name.equals("baja") || name.equals("nre") || name.equals("jre"));
  }

  public static BajaFileWriter getDefaultFileWriter() { return new BajaFileWriter(); }

  /** A new empty file in the temporary directory, with the extension given. */
  public static java.io.File createTempFile(String extension) throws IOException
  {
    return java.io.File.createTempFile("baja", extension == null || extension.isEmpty() ? null : "." + extension);
  }

  /** Writes files named by "file:" ords in the station's file space. */
  public static class BajaFileWriter
  {
    /** True where the ord names a local file and the context's user, if any, may write admin. */
    public boolean isWritable(javax.baja.naming.BOrd ord, javax.baja.sys.Context cx)
    {
      if (localFile(ord) == null) return false;
      return cx == null || cx.getUser() == null || cx.getUser().getPermissions().hasAdminWrite();
    }

    /** Write the data to the file, replacing what it held; its directories are made. */
    public void replaceFile(javax.baja.naming.BOrd ord, java.io.InputStream data, javax.baja.sys.Context cx) throws IOException
    {
      java.io.File f = localFile(ord);
      if (f == null) throw new IOException("not a file ord: " + ord);
      if (f.getParentFile() != null) f.getParentFile().mkdirs();
      java.nio.file.Files.copy(data, f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    private static java.io.File localFile(javax.baja.naming.BOrd ord)
    {
      javax.baja.naming.OrdQuery[] q = ord.parse();
      return q[q.length - 1] instanceof FilePath ? BFileSystem.INSTANCE.pathToLocalFile((FilePath)q[q.length - 1]) : null;
    }
  }

  private BajaFileUtil() {}
}
