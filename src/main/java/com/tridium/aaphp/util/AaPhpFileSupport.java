package com.tridium.aaphp.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.baja.file.BFileSystem;
import javax.baja.file.FilePath;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.sys.BBlob;

/**
 * Reads a file named by an ord into a blob, so its bytes can travel in a job parameter.
 */
public final class AaPhpFileSupport
{
  private AaPhpFileSupport() {}

  /** The bytes of the file the ord names, or BBlob.DEFAULT when it names none that can be read. */
  public static BBlob getFirmwareBlob(BOrd ord)
  {
    // A null ord or BOrd.NULL gives the empty blob without resolving anything.
    if (ord == null || ord.isNull()) return BBlob.DEFAULT;
    try (InputStream in = ((BIFile)ord.get()).getInputStream())
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      in.transferTo(out);
      return BBlob.make(out.toByteArray());
    }
    catch (Exception e)
    {
      return BBlob.DEFAULT;
    }
  }

  /** Write the bytes to the file the ord names, making the file where it is a file ord of none yet. */
  public static void writeFile(BOrd ord, byte[] bytes)
    throws Exception
  {
    Object f = null;
    // An ord that does not resolve yet is not an error here.
    try { f = ord.get(); } catch (Exception e) { /* no such file yet */ }
    String s = ord.toString();
    // Only file: ords can be created: "file:^a/b.txt" makes ^a/b.txt. Anything else must already
    // resolve to a file.
    if (f == null && s.startsWith("file:")) f = BFileSystem.INSTANCE.makeFile(new FilePath(s.substring(5)));
    if (!(f instanceof BIFile)) throw new java.io.IOException("not a file: " + ord);
    try (OutputStream out = ((BIFile)f).getOutputStream()) { out.write(bytes); }
  }
}
