/*
 * Builds a station from a launcher script with an alarm service and an oBIX client that holds a
 * numeric point and an R2 alarm import. It then hands decoded alarm objects straight to the
 * import's process method, so no server is contacted even though the client has an address. Each
 * outcome is read back from the alarm service's record array by index, on the expectation that
 * records keep arrival order. The order of calls matters: the ack notification follows the alarm
 * it repeats, and the unmatched alarm comes last so that its record sits at index 1.
 */
package javax.baja.obix.driver.alarm;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;

import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BAlarmService;
import javax.baja.control.BNumericPoint;
import javax.baja.obix.driver.BObixClient;
import javax.baja.obix.driver.point.BObixProxyExt;
import javax.baja.sys.BComponent;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

import obix.io.ObixDecoder;

/** R2 alarms: an alarm is sourced at the proxy point on its object, and an ack notification of an acked alarm is not routed again. */
class R2AlarmImportTest
{
  @Test
  void alarmSourcedAtItsProxyPointAndAckNotificationOfAnAckedAlarmNotRouted() throws Exception
  {
    Launcher l = new Launcher(System.out);
    l.run(new StringReader(
      "add /Services javax.baja.util.BFolder\n" +
      "add /Services/Alarms javax.baja.alarm.BAlarmService\n" +
      "add /Obix javax.baja.obix.driver.BObixNetwork\n" +
      "add /Obix/Server javax.baja.obix.driver.BObixClient\n" +
      "set /Obix/Server.address http://127.0.0.1:1\n" +
      "add /Obix/Server/points/temp javax.baja.control.BNumericPoint\n" +
      "add /Obix/Server/alarms javax.baja.obix.driver.alarm.BR2AlarmDeviceExt\n" +
      "add /Obix/Server/alarms/imp javax.baja.obix.driver.alarm.BR2AlarmImport\n"));
    BObixClient client = (BObixClient)((BComponent)l.getStation().get("Obix")).get("Server");
    BNumericPoint temp = (BNumericPoint)client.getPoints().get("temp");
    // The proxy href and the alarm hrefs below share the Drivers/Net/temp/ tail, and the test
    // expects the import to find the point through it.
    BObixProxyExt ext = new BObixProxyExt();
    ext.setHref("/obix/config/Drivers/Net/temp/");
    temp.setProxyExt(ext);
    BR2AlarmImport imp = (BR2AlarmImport)((BComponent)client.get("alarms")).get("imp");
    // Set by hand because no subscription to a server takes place; both alarm hrefs below lie
    // under this path.
    imp.subscribedHref = "/obix/alarm/";
    BAlarmService service = (BAlarmService)((BComponent)l.getStation().get("Services")).get("Alarms");

    // The %s takes the notifyType, so one template gives the alarm and its ack notification with
    // the same href and ackTimestamp.
    String alarm = "<obj href='http://127.0.0.1:1/obix/alarm/a1/s/x/Drivers/Net/temp/' is='obix:Alarm'>"
      + "<abstime name='ackTimestamp' val='2026-12-12T10:05:00Z'/><str name='notifyType' val='%s'/></obj>";
    imp.process(ObixDecoder.fromString(String.format(alarm, "alarm")));
    // The first record is the one this alarm raised.
    BAlarmRecord rec = service.getRecords()[0];
    assertEquals(temp.getSlotPathOrd(), rec.getSource());
    assertEquals("Server-temp", rec.getAlarmFacet("sourceName").toString());

    // The same alarm arrives again, now as an ack notification of an alarm that already carries an
    // ackTimestamp.
    imp.process(ObixDecoder.fromString(String.format(alarm, "ack_notification")));
    // Still one record: the repeat was not routed as a new alarm.
    assertEquals(1, service.getRecords().length);

    // an alarm on no proxy point is sourced at the import
    imp.process(ObixDecoder.fromString("<obj href='http://127.0.0.1:1/obix/alarm/a2/s/x/Other/'/>"));
    // Index 1 holds the third alarm's record, since the ack notification added none.
    assertEquals(imp.getSlotPathOrd(), service.getRecords()[1].getSource());
    assertEquals("Server-imp", service.getRecords()[1].getAlarmFacet("sourceName").toString());
  }
}
