package com.tridium.alarm.print;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

/** Alarm printing: a routed alarm is formatted and queued to the printing worker, which prints it or raises an alert. */
class PrinterRecipientTest
{
  @Test
  void aRoutedAlarmWithoutItsPrinterRaisesAnAlertOnlyWhenAskedTo() throws Exception
  {
    List<String> alerts = new CopyOnWriteArrayList<>();
    Handler h = new Handler() {
      // Only messages beginning "alert " are kept, so other alarm logging does not count.
      public void publish(LogRecord r) { if (r.getMessage().startsWith("alert ")) alerts.add(r.getMessage()); }
      public void flush() {}
      public void close() {}
    };
    Logger log = Logger.getLogger("alarm");           // held: the log manager keeps loggers only weakly
    log.addHandler(h);
    try
    {
      Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
      // Only Loud sets alertOnFailure and the hvac alarm class; Quiet fails silently, so exactly
      // one alert is expected.
      assertEquals(0, l.run(new StringReader(
        "add /Services javax.baja.util.BServiceContainer\n" +
        "add /Services/AlarmService javax.baja.alarm.BAlarmService\n" +
        "add /Loud com.tridium.alarm.print.BPrinterRecipient\n" +
        "set /Loud.printer NoSuchPrinter\n" +
        "set /Loud.alarmSourceInfo.alarmClass hvac\n" +
        "set /Loud.alertOnFailure true\n" +
        "add /Quiet com.tridium.alarm.print.BPrinterRecipient\n" +
        "set /Quiet.printer NoSuchPrinter\n" +
        "start\n" +
        "invoke /Loud.routeAlarm\n" +
        "invoke /Quiet.routeAlarm\n" +
        "wait 500\n")));
      // The wait is bounded at 300 × 100 ms, which is 30 seconds.
      for (int i = 0; i < 300 && alerts.isEmpty(); i++) Thread.sleep(100);   // the printer lookup is slow on a loaded machine
      assertEquals(1, alerts.size(), alerts.toString());
      assertTrue(alerts.get(0).contains("slot:/Loud"), alerts.get(0));
      assertTrue(alerts.get(0).contains("Printer 'NoSuchPrinter' not found."), alerts.get(0));
      // the alert reaches the alarm service in the recipient's alarm class
      javax.baja.alarm.BAlarmService service = (javax.baja.alarm.BAlarmService)javax.baja.sys.Sys.getService(javax.baja.alarm.BAlarmService.TYPE);
      // The wait is bounded at 100 × 50 ms, which is 5 seconds.
      for (int i = 0; i < 100 && service.getRecords().length == 0; i++) Thread.sleep(50);   // logged just before it is routed
      assertEquals("hvac", service.getRecords()[0].getAlarmClass());
    }
    finally
    {
      // Removed so the shared "alarm" logger does not keep feeding this list after the test.
      log.removeHandler(h);
    }
  }
}
