package javax.baja.hx;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.naming.BOrd;

/**
 * MultiPartForm is a utility that handles the decoding of multipart/form-data
 * forms, allowing files and regular form content to be easily extracted and
 * manipulated.
 */
class MultiPartForm
{
////////////////////////////////////////////////////////////////
// Operations
////////////////////////////////////////////////////////////////

/**
 * Decode the multipart/form-data HTTP request. This results in a map of cgi
 * parameters and a set of form upload files being available for the application
 * to access.
 */
  public Map<String,String> decode(HxOp op) throws Exception
  {
    HashMap<String,String> hash = new HashMap<>();

    String contentType = op.getRequest().getContentType();
    int index = contentType.indexOf("boundary=");
    // 9 is the length of "boundary=", so only the text after it is kept.
    boundary = contentType.substring(index + 9).getBytes();

    try (InputStream in = new BufferedInputStream(op.getRequest().getInputStream()))
    {
      // This first line is the opening boundary and is discarded.
      String line = readLine(in);
      // endStream is set by readPartContents after the closing boundary.
      while (!endStream && line != null)
      {
        line = readLine(in);
        // The stream ended; line is null, so the loop exits.
        if (line == null) continue;
        PartHeader header = parseHeader(line);
        if (header.filename != null)
        {
          // This part is a file upload, make a temporary file to hold the file
          boolean valid = header.filename.length() > 0;
          // A file input submitted with no file has an empty filename and is not recorded.
          if (valid)
            hash.put(header.name, header.filename);

          // Skip the remaining part headers.
          String temp = readLine(in);
          // Headers end at the first blank line; part contents follow it.
          while (temp.length() != 0)
          {
            temp = readLine(in);
          }

          if(valid)
          {
            final BIFile file = makeTempFile(op);
            try(OutputStream out = new BufferedOutputStream(file.getOutputStream(), 16000))
            {
              // The file is registered before its contents are written.
              op.setFile(header.name, file);
              readPartContents(in, out);
            }
          }
          else
          {
            try(OutputStream out = new ByteArrayOutputStream())
            {
              // The contents are still read so the stream moves on to the next boundary.
              readPartContents(in, out);
            }
          }
        }
        else
        {
          // This part is a regular content key-value pair.
          String temp = readLine(in);
          while (temp.length() != 0)
          {
            temp = readLine(in);
          }
          try(ByteArrayOutputStream out = new ByteArrayOutputStream())
          {
            readPartContents(in, out);
            String value = decodeUtf8(out.toByteArray());
            hash.put(header.name, value);
          }
        }
      }
    }
    return hash;
  }

  /**
   * Create a new temporary file with a name that is not yet in use.
   */
  private static synchronized BIFile makeTempFile(HxOp op)
    throws Exception
  {
    String base = "^temp_hx_";
    int tries = 0;
    while (tries < MAX_TEMP_FILES)
    {
      // Names cycle through ^temp_hx_0 to ^temp_hx_9999, because the counter wraps at
      // MAX_TEMP_FILES.
      FilePath path = new FilePath(base + counter);
      counter++;
      if (counter >= MAX_TEMP_FILES) counter = 0;
      try
      {
        // A successful resolve means the name is taken, so the next one is tried. Failure means it
        // is free.
        BOrd.make(path).resolve(op.get());
        tries++;
      }
      catch (Exception e)
      {
        return BFileSystem.INSTANCE.makeFile(path, null);
      }
    }
    throw new RuntimeException("Too many temp files in file system");
  }

