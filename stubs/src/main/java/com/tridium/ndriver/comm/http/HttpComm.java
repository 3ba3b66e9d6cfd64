// Stand-in for the host framework's driver-toolkit HTTP comm: one GET to a device's address, with basic authentication.
package com.tridium.ndriver.comm.http;

import com.tridium.ndriver.datatypes.BIpAddress;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.baja.security.BUsernameAndPassword;

public class HttpComm
{
  /** The body of a GET of path at the address; an IOException for any answer but 200. */
  public byte[] get(BIpAddress address, String path, BUsernameAndPassword auth) throws IOException
  {
    HttpURLConnection c = (HttpURLConnection)new URL("http", address.getHost(), address.getPort(), path).openConnection();
    c.setConnectTimeout(5000);
    c.setReadTimeout(10000);
    if (auth != null)
    {
      String up = auth.getUsername() + ":" + auth.getPassword().getValue();
      c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(up.getBytes(StandardCharsets.UTF_8)));
    }
    try
    {
      if (c.getResponseCode() != 200) throw new IOException("HTTP " + c.getResponseCode() + " " + c.getResponseMessage());
      try (InputStream in = c.getInputStream()) { return in.readAllBytes(); }
    }
    finally { c.disconnect(); }
  }
}
