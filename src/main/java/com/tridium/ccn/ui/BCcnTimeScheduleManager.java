package com.tridium.ccn.ui;

import com.tridium.ccn.BCcnDevice;
import com.tridium.ccn.BCcnNetwork;
import com.tridium.ccn.components.BCcnTimeScheduleEntry;
import com.tridium.ccn.components.BCcnTimeScheduleList;
import com.tridium.ccn.tables.BCcnDataTableWithTimeSchedule;
import com.tridium.ccn.tables.BCcnFidTableWithTimeSchedule;
import com.tridium.ccn.tables.BCcnTable;

import javax.baja.gx.BFont;
import javax.baja.gx.BSize;
import javax.baja.log.Log;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.workbench.view.BWbComponentView;

@NiagaraType(agent = @AgentOn(types = { "ccn:CcnFidTableWithTimeSchedule", "ccn:CcnDataTableWithTimeSchedule" }, requiredPermissions = "r"))
@NiagaraAction(name = "buildTimeScheduleList", flags = 4)

/**
 * Allows the user to view and edit the time schedules. It installed when
 * the user select the FID or DLT tables. This view will be installed.
 *
 **/
public class BCcnTimeScheduleManager extends BWbComponentView {

  // --------------------------------------------------------------------------
  // Action [0] buildTimeScheduleList
  // --------------------------------------------------------------------------
  /**
   * Slot for the <code>buildTimeScheduleList</code> action. This action is
   * invoked to populate the screen with data.
   */
  @Generated
  public static final Action buildTimeScheduleList = newAction(4, null);

  /**
   * Invoke the <code>buildTimeScheduleList</code> action. This action is
   * invoked to populate the screen with data.
   */
  @Generated
  public void buildTimeScheduleList() {
    invoke(buildTimeScheduleList, null, null);
  }

  @Generated
  public Type getType() {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BCcnTimeScheduleManager.class);

  public BCcnTable getFidTableWithTimeSchedule() {
    BObject ccnComponent = this.getCurrentValue();
    if (ccnComponent instanceof BCcnFidTableWithTimeSchedule) {
      return ((BCcnFidTableWithTimeSchedule) ccnComponent);
    } else if (ccnComponent instanceof BCcnDataTableWithTimeSchedule) {
      return ((BCcnDataTableWithTimeSchedule) ccnComponent);
    }
    return null;
  }

  @Override
  public void doLoadValue(BObject ccnComponent, Context cx) {
    try {
      super.doLoadValue(ccnComponent, cx);

      BCcnTable ccnTable = this.getFidTableWithTimeSchedule();

      objCanvasPane = new BCanvasPane();
      objCanvasPane.setViewSize(BSize.make(800, 200));
      objCanvasPane.setHalign(BHalign.center);

      objMainPanel = new BGridPane(1);
      objButtonPanel = new BGridPane(2);
      objButtonPanel.setHalign(BHalign.center);
      String title = "Time Schedule List For " +ccnTable.getTableName();

      objButton = new BButton("Save Time Schedules");
      (
          new WidgetSubscriber()
          {
             public void actionPerformed(BWidgetEvent e)
             {
                doSaveList();
             }
          }
      ).subscribe(objButton);

      objButtonPanel.add("button", objButton);

      objTablePanel = new BGridPane(11);
      objTablePanel.setColumnGap(20);
      for (int j = 0; j < columnNames.length; j++) {
        objLabel = new BLabel(columnNames[j]);
        objLabel.setFont(BFont.make("bold 12pt Tahoma"));
        objLabel.setHalign(BHalign.center);

        objTablePanel.add(columnNames[j], objLabel);
      }

      this.invoke(buildTimeScheduleList, null);

      this.getNumberOfRows(ccnTable, objTablePanel);

      objScrollPane = new BScrollPane(objTablePanel);
      objScrollPane.setSize(800, 200);
      objCanvasPane.add("scrollPane", objScrollPane);

      objMainPanel.add("buttonPanel", objButtonPanel);
      objMainPanel.add("canvasPane", objCanvasPane);

      objBorderPane = new BBorderPane(objMainPanel, title);
      this.setContent(objBorderPane);
    } catch (Exception e) {
      ccnLog.error("Exception occurred while loading value", e);
    }
  }

