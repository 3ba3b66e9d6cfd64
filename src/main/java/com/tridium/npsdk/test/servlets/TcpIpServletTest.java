/*
 * Sends GET /tcpip over the shared session, parses the reply as XML, and checks that the root is
 * tcpip and has an adapters child. It then adds each adapter's id to a static list, which
 * getTcpIpAdapterIds hands out as an array. The list is cleared at the start of every run, so ids
 * from an earlier run do not linger. Any exception ends the test with a message.
 */
package com.tridium.npsdk.test.servlets;

import com.tridium.npsdk.test.NPSDKTestException;
import com.tridium.npsdk.test.http.HttpConnection;

import java.util.ArrayList;
import java.util.List;

import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 * Tests the daemon's /tcpip servlet and records the ids of the TCP/IP adapters it lists, which
 * DhcpdServletTest checks its adapters against.
 */
public class TcpIpServletTest
  extends NPSDKServletTest
{
  public static String[] getTcpIpAdapterIds()
  {
    // toArray returns a new array, so callers cannot change the stored list through it.
    return adapterIds.toArray(new String[0]);
  }

  public void test()
    throws NPSDKTestException
  {
    adapterIds.clear();
    session.setMethod("GET");
    session.setURI("/tcpip");
    try
    {
      HttpConnection connection = session.connect();
      connection.checkOk();
      XElem xml = XParser.make(connection.getInputStream()).parse();
      connection.close();
      verify("tcpip".equals(xml.name()), "XML returned root name is not correct (tcpip)");
      XElem adapters = xml.elem("adapters");
      verify(adapters != null, "Missing adapters sub element in tcpip xml");
      // Where adapters is missing, verify has already recorded the failure, and the empty array
      // keeps the loop from dereferencing null.
      for (XElem adapter : adapters != null ? adapters.elems("adapter") : new XElem[0])
      {
        String id = adapter.get("id", null);
        verify(id != null, "Missing id field in adapter xml");
        if (id != null) { adapterIds.add(id); }
      }
    }
    catch (Exception e)
    {
      exitTestWithMessage("ERROR: Failed to read the TCP/IP settings (" + e.getMessage() + ")");
    }
  }

  /**
   * Static, so the ids outlive this test instance and can be read through the static getter.
   */
  private static final List<String> adapterIds = new ArrayList<>();
}
