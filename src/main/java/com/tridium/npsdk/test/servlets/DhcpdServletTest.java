/*
 * Checks a daemon's /dhcpd servlet from end to end. setup fetches the servlet once and keeps the
 * status code and the parsed XML root, and the verify methods then work from those stored values.
 * verifyXml checks the XML shape and also fills adapterElems, which verifyGet and verifySet loop
 * over, so test() has to run verifyXml before them. verifyGet probes read access to the
 * directories of the reported config, adapter-list and lease files. verifySet round-trips a small
 * file through each of those directories with POST, HEAD, GET and DELETE, and supported adapters
 * are cross-checked against TcpIpServletTest's adapter ids.
 */
package com.tridium.npsdk.test.servlets;

import com.tridium.npsdk.test.NPSDKTestException;
import com.tridium.npsdk.test.NiagaraDaemonServletTestRunner;
import com.tridium.npsdk.test.http.HttpConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.nre.util.FileUtil;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

public class DhcpdServletTest
  extends NPSDKServletTest
{
  @Override
  public void setup()
    throws Exception
  {
    super.setup();
    session.setMethod("GET");
    session.setURI("/dhcpd");
    HttpConnection connection = session.connect();
    this.rc = connection.getStatusCode();
    // The whole response body is parsed once here, and every later check reads this root element
    // instead of requesting /dhcpd again, so its values reflect the daemon state at setup time.
    this.xmlResponse = XParser.make(connection.getInputStream()).parse();
  }
  
  public void verifySc()
  {
    // Only an exact 200 passes; the status was captured in setup before the body was parsed.
    verify(this.rc == 200);
  }

  @SuppressWarnings("ConstantConditions")
  public void verifyXml()
  {
    verify("dhcpd".equals(xmlResponse.name()), "XML returned root name is not correct (dhcpd)");
    String dhcpdProvider = xmlResponse.get("provider", null);
    verify(dhcpdProvider != null, "Missing provider field in host xml");
    assert dhcpdProvider != null;
    // Accepts exactly "dhcpd" or any value beginning with "dnsmasq"; verifySet later puts this
    // value into its test file names, so provider "dhcpd" gives names like "test_dhcpd.conf".
    verify(dhcpdProvider.equals("dhcpd") || dhcpdProvider.startsWith("dnsmasq"), "provider path must be a recognized provider - got " + dhcpdProvider);
    
    String configurationFilePath = xmlResponse.get("conf_file_path", null);
    verify(configurationFilePath != null, "Missing conf_file_path field in host xml");
    assert configurationFilePath != null;
    verify(configurationFilePath.startsWith("/niagara") || configurationFilePath.startsWith("/niagara_user"), "conf_file_path path must be relative to /niagara or /niagara_user");

    String adaptersListFilePath = xmlResponse.get("adapters_list_file_path", null);
    verify(adaptersListFilePath != null, "Missing adapters_list_file_path field in host xml");
    assert adaptersListFilePath != null;
    verify(adaptersListFilePath.startsWith("/niagara") || adaptersListFilePath.startsWith("/niagara_user"), "adapters_list_file_path path must be relative to /niagara or /niagara_user");
  
    String leaseFilePath = xmlResponse.get("lease_file_path", null);
    verify(leaseFilePath != null, "Missing lease_file_path field in host xml");
    assert leaseFilePath != null;
    // The lease file location is constrained only on an NPSDK target; elsewhere any lease path is
    // accepted here, and verifyGet and verifySet may prefix it with "/files".
    if(NiagaraDaemonServletTestRunner.isNpsdk)
    {
      verify(leaseFilePath.startsWith("/niagara") || leaseFilePath.startsWith("/niagara_user"), "lease_file_path path must be relative to /niagara or /niagara_user");
    }

    XElem adaptersElem = xmlResponse.elem("adapters");
    verify(adaptersElem != null, "Missing adapters sub element in host xml");
    assert adaptersElem != null;
    // The adapter array is kept in a field because verifyGet and verifySet loop over it without
    // re-reading the XML; if this line is never reached, the field stays unset for them.
    this.adapterElems = adaptersElem.elems("adapter");
    for(XElem currentAdapter : this.adapterElems)
    {
      // Each adapter needs a name, an id and boolean supported/enabled flags; the later loops read
      // these with getb defaults of false, so a missing flag is only caught here.
      verify(currentAdapter.get("name", null) != null, "Missing name field in adapter xml");
      verifyBoolean(currentAdapter, "supported");
      verify(currentAdapter.get("id", null) != null, "Missing id field in adapter xml");
      verifyBoolean(currentAdapter, "enabled");
    }
  }


  @SuppressWarnings("ConstantConditions")
  public void verifyGet()
  {
    xmlResponse.get("provider", null);
    String configurationFilePath = xmlResponse.get("conf_file_path", null);
    String adaptersListFilePath = xmlResponse.get("adapters_list_file_path", null);
    String leaseFilePath = xmlResponse.get("lease_file_path", null);
    // The /files prefix applies only to a Tridium target that is not the NPSDK, the same condition
    // verifySet uses, so both methods address the lease directory the same way.
    if(NiagaraDaemonServletTestRunner.isTridium && !NiagaraDaemonServletTestRunner.isNpsdk)
    {
      // Prefix the lease file path with the /files file servlet path
      leaseFilePath = "/files" + leaseFilePath;
    }
    
    HttpConnection connection = null;
    // Each entry is the parent directory, cut at the last '/', so "/niagara/etc/dhcpd.conf"
    // becomes "/niagara/etc"; a path with no '/' makes substring(0, -1) throw before any request
    // is made.
    String[] readableFilePaths = { configurationFilePath  .substring(0, configurationFilePath  .lastIndexOf('/'))
                                 , adaptersListFilePath   .substring(0, adaptersListFilePath   .lastIndexOf('/'))
                                 , leaseFilePath          .substring(0, leaseFilePath          .lastIndexOf('/'))
                                 };
    
    // Verify that we can HEAD+GET the directories of the configurationFilePath, adaptersListFilePath, and leaseFilePath
    for(String readableFilePath : readableFilePaths)
    {
      // HEAD and GET are each checked separately for every directory; the session is shared, so
      // its method and URI are reset before each connect.
      session.setMethod("HEAD");
      session.setURI(readableFilePath);
      try
      {
        connection = session.connect();
        connection.checkOk();
        verify(true);
      }
      catch(Exception e)
      {
        e.printStackTrace();
        verify(false, "Failed to HEAD the file path '" + readableFilePath + "', verify that Niagara Daemon has correct read/ownership access to path");
      }
      finally
      {
        // Closed in finally so that a failed checkOk still releases the connection before the GET
        // on the same directory.
        if(connection != null) { connection.close(); }
      }

      session.setMethod("GET");
      session.setURI(readableFilePath);
      try
      {
        connection = session.connect();
        connection.checkOk();
        verify(true);
      }
      catch(Exception e)
      {
        e.printStackTrace();
        verify(false, "Failed to GET the file path '" + readableFilePath + "', verify that Niagara Daemon has correct read/ownership access to path");
      }
      finally
      {
        if(connection != null) { connection.close(); }
      }
    }

    // Walks the adapterElems filled by verifyXml; unsupported adapters are skipped with a note,
    // and on a Tridium target the tiw_sap0 id is skipped as well.
    for(XElem adapterElem : this.adapterElems)
    {
      XElem currentAdapter = adapterElem;
      String adapterName = currentAdapter.get("name", null);
      boolean supported = currentAdapter.getb("supported", false);
      String adapterId = currentAdapter.get("id", null);
      currentAdapter.getb("enabled", false);

      if(!supported)
      {
        System.out.println("NOTE: Skipping get tests for adapter '" + adapterName + "', does not support DHCP server");
        continue;
      }

      if("tiw_sap0".equals(adapterId) && NiagaraDaemonServletTestRunner.isTridium)
      {
        continue;
      }

      // Verify that a supported adapter is also listed amongst the TCP/IP adapters
      {
        // With an empty id array and a non-empty testList a warning is printed, and since the loop
        // below then finds no match, every supported adapter fails the check.
        String[] tcpIpAdapterIds = TcpIpServletTest.getTcpIpAdapterIds();
        if(tcpIpAdapterIds.length == 0 && !NiagaraDaemonServletTestRunner.testList.isEmpty()) 
        { 
          System.err.println("WARNING: TCP/IP Servlet Test indicates empty TCP/IP adapter list - did you include TcpIpServletTest in run list?"); 
        }
        
        boolean foundTcpAdapter = false;
        for(String tcpIpAdapterServletId : tcpIpAdapterIds)
        {
          // Match either the exact id or the id translated from the OS adapter name
          if(adapterId.equals(tcpIpAdapterServletId) || getAdapterIdFromOsName(adapterId).equals(tcpIpAdapterServletId))
          {
            foundTcpAdapter = true;
            break;
          }
        }
        // The message carries the DHCP adapter id and the full TCP/IP id list; for example "dm1"
        // against [en0, en1] passes only through the dm-to-en translation.
        verify(foundTcpAdapter, "Failed to find the DHCP Server adapter '" + adapterId + "' in TCP/IP settings " + Arrays.toString(tcpIpAdapterIds) + ", adapter must be a TCP/IP adapter");
      }
    }
  }

  @SuppressWarnings("ConstantConditions")
  public void verifySet()
  {
    String dhcpdProvider = xmlResponse.get("provider", null);
    String configurationFilePath = xmlResponse.get("conf_file_path", null);
    String adaptersListFilePath = xmlResponse.get("adapters_list_file_path", null);
    String leaseFilePath = xmlResponse.get("lease_file_path", null);
    if(NiagaraDaemonServletTestRunner.isTridium && !NiagaraDaemonServletTestRunner.isNpsdk)
    {
      // Prefix the lease file path with the /files file servlet path
      leaseFilePath = "/files" + leaseFilePath;
    }

    HttpConnection connection = null;
    // Test files sit beside each reported file and are named from the provider: with provider
    // "dhcpd" and conf path "/niagara/etc/dhcpd.conf" the first entry is
    // "/niagara/etc/test_dhcpd.conf", and the other two end in "_adapters_list" and ".leases".
    String[] writeableFilePaths = { configurationFilePath   .substring(0, configurationFilePath   .lastIndexOf('/')) + "/test_" + dhcpdProvider + ".conf"
                                  , adaptersListFilePath    .substring(0, adaptersListFilePath    .lastIndexOf('/')) + "/test_" + dhcpdProvider + "_adapters_list"
                                  , leaseFilePath           .substring(0, leaseFilePath           .lastIndexOf('/')) + "/test_" + dhcpdProvider + ".leases"
                                  };

    for(String writeableFilePath : writeableFilePaths)
    {
      // Check to see if we can POST (create) a test file in each directory
      String uri = session.appendSessionCSRFToken(writeableFilePath);
      // The CSRF token is appended only for the POST and the later DELETE; the HEAD and GET checks
      // use the bare path.
      session.setMethod("POST");
      session.setURI(uri);
      FileInputStream fin = null;
      OutputStreamWriter fout = null;
      String testString = "This is a test";
      try
      {
        // The body is staged in a temp file, written as UTF-8 and closed before reading, so
        // temp.length() passed to connect is the full byte count, 14 for "This is a test".
        File temp = File.createTempFile("niagaraDaemonTestPost", "");
        fout = new OutputStreamWriter(Files.newOutputStream(temp.toPath()), StandardCharsets.UTF_8);
        fout.write(testString);
        fout.flush();
        fout.close();
        fin = new FileInputStream(temp);
        connection = session.connect(temp.length(), fin);
        // Creation must answer exactly 201; any other status or I/O error lands in the catch and
        // fails the check for this path, while the HEAD, GET and DELETE steps below still run.
        connection.checkStatus(201);
        fin.close();
        verify(true);
      }
      catch(Exception e)
      {
        e.printStackTrace();
        verify(false, "Failed to create a test file in the DHCP server directory '" + writeableFilePath + "'");
      }
      finally
      {
        // Each close is wrapped on its own so that a failure closing one resource does not skip
        // the others; fout is already closed on the success path, and under the Closeable contract
        // a second close has no effect.
        try { if(fout != null) { fout.close(); } } catch(Exception e) { /* ignore */ }
        try { if(fin  != null) { fin .close(); } } catch(Exception e) { /* ignore */ }
        try { if(connection != null) { connection.close(); } } catch(Exception e) { /* ignore */ }
      }

      // Confirm that this test file was actually created
      session.setMethod("HEAD");
      session.setURI(writeableFilePath);
      try
      {
        connection = session.connect();
        connection.checkOk();
        verify(true);
      }
      catch(Exception e)
      {
        e.printStackTrace();
        verify(false, "Failed to confirm creation of a test file in the DHCP server directory '" + writeableFilePath + "'");
      }
      try
      {
        if(connection != null) { connection.close(); }
      }
      catch(Exception e)
      {
        // ignore
      }

      session.setMethod("GET");
      session.setURI(writeableFilePath);
      try
      {
        connection = session.connect();
        connection.checkOk();

        // These three headers are checked only for presence, not for their values.
        verify(connection.getResponseHeader("Content-Type") != null, "Response header list is missing Content-Type");
        verify(connection.getResponseHeader("Last-Modified") != null, "Response header list is missing Last-Modified");
        verify(connection.getResponseHeader("Content-Length") != null, "Response header list is missing Content-Length");

        ByteBuffer fileContent = new ByteBuffer();
        try (InputStream inputStream = connection.getInputStream())
        {
          FileUtil.pipe(inputStream, fileContent.getOutputStream());
        }
        // The body is collected whole and decoded as UTF-8; it must equal the posted text exactly,
        // so any extra bytes fail the check.
        verify(testString.equals(new String(fileContent.toByteArray(), StandardCharsets.UTF_8)), "Failed to obtain expected text for DHCP server file transfer");
      }
      catch(Exception e)
      {
        e.printStackTrace();
        verify(false, "Failed to confirm transfer of a test file in the DHCP server directory '" + writeableFilePath + "'");
      }
      try
      {
        if(connection != null) { connection.close(); }
      }
      catch(Exception e)
      {
        // ignore
      }

      uri = session.appendSessionCSRFToken(writeableFilePath);
      // The DELETE removes the test file from the directory; it is attempted even when the POST
      // failed, and its failure is reported separately.
      session.setMethod("DELETE");
      session.setURI(uri);
      try
      {
        connection = session.connect();
        connection.checkOk();
        verify(true);
      }
      catch(Exception e)
      {
        e.printStackTrace();
        verify(false, "Failed to delete a test file in the DHCP server directory '" + writeableFilePath + "'");
      }
      try
      {
        if(connection != null) { connection.close(); }
      }
      catch(Exception e)
      {
        // ignore
      }
    }

    // This loop only reports unsupported adapters; no per-adapter set requests are made.
    for(XElem adapterElem : this.adapterElems)
    {
      XElem currentAdapter = adapterElem;
      String adapterName = currentAdapter.get("name", null);
      boolean supported = currentAdapter.getb("supported", false);
      currentAdapter.get("id", null);
      currentAdapter.getb("enabled", false);

      if(!supported)
      {
        System.out.println("NOTE: Skipping set tests for adapter '" + adapterName + "', does not support DHCP server");
      }
    }
  }
  
  public void verifyBoolean(XElem element, String field)
  {
    // Values must be exactly "true" or "false", so "TRUE", "1" or "" fail the second check, and a
    // missing attribute fails both.
    String holder = element.get(field, null);
    verify(holder != null, "Missing " + field + " field in " + element.name() + " XML");
    verify("true".equals(holder) || "false".equals(holder), "Invalid " + field + " field in " + element.name() + " XML");
  }


  /**
   * HTTP status of the setup request to /dhcpd.
   */
  private int rc;
  /**
   * Root element of the /dhcpd response parsed in setup.
   */
  private XElem xmlResponse;
  /**
   * Adapter elements under adapters, set by verifyXml and read by verifyGet and verifySet.
   */
  private XElem[] adapterElems;
  
  
  public void test()
    throws NPSDKTestException
  {
    // The order matters, because verifyXml fills the adapterElems that the next two methods use.
    verifySc();
    verifyXml();
    verifyGet();
    verifySet();
  }


  private static final String _EN = "en"; // en0, en1...
  private static final String _DM = "dm"; // dm0, dm1...

  /**
   * On an NPSDK target the name is returned unchanged; otherwise only a leading "dm" is rewritten,
   * so "dm0" gives "en0" while "eth0" is returned as is. verifyGet compares the result with the
   * TCP/IP ids.
   */
  private static String getAdapterIdFromOsName(String supportedAdapterOsName)
  {
  // Translates a 'dm' OS adapter name into the matching 'en' adapter id
    if(NiagaraDaemonServletTestRunner.isNpsdk) { return supportedAdapterOsName; }

    String adapterId = supportedAdapterOsName;
    StringBuilder genAdapterId = new StringBuilder();
    if(supportedAdapterOsName.startsWith(_DM))
    {
      genAdapterId.append(_EN).append(supportedAdapterOsName.substring(_DM.length()));
      // trim strips whitespace carried over from the input's suffix, so "dm1 " gives "en1".
      adapterId = genAdapterId.toString().trim();
    }
    return adapterId;
  }
}