  @Override
  protected BObject doSaveValue(BObject ccnComponent, Context cx)
      throws Exception {
    try {
      this.doSaveList();
    } catch (Exception e) {
      ccnLog.error("Exception occurred while saving value", e);
    }

    if (!lastSaveOk) {
      throw new Exception("Time schedules were not saved");
    }

    return super.doSaveValue(ccnComponent, cx);
  }

  /**
   * This function is invoked to get the values from the remote device
   */
  public void doBuildTimeScheduleList() {
    try {
      BCcnTable ccnTable = this.getFidTableWithTimeSchedule();
      BCcnTimeScheduleEntry[] tl;
      if (ccnTable instanceof BCcnDataTableWithTimeSchedule) {
        ccnTable.lease(0, 500L);

        if (((BCcnDataTableWithTimeSchedule) ccnTable)
            .getTimeScheduleList() ==  null) {
          if(ccnLog.isTraceOn()) {
            ccnLog.trace("TimeSchedule list is null");
          }
          return;
        }

        ((BCcnDataTableWithTimeSchedule) ccnTable).getTimeScheduleList()
            .lease(1, 500L);

        tl = ((BCcnDataTableWithTimeSchedule) ccnTable)
            .getTimeScheduleList().getTimeScheduleList();

        if (tl == null) {
          maxRows = 8;
        } else {
          maxRows = tl.length;
        }

      } else if (ccnTable instanceof BCcnFidTableWithTimeSchedule) {

        ccnTable.lease(0, 500L);

        if (((BCcnFidTableWithTimeSchedule) ccnTable)
            .getTimeScheduleList() == null) {
          if(ccnLog.isTraceOn()) {
            ccnLog.trace("TimeSchedule list is null");
          }
          return;
        }

        ((BCcnFidTableWithTimeSchedule) ccnTable).getTimeScheduleList()
            .lease(1, 500L);

        tl = ((BCcnFidTableWithTimeSchedule) ccnTable)
            .getTimeScheduleList().getTimeScheduleList();

        if (tl == null) {
          maxRows = 7;
        } else {
          maxRows = tl.length;
        }
      } else {
        return;
      }

      this.initRows();

      if (tl != null) {
        entries = new BCcnTimeScheduleEntry[tl.length];

        for (int n = 0; n < tl.length; n++) {
          tl[n].lease();
          entries[n] = new BCcnTimeScheduleEntry(tl[n]);
        }

        this.load();
      }

    } catch (Exception e) {
      ccnLog.error("Exception occurred while building schedule list value", e);
    }
  }

  /**
   * This function will update UI with the values obtained.
   *
   */
  private synchronized void load() {
    try {
      if (entries != null && entries.length > 0) {
        this.setList(entries, objTablePanel);
      } else {
        this.setList(null, objTablePanel);
      }
      this.clearModified();
    } catch (Exception e) {
      BDialog.error(null, "Cannot load: " + e);
    }
  }

  /**
   * This function will set the number of rows to be shown in the UI.
   *
   * @param ccnTable - table holding the time schedules.
   * @param objTablePanel - Grid Panel for displaying the time schedule list.
   */
  public void getNumberOfRows(BCcnTable ccnTable, BGridPane objTablePanel) {
    this.getNumberOfRows(ccnTable, null, objTablePanel);
  }

  /**
   * This function will set the number of rows to be shown in the UI.
   *
   * @param ccnTable - table holding the time schedules.
   * @param initList - initial schedules
   * @param objTablePanel - Grid Panel for displaying the time schedule list.
   */
  public void getNumberOfRows(BCcnTable ccnTable, BCcnTimeScheduleEntry[] initList, BGridPane objTablePanel) {
    if (ccnTable instanceof BCcnDataTableWithTimeSchedule) {
      if (initList == null) {
        maxRows = 8;
      } else {
        maxRows = initList.length;
      }
    } else if (ccnTable instanceof BCcnFidTableWithTimeSchedule) {
      if (initList == null) {
        maxRows = 7;
      } else {
        maxRows = initList.length;
      }
    }

    this.initRows();
    this.setList(initList, objTablePanel);
  }

