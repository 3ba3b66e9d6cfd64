// Stand-in for the host's help-documentation HTML processor.
package com.tridium.htmldoc;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlDoc
{
  public HtmlDoc(String copyright) { this.copyright = copyright; }

  /** Reads the table of contents: every href it names is a file in the TOC. */
  public void processToc(File toc) throws IOException
  {
    Matcher m = HREF.matcher(new String(Files.readAllBytes(toc.toPath()), StandardCharsets.UTF_8));
    while (m.find()) files.add(m.group(1).replace('\\', '/'));
  }

  public boolean isFileInToc(String path) { return files.contains(path.replace('\\', '/')); }

  public void beginNextFile(String path) { current = path; }

  /** A line of the current file; the copyright goes in place of the closing body tag. */
  public String filterLine(String line, int lineNumber)
  {
    if (!copyright.isEmpty() && line.contains("</body>"))
      return line.replace("</body>", "<p class=\"copyright\">" + copyright + "</p></body>");
    return line;
  }

  private static final Pattern HREF = Pattern.compile("href=\"([^\"#]+)");
  private final String copyright;
  private final Set<String> files = new HashSet<>();
  private String current;
}
