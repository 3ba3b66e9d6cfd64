package com.tridium.httpClient.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import com.tridium.httpClient.datatypes.exception.HttpCommException;

/**
 * Stream helpers.
 */
public final class InputStreamUtil
{
  private InputStreamUtil() {}

  /** Reads the stream to its end as UTF-8 text and closes it. */
  public static String streamToString(InputStream in) throws IOException
  {
    try (InputStream is = in)
    {
      return new String(is.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /** Reads the stream as UTF-8 text; refuses (413) a stream longer than maxBytes. */
  public static String streamToBoundedString(InputStream in, long maxBytes) throws IOException, HttpCommException
  {
    try (InputStream is = in)
    {
      // Reads at most one byte past the limit, enough to detect an oversized body without reading
      // it all. For example, maxBytes 1024 reads up to 1025 bytes.
      byte[] bytes = is.readNBytes((int)Math.min(maxBytes + 1, Integer.MAX_VALUE - 8));
      if (bytes.length > maxBytes)
      {
        // 413 is the response code to answer with.
        throw new HttpCommException("Request body larger than " + maxBytes + " bytes", 413);
      }
      return new String(bytes, StandardCharsets.UTF_8);
    }
  }
}