  /**
   * This function will create widgets for the UI.
   *
   * @param newList - schedules to show
   *
   * @param objTablePanel - Grid Panel for displaying the time schedule list.
   */
  public void setList(BCcnTimeScheduleEntry[] newList, BGridPane objTablePanel) {
    if (newList != null) {
      for (int j = 0; j < maxRows; j++) {

        rows[j][0] = new BCheckBox();
        this.linkTo(null, rows[j][0], BAbstractButton.actionPerformed,
            setModified);
        ((BCheckBox) rows[j][0]).setHalign(BHalign.right);
        ((BCheckBox) rows[j][0]).setSelected(newList[j].getMon());
        if (objTablePanel.get("checkBox" + j + 0) == null) {
          objTablePanel.add("checkBox" + j + 0, rows[j][0]);
        }

        rows[j][1] = new BCheckBox();
        this.linkTo(null, rows[j][1], BAbstractButton.actionPerformed,
            setModified);
        ((BCheckBox) rows[j][1]).setHalign(BHalign.right);
        ((BCheckBox) rows[j][1]).setSelected(newList[j].getTues());
        if (objTablePanel.get("checkBox" + j + 1) == null) {
          objTablePanel.add("checkBox" + j + 1, rows[j][1]);
        }

        rows[j][2] = new BCheckBox();
        this.linkTo(null, rows[j][2], BAbstractButton.actionPerformed,
            setModified);
        ((BCheckBox) rows[j][2]).setHalign(BHalign.center);
        ((BCheckBox) rows[j][2]).setSelected(newList[j].getWed());
        if (objTablePanel.get("checkBox" + j + 2) == null) {
          objTablePanel.add("checkBox" + j + 2, rows[j][2]);
        }

        rows[j][3] = new BCheckBox();
        this.linkTo(null, rows[j][3], BAbstractButton.actionPerformed,
            setModified);
        ((BCheckBox) rows[j][3]).setHalign(BHalign.center);
        ((BCheckBox) rows[j][3]).setSelected(newList[j].getThur());
        if (objTablePanel.get("checkBox" + j + 3) == null) {
          objTablePanel.add("checkBox" + j + 3, rows[j][3]);
        }

        rows[j][4] = new BCheckBox();
        this.linkTo(null, rows[j][4], BAbstractButton.actionPerformed,
            setModified);
        ((BCheckBox) rows[j][4]).setHalign(BHalign.center);
        ((BCheckBox) rows[j][4]).setSelected(newList[j].getFri());
        if (objTablePanel.get("checkBox" + j + 4) == null) {
          objTablePanel.add("checkBox" + j + 4, rows[j][4]);
        }

        rows[j][5] = new BCheckBox();
        this.linkTo(null, rows[j][5], BAbstractButton.actionPerformed,
            setModified);
        ((BCheckBox) rows[j][5]).setHalign(BHalign.center);
        ((BCheckBox) rows[j][5]).setSelected(newList[j].getSat());
        if (objTablePanel.get("checkBox" + j + 5) == null) {
          objTablePanel.add("checkBox" + j + 5, rows[j][5]);
        }

        rows[j][6] = new BCheckBox();
        this.linkTo(null, rows[j][6], BAbstractButton.actionPerformed,
            setModified);
        ((BCheckBox) rows[j][6]).setHalign(BHalign.center);
        ((BCheckBox) rows[j][6]).setSelected(newList[j].getSun());
        if (objTablePanel.get("checkBox" + j + 6) == null) {
          objTablePanel.add("checkBox" + j + 6, rows[j][6]);
        }

        rows[j][7] = new BCheckBox();
        this.linkTo(null, rows[j][7], BAbstractButton.actionPerformed,
            setModified);
        ((BCheckBox) rows[j][7]).setHalign(BHalign.center);
        ((BCheckBox) rows[j][7]).setSelected(newList[j].getHoliday());
        if (objTablePanel.get("checkBox" + j + 7) == null) {
          objTablePanel.add("checkBox" + j + 7, rows[j][7]);
        }

        objTextCanvasPane = new BCanvasPane();
        objTextCanvasPane.setViewSize(BSize.make(50, 20));

        rows[j][8] = new BTextField();
        this.linkTo(null, rows[j][8], BTextField.textModified, setModified);
        ((BTextField) rows[j][8]).setText(newList[j].getFrom());
        if (objTextCanvasPane.get("textField" + j + 8) == null) {
          objTextCanvasPane.add("textField" + j + 8, rows[j][8]);
        }

        if (objTablePanel.get("textCanvas" + j + 8) == null) {
          objTablePanel.add("textCanvas" + j + 8, objTextCanvasPane);
        }

        final String text = ((BTextField) rows[j][8]).getText();

        (
            new WidgetSubscriber()
            {
               @Override
               public void actionPerformed(BWidgetEvent e)
               {
                 if (!checkTime(text)) {
                   BDialog.message(null,
                       "User value " +text +
                       " out of limits.\n" +
                       "The limits for hour are 00 to 23; " +
                       "The limits for minute are 00 to 59.");
                 }
               }
            }
        ).subscribe(rows[j][8]);

        objTextCanvasPane = new BCanvasPane();
        objTextCanvasPane.setViewSize(BSize.make(50, 20));

        rows[j][9] = new BTextField();
        this.linkTo(null, rows[j][9], BTextField.textModified, setModified);
        ((BTextField) rows[j][9]).setText(newList[j].getTo());

        final String text1 = ((BTextField) rows[j][9]).getText();
        if (objTextCanvasPane.get("textField" + j + 9) == null) {
          objTextCanvasPane.add("textField" + j + 9, rows[j][9]);
        }

        if (objTablePanel.get("textCanvas" + j + 9) == null) {
          objTablePanel.add("textCanvas" + j + 9, objTextCanvasPane);
        }

        (
            new WidgetSubscriber()
            {
               @Override
               public void actionPerformed(BWidgetEvent e)
               {
                 if (!checkTime(text1)) {
                   BDialog.message(null,
                       "User value " +text1 +
                       " out of limits.\n" +
                       "The limits for hour are 00 to 23; " +
                       "The limits for minute are 00 to 59.");
                 }
               }
            }
        ).subscribe(rows[j][9]);

        objTextCanvasPane = new BCanvasPane();
        objTextCanvasPane.setViewSize(BSize.make(50, 20));

        rows[j][10] = new BLabel();
        ((BLabel) rows[j][10]).setText(newList[j].getPeriodNo());
        if (objTextCanvasPane.get("textField" + j + 10) == null) {
          objTextCanvasPane.add("textField" + j + 10, rows[j][10]);
        }

        if (objTablePanel.get("textCanvas" + j + 10) == null) {
          objTablePanel.add("textCanvas" + j + 10, objTextCanvasPane);
        }
      }
    }
  }

