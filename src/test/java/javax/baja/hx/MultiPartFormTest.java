/*
 * Feeds a hand-built multipart body to HxOp.setRequest through a proxied servlet request, then
 * reads the form values and files back. The body has a UTF-8 text field, a file whose content
 * includes a line that only looks like a delimiter, and a file field with an empty filename.
 * station.home points at a JUnit temp dir, so uploads are stored there, and it is cleared after
 * each test.
 */
package javax.baja.hx;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BString;
import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A multipart/form-data post decoded for an hx op: its fields, and its files kept under the station home. */
class MultiPartFormTest
{
  @TempDir Path home;

  @AfterEach
  void clear() { System.clearProperty("station.home"); }

  /**
   * The proxy answers only getContentType and getInputStream, and every other request method
   * returns null.
   */
  static HttpServletRequest post(String contentType, byte[] body)
  {
    ByteArrayInputStream in = new ByteArrayInputStream(body);
    ServletInputStream sin = new ServletInputStream()
    {
      public int read() { return in.read(); }
      // Finished once the whole byte array has been read.
      public boolean isFinished() { return in.available() == 0; }
      public boolean isReady() { return true; }
      public void setReadListener(ReadListener l) {}
    };
    return (HttpServletRequest)Proxy.newProxyInstance(MultiPartFormTest.class.getClassLoader(), new Class<?>[] { HttpServletRequest.class },
      (p, m, a) -> m.getName().equals("getContentType") ? contentType : m.getName().equals("getInputStream") ? sin : null);
  }

  @Test
  void fieldsAndFilesAreDecoded() throws Exception
  {
    System.setProperty("station.home", home.toString());
    // Parts are split on CRLF followed by --XyZ, and --XyZ-- ends the body. The CRLF before a
    // delimiter belongs to it, so the file content read back lacks its final CRLF.
    String body =
      "--XyZ\r\n" +
      "Content-Disposition: form-data; name=\"title\"\r\n\r\n" +
      "Caf\u00e9 \u20ac\r\n" +
      "--XyZ\r\n" +
      "Content-Disposition: form-data; name=\"upload\"; filename=\"a.txt\"\r\n" +
      "Content-Type: text/plain\r\n\r\n" +
      "line one\r\nline two\r\n-- not a boundary\r\n" +
      "--XyZ\r\n" +
      "Content-Disposition: form-data; name=\"empty\"; filename=\"\"\r\n\r\n" +
      "ignored\r\n" +
      "--XyZ--\r\n";
    HxOp op = new HxOp(new OrdTarget(BOrd.NULL, BString.make("x")));
    op.setRequest(post("multipart/form-data; boundary=XyZ", body.getBytes(StandardCharsets.UTF_8)));

    assertEquals("Caf\u00e9 \u20ac", op.getFormValue("title"));
    // For a file field, the form value is the submitted filename.
    assertEquals("a.txt", op.getFormValue("upload"));
    assertNull(op.getFormValue("empty"), "a file field with no file names none");
    BIFile file = op.getFile("upload");
    // "-- not a boundary" starts with two dashes but not with XyZ, so it stays in the file
    // content.
    assertEquals("line one\r\nline two\r\n-- not a boundary", new String(file.read(), StandardCharsets.UTF_8));
    // The stored upload lives under the station home (^) with a name starting temp_hx_.
    assertTrue(file.getFilePath().getBody().startsWith("^temp_hx_"), file.getFilePath().getBody());
    assertNull(op.getFile("empty"));
  }
}
