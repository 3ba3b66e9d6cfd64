// Stand-in for the host framework's page templates: a module resource, with $name / ${name} filled in.
package com.tridium.web;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import javax.baja.naming.BOrd;

public final class Template
{
  private Template() {}

  /** The text of a module resource ("module://module/path"), read from the class path. */
  public static String process(BOrd ord, boolean cache) throws IOException
  {
    String s = ord.toString();
    String path = s.substring(s.indexOf("://") + 3);
    path = path.substring(path.indexOf('/') + 1);
    try (InputStream in = Template.class.getClassLoader().getResourceAsStream(path))
    {
      if (in == null) throw new IOException("Template not found: " + s);
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  public static String process(Map<String, String> values, String template)
  {
    String out = template;
    for (Map.Entry<String, String> e : values.entrySet())
      out = out.replace("${" + e.getKey() + "}", e.getValue()).replace("$" + e.getKey(), e.getValue());
    return out;
  }
}
