package com.tridium.oncall;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

/** The user report lists the user's contacts in every on-call list; the view shows it, the exporters write it as PDF. */
class OnCallUserReportTest
{
  @Test
  void reportViewAndPdfExportsListTheUsersContacts() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    assertEquals(0, l.run(new StringReader(
      "add /Users javax.baja.user.BUserService\n" +
      "add /Users/ann javax.baja.user.BUser\n" +
      "add /OnCallService com.tridium.oncall.BOnCallService\n" +
      "add /OnCallService/Rota com.tridium.oncall.BOnCallList\n" +
      "add /OnCallService/Rota/Ann com.tridium.oncall.BOnCallContact\n" +
      "set /OnCallService/Rota/Ann.rotationMarker true\n" +
      "set /OnCallService/Rota/Ann.user station:|slot:/Users/ann\n" +
      "add /OnCallService/Rota/Bob com.tridium.oncall.BOnCallContact\n" +
      "add /OnCallService/Weekend com.tridium.oncall.BOnCallList\n" +
      "set /OnCallService/Weekend.active false\n" +
      "add /OnCallService/Weekend/Ann com.tridium.oncall.BOnCallContact\n" +
      "set /OnCallService/Weekend/Ann.rotationMarker true\n" +
      "set /OnCallService/Weekend/Ann.user station:|slot:/Users/ann\n" +
      "start\n" +
      "view /OnCallService/Rota/Bob com.tridium.oncall.ui.BOnCallUserReportView\n" +
      "view /Users/ann com.tridium.oncall.export.BOnCallUserReportPdfExporter\n" +
      "view /OnCallService/Rota/Ann com.tridium.oncall.export.BOnCallUserReportViewPdfExporter\n")), buf.toString("UTF-8"));
    String text = buf.toString("UTF-8");
    // The first "\nann\n" is where the exports begin. Everything before it is the view's output.
    int pdfs = text.indexOf("\nann\n");
    // the view on a contact with no user: its own row only
    assertTrue(text.substring(0, pdfs).contains("\nRota | Bob | 0 | true | false\""), text);
    assertFalse(text.substring(0, pdfs).contains("Ann |"), text);
    // both exports: the user's name, then a row for each of the user's contacts; an inactive list's marker is not on call
    String report = "\nann\nlist | contact | priority | enabled | onCall\nRota | Ann | 0 | true | true\nWeekend | Ann | 0 | true | false\n";
    // Both exporters must write the same report: the first starts exactly at pdfs, and the second
    // comes later.
    assertEquals(pdfs, text.indexOf(report), text);
    assertTrue(text.indexOf(report, pdfs + 1) > 0, text);
    // Bob is not ann's contact, so he must not appear in either export.
    assertFalse(text.substring(pdfs).contains("Bob"), text);
  }
}
