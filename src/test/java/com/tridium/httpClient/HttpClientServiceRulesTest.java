/*
 * Checks two things: which client sends the service lets through, and what a matching response
 * sets off in a response chain. Each test builds a fresh station with station(). The first test
 * turns the service's switches and throttle on one at a time and reads the fault cause each
 * refusal leaves on the client. The second test feeds a request and then responses straight to
 * client A's consumers, and waits for the chain to send its target B on another thread.
 */
package com.tridium.httpClient;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.httpClient.comm.client.HttpCommResponse;
import com.tridium.httpClient.util.HttpClientUtils;
import com.tridium.httpClient.util.trigger.BFireOn;
import com.tridium.httpClient.util.trigger.BResponseChain;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

/** What the service lets a client send, and what a response sets off below the client. */
class HttpClientServiceRulesTest
{
  @Test
  void serviceRefusesNonDriverInsecureAndThrottledSendsAndAuditsTheOthers() throws Exception
  {
    BComponent station = station();
    // The service sits at /Services/Http, and clients A and B sit at the station root, as placed
    // by the script in station().
    BHttpClientService service = (BHttpClientService)((BComponent)station.get("Services")).get("Http");
    BHttpClient client = (BHttpClient)station.get("A");

    // Both switches start off, and the non-driver rule reports first, so the refusal names
    // non-driver clients rather than insecure HTTP.
    assertFalse(BHttpClientService.permittedByService(client, null));
    assertEquals("Service Error: Non driver clients are disabled in the HttpClientService", client.getHealth().getFaultCause());

    service.setEnableNonDriverClients(true);
    // With non-driver clients allowed, the next refusal comes from A's http url, because insecure
    // HTTP is still disabled.
    assertFalse(BHttpClientService.permittedByService(client, null));
    assertTrue(client.getHealth().getFaultCause().endsWith("Insecure HTTP is disabled in the HttpClientService"));

    service.setEnableInsecureHttp(true);
    // A global throttle of one request lets exactly one send through. The first permitted call is
    // audited and the second call is refused.
    service.getGlobalRequestThrottle().setEnabled(true);
    service.getGlobalRequestThrottle().setMaxRequests(1);
    assertTrue(BHttpClientService.permittedByService(client, null));
    // The history record for the permitted send holds the full url that was filled in from the
    // script.
    assertEquals("http://127.0.0.1:8080/a", service.getClientRequestHistory().getRecords().get(0).getValue());
    // This call passes both switches and is refused by the throttle alone, since the one allowed
    // request is already used.
    assertFalse(BHttpClientService.permittedByService(client, null));
    assertTrue(client.getHealth().getFaultCause().endsWith("Exceeded global client send limit"));
  }

  @Test
  void aMatchingResponseFiresTheTriggerAndTheChainSendsItsTargets() throws Exception
  {
    BComponent station = station();
    BHttpClient a = (BHttpClient)station.get("A");
    BHttpClient b = (BHttpClient)station.get("B");
    BResponseChain chain = (BResponseChain)a.get("Chain");
    BHttpClientService service = (BHttpClientService)((BComponent)station.get("Services")).get("Http");
    service.setEnableNonDriverClients(true);
    service.setEnableInsecureHttp(true);
    // on2xx fires only for codes 200 to 299. Below, a 404 stays quiet and a 200 triggers the
    // chain.
    chain.setFireOn(BFireOn.on2xx);
    // B's handle ord becomes the chain's target, which is the client the chain sends once it
    // triggers.
    chain.getTargets().add(null, b.getHandleOrd());

    HttpClientUtils.updateConsumers(a, a.getTransport().getComm().createNewRequest(a)); // as a send does first
    // 404 is outside the on2xx range, so the chain must not trigger.
    HttpClientUtils.updateConsumers(a, new HttpCommResponse(404, new HttpCommResponse.Headers(), ""));
    assertFalse(chain.getTriggered());

    // 200 lies in the on2xx range, so the trigger is set synchronously before updateConsumers
    // returns.
    HttpClientUtils.updateConsumers(a, new HttpCommResponse(200, new HttpCommResponse.Headers(), "ok"));
    assertTrue(chain.getTriggered());
    // the chain's thread sends the target, whose send the licence then refuses
    for (int i = 0; i < 100 && b.getHealth().getFaultCause().isEmpty(); i++) Thread.sleep(50);
    // The actual fault cause is passed as the assertion message, so a failure shows what B
    // reported instead.
    assertTrue(b.getHealth().getFaultCause().contains("not licensed"), b.getHealth().getFaultCause());
  }

  private static BComponent station() throws Exception
  {
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    // run returns the number of failed script lines, so 0 means every line applied. Both switches
    // are on while the station starts and the addresses are filled in. They are turned off again
    // at the end, so each test begins in the refusing state.
    assertEquals(0, l.run(new StringReader("add /Services javax.baja.util.BFolder\n" +
      "add /Services/Http com.tridium.httpClient.BHttpClientService\n" +
      "add /A com.tridium.httpClient.BHttpClient\n" +
      "add /A/Chain com.tridium.httpClient.util.trigger.BResponseChain\n" +
      "add /B com.tridium.httpClient.BHttpClient\n" +
      "set /Services/Http.enableNonDriverClients true\nset /Services/Http.enableInsecureHttp true\n" +
      "start\n" +
      "invoke /A.address.populateFromUrl http://127.0.0.1:8080/a\n" +
      "invoke /B.address.populateFromUrl http://127.0.0.1:8080/b\n" +
      "set /Services/Http.enableNonDriverClients false\nset /Services/Http.enableInsecureHttp false\n")));
    return l.getStation();
  }
}
