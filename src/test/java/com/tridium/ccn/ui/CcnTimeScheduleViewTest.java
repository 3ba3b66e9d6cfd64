/*
 * Loads a FID table with a time schedule into BCcnTimeScheduleManager and checks the grid of check
 * boxes and time fields built from its periods. It also checks that saveValue and the button write
 * edits back, and tests the hh:mm check on its own.
 */
package com.tridium.ccn.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.ccn.components.BCcnTimeScheduleEntry;
import com.tridium.ccn.tables.BCcnDataTableWithTimeSchedule;
import com.tridium.ccn.tables.BCcnFidTableWithTimeSchedule;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BTextField;
import javax.baja.ui.pane.BCanvasPane;
import org.junit.jupiter.api.Test;

/** The time schedule view shows a table's periods and saves the edited ones back into the table, refusing times that are no hh:mm. */
class CcnTimeScheduleViewTest
{
  @Test
  void periodsAreShownEditedAndSaved() throws Exception
  {
    BCcnFidTableWithTimeSchedule fid = new BCcnFidTableWithTimeSchedule();
    fid.setTableName("OCCPC01S");
    BCcnTimeScheduleEntry first = fid.getTimeScheduleList().getTimeScheduleList()[0];
    first.setMon(true);
    first.setFrom("07:00");
    first.setTo("18:00");

    BCcnTimeScheduleManager view = new BCcnTimeScheduleManager();
    view.loadValue(fid);
    // Check boxes are named checkBox, then the period index, then the day index: checkBox00 is
    // period 0 Monday, checkBox01 period 0 Tuesday, and checkBox61 period 6 Tuesday.
    assertTrue(((BCheckBox)view.objTablePanel.get("checkBox00")).getSelected());
    assertFalse(((BCheckBox)view.objTablePanel.get("checkBox01")).getSelected());
    // The start-time field of period 0 is reached through the canvas that wraps it.
    BTextField from = (BTextField)((BCanvasPane)view.objTablePanel.get("textCanvas08")).get("textField08");
    assertEquals("07:00", from.getText());
    assertNull(view.objTablePanel.get("checkBox70"), "a FID table has 7 periods");

    ((BCheckBox)view.objTablePanel.get("checkBox61")).setSelected(true);
    from.setText("06:30");
    view.saveValue();
    BCcnTimeScheduleEntry[] saved = fid.getTimeScheduleList().getTimeScheduleList();
    assertEquals(7, saved.length);
    assertEquals("06:30", saved[0].getFrom());
    assertTrue(saved[6].getTues());

    from.setText("24:10");
    view.objButton.doInvokeAction(null);
    assertEquals("06:30", fid.getTimeScheduleList().getTimeScheduleList()[0].getFrom(), "24:10 is out of limits: nothing saved");

    BCcnTimeScheduleManager dlt = new BCcnTimeScheduleManager();
    dlt.loadValue(new BCcnDataTableWithTimeSchedule());
    assertNotNull(dlt.objTablePanel.get("checkBox70"), "a data table has 8 periods");
    // checkTime rejects a bare hour with no colon and a minute value of 60, and accepts 23:59.
    assertFalse(view.checkTime("7"));
    assertTrue(view.checkTime("23:59"));
    assertFalse(view.checkTime("12:60"));
  }
}
