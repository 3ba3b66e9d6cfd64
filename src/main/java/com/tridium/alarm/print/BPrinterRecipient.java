package com.tridium.alarm.print;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.TextAttribute;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.alarm.AlarmSupport;
import javax.baja.alarm.BAlarmRecipient;
import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BAlarmSourceInfo;
import javax.baja.alarm.BIAlarmSource;
import javax.baja.alarm.BSourceState;
import javax.baja.gx.BFont;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;
import javax.baja.util.Queue;
import javax.baja.util.Worker;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashAttributeSet;
import javax.print.attribute.standard.PrinterName;

/**
 * Prints an alarm to a printer
 */

@NiagaraType
@NiagaraProperties({

  @NiagaraProperty(
    name = "printer",
    type = "String",
    defaultValue = "<Enter Printer Name>",
    facets = @Facet("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"alarm:PrinterFE\"))")
  ),
  @NiagaraProperty(
    name = "font",
    type = "BFont",
    defaultValue = "BFont.make(\"12pt Monospaced\")"
  ),
  @NiagaraProperty(
    name = "printFormat",
    type = "BFormat",
    defaultValue = "makeDefaultPrintFormat()",
    facets = @Facet("BFacets.make(BFacets.MULTI_LINE, BBoolean.make(true))")
  ),
  @NiagaraProperty(
    name = "alertOnFailure",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "alarmSourceInfo",
    type = "BAlarmSourceInfo",
    defaultValue = "makeDefaultAlarmSourceInfo()"
  )
})
@NiagaraAction(
  name = "getPrinters",
  returnType = "BVector"
)
public class BPrinterRecipient
  extends BAlarmRecipient
  implements BIAlarmSource
{

  public void started() throws Exception
  {
    support = new AlarmSupport(this, getAlarmSourceInfo());
    printThread.start("alarm:printing");
  }

  public void stopped() throws Exception
  {
    printThread.stop();
  }

  private class PrintJob implements Runnable, Printable
  {
    public PrintJob(String text)
    {
      String [] textArray = text.split("\n");

      for (int i = 0; i < textArray.length; i++)
      {
        textLines.add(textArray[i]);
      }

      lineNumberAtTopOfPage = new int[100];
      lineNumberAtTopOfPage[0] = 0;
      for (int i = 1; i < lineNumberAtTopOfPage.length; i++)
      {
        lineNumberAtTopOfPage[i] = -1;
      }
    }

    int[] lineNumberAtTopOfPage;
    ArrayList<String> textLines = new ArrayList<>();
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException
    {
      int lineNumber = lineNumberAtTopOfPage[pageIndex];
      if (lineNumberAtTopOfPage[pageIndex] == -1)
      {
        return Printable.NO_SUCH_PAGE;
      }
      else if (pageIndex != 0)
      {
        while(textLines.get(lineNumber).length() == 0)
        {
          lineNumber++;
        }
      }

      try
      {
        Graphics2D g2d = (Graphics2D)graphics;
        g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

        Font font;
        if (!getFont().isNull())
        {
          BFont bFont = getFont();
          int style = Font.PLAIN;
          if (bFont.isBold())
          {
            style |= Font.BOLD;
          }
          if (bFont.isItalic())
          {
            style |= Font.ITALIC;
          }
          font = new Font(bFont.getName(), style, (int)bFont.getSize());
          if (bFont.isUnderline())
          {
            Map<TextAttribute, Integer> map = new Hashtable<>();
            map.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
            font = font.deriveFont(map);
          }
          graphics.setFont(font);
          g2d.setFont(font);
        }
        else
        {
          font = g2d.getFont();
        }
        FontMetrics fontMetrics = g2d.getFontMetrics(font);
        int distanceFromTopOfPage = fontMetrics.getAscent();//skip down the size of one row
        while (lineNumber < textLines.size() && distanceFromTopOfPage < pageFormat.getImageableHeight())
        {
          String line = textLines.get(lineNumber);
          if (fontMetrics.charsWidth(line.toCharArray(), 0, line.length()) > pageFormat.getImageableWidth())
          {
            //get the line to fit in to the width of the page
            ArrayList<String> wrappedLines = new ArrayList<>();
            int i = 0;
            while (i < line.length())
            {
              int length = line.length() - i;


              // Shrink the piece one character at a time until it fits the page width.
              while (fontMetrics.charsWidth(line.toCharArray(), i, length) > pageFormat.getImageableWidth())
              {
                length--;
              }
              //If more text follows, move the break back to the last space so a word is not
              //split. The break never moves back to the very start of the piece; if no space
              //is found, the piece keeps its full length.
              int cleanBreakLength = length;
              if (i + cleanBreakLength < line.length())
              {
                while (line.charAt(i + cleanBreakLength - 1) != ' ' && cleanBreakLength > 1)
                {
                  cleanBreakLength--;
                }
              }
              if (cleanBreakLength > 1)
              {
                length = cleanBreakLength;
              }
              String wrappedLine = line.substring(i, i + length);
              wrappedLines.add(wrappedLine);
              i += length;
            }
            textLines.remove(lineNumber);
            for (int j = wrappedLines.size() - 1; j >= 0; j--)
            {
              textLines.add(lineNumber, wrappedLines.get(j));
            }
          }
          String message = textLines.get(lineNumber);
          g2d.drawString(message, 0, distanceFromTopOfPage);
          distanceFromTopOfPage += fontMetrics.getAscent();
          lineNumber++;
        }
        //tell the print method the line that will trigger a new page
        if (distanceFromTopOfPage >= pageFormat.getImageableHeight() && lineNumber < textLines.size())
        {
          lineNumberAtTopOfPage[pageIndex + 1] = lineNumber;
        }
      }
      catch (Exception e)
      {
        log.log(Level.SEVERE, "Print failure", e);
        return Printable.NO_SUCH_PAGE;
      }

      return Printable.PAGE_EXISTS;
    }

    public void run()
    {
      AttributeSet aset = new HashAttributeSet();
      aset.add(new PrinterName(getPrinter(), null));
      ArrayList<PrintService> printers = AccessController.doPrivileged((PrivilegedAction<ArrayList<PrintService>>) () ->
      {
        PrintService[] ary = PrintServiceLookup.lookupPrintServices(null, aset);
        ArrayList<PrintService> printerList = new ArrayList<>();
        Collections.addAll(printerList, ary);
        return printerList;
      });
      if (printers.size() < 1)
      {
        try
        {
          if (getAlertOnFailure())
          {
            //alert is for failure.
            BFacets facets = getAlarmSourceInfo().makeAlarmData(BSourceState.offnormal);
            facets = BFacets.make(facets, "msgText", BString.make("Printer '" + getPrinter() + "' not found."));
            support.newAlert(facets);
          }
        }
        catch(Exception e)
        {
          log.log(Level.WARNING, "Printer not found: " + getPrinter(), e);
        }
        return;
      }
      try {
        DocPrintJob job = AccessController.doPrivileged((PrivilegedAction<DocPrintJob>) () -> printers.get(0).createPrintJob());

        Doc doc = new SimpleDoc(this, DocFlavor.SERVICE_FORMATTED.PRINTABLE, null);
        job.print(doc, null /* attributes */);
      }
      catch (PrintException pe)
      {
        if (getAlertOnFailure())
        {
          BFacets facets = getAlarmSourceInfo().makeAlarmData(BSourceState.offnormal);
          facets = BFacets.make(facets, "msgText", BString.make("Unable to print to '" + getPrinter() + "'"));
          try
          {
            support.newAlert(facets);
          }
          catch (Exception ignore)
          {
          }
        }
        log.log(Level.SEVERE, "Printer failure", pe);
      }
    }
  }

  /**
   * Returns the names of the available printers.
   */
  public BVector doGetPrinters()
  {
    ArrayList<PrintService> printers = AccessController.doPrivileged((PrivilegedAction<ArrayList<PrintService>>) () ->
    {
      PrintService[] ary = PrintServiceLookup.lookupPrintServices(DocFlavor.INPUT_STREAM.AUTOSENSE, null);
      ArrayList<PrintService> printerList = new ArrayList<>();
      Collections.addAll(printerList, ary);
      return printerList;
    });

    BVector printerNames = new BVector();
    for (int i = 0; i < printers.size(); i++)
    {
      printerNames.add(null, BString.make(printers.get(i).getName()));
    }
    return printerNames;
  }

  public void handleAlarm(BAlarmRecord alarm)
  {
    if (alarm.getSource().equals(BOrdList.make(getNavOrd()))) return;
    printQueue.enqueue(new PrintJob(BFormat.make(getPrintFormat().format(alarm)).format(alarm)));
  }

  public BBoolean ackAlarm(BAlarmRecord alert)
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

  ///////////////////////////////////////////////////////////////////////////
// BIAlarmSource
///////////////////////////////////////////////////////////////////////////
  public BIcon getIcon() { return icon; }

  private static void addTextLine(StringBuilder buf, String fmt)
  {
    buf.append(fmt).append('\n');
  }

  public static BFormat makeDefaultPrintFormat()
  {
    StringBuilder buf = new StringBuilder();
    addTextLine(buf, "Source:      %alarmData.sourceName%");
    addTextLine(buf, "Timestamp:   %timestamp%");
    addTextLine(buf, "State:       %sourceState% / %ackState%");
    addTextLine(buf, "Priority:    %priority%");
    addTextLine(buf, "Alarm Class: %alarmClass%");
    addTextLine(buf, "Text:        %alarmData.msgText%");
    addTextLine(buf, "");
    return BFormat.make(buf.toString());
  }

  public static BAlarmSourceInfo makeDefaultAlarmSourceInfo()
  {
    BAlarmSourceInfo info = new BAlarmSourceInfo();
    info.setAlarmIcon(BOrd.make("module://icons/x16/print.png"));
    return info;
  }

  private static final Logger log = Logger.getLogger("alarm.printer");

  private AlarmSupport support;
  private final Queue printQueue = new Queue();
  private final Worker printThread = new Worker(printQueue);

/////////////////////////////////////////////////////////////////
// Fields
/////////////////////////////////////////////////////////////////

  @Generated
  public String getPrinter()
  {
    return getString(printer);
  }

  @Generated
  public void setPrinter(String v)
  {
    setString(printer, v, null);
  }

  @Generated
  public static final Property printer = newProperty(0, "<Enter Printer Name>", BFacets.make("fieldEditor", BString.make("alarm:PrinterFE")));

  @Generated
  public BFont getFont()
  {
    return (BFont)get(font);
  }

  @Generated
  public void setFont(BFont v)
  {
    set(font, v, null);
  }

  @Generated
  public static final Property font = newProperty(0, BFont.make("12pt Monospaced"), null);

  @Generated
  public BFormat getPrintFormat()
  {
    return (BFormat)get(printFormat);
  }

  @Generated
  public void setPrintFormat(BFormat v)
  {
    set(printFormat, v, null);
  }

  @Generated
  public static final Property printFormat = newProperty(0, makeDefaultPrintFormat(), BFacets.make("multiLine", BBoolean.make(true)));

  @Generated
  public boolean getAlertOnFailure()
  {
    return getBoolean(alertOnFailure);
  }

  @Generated
  public void setAlertOnFailure(boolean v)
  {
    setBoolean(alertOnFailure, v, null);
  }

  @Generated
  public static final Property alertOnFailure = newProperty(0, false, null);

  @Generated
  public BAlarmSourceInfo getAlarmSourceInfo()
  {
    return (BAlarmSourceInfo)get(alarmSourceInfo);
  }

  @Generated
  public void setAlarmSourceInfo(BAlarmSourceInfo v)
  {
    set(alarmSourceInfo, v, null);
  }

  @Generated
  public static final Property alarmSourceInfo = newProperty(0, makeDefaultAlarmSourceInfo(), null);

  @Generated
  public BVector getPrinters()
  {
    return (BVector)invoke(getPrinters, null, null);
  }

  @Generated
  public static final Action getPrinters = newAction(0, null);


  /////////////////////////////////////////////////////////////////
// Type
/////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BPrinterRecipient.class);


  private static final BIcon icon = BIcon.make(BIcon.std("print.png"), BIcon.std("badges/alarm.png"));
}
