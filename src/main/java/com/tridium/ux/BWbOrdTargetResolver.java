package com.tridium.ux;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.baja.file.BDataFile;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.servlet.http.HttpServletRequest;

/**
 * BWbOrdTargetResolver resolves the one script or style sheet file a web app's
 * page loads: the core files joined with the container's, in that order.
 */
@NiagaraType
public final class BWbOrdTargetResolver
  extends BSingleton
{
  private BWbOrdTargetResolver()
  {
  }

  /**
   * Resolve the requested "app.js" or "app.css" to the file joining the core and the
   * container scripts or style sheets. The activity callback runs for each request served.
   *
   * @throws FileNotFoundException where the request names neither a script nor a style sheet,
   * or one of the files to join is not there.
   */
  public static OrdTarget resolve(HttpServletRequest req, BOrd[] coreJs, BOrd[] coreCss,
                                  BOrd[] containerJs, BOrd[] containerCss, Runnable onActivity)
    throws IOException
  {
    String uri = req.getRequestURI();
    BOrd[] core, container;
    String mimeType;
    if (uri.endsWith(".js"))
    {
      core = coreJs;
      container = containerJs;
      mimeType = "text/javascript";
    }
    else if (uri.endsWith(".css"))
    {
      core = coreCss;
      container = containerCss;
      mimeType = "text/css";
    }
    else
    {
      throw new FileNotFoundException(uri);
    }

    ByteArrayOutputStream joined = new ByteArrayOutputStream();
    BAbsTime lastModified = BAbsTime.NULL;
    for (BOrd[] ords : new BOrd[][] { core, container })
    {
      for (BOrd ord : ords)
      {
        BIFile file;
        try
        {
          file = (BIFile)ord.get();
        }
        catch (RuntimeException e)
        {
          throw new FileNotFoundException(ord.toString());
        }
        joined.write(file.read());
        joined.write('\n');
        if (file.getLastModified().isAfter(lastModified)) lastModified = file.getLastModified();
      }
    }

    onActivity.run();
    return new OrdTarget(BOrd.make(uri), new JoinedFile(uri, mimeType, joined.toByteArray(), lastModified));
  }

  /**
   * The joined file: its bytes in memory, modified when the last of its parts was.
   */
  private static final class JoinedFile
    extends BDataFile
  {
    JoinedFile(String uri, String mimeType, byte[] content, BAbsTime lastModified)
    {
      this.path = new FilePath(uri);
      this.mimeType = mimeType;
      this.content = content;
      this.lastModified = lastModified;
    }

    public FilePath getFilePath() { return path; }
    public String getFileName() { return path.getName(); }
    public String getExtension() { String n = getFileName(); return n.substring(n.lastIndexOf('.') + 1); }
    public boolean isDirectory() { return false; }
    public long getSize() { return content.length; }
    public BAbsTime getLastModified() { return lastModified; }
    public String getMimeType() { return mimeType; }
    public InputStream getInputStream() { return new ByteArrayInputStream(content); }
    public byte[] read() { return content.clone(); }
    public BOrd getNavOrd() { return BOrd.make(path.toString()); }

    private final FilePath path;
    private final String mimeType;
    private final byte[] content;
    private final BAbsTime lastModified;
  }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWbOrdTargetResolver.class);
}
