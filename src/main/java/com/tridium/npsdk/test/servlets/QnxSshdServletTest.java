/*
 * Exercises the daemon's /qnxsshd servlet over HTTP. setup fetches the current settings as XML,
 * and test then runs the checks in a fixed order. verifySc and verifyXml use setup's connection
 * and parsed response, and verifyXml records the original port. verifySet uses that port to move
 * the setting up by ten, disable it with -1 and restore it, reading the setting back after each
 * change. verifyError sends a non-numeric port and expects status 400.
 */
package com.tridium.npsdk.test.servlets;

import com.tridium.npsdk.test.NPSDKTestException;
import com.tridium.npsdk.test.NiagaraDaemonServletTestRunner;
import com.tridium.npsdk.test.http.HttpConnection;
import com.tridium.npsdk.test.http.HttpException;
import com.tridium.npsdk.test.http.NiagaraDaemonClientSession;

import javax.baja.xml.XElem;
import javax.baja.xml.XException;
import javax.baja.xml.XParser;

/**
 * QnxSshdServletTest
 *
 */
public class QnxSshdServletTest
    extends NPSDKServletTest
{
  /**
   * Checks that setup's response was OK; an HttpException is printed and recorded as a failure.
   */
  public void verifySc()
  {
    try
    {
      connection.checkOk();
    }
    catch (HttpException e)
    {
      e.printStackTrace();
      verify( false );
    }
  }

  /**
   * Test xml response.
   */
  public void verifyXml()
  {
    verify( xmlResponse.name().equals("sshd") );

    try
    {
      // Saves the port for verifySet; if geti throws, originalPort keeps its default of 0, so the
      // later steps use ports 10 and 0.
      originalPort = xmlResponse.geti( "port" );
    }
    catch (XException e)
    {
      e.printStackTrace();
      verify(false);
    }
  }

  /**
   * Test set parameters.
   */
  public void verifySet()
  {
    NiagaraDaemonClientSession session = NiagaraDaemonServletTestRunner.getSession();

    session.setMethod( "GET" );
    // With an original port of 22, this requests port=32, and the read-back below must then report
    // 32.
    session.setURI( "/qnxsshd?update=true&port=" + (originalPort + 10) );

    try
    {
      connection = session.connect();
      connection.checkOk();
      verify( true );
    }
    catch( Exception he )
    {
      he.printStackTrace();
      verify( false );
    }
    connection.close();

    // now check to see if the port was set correctly
    // get current status
    session.setMethod( "GET" );
    session.setURI( "/qnxsshd" );

    try
    {
      connection = session.connect();
      connection.checkOk();
      // Replaces xmlResponse with the freshly read settings, so the port check sees the stored
      // value rather than setup's response.
      xmlResponse = XParser.make( connection.getInputStream() ).parse();
      verify( true );
    }
    catch( Exception he )
    {
      verify( false );
    }

    verify( xmlResponse.name().equals("sshd") );
    try
    {
      verify( xmlResponse.geti( "port" ) == (originalPort + 10) );
    }
    catch( XException e )
    {
      verify( false );
    }
    connection.close();

    // Test disabling of QNX SSHD
    session.setMethod( "GET" );
    // A port of -1 asks the servlet to disable the daemon, and the read-back must then report -1.
    session.setURI( "/qnxsshd?update=true&port=-1" );
    try
    {
      connection = session.connect();
      connection.checkOk();
      verify( true );
    }
    catch( Exception he )
    {
      verify( false );
    }
    connection.close();

    // now check to see if the port was set correctly
    // get current status
    session.setMethod( "GET" );
    session.setURI( "/qnxsshd" );

    try
    {
      connection = session.connect();
      connection.checkOk();
      xmlResponse = XParser.make( connection.getInputStream() ).parse();
      verify( true );
    }
    catch( Exception he )
    {
      verify( false );
    }

    verify( xmlResponse.name().equals("sshd") );
    try
    {
      verify( xmlResponse.geti( "port" ) == -1 );
    }
    catch( XException e )
    {
      verify( false );
    }
    connection.close();

    // Reset QNX SSHD back to original port
    session.setMethod( "GET" );
    // Restores the saved port so the device ends as setup found it; the read-back must match
    // originalPort exactly.
    session.setURI( "/qnxsshd?update=true&port=" + originalPort );
    try
    {
      connection = session.connect();
      connection.checkOk();
      verify( true );
    }
    catch( Exception he )
    {
      verify( false );
    }
    connection.close();

    // now check to see if the port was set correctly
    // get current status
    session.setMethod( "GET" );
    session.setURI( "/qnxsshd" );

    try
    {
      connection = session.connect();
      connection.checkOk();
      xmlResponse = XParser.make( connection.getInputStream() ).parse();
      verify( true );
    }
    catch( Exception he )
    {
      verify( false );
    }

    verify( xmlResponse.name().equals("sshd") );
    try
    {
      verify( xmlResponse.geti( "port" ) == originalPort );
    }
    catch( XException e )
    {
      e.printStackTrace();
      verify( false );
    }
    connection.close();
  }

  /**
   * Test generation of error message.
   */
  public void verifyError()
  {
    NiagaraDaemonClientSession session = NiagaraDaemonServletTestRunner.getSession();

    session.setMethod( "GET" );
    session.setURI( "/qnxsshd?update=true&port=asdfsdfsdf" );

    try
    {
      connection = session.connect();
      // A non-numeric port must produce HTTP 400; anything thrown here, including from
      // checkStatus, counts as a failure.
      connection.checkStatus( 400 );
      verify( true );
    }
    catch( Exception he )
    {
      verify( false );
    }
  }

  /**
   * The call order matters: verifyXml must set originalPort before verifySet runs.
   */
  public void test() throws NPSDKTestException
  {
    verifySc();
    // Closing here does not affect verifyXml, because setup already parsed the body into
    // xmlResponse.
    connection.close();
    
    verifyXml();
    connection.close();
    
    verifySet();
    connection.close();    
    
    verifyError();
  }

  @Override
  public void setup() throws Exception
  {
    NiagaraDaemonClientSession session = NiagaraDaemonServletTestRunner.getSession();

    session.setMethod( "GET" );
    session.setURI( "/qnxsshd" );

    connection = session.connect();
    xmlResponse = XParser.make( connection.getInputStream() ).parse();
  }
  /**
   * Reassigned by each request in verifySet and verifyError, so it always holds the latest
   * connection.
   */
  private HttpConnection connection;
  private XElem xmlResponse = null;
  private int originalPort = 0;
}