  /**
   * Read the contents of a file part until the next boundary. Write these
   * contents to the OutputStream.
   */
  private void readPartContents(InputStream in, OutputStream out) throws Exception
  {
    // The window holds CR LF "--" plus the boundary. A boundary of "abc" gives 7 bytes.
    byte[] check = new byte[boundary.length + 4];
    int len = 0;
    int b = 0;

    while ((b = in.read()) >= 0)
    {
      check[len++] = (byte)(0xff & b);
      // Only a window starting with CR can begin a delimiter. Any other first byte is written
      // straight out.
      if (check[0] == '\r')
      {
        if (len < (boundary.length + 4)) continue;
        if ((check[1] != '\n') ||
            (check[2] != '-')  ||
            (check[3] != '-'))
        {
          // this eoln isn't followed by the boundary, it is just random binary
          // data in the part. Fall through and write this byte to the output.
        }
        else
        {
          // Check for the matching boundary pattern. If so, this is the end
          // of the current part contents.
          boolean match = true;
          for (int i = 0; i < boundary.length; i++)
          {
            if (check[i + 4] != boundary[i]) match = false;
          }
          if (match)
          {
            // We are done with this part, there are more parts to follow
            // since there was a matching boundary but ensure that the last
            // boundary actually ends with "--" and if so indicate that there
            // is no further part to process. Then return.
            int b1 = in.read();
            // "--" after the boundary marks the last part. Otherwise these two bytes end the
            // boundary line.
            int b2 = in.read();
            if (b1 == '-' && b2 == '-') endStream = true;
            return;
          }
        }
      }

      // Write the first byte in the check array, this includes all of the data
      // that was originally read in from the stream as well as the newly read
      // byte. len is now the number of bytes in the check array and it must be
      // decremented by one.

      out.write(check[0]);
      len--;

      // The window slides by one byte, so a delimiter that starts mid-window is still found.
      System.arraycopy(check, 1, check, 0, len);
    }
  }

  /**
   * Read a single text line from the multipart stream.
   */
  private String readLine(InputStream in) throws Exception
  {
    int b;
    StringBuilder result = null;

    while ( (b = in.read()) >= 0)
    {
      if (result == null)
        result = new StringBuilder();

      if ( b == '\r' || b == '\n')
      {
        // Assumes CR is followed by LF and consumes one more byte.
        if (b == '\r')
          in.read(); // skip the \n
        break;
      }
      result.append((char)b);
    }
    // null only when the stream ended before any byte. A blank line gives "".
    return result == null ? null : result.toString();
  }

  /**
   * Parse a content header line into a PartHeader object for processing.
   */
  private PartHeader parseHeader(String str)
  {
    PartHeader h = new PartHeader();

    // Adding 2 skips ": " after the header name.
    int start = str.indexOf(":") + 2;
    int end = str.indexOf(";");
    h.contentDisposition = str.substring(start, end);

    start = str.indexOf("name=");
    if (start != -1)
    {
      end = str.indexOf(";", start);
      if (end == -1) end = str.length();
      // Adding 6 skips `name="`, and end - 1 drops the closing quote, so `name="a"` gives a.
      h.name = str.substring(start+6, end - 1);
    }

    start = str.indexOf("filename=");
    if (start != -1)
    {
      end = str.indexOf(";", start);
      if (end == -1) end = str.length();
      // Adding 10 skips `filename="`, and end - 1 drops the closing quote.
      h.filename = str.substring(start + 10, end - 1);
    }
    return h;
  }

  /**
   * Brute force, naive UTF-8 decoder. What could go wrong ;-)
   */
  private String decodeUtf8(byte c[])
  {
    int i, val, high, low, one, two, three;
    StringBuilder buf = new StringBuilder(c.length + 10);
    for (i = 0; i < c.length; i++)
    {
      val = c[i];
      if ((val & 0xe0) == 0xc0)
      {
        high = val;
        low = c[++i];
        // Bytes are signed here, so only masked bits are used. For example, 0xC3 0xA9 gives high 1
        // and low 0x69, which makes 0xE9.
        low = ((high & 0x01) << 6) | (low & 0x3f);
        high = (high >> 1) & 0x0f;
        val = (high << 7) | low;
      }
      else if ((val & 0xe0) == 0xe0)
      {
        three = val;
        two = c[++i];
        one = c[++i];
        val = ((three & 0x0f) << 12) | ((two & 0x3f) << 6) | ((one & 0x3f) << 0);
      }
      // Bytes that match neither lead pattern are appended unchanged.
      buf.append((char) val);
    }
    return buf.toString();
  }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  /**
   * The boundary string used to delimit the multipart form
   */
  private byte[] boundary;

  /**
    * Did we see the end of the stream boundary?
    */
    private boolean endStream = false;

  /**
   * The 'next' temp filename counter value.
   */
  private static long counter = 0;

  /**
   * The maximum number of temp file names that are tried.
   */
  private static final int MAX_TEMP_FILES = 10000;

////////////////////////////////////////////////////////////////
// Inner Classes
////////////////////////////////////////////////////////////////


/**
 * The PartHeader class represents the content header information found
 * within a multipart form. This is used internally to the MultiPartForm
 * class and is not visible to applications.
 */
private static class PartHeader
{
////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  private String contentDisposition = null;
  private String name = null;
  private String filename = null;
  private String contentType = null;
}

}