  /**
   * Checks whether the given value is a valid hh:mm time.
   *
   * @param time
   *          - Time to be verified.
   */
  public boolean checkTime(String time) {

    try {
      int hh = Integer.valueOf(time.substring(0, time.indexOf(":")));
      int mm = Integer.valueOf(time.substring(time.indexOf(":") + 1));

      if (hh >= 24 || hh < 0) {
        return false;
      }

      if (mm >= 60 || mm < 0) {
        return false;
      }
    } catch (Exception e) {
      return false;
    }

    return true;
  }

  /**
   * This function will initialize a two dimensional array to store the rows.
   *
   */
  private void initRows() {
    if (maxRows != 0) {
      rows = new BWidget[maxRows][11];
    } else {
      rows = new BWidget[8][11];
    }
  }

  /**
   * This function will set the list to the device by changing the values in the
   * node
   */

  private void doSaveList() {
    lastSaveOk = false;
    try {
      BCcnTable ccnTable = this.getFidTableWithTimeSchedule();
      entries = this.getList(ccnTable);

      if (ccnTable instanceof BCcnDataTableWithTimeSchedule) {
        for (int i = 0; i < entries.length; i++) {
          if (!checkTime(entries[i].getFrom())) {
            BDialog.message(null,
                "User value " + entries[i].getFrom()
                + " out of limits.\n"
                + "The limits for hour are 00 to 23; "
                + "The limits for minute are 00 to 59. "
                + "Please enter the value in hh:mm format.");
            return;
          }

          if (!checkTime(entries[i].getTo())) {
            BDialog.message(null,
                "User value " + entries[i].getTo()
                + " out of limits.\n"
                + "The limits for hour are 00 to 23; "
                + "The limits for minute are 00 to 59. "
                + "Please enter the value in hh:mm format.");
            return;
          }
        }
        BCcnTimeScheduleList ts = new BCcnTimeScheduleList(entries);
        ccnTable.invoke(BCcnDataTableWithTimeSchedule.saveTimeSchedule, ts);
      } else if (ccnTable instanceof BCcnFidTableWithTimeSchedule) {
        for (int i = 0; i < entries.length; i++) {
          if (!checkTime(entries[i].getFrom())) {
            BDialog.message(null,
                "User value " + entries[i].getFrom()
                + " out of limits.\n"
                + "The limits for hour are 00 to 23; "
                + "The limits for minute are 00 to 59. "
                + "Please Enter the value in hh:mm format.");
            return;
          }

          if (!checkTime(entries[i].getTo())) {
            BDialog.message(null,
                "User value " + entries[i].getTo()
                + " out of limits.\n"
                + "The limits for hour are 00 to 23; "
                + "The limits for minute are 00 to 59. "
                + "Please Enter the value in hh:mm format.");
            return;
          }
        }
        BCcnTimeScheduleList ts = new BCcnTimeScheduleList(entries);
        ccnTable.invoke(BCcnFidTableWithTimeSchedule.saveTimeSchedule, ts);
      } else {
        lastSaveOk = true;
        return;
      }
    } catch (Exception e) {
      ccnLog.error("Exception occurred while saving schedule list value", e);
      return;
    }

    lastSaveOk = true;
    this.load();
  }

