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

  private BajaFileUtil() {}
}
