/*
 * Exercises a daemon's station servlet over HTTP by building "/station?action=..." URIs on the
 * shared session, sending them, and checking the status code and XML body of each reply. The
 * methods share state through three fields. verifyListStations sets stationRegistryFound and
 * stationNameFound, and almost every later method returns early when the registry was not found or
 * no station name was recorded, so test() must call it first. xmlResponse holds the last parsed
 * reply and is overwritten by each request. A 404 from the daemon is read as "feature not
 * supported" and ends the current method without failing it.
 */
package com.tridium.npsdk.test.servlets;

import com.tridium.niagarad.http.Http;
import com.tridium.npsdk.test.NPSDKTestException;
import com.tridium.npsdk.test.NiagaraDaemonServletTestRunner;
import com.tridium.npsdk.test.http.HttpConnection;
import com.tridium.npsdk.test.http.NiagaraDaemonClientSession;
import com.tridium.nre.util.Version;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 * AppServlet test cases: namely for the listing, starting, stopping,
 * and control of applications.
 *
 */
public class AppServletTest
        extends NPSDKServletTest
{
    /**
     * List stations and verify the attributes of each listed entry.
     *
     */
    public void verifyListStations()
    {
        // Every request in this class is sent as GET, including actions that change station state;
        // the method is reset before each group of requests.
        session.setMethod("GET");
        // Listing is sent without appending the session CSRF token, while the state-changing
        // actions below append it.
        session.setURI("/station?action=list");
        try
        {
            HttpConnection conn = session.connect();

            // check that the servlet is running
            int rc = conn.getStatusCode();

            //return early if the remote server does not support app lists
            if( rc == Http.SC_NOT_FOUND )
                return;

            // A 404 returns before stationRegistryFound is set, so on such daemons every later
            // method that tests the flag returns without sending anything; any other non-200
            // status is passed to verify with the code and its reason phrase.
            if( rc != Http.SC_OK )
                verify( false, "Did not get SC_OK response when listing apps, got: " + rc + " " + Http.getReasonPhrase( rc ) );
            // Reached for any status other than 404 once the verify call above returns, and read
            // by nearly every later method as the gate for sending station requests.
            stationRegistryFound = true;

            // The parsed reply is kept in the shared field so the checks below can walk its
            // "station" children.
            xmlResponse = XParser.make(conn.getInputStream()).parse();
        }
        catch( Exception e )
        {
            // A connect or parse failure ends the method here, so the structural checks below
            // never run against a stale or null xmlResponse.
            verify( false );
            return;
        }

        // An empty list is accepted: with no "station" children the loop does not run and
        // stationNameFound keeps its previous value, initially null, which makes the
        // station-specific methods return early.
        verify( "stations".equals( xmlResponse.name() ) );

        XElem   current;
        XElem[] children = xmlResponse.elems( "station" );
        for(XElem child : children)
        {
            // The field is overwritten on each pass, so after the loop it holds the name of the
            // last listed station, or null if that last entry lacks a name attribute.
            verify((stationNameFound = child.get("name", null)) != null);
            verify((current = child.elem("displayname")) != null);
            assert current != null;
            verify(current.get("value", null) != null);
            verify((current = child.elem("isautostart")) != null);
            assert current != null;
            String value = current.get("value", null);
            verify(value != null);
            assert value != null;
            // Boolean flags are compared case-insensitively, so "TRUE" or "False" pass, while
            // "yes" or "1" fail the check.
            verify("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value));
            verify((current = child.elem("isautorestart")) != null);
            assert current != null;
            value = current.get("value", null);
            verify(value != null);
            assert value != null;
            verify("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value));
            verify((current = child.elem("isdisabled")) != null);
            assert current != null;
            value = current.get("value", null);
            verify(value != null);
            assert value != null;
            verify("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value));
            verify((current = child.elem("status")) != null);
            assert current != null;
            // Status is only checked for presence; its text is not compared against any set of
            // values.
            verify((current.get("value", null) != null));
            verify((current = child.elem("isacceptingmessages")) != null);
            assert current != null;
            value = current.get("value", null);
            verify(value != null);
            assert value != null;
            verify("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value));
            verify((current = child.elem("isdirty")) != null);
            assert current != null;
            value = current.get("value", null);
            verify(value != null);
            assert value != null;
            verify("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value));
            verify((current = child.elem("logbuffersize")) != null);
            assert current != null;
            // The two log buffer sizes are only checked for presence here; verifyUpdate later
            // reads them with Long.parseLong, so a non-numeric value would surface there as an
            // uncaught NumberFormatException.
            verify(current.get("value", null) != null);
            verify((current = child.elem("logbufferfilesize")) != null);
            assert current != null;
            verify(current.get("value", null) != null);
        }
    }

    /**
     * Verifies that an error is returned when the parameters
     * for the station actions are not set properly.
     *
     */
    public void verifyFail()
    {
        // Each case below follows the same pattern: set the URI, then let verifyFailHelper expect
        // 400 (or accept 404) for it.
        session.setMethod("GET");

        // Without a registry none of these malformed requests is sent, so this method passes
        // trivially on daemons that answered 404 to the list request.
        if( !stationRegistryFound )
            return;

        // no params
        String uri = "/station";
        // The first three cases (no action, empty action, unknown action) are sent without a CSRF
        // token; every later case appends one, so those later cases exercise parameter validation
        // rather than token rejection.
        session.setURI( uri );

        verifyFailHelper( session );
        if( !stationRegistryFound )
            return;

        // no value for action param
        uri = "/station?action=";
        session.setURI( uri );

        verifyFailHelper( session );
        if( !stationRegistryFound )
            return;

        // bogus action value
        uri = "/station?action=dosomethinguseful";
        session.setURI( uri );

        verifyFailHelper( session );
        if( !stationRegistryFound )
            return;

        // no station value for stop action
        uri = "/station?action=stop";
        // The token is appended to the query string built so far, so it must be added after all
        // other parameters and before setURI.
        uri = session.appendSessionCSRFToken( uri );

        session.setURI( uri );
        verifyFailHelper( session );
        if( !stationRegistryFound )
            return;

        // Resetting the method is a no-op here since it is already GET, but it keeps the session
        // state explicit before the tell cases.
        session.setMethod("GET");
        // no station value for tell action
        uri = "/station?action=tell&message=help";
        uri = session.appendSessionCSRFToken( uri );

        session.setURI( uri );
        verifyFailHelper( session );

        // bogus station value for tell action
        uri = "/station?action=tell&station=foooooobbar&message=help";
        // The station name is deliberately unknown, so the daemon must reject the tell even though
        // the message parameter is present.
        uri = session.appendSessionCSRFToken( uri );

        session.setURI( uri );
        verifyFailHelper( session );

        // no message value for tell action with valid station
        uri = "/station?action=tell&station="+stationNameFound;
        // Uses the real station name but omits the message parameter; if listing found no station
        // this becomes "station=null" and still expects 400.
        uri = session.appendSessionCSRFToken( uri );

        session.setURI( uri );
        verifyFailHelper( session );

        // no message value for tell action with bogus station
        uri = "/station?action=tell&station=sadlkfjasdf";
        uri = session.appendSessionCSRFToken( uri );

        session.setURI( uri );
        verifyFailHelper( session );
        if( !stationRegistryFound )
            return;

        // no station value for dumpthreads action
        uri = "/station?action=threads";
        uri = session.appendSessionCSRFToken( uri );

        session.setURI( uri );
        verifyFailHelper( session );
        if( !stationRegistryFound )
            return;

        // bogus station value for dumpthreads action
        uri = "/station?action=threads&station=fooooobarrr";
        uri = session.appendSessionCSRFToken( uri );

        session.setURI( uri );
        verifyFailHelper( session );
        if( !stationRegistryFound )
            return;

        // bogus station value for start action
        uri = "/station?action=start&station=fooooobarrr";
        uri = session.appendSessionCSRFToken( uri );

        session.setURI( uri );
        verifyFailHelper( session );
        if( !stationRegistryFound )
            return;

        // no station value for start action
        uri = "/station?action=start";
        uri = session.appendSessionCSRFToken( uri );

        session.setURI( uri );
        verifyFailHelper( session );
        if( !stationRegistryFound )
            return;

        // bogus station value for kill action
        uri = "/station?action=kill&station=fooooobarrr";
        uri = session.appendSessionCSRFToken( uri );

        session.setURI( uri );
        verifyFailHelper( session );
        if( !stationRegistryFound )
            return;

        // no station value for kill action
        uri = "/station?action=kill";
        uri = session.appendSessionCSRFToken( uri );

        session.setURI( uri );
        verifyFailHelper( session );
        if( !stationRegistryFound )
            return;

        // no station value for delete action
        uri = "/station?action=delete";
        uri = session.appendSessionCSRFToken( uri );

        session.setURI( uri );
        verifyFailHelper( session );
        if( !stationRegistryFound )
            return;

        // no station value for getoutput action
        uri = "/station?action=getoutput";
        uri = session.appendSessionCSRFToken( uri );

        session.setURI( uri );
        verifyFailHelper( session );
        if( !stationRegistryFound )
            return;

        // bogus station value for getoutput action
        uri = "/station?action=getoutput&station=fooooobarrr";
        uri = session.appendSessionCSRFToken( uri );

        session.setURI( uri );
        verifyFailHelper( session );
        if( !stationRegistryFound )
            return;

        // no station value for clearoutput action
        uri = "/station?action=clearoutput";
        uri = session.appendSessionCSRFToken( uri );

        session.setURI( uri );
        verifyFailHelper( session );
        if( !stationRegistryFound )
            return;

        // bogus station value for clearoutput action
        uri = "/station?action=clearoutput&station=fooooobarrr";
        uri = session.appendSessionCSRFToken( uri );

        session.setURI( uri );
        verifyFailHelper( session );

        // The remaining cases need a real station so that the error comes from the bad parameter
        // value and not from the unknown name; they are skipped when listing recorded none.
        if( stationNameFound != null )
        {
            if( !stationRegistryFound )
                return;

            // Fail case for adding an invalid (non-Integer) log buffer size
            uri = "/station?action=update&station=" + stationNameFound + "&logbuffersize=asdsdf";
            uri = session.appendSessionCSRFToken( uri );

            session.setURI( uri );
            verifyFailHelper( session );
        }

        if( stationNameFound != null )
        {
            if( !stationRegistryFound )
                return;

            // Fail case for adding an invalid (non-Integer) log buffer file size
            uri = "/station?action=update&station=" + stationNameFound + "&logbufferfilesize=asdsdf";
            uri = session.appendSessionCSRFToken( uri );

            session.setURI( uri );
            verifyFailHelper( session );
        }

        if( stationNameFound != null )
        {
            if( !stationRegistryFound )
                return;

            // Fail case for adding an invalid (non-Integer) restart override to kill action
            uri = "/station?action=kill&station=" + stationNameFound + "&block=false&restartOverride=asdsdf";
            uri = session.appendSessionCSRFToken( uri );

            session.setURI( uri );
            verifyFailHelper( session );
        }

        if( stationNameFound != null )
        {
            if( !stationRegistryFound )
                return;

            // Fail case for adding an out of range restart override to kill action
            uri = "/station?action=kill&station=" + stationNameFound + "&block=false&restartOverride=-1";
            // A value of -1 is numeric, so this case checks that the daemon range-checks
            // restartOverride rather than merely parsing it.
            uri = session.appendSessionCSRFToken( uri );

            session.setURI( uri );
            verifyFailHelper( session );
        }

        if( stationNameFound != null )
        {
            if( !stationRegistryFound )
                return;

            // Fail case for adding an invalid (non-Integer) restart override to stop action
            uri = "/station?action=stop&station=" + stationNameFound + "&restartOverride=asdsdf";
            uri = session.appendSessionCSRFToken( uri );

            session.setURI( uri );
            verifyFailHelper( session );
        }

        if( stationNameFound != null )
        {
            if( !stationRegistryFound )
                return;

            // Fail case for adding an out of range restart override to stop action
            uri = "/station?action=stop&station=" + stationNameFound + "&restartOverride=-1";
            uri = session.appendSessionCSRFToken( uri );

            session.setURI( uri );
            verifyFailHelper( session );
        }
    }

    /**
     * Holds the most recent parsed reply from any method; only the list handling in
     * verifyListStations and verifyUpdate reads it back, and other methods store it just to
     * confirm the body parses as XML.
     */
    private XElem xmlResponse;

    /**
     * Helper function to make a request and extract the XML response
     * error node.
     *
     * @param session A URI-refined session
     */
    private void verifyFailHelper( NiagaraDaemonClientSession session )
    {
        // Any exception thrown while connecting, checking the status or parsing the body lands in
        // the catch and is reported through verify(false) after printing the trace.
        try
        {
            HttpConnection conn = session.connect();
            // A 404 is accepted silently, matching the rest of the class, which treats a missing
            // servlet as an unsupported feature rather than a failure.
            if( conn.getStatusCode() == Http.SC_NOT_FOUND )
                return;

            // The expected rejection is exactly 400; for example a 200 or a 403 for a bad
            // parameter counts as a failed case.
            conn.checkStatus( Http.SC_BAD_REQUEST );

            // make sure we get back an error node
            xmlResponse = XParser.make( conn.getInputStream() ).parse();

            // Reaching this line means the 400 reply also carried a body that parses as XML, which
            // is what the case counts as passing.
            verify( true );
        }
        catch( Exception e )
        {
            // The trace is printed before verify so the cause is visible even if verify stops the
            // test.
            e.printStackTrace();

            // failure
            verify( false );
        }
    }

    /**
     * Test update application.
     *
     */
    public void verifyUpdate()
    {
        // The update test runs in five phases: an update naming no station, a list to record the
        // current settings, an update to new values, a list to confirm them, then a restore and a
        // final list to confirm the originals are back.
        session.setMethod("GET");

        if( !stationRegistryFound )
            return;

        String uri = "/station?action=update";
        // An update action with no station parameter is expected to succeed with 200, unlike stop,
        // start or kill, whose missing station yields 400 in verifyFail.
        uri = session.appendSessionCSRFToken( uri );

        session.setURI( uri );
        try
        {
            HttpConnection conn = session.connect();
            // Any non-OK status or parse error drops into the catch and ends the method before the
            // per-station phases.
            conn.checkOk();

            xmlResponse = XParser.make( conn.getInputStream() ).parse();
            verify( true );
        }
        catch( Exception e )
        {
            verify( false );
            return;
        }

        // The remaining phases need a named station to edit; with none recorded only the
        // station-less update above is exercised.
        if( stationNameFound == null )
            return;

        if( !stationRegistryFound )
            return;

        String targetName = null;
        XElem[] children = null;

        // list
        session.setURI( "/station?action=list" );
        {
            HttpConnection conn;
            try
            {
                conn = session.connect();
                // A 404 on the re-list ends the whole method without reporting failure, so no
                // settings are changed.
                if( conn.getStatusCode() == Http.SC_NOT_FOUND )
                    return;
                xmlResponse = XParser.make(conn.getInputStream()).parse();

            }
            catch( Exception e )
            {
                e.printStackTrace();
                verify( false, "Expected exception occurred while listing remote station configuration" );
                return;
            }

            // no station registry
            if( !stationRegistryFound )
            {
                // Nulling both leaves the original values at their defaults and makes the
                // comparison loops below skip every entry.
                targetName = null;
                children = null;
            }
            else
            {
                verify("stations".equals(xmlResponse.name()));
                children = xmlResponse.elems("station");
                // The station to edit is the one recorded by verifyListStations; its settings are
                // matched by name below.
                targetName = stationNameFound;
            }
        }

        XElem   current;
        // These defaults stay in place if no entry matches targetName, and would then be the
        // values written back by the restore phase.
        boolean originalAutoStart       = false;
        boolean originalAutoRestart     = false;
        boolean originalIsDisabled      = false;
        long    originalLogBufferSize     = 0;
        long    originalLogBufferFileSize = 0;
        if( children != null )
        {
            for( XElem child : children )
            {
                String currentName;
                verify( (currentName = child.get( "name", null ) ) != null );
                assert currentName != null;
                // If several entries share the name, the last matching entry's values win, since
                // each match overwrites the originals.
                if( currentName.equals( targetName ) )
                {
                    verify((current = child.elem("isautostart")) != null);
                    assert current != null;
                    String value = current.get("value", null);
                    verify(value != null);
                    // Boolean.parseBoolean treats only "true", in any case, as true, so a missing
                    // or odd value reads as false here.
                    originalAutoStart = Boolean.parseBoolean(value);

                    verify((current = child.elem("isautorestart")) != null);
                    assert current != null;
                    value = current.get("value", null);
                    verify(value != null);
                    originalAutoRestart = Boolean.parseBoolean(value);

                    verify((current = child.elem("isdisabled")) != null);
                    assert current != null;
                    value = current.get("value", null);
                    verify(value != null);
                    originalIsDisabled = Boolean.parseBoolean(value);

                    verify((current = child.elem("logbuffersize")) != null);
                    assert current != null;
                    value = current.get("value", null);
                    verify(value != null);
                    assert value != null;
                    // Long.parseLong throws NumberFormatException on non-numeric text, and it is
                    // not caught in this method.
                    originalLogBufferSize = Long.parseLong(value);

                    verify((current = child.elem("logbufferfilesize")) != null);
                    assert current != null;
                    value = current.get("value", null);
                    verify(value != null);
                    assert value != null;
                    originalLogBufferFileSize = Long.parseLong(value);
                }
            }
        }

        // update -> change things (without save)
        boolean isDisabled = !originalIsDisabled;
        // Each flag is inverted so the follow-up list can tell the update took effect; for example
        // an original isautostart of false is sent as true.
        boolean isAutostart = !originalAutoStart;
        boolean isAutorestart = !originalAutoRestart;

        // Grab two new values for the updated log buffer size/file size
        SecureRandom random = new SecureRandom(String.valueOf(System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8));
        // nextInt(5000) yields 0 to 4999, so both sizes fall between 8192 and 13191; a result like
        // 8192 + 1234 = 9426 is unlikely to match the stored value, which makes a stale value
        // detectable.
        long logBufferSize = 8192 + random.nextInt(5000);
        long logBufferFileSize = 8192 + random.nextInt(5000);

        // save=false is sent with every edit in this method, both here and in the restore phase.
        String queryString = "&isdisabled=" + isDisabled +
                             "&isautorestart=" + isAutorestart +
                             "&isautostart=" + isAutostart +
                             "&logbuffersize=" + logBufferSize +
                             "&logbufferfilesize=" + logBufferFileSize +
                             "&save=false";

        if( !stationRegistryFound )
            return;

        // update
        uri = "/station?action=update&station=" + stationNameFound + queryString;
        // The CSRF token goes last, after the station and all update parameters have been
        // concatenated.
        uri = session.appendSessionCSRFToken( uri );

        session.setURI( uri );
        try
        {
            HttpConnection conn = session.connect();
            conn.checkOk();

            xmlResponse = XParser.make( conn.getInputStream() ).parse();
            verify( true );
        }
        catch( Exception e )
        {
            e.printStackTrace();

            verify( false );
            return;
        }

        // list -> verify update
        if( !stationRegistryFound )
            return;

        // Re-listing reads back the edited settings; a 404 at this point ends the method, leaving
        // the station with its changed values.
        session.setURI( "/station?action=list" );
        try
        {
            HttpConnection conn = session.connect();
            if( conn.getStatusCode() == Http.SC_NOT_FOUND )
                return;

            xmlResponse = XParser.make(conn.getInputStream()).parse();
        }
        catch( Exception e )
        {
            verify( false );
            return;
        }

        // When the registry flag is set, children and targetName are refreshed from the new reply;
        // otherwise they keep the values from the first list.
        if( stationRegistryFound )
        {
            verify("stations".equals(xmlResponse.name()));
            children = xmlResponse.elems("station");
            targetName = stationNameFound;
        }

        // Only the entry whose name equals targetName is compared; entries for other stations are
        // read but not checked.
        if( children != null )
        {
            for( XElem child : children )
            {
                String currentName;
                verify( (currentName = child.get( "name", null ) ) != null );
                assert currentName != null;
                if( currentName.equals( targetName ) )
                {
                    verify((current = child.elem("isautostart")) != null);
                    assert current != null;
                    String value = current.get("value", null);
                    verify(value != null);
                    // Compares the parsed reply with the inverted flag sent above; for instance an
                    // original false must now read back as true.
                    verify( Boolean.parseBoolean( value ) == isAutostart );

                    verify((current = child.elem("isautorestart")) != null);
                    assert current != null;
                    value = current.get("value", null);
                    verify(value != null);
                    verify( Boolean.parseBoolean( value ) == isAutorestart );

                    verify((current = child.elem("isdisabled")) != null);
                    assert current != null;
                    value = current.get("value", null);
                    verify(value != null);
                    verify( Boolean.parseBoolean( value ) == isDisabled );

                    verify((current = child.elem("logbuffersize")) != null);
                    assert current != null;
                    value = current.get("value", null);
                    verify(value != null);
                    assert value != null;
                    // The size must match the random value exactly, e.g. 9426 sent must read back
                    // as 9426.
                    verify( Long.parseLong( value ) == logBufferSize );

                    verify((current = child.elem("logbufferfilesize")) != null);
                    assert current != null;
                    value = current.get("value", null);
                    verify(value != null);
                    assert value != null;
                    verify( Long.parseLong( value ) == logBufferFileSize );
                }
            }
        }

        // now; set back to original values (without save)
        queryString = "&isdisabled=" + originalIsDisabled +
                      "&isautorestart=" + originalAutoRestart +
                      "&isautostart=" + originalAutoStart +
                      "&logbuffersize=" + originalLogBufferSize +
                      "&logbufferfilesize=" + originalLogBufferFileSize +
                      "&save=false";

        // The restore phase rewrites the values captured before the change, so a station left
        // edited by a failure above is not reset.
        if( !stationRegistryFound )
            return;

        // update
        uri = "/station?action=update&station=" + stationNameFound + queryString;
        // Uses the same station name and CSRF handling as the first update, with only the query
        // values swapped back.
        uri = session.appendSessionCSRFToken( uri );
        session.setURI( uri );
        try
        {
            HttpConnection conn = session.connect();
            conn.checkOk();

            xmlResponse = XParser.make( conn.getInputStream() ).parse();
            verify( true );
        }
        catch( Exception e )
        {
            e.printStackTrace();

            verify( false );
            return;
        }

        // list -> verify reset to original values
        if( !stationRegistryFound )
            return;
        // The final list confirms the restore, comparing each setting against the values captured
        // in the first list phase.
        session.setURI( "/station?action=list" );
        try
        {
            HttpConnection conn = session.connect();
            if( conn.getStatusCode() == Http.SC_NOT_FOUND )
                return;

            xmlResponse = XParser.make(conn.getInputStream()).parse();
        }
        catch( Exception e )
        {
            verify(false);
            return;
        }

        if( stationRegistryFound )
        {
            verify("stations".equals(xmlResponse.name()));
            children = xmlResponse.elems("station");
            targetName = stationNameFound;
        }

        if( children != null )
        {
            for( XElem child : children )
            {
                String currentName;
                verify( (currentName = child.get( "name", null ) ) != null );
                assert currentName != null;
                if( currentName.equals( targetName ) )
                {
                    verify((current = child.elem("isautostart")) != null);
                    assert current != null;
                    String value = current.get("value", null);
                    verify(value != null);
                    // A mismatch here means the station is left with the test's values rather than
                    // its originals.
                    verify( Boolean.parseBoolean( value ) == originalAutoStart );

                    verify((current = child.elem("isautorestart")) != null);
                    assert current != null;
                    value = current.get("value", null);
                    verify(value != null);
                    verify( Boolean.parseBoolean( value ) == originalAutoRestart );

                    verify((current = child.elem("isdisabled")) != null);
                    assert current != null;
                    value = current.get("value", null);
                    verify(value != null);
                    verify( Boolean.parseBoolean( value ) == originalIsDisabled );

                    verify((current = child.elem("logbuffersize")) != null);
                    assert current != null;
                    value = current.get("value", null);
                    verify(value != null);
                    assert value != null;
                    verify( Long.parseLong( value ) == originalLogBufferSize );

                    verify((current = child.elem("logbufferfilesize")) != null);
                    assert current != null;
                    value = current.get("value", null);
                    verify(value != null);
                    assert value != null;
                    verify( Long.parseLong( value ) == originalLogBufferFileSize );
                }
            }
        }
    }

    /**
     * Test start application.
     *
     * @throws NPSDKTestException
     */
    public void verifyStart()
            throws NPSDKTestException
    {
        // Only the station found in the list is started; with none recorded nothing is sent.
        if( stationNameFound == null )
            return;

        session.setMethod("GET");

        if( !stationRegistryFound )
            return;

        // Try to start the application
        String uri = "/station?action=start&station=" + stationNameFound;
        // The start request carries the session CSRF token appended after the station parameter.
        uri = session.appendSessionCSRFToken( uri );
        session.setURI( uri );
        try
        {
            HttpConnection conn = session.connect();
            // A 404 is treated as unsupported and leaves the method without waiting.
            if( conn.getStatusCode() == Http.SC_NOT_FOUND )
                return;

            // if invalid
            if( stationNameFound == null )
            {
                // error
                verify( conn.getStatusCode() == Http.SC_BAD_REQUEST );
                return;
            }
            // A successful start must return 200 and a body that parses as XML.
            conn.checkOk();
            xmlResponse = XParser.make(conn.getInputStream()).parse();
        }
        catch( Exception e )
        {
            e.printStackTrace();
            verify( false );
            return;
        }

        try
        {
            // Pauses ten seconds before returning, so the calls that follow in test() run against
            // a station that has had time to start; an interruption is ignored and only shortens
            // the pause.
            Thread.sleep( 10000 );
        }
        catch( Exception e ) {}
    }

    /**
     * Test stop action.
     *
     * @throws NPSDKTestException
     */
    public void verifyStop()
            throws NPSDKTestException
    {
        if( stationNameFound == null )
            return;

        // stop
        session.setMethod("GET");

        if( !stationRegistryFound )
            return;

        // restartOverride=2 is a valid integer value, in contrast with the "asdsdf" and -1 values
        // that verifyFail expects to be rejected.
        String uri = "/station?action=stop&station=" + stationNameFound + "&restartOverride=2";
        uri = session.appendSessionCSRFToken( uri );
        session.setURI( uri );
        try
        {
            HttpConnection conn = session.connect();
            if( conn.getStatusCode() == Http.SC_NOT_FOUND )
                return;

            // Stopping the found station must return 200 with a parseable XML body.
            conn.checkOk();
            xmlResponse = XParser.make(conn.getInputStream()).parse();
        }
        catch( Exception e )
        {
            e.printStackTrace();
            verify( false );
            return;
        }

        // stop - invalid
        session.setMethod("GET");

        if( !stationRegistryFound )
            return;

        // The second stop names an unknown station yet still calls checkOk below, so the daemon is
        // expected to answer 200 here rather than 400.
        uri = "/station?action=stop&station=foobarbaz&restartOverride=2";
        uri = session.appendSessionCSRFToken( uri );
        session.setURI( uri );
        try
        {
            HttpConnection conn = session.connect();
            if( conn.getStatusCode() == Http.SC_NOT_FOUND )
                return;

            // As with the first stop, the reply body must parse as XML.
            conn.checkOk();
            xmlResponse = XParser.make(conn.getInputStream()).parse();
        }
        catch( Exception e )
        {
            e.printStackTrace();
            verify( false );
            return;
        }
    }

    /**
     * Stops every station by passing the station name "all"; unlike the single-station methods
     * this does not depend on stationNameFound.
     */
    public void verifyStopAll()
            throws NPSDKTestException
    {
        // stop
        session.setMethod("GET");

        if( !stationRegistryFound )
            return;

        // The CSRF token is appended as with the other stop requests.
        String uri = "/station?action=stop&station=all";
        uri = session.appendSessionCSRFToken( uri );
        session.setURI( uri );
        try
        {
            HttpConnection conn = session.connect();
            if( conn.getStatusCode() == Http.SC_NOT_FOUND )
                return;
            // The body is parsed before the status is checked, so a parse failure on an error
            // reply is reported through the catch just like a bad status.
            xmlResponse = XParser.make(conn.getInputStream()).parse();

            conn.checkOk();
        }
        catch( Exception e )
        {
            verify( false );
        }
    }

    /**
     * Test kill action.
     *
     * @throws NPSDKTestException
     */
    public void verifyKill()
            throws NPSDKTestException
    {
        // Kills only the station found during listing; with none recorded nothing is sent.
        if( stationNameFound == null )
            return;

        // kill
        session.setMethod("GET");

        if( !stationRegistryFound )
            return;

        // block=false and restartOverride=2 are both well-formed values, the counterpart of the
        // malformed kill cases in verifyFail.
        String uri = "/station?action=kill&station=" + stationNameFound + "&restartOverride=2&block=false";
        uri = session.appendSessionCSRFToken( uri );
        session.setURI( uri );
        try
        {
            HttpConnection conn = session.connect();
            if( conn.getStatusCode() == Http.SC_NOT_FOUND )
                return;

            // stationNameFound was checked for null on entry, so only the checkOk branch is taken
            // here.
            if( stationNameFound != null )
            {
                conn.checkOk();
                xmlResponse = XParser.make(conn.getInputStream()).parse();
            }
            else
            {
                verify( conn.getStatusCode() == Http.SC_BAD_REQUEST );
            }
        }
        catch( Exception e )
        {
            verify( false );
            return;
        }
    }

    /**
     * Sends the standard station commands (help/version/save/threads/gc/heap)
     * as well as some invalid commands to the found station.
     *
     * @throws NPSDKTestException
     */
    public void verifyTellStation()
            throws NPSDKTestException
    {

        // Each message is sent as its own tell request to the found station, in this fixed order.
        verifyTellStationHelper( "help" );
        verifyTellStationHelper( "version" );
        verifyTellStationHelper( "save" );
        verifyTellStationHelper( "threads" );
        verifyTellStationHelper( "gc" );
        verifyTellStationHelper( "heap" );
        // The last two messages are not listed among the standard commands, yet the helper still
        // calls checkOk for them, so the daemon is expected to accept unknown tell messages with
        // 200.
        verifyTellStationHelper( "foobar" );
        verifyTellStationHelper( "blah" );

    }

    /**
     * Sends one tell message to the found station and expects 200 with an XML body; returns
     * without sending when there is no registry or no station name.
     */
    private void verifyTellStationHelper( String message )
    {

        session.setMethod("GET");

        if( !stationRegistryFound )
            return;

        if( stationNameFound == null )
            return;

        // The message is concatenated into the query string as given, before the CSRF token is
        // appended.
        String uri = "/station?action=tell&station=" + stationNameFound + "&message=" + message;
        uri = session.appendSessionCSRFToken( uri );
        session.setURI( uri );
        try
        {
            HttpConnection conn = session.connect();
            if( conn.getStatusCode() == Http.SC_NOT_FOUND )
                return;

            if( stationNameFound == null )
            {
                verify( conn.getStatusCode() == Http.SC_BAD_REQUEST );
                return;
            }
            else
            {
                // Because stationNameFound was checked above, only this branch runs, requiring 200
                // and a body that parses as XML.
                conn.checkOk();
                xmlResponse = XParser.make(conn.getInputStream()).parse();
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
            verify( false );
            return;
        }
    }

    /**
     * dumpthreads can be safely tested, although we do not look
     * for the contents of the station log, it's enough to see
     * if the action was performed
     *
     * @throws NPSDKTestException
     */
    public void verifyDumpThreads()
            throws NPSDKTestException
    {
        session.setMethod("GET");

        if( !stationRegistryFound )
            return;

        if( stationNameFound == null )
            return;

        // The threads action is sent with the found station's name and a CSRF token; only the
        // reply status and XML body are checked.
        String uri = "/station?action=threads&station=" + stationNameFound;
        uri = session.appendSessionCSRFToken( uri );
        session.setURI( uri );
        try
        {
            HttpConnection conn = session.connect();
            if( conn.getStatusCode() == Http.SC_NOT_FOUND )
                return;

            if( stationNameFound == null )
            {
                verify( conn.getStatusCode() == Http.SC_BAD_REQUEST );
                return;
            }
            else
            {
                // Success is judged by a 200 reply whose body parses as XML.
                conn.checkOk();
                xmlResponse = XParser.make(conn.getInputStream()).parse();
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
            verify( false );
            return;
        }
    }

    /**
     * we test that the clearoutput action is processed correctly
     *
     * @throws NPSDKTestException
     */
    public void verifyClearOutput()
            throws NPSDKTestException
    {
        session.setMethod("GET");

        if( !stationRegistryFound )
            return;

        if( stationNameFound == null )
            return;

        // Sends clearoutput for the found station with a CSRF token and expects 200 with an XML
        // body.
        String uri = "/station?action=clearoutput&station=" + stationNameFound;
        uri = session.appendSessionCSRFToken( uri );
        session.setURI( uri );
        try
        {
            HttpConnection conn = session.connect();
            if( conn.getStatusCode() == Http.SC_NOT_FOUND )
                return;

            if( stationNameFound == null )
            {
                verify( conn.getStatusCode() == Http.SC_BAD_REQUEST );
                return;
            }
            else
            {
                conn.checkOk();
                xmlResponse = XParser.make(conn.getInputStream()).parse();
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
            verify( false );
            return;
        }
    }

    /**
     * Tests the wait action on the found station and on a bogus
     * station.
     *
     * @throws NPSDKTestException
     */
    public void verifyWait()
            throws NPSDKTestException
    {
        // Wait is checked twice: once against the found station, expecting 200, and once against
        // an unknown name, expecting 400.
        session.setMethod("GET");

        if( !stationRegistryFound )
            return;

        if( stationNameFound == null )
            return;

        // we request wait on the found station
        session.setURI( "/station?action=wait&station=" + stationNameFound );
        // The wait requests are built without calling appendSessionCSRFToken.
        try
        {
            HttpConnection conn = session.connect();
            if( conn.getStatusCode() == Http.SC_NOT_FOUND )
                return;

            if( stationNameFound == null )
            {
                verify( conn.getStatusCode() == Http.SC_BAD_REQUEST );
                return;
            }
            else
            {
                // A wait on the found station must return 200 with a parseable XML body.
                conn.checkOk();
                xmlResponse = XParser.make(conn.getInputStream()).parse();
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
            verify( false );
            return;
        }

        if( !stationRegistryFound )
            return;

        // wait on a bogus app, client will get a 4xx error response
        session.setURI( "/station?action=wait&station=foobarbaz" );
        try
        {
            HttpConnection conn = session.connect();
            if( conn.getStatusCode() == Http.SC_NOT_FOUND )
                return;

            // The unknown name must produce exactly 400; 404 was already accepted above as
            // "unsupported".
            conn.checkStatus( Http.SC_BAD_REQUEST );
            xmlResponse = XParser.make(conn.getInputStream()).parse();
        }
        catch( Exception e )
        {
            e.printStackTrace();
            verify( false );
        }
    }

    /**
     * Sets the pause state to true, then back to false, and finally sends the same request without
     * a CSRF token, expecting 403.
     */
    public void verifyPauseState() throws NPSDKTestException
    {
        // Skip for remote daemons older than 4.10
        if( NiagaraDaemonServletTestRunner.remoteDaemonVersion.compareTo( new Version( "4.10" ) ) < 0 )
            return;

        // The daemon version is compared first, so older daemons skip every request, including the
        // token check.
        session.setMethod("GET");

        if( !stationRegistryFound )
            return;

        // good message
        String uri = "/station?action=setPauseState&pauseState=true";
        // The pause-state action carries no station parameter, so it does not depend on
        // stationNameFound.
        uri = session.appendSessionCSRFToken( uri );
        session.setURI( uri );
        try
        {
            HttpConnection conn = session.connect();
            conn.checkOk();
            xmlResponse = XParser.make(conn.getInputStream()).parse();
        }
        catch( Exception e )
        {
            e.printStackTrace();
            verify( false, "Failed to get expected response for directory watch pause state" );
            // A failure setting true returns at once; a failure on the next request falls through
            // so the token check below still runs.
            return;
        }

        // good message
        uri = "/station?action=setPauseState&pauseState=false";
        uri = session.appendSessionCSRFToken( uri );
        session.setURI( uri );
        try
        {
            HttpConnection conn = session.connect();
            conn.checkOk();
            xmlResponse = XParser.make(conn.getInputStream()).parse();
        }
        catch( Exception e )
        {
            e.printStackTrace();
            // Unlike the first request, a failure here does not return, so the request without a
            // token is still sent.
            verify( false, "Failed to get expected response for directory watch pause state" );
        }

        // good message without CSRF token; the request must be forbidden
        session.setURI( "/station?action=setPauseState&pauseState=false" );
        try
        {
            HttpConnection conn = session.connect();
            // Omitting the token must yield exactly 403 with an XML body; a 200 here counts as a
            // failure.
            conn.checkStatus( Http.SC_FORBIDDEN );
            xmlResponse = XParser.make(conn.getInputStream()).parse();
        }
        catch( Exception e )
        {
            e.printStackTrace();
            verify( false, "Failed to get expected response for directory watch pause state without CSRF" );
        }
    }

    /**
     * Main test method
     *
     * @throws NPSDKTestException
     */
    public void test()
            throws NPSDKTestException
    {
        // Listing runs first because it sets the registry flag and station name that every later
        // step reads.
        verifyListStations();
        verifyUpdate();

        verifyPauseState();

        // Start precedes tell, threads and clearoutput so those actions target a station that has
        // been asked to run.
        verifyStart();
        verifyTellStation();
        verifyDumpThreads();
        verifyClearOutput();
        verifyStop();

        verifyWait();
        // The station is started again after stop and wait so that stopall and kill act on a
        // running station.
        verifyStart();
        verifyStopAll();
        verifyKill();

        // The malformed-request cases run last, after all state-changing actions have been
        // exercised.
        verifyFail();
    }

    /**
     * Name of a station found in the station list
     */
    private String stationNameFound;

    /**
     * app registry availability
     */
    private boolean stationRegistryFound;
}
