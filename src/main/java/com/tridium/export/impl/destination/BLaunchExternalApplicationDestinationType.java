package com.tridium.export.impl.destination;

import com.tridium.nre.platform.OperatingSystemEnum;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.baja.export.BIExportDestinationType;
import javax.baja.export.BITransformOperation;
import javax.baja.export.ExportException;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BObject;
import javax.baja.sys.BSingleton;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.LexiconModule;

/**
 * BLaunchExternalApplicationDestinationType exports transformed data to a filesystem location. The export path
 * is determined by the context's "filePath" facet; if not present an ExportException is thrown.
 * Once the file is successfully written it is opened in the native OS application.
 */
@NiagaraType
@NiagaraSingleton
public final class BLaunchExternalApplicationDestinationType
  extends BSingleton
  implements BIExportDestinationType<Context>
{
  private BLaunchExternalApplicationDestinationType() { }

  public static final BLaunchExternalApplicationDestinationType INSTANCE = new BLaunchExternalApplicationDestinationType();

///////////////////////////////////////////////////////////////////
// BIExportDestinationType
///////////////////////////////////////////////////////////////////

  @Override
  public void checkValid (Context cx)
    throws ExportException
  {
    // Launching a native application is only allowed when running inside a station.
    if (Sys.getStation() == null)
    {
      throw new ExportException("Only valid in station");
    }
  }

  @Override
  public String getDisplayName (Context cx)
  {
    return LEX.get("exporter.action.launchExternal.label", cx);
  }

  @Override
  public <T, X extends Context> void  transform (BITransformOperation<T, ? super X> transformOperation, X cx)
    throws IOException, ExportException
  {
    // The facet is checked before the transform runs, so a missing "filePath" throws
    // ExportException and no stream is opened.
    String filePath = getFilePath(cx);
    try (InputStream data = transformOperation.doTransform(cx))
    {
      Path path = Paths.get(filePath);
      // REPLACE_EXISTING overwrites a file already at the path; without it a repeated export to
      // the same path would fail.
      Files.copy(data, path, StandardCopyOption.REPLACE_EXISTING);

      // The launch happens inside the try block, so the transform stream is still open until the
      // external program has been started.
      launchExternal(path.toFile());
    }
  }

  private static String getFilePath(Context cx)
    throws ExportException
  {
    BObject filePath = cx.getFacet("filePath");
    if (filePath == null)
    {
      throw new ExportException("filePath facet required");
    }
    return filePath.toString();
  }

  /**
   * Launches a file in the native OS application.
   */
  public static void launchExternal(File file)
  {
    // The headless flag is read once at class load, so changing the system property later has no
    // effect here.
    if (HEADLESS)
      throw new UnsupportedOperationException("Display required to launch external application");

    try
    {
      // The process launch runs with this code's own permissions, not those of the caller.
      AccessController.doPrivileged((PrivilegedExceptionAction<Void>)() -> {
        openFileExternal(file);
        return null;
      });
    }
    catch (PrivilegedActionException e)
    {
      // Only checked exceptions arrive wrapped in PrivilegedActionException; they are unwrapped
      // and rethrown unchecked.
      throw new BajaRuntimeException(e.getException());
    }
  }

  /**
   * Utility method that calls the correct command. This must be called inside of a privileged block.
   */
  private static void openFileExternal(File fileToOpen)
    throws IOException
  {
    String pathToFile = formatPath(fileToOpen);
    // Only Linux and Windows are handled; any other OS throws IllegalStateException rather than
    // silently doing nothing.
    if (OperatingSystemEnum.isOS(OperatingSystemEnum.linux))
    {
      // No shell is involved here, so the canonical path is passed without quotes; formatPath has
      // already checked it.
      new ProcessBuilder("xdg-open", fileToOpen.getCanonicalPath()).start();
    }
    else if (OperatingSystemEnum.isOS(OperatingSystemEnum.windows))
    {
      // "start" is a cmd.exe builtin, so it has to be run through "cmd.exe /c".
      new ProcessBuilder("cmd.exe", "/c", "start", pathToFile).start();
    }
    else
    {
      throw new IllegalStateException("Unknown OS " + OperatingSystemEnum.getOS());
    }
  }

  /**
   * Returns the canonical path with any spaces surrounded with quotes. Invalid characters are
   * checked for injection risk and if found an exception is thrown.
   */
  private static String formatPath(File file)
  {
    String[] filePathElements;
    try
    {
      // The canonical path resolves "." and ".." before each segment is checked.
      filePathElements = TextUtil.split(file.getCanonicalPath(), File.separatorChar);
    }
    catch (IOException ioe)
    {
      // A path that cannot be canonicalized is rejected, not passed on unchecked.
      throw new IllegalArgumentException("Failed to canonicalize provided file path", ioe);
    }

    // Every segment is checked before any output is built, so one bad character rejects the whole
    // path.
    for (String filePathElement : filePathElements)
    {
      for (char invalidChar : INVALID_CHARACTERS)
      {
        if (filePathElement.indexOf(invalidChar) != -1)
        {
          throw new IllegalArgumentException("Provided file path contains invalid character '" + invalidChar + "'");
        }
      }
    }

    StringBuilder path = new StringBuilder();
    for (int i = 0; i < filePathElements.length; i++)
    {
      if (i > 0)
      {
        path.append(File.separatorChar);
      }

      // Only segments containing a space get quotes. For example "C:\My Docs\a.pdf" becomes C:\"My
      // Docs"\a.pdf.
      if (filePathElements[i].contains(" "))
      {
        path.append('"').append(filePathElements[i]).append('"');  // surround with quotes on both sides
      }
      else
      {
        path.append(filePathElements[i]);
      }
    }
    return path.toString();
  }

  @Override
  public Type getType()
  {
    return TYPE;
  }

  /* Generated */
  public static final Type TYPE = Sys.loadType(BLaunchExternalApplicationDestinationType.class);

  private static final LexiconModule LEX = LexiconModule.make("export");

  /** These characters "could" be attempts to inject a command, reject. */
  private static final char[] INVALID_CHARACTERS = new char[] {
    '{', '}', '(', ')', '<', '>',
    '&', '*', '‘', '|', '=', '?',
    ';', '[', ']', '$', '^', '#',
    '~', '!', '%', '@', '+', ',', '`'
  };
  /**
   * Read in a privileged block so that reading the system property does not depend on the caller's
   * permissions.
   */
  private static final boolean HEADLESS = AccessController.doPrivileged((PrivilegedAction<Boolean>)() -> Boolean.getBoolean("java.awt.headless"));
}
