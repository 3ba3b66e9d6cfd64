package com.tridium.alarm.print;

import java.io.ByteArrayInputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.alarm.AlarmSupport;
import javax.baja.alarm.BAlarmRecipient;
import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BAlarmSourceInfo;
import javax.baja.alarm.BIAlarmSource;
import javax.baja.alarm.BSourceState;
import javax.baja.naming.BOrdList;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Flags;
import javax.baja.sys.InvalidEnumException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;
import javax.baja.util.Queue;
import javax.baja.util.Worker;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashAttributeSet;
import javax.print.attribute.standard.PrinterName;

/**
 * A simple line printer recipient
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "printer",
    type = "BDynamicEnum",
    defaultValue = "BDynamicEnum.DEFAULT",
    facets = {
      @Facet(name = "BFacets.FIELD_EDITOR",
        value = "BString.make(\"alarm:LinePrinterFE\")")
    }
  ),
  @NiagaraProperty(
    name = "language",
    type = "String",
    defaultValue = "",
    facets = {
      @Facet(name = "BFacets.FIELD_WIDTH", value = "BInteger.make(6)")
    }
  ),
  @NiagaraProperty(
    name = "printFormat",
    type = "BFormat",
    defaultValue = "makeDefaultPrintFormat()",
    facets = {
      @Facet(name = "BFacets.MULTI_LINE", value = "BBoolean.make(true)")
    }
  ),
  @NiagaraProperty(
    name = "alertOnFailure",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "alarmSourceInfo",
    type = "BAlarmSourceInfo",
    defaultValue = "new BAlarmSourceInfo()"
  )
})
@NiagaraActions({
  @NiagaraAction(
    name = "ackAlarm",
    parameterType = "BAlarmRecord",
    defaultValue = "new BAlarmRecord()",
    returnType = "BBoolean",
    flags = Flags.HIDDEN
  ),
  @NiagaraAction(name = "loadPrinters")
})
@NiagaraTopic(name = "printersLoaded")
public class BLinePrinterRecipient
  extends BAlarmRecipient
  implements BIAlarmSource
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "printer"

  /**
   * Slot for the {@code printer} property.
   * @see #getPrinter
   * @see #setPrinter
   */
  @Generated
  public static final Property printer = newProperty(0, BDynamicEnum.DEFAULT,
    BFacets.make("fieldEditor", BString.make("alarm:LinePrinterFE")));

  /**
   * Get the {@code printer} property.
   * @see #printer
   */
  @Generated
  public BDynamicEnum getPrinter() { return (BDynamicEnum)get(printer); }

  /**
   * Set the {@code printer} property.
   * @see #printer
   */
  @Generated
  public void setPrinter(BDynamicEnum v) { set(printer, v, null); }

  //endregion Property "printer"

  //region Property "language"

  /**
   * Slot for the {@code language} property.
   * @see #getLanguage
   * @see #setLanguage
   */
  @Generated
  public static final Property language = newProperty(0, "",
    BFacets.make("fieldWidth", BInteger.make(6)));

  /**
   * Get the {@code language} property.
   * @see #language
   */
  @Generated
  public String getLanguage() { return getString(language); }

  /**
   * Set the {@code language} property.
   * @see #language
   */
  @Generated
  public void setLanguage(String v) { setString(language, v, null); }

  //endregion Property "language"

  //region Property "printFormat"

  /**
   * Slot for the {@code printFormat} property.
   * @see #getPrintFormat
   * @see #setPrintFormat
   */
  @Generated
  public static final Property printFormat = newProperty(0, makeDefaultPrintFormat(),
    BFacets.make("multiLine", BBoolean.make(true)));

  /**
   * Get the {@code printFormat} property.
   * @see #printFormat
   */
  @Generated
  public BFormat getPrintFormat() { return (BFormat)get(printFormat); }

  /**
   * Set the {@code printFormat} property.
   * @see #printFormat
   */
  @Generated
  public void setPrintFormat(BFormat v) { set(printFormat, v, null); }

  //endregion Property "printFormat"

  //region Property "alertOnFailure"

  /**
   * Slot for the {@code alertOnFailure} property.
   * @see #getAlertOnFailure
   * @see #setAlertOnFailure
   */
  @Generated
  public static final Property alertOnFailure = newProperty(0, false, null);

  /**
   * Get the {@code alertOnFailure} property.
   * @see #alertOnFailure
   */
  @Generated
  public boolean getAlertOnFailure() { return getBoolean(alertOnFailure); }

  /**
   * Set the {@code alertOnFailure} property.
   * @see #alertOnFailure
   */
  @Generated
  public void setAlertOnFailure(boolean v) { setBoolean(alertOnFailure, v, null); }

  //endregion Property "alertOnFailure"

  //region Property "alarmSourceInfo"

  /**
   * Slot for the {@code alarmSourceInfo} property.
   * @see #getAlarmSourceInfo
   * @see #setAlarmSourceInfo
   */
  @Generated
  public static final Property alarmSourceInfo = newProperty(0, new BAlarmSourceInfo(), null);

  /**
   * Get the {@code alarmSourceInfo} property.
   * @see #alarmSourceInfo
   */
  @Generated
  public BAlarmSourceInfo getAlarmSourceInfo() { return (BAlarmSourceInfo)get(alarmSourceInfo); }

  /**
   * Set the {@code alarmSourceInfo} property.
   * @see #alarmSourceInfo
   */
  @Generated
  public void setAlarmSourceInfo(BAlarmSourceInfo v) { set(alarmSourceInfo, v, null); }

  //endregion Property "alarmSourceInfo"

  //region Action "ackAlarm"

  /**
   * Slot for the {@code ackAlarm} action.
   * @see #ackAlarm(BAlarmRecord parameter)
   */
  @Generated
  public static final Action ackAlarm = newAction(Flags.HIDDEN, new BAlarmRecord(), null);

  /**
   * Invoke the {@code ackAlarm} action.
   * @see #ackAlarm
   */
  @Generated
  public BBoolean ackAlarm(BAlarmRecord parameter) { return (BBoolean)invoke(ackAlarm, parameter, null); }

  //endregion Action "ackAlarm"

  //region Action "loadPrinters"

  /**
   * Slot for the {@code loadPrinters} action.
   * @see #loadPrinters()
   */
  @Generated
  public static final Action loadPrinters = newAction(0, null);

  /**
   * Invoke the {@code loadPrinters} action.
   * @see #loadPrinters
   */
  @Generated
  public void loadPrinters() { invoke(loadPrinters, null, null); }

  //endregion Action "loadPrinters"

  //region Topic "printersLoaded"

  /**
   * Slot for the {@code printersLoaded} topic.
   * @see #firePrintersLoaded(BValue event)
   */
  @Generated
  public static final Topic printersLoaded = newTopic(0, null);

  /**
   * Fire an event for the {@code printersLoaded} topic.
   * @see #printersLoaded
   */
  @Generated
  public void firePrintersLoaded(BValue event) { fire(printersLoaded, event, null); }

  //endregion Topic "printersLoaded"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BLinePrinterRecipient.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /////////////////////////////////////////////////////////////////
  // Component
  /////////////////////////////////////////////////////////////////

  /**
   * Start the recipient and its print worker.
   */
  @Override
  public void started()
    throws Exception
  {
    support = new AlarmSupport(this, getAlarmSourceInfo());
    printThread.start("alarm:printing");
  }

  /**
   * Stop the print worker.
   */
  @Override
  public void stopped()
    throws Exception
  {
    printThread.stop();
  }

  /**
   * Build the default print format.
   */
  public static BFormat makeDefaultPrintFormat()
  {
    StringBuilder buf = new StringBuilder();
    buf.append("Source:      %alarmData.sourceName%\n");
    buf.append("Timestamp:   %timestamp%\n");
    buf.append("State:       %sourceState% / %ackState%\n");
    buf.append("Priority:    %priority%\n");
    buf.append("Alarm Class: %alarmClass%\n");
    buf.append("Text:        %alarmData.msgText%\n");
    buf.append("\n");

    return BFormat.make(buf.toString());
  }

  /////////////////////////////////////////////////////////////////
  // Action Impls
  /////////////////////////////////////////////////////////////////

  /**
   * Load the list of available printers.
   */
  public void doLoadPrinters()
  {
    ArrayList<PrintService> services = AccessController.doPrivileged(
        new PrivilegedAction<ArrayList<PrintService>>()
        {
          public ArrayList<PrintService> run()
          {
            PrintService[] printers =
                PrintServiceLookup.lookupPrintServices(DocFlavor.INPUT_STREAM.AUTOSENSE, null);
            ArrayList<PrintService> printerList = new ArrayList<PrintService>();
            Collections.addAll(printerList, printers);
            return printerList;
          }
        });
    String[] printerNames = new String[services.size()];
    for(int i = 0; i < services.size(); i++)
    {
      printerNames[i] = SlotPath.escape(services.get(i).getName());
    }

    BEnumRange printers = BEnumRange.make(printerNames);
    try
    {
      BDynamicEnum currentPrinter = getPrinter();
      BDynamicEnum printerSelection;
      // If the default printer is being used, select the first printer initially
      if (currentPrinter.equals(BDynamicEnum.DEFAULT))
      {
        printerSelection = BDynamicEnum.make(0, printers);
      }
      // If a non-default printer is being used, look up the currently
      // selected printer in the new list.
      else
      {
        BEnum printerEnum = printers.get(currentPrinter.getTag());
        printerSelection = BDynamicEnum.make(printerEnum.getOrdinal(), printers);
      }

      setPrinter(printerSelection);
    }
    catch (InvalidEnumException e1)
    {
      // No printers, or the selected printer is no longer available;
      // leave the selection unchanged.
    }
    finally
    {
      firePrintersLoaded(null);
    }
  }

  @Override
  /**
   * Put a print job in the queue.
   */
  public void handleAlarm(BAlarmRecord alarm)
  {
    if (alarm.getSource().equals(BOrdList.make(this.getNavOrd())))
    {
      return;
    }

    log.fine("Enqueue");
    String printText = BFormat.make(
        getPrintFormat().format(alarm)).format(alarm);
    printQueue.enqueue(new PrintJob(printText));
  }

  /**
   * Acknowledge an alarm raised by this recipient.
   */
  public BBoolean doAckAlarm(BAlarmRecord alert)
  {
    try
    {
      return BBoolean.make(support.ackAlarm(alert));
    }
    catch (Exception e)
    {
      return BBoolean.FALSE;
    }
  }

  /**
   * A print job.
   */
  private class PrintJob
    implements Runnable
  {
    /**
     * Create a print job.
     */
    public PrintJob(String text)
    {
      this.text = text;
    }

    @Override
    /**
     * Run the print job.
     */
    public void run()
    {
      if (log.isLoggable(Level.FINE))
        log.fine("Dequeueing print job for " + SlotPath.unescape(getPrinter().getTag()));

      try
      {
        // Look up the selected printer by name
        PrintService defaultPrinter = null;

        final AttributeSet aset = new HashAttributeSet();
        aset.add(new PrinterName(SlotPath.unescape(getPrinter().getTag()), null));

        ArrayList<PrintService> printers = AccessController.doPrivileged(
            new PrivilegedAction<ArrayList<PrintService>>()
            {
              public ArrayList<PrintService> run()
              {
                PrintService[] printers =
                    PrintServiceLookup.lookupPrintServices(null, aset);
                ArrayList<PrintService> printerList = new ArrayList<PrintService>();
                Collections.addAll(printerList, printers);
                return printerList;
              }
            });
        if (printers.size() < 1)
        {
          throw new BajaRuntimeException("Printer '" + SlotPath.unescape(getPrinter().getTag()) + "' not found.");
        }

        defaultPrinter = printers.get(0);


        final PrintService printer = defaultPrinter;
        DocPrintJob job = AccessController.doPrivileged(
            new PrivilegedAction<DocPrintJob>()
            {
              public DocPrintJob run()
              {
                return printer.createPrintJob();
              }
            });

        /* Convert \n line endings to \n\r */

        String[] lines = TextUtil.replace(text, "\n", "\n\r").split("\n\r");

        StringBuilder textBuffer = new StringBuilder();

        /* break up those lines of 80 or more characters */

        for (int i = 0; i < lines.length; i++)
        {
          if (lines[i].length() < 80)
          {

            textBuffer.append(lines[i]);
            textBuffer.append("\n\r");
          }
          else
          {
            /* print 80 chars out, break on the final word */
            for (int start = 0; start < lines[i].length(); /* */)
            {
              int length = Math.min(80, lines[i].length() - start);
              int cleanBreakLength = length;

              if (start + cleanBreakLength < lines[i].length())
              {

                while (lines[i].charAt(start + cleanBreakLength - 1) != ' ' &&
                    cleanBreakLength > 1)
                  cleanBreakLength--;

                if (cleanBreakLength > 1)
                  length = cleanBreakLength;
              }

              textBuffer.append(lines[i].substring(start, start + length));
              textBuffer.append("\n\r");

              start = start + length;
            }
          }
        }

        job.print(new SimpleDoc(new ByteArrayInputStream(textBuffer.toString().getBytes()), DocFlavor.INPUT_STREAM.AUTOSENSE, null), null);
      }
      catch (Exception e)
      {
        BFacets facets = getAlarmSourceInfo().makeAlarmData(BSourceState.offnormal);
        facets = BFacets.make(facets, "msgText",  BString.make(SlotPath.unescape(getPrinter().getTag()) + " print error."));

        try
        {
          if (getAlertOnFailure())
          {
            support.newAlert(facets);
          }
        }
        catch (Exception e1)
        {
          // failures to raise the alert are ignored
        }

        log.log(Level.SEVERE, "Print error", e);
      }
    }

    String text;
  }

  /////////////////////////////////////////////////////////////////
  // BIAlarmSource
  /////////////////////////////////////////////////////////////////

  @Override
  public BIcon getIcon()
  {
    return icon;
  }

/////////////////////////////////////////////////////////////////
// Attributes
/////////////////////////////////////////////////////////////////

  private final Queue printQueue = new Queue();
  private final Worker printThread = new Worker(printQueue);
  private static final BIcon icon = BIcon.make(BIcon.std("print.png"), BIcon.std("badges/alarm.png"));

  private static final Logger log = Logger.getLogger("alarm.printer");

  private AlarmSupport support;
}