  /**
   * This function will get the values from UI and constructs a time schedule entries.
   *
   *
   * @return - time schedule entires.
   */
  public BCcnTimeScheduleEntry[] getList(BCcnTable node) {
    try {
      int getRows = 8;
      if (node instanceof BCcnFidTableWithTimeSchedule) {
        getRows = 7;
      }

      BCcnTimeScheduleEntry[] entries = new BCcnTimeScheduleEntry[getRows];

      for (int i = 0; i < getRows; i++) {
        entries[i] = new BCcnTimeScheduleEntry(
            ((BCheckBox) objTablePanel.get("checkBox" + i + 0))
                .getSelected(),
                ((BCheckBox) objTablePanel.get("checkBox" + i + 1)).getSelected(),
                ((BCheckBox) objTablePanel.get("checkBox" + i + 2)).getSelected(),
                ((BCheckBox) objTablePanel.get("checkBox" + i + 3)).getSelected(),
                ((BCheckBox) objTablePanel.get("checkBox" + i + 4)).getSelected(),
                ((BCheckBox) objTablePanel.get("checkBox" + i + 5)).getSelected(),
                ((BCheckBox) objTablePanel.get("checkBox" + i + 6)).getSelected(),
                ((BCheckBox) objTablePanel.get("checkBox" + i + 7)).getSelected(),
                ((BTextField) ((BCanvasPane)objTablePanel.get("textCanvas" + i + 8)).
                    get("textField" + i + 8)).getText(),
                    ((BTextField) ((BCanvasPane)objTablePanel.get("textCanvas" + i + 9)).
                        get("textField" + i + 9)).getText(),
                        ((BLabel) ((BCanvasPane)objTablePanel.get("textCanvas" + i + 10)).
                            get("textField" + i + 10)).getText());

      }

      return entries;
    } catch (Exception e) {
      ccnLog.error("Exception occurred while obtaining table list schedule list value", e);
    }

    return null;
  }

  BCcnDevice ccnDevice = null;
  BCcnNetwork ccnNetwork = null;

  int maxRows;

  BWidget[][] rows;

  final String[] columnNames = { "Monday", "Tuesday", "Wednesday", "Thursday",
      "Friday", "Saturday", "Sunday", "Holiday", "From", "To", "Period" };

  BGridPane objMainPanel;
  BGridPane objButtonPanel;
  BGridPane objTablePanel;
  BTextField objTextField;
  BScrollPane objScrollPane;
  BCanvasPane objCanvasPane;
  BCanvasPane objTextCanvasPane;
  BButton objButton;
  BBorderPane objBorderPane;
  BCcnTimeScheduleEntry[] entries;

  private boolean lastSaveOk;

  BLabel objLabel;

  private static final Log ccnLog = Log.getLog("CCNNetworkLog");

}
