// Stand-in for the host framework's file helpers.
package javax.baja.nre.util;

import java.io.IOException;
import java.io.Reader;

public final class FileUtil
{
  /** All the reader holds, as text; the reader is closed. */
  /** Copy all of the input to the output. */
  public static void pipe(java.io.InputStream in, java.io.OutputStream out) throws IOException { in.transferTo(out); }

  /** The name without its extension. */
  public static String getBase(String name) { int dot = name.lastIndexOf('.'); return dot < 0 ? name : name.substring(0, dot); }

  /** The text after the name's last dot, or "" where it has none. */
  public static String getExtension(String name)
  {
    int dot = name == null ? -1 : name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(dot + 1);
  }

  public static String readString(Reader in) throws IOException
  {
    try (Reader r = in)
    {
      StringBuilder s = new StringBuilder();
      char[] buf = new char[4096];
      for (int n; (n = r.read(buf)) > 0; ) s.append(buf, 0, n);
      return s.toString();
    }
  }

  /** The file's text, read as UTF-8. */
  public static String readString(java.io.File file) throws IOException
  {
    return new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8);
  }

  /** The reader's lines; the reader is closed. */
  public static String[] readLines(Reader in) throws IOException
  {
    try (java.io.BufferedReader r = new java.io.BufferedReader(in)) { return r.lines().toArray(String[]::new); }
  }

  public static String[] readLines(java.io.File file) throws IOException { return readLines(new java.io.FileReader(file)); }

  private FileUtil() {}
}
