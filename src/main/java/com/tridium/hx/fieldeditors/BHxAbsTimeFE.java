package com.tridium.hx.fieldeditors;

import com.tridium.util.TimeFormat;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.baja.hx.BHxFieldEditor;
import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BMonth;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.timezone.BTimeZone;
import javax.baja.workbench.CannotSaveException;

/**
 * BHxAbsTimeFE implements the HtmlViewer api for
 * editing an AbsTime value.
 */
@NiagaraType(
  agent = @AgentOn( types = "workbench:AbsTimeFE" )
)
@NiagaraSingleton
public class BHxAbsTimeFE
  extends BHxFieldEditor
{
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  public static final BHxAbsTimeFE INSTANCE = new BHxAbsTimeFE();

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BHxAbsTimeFE.class);

////////////////////////////////////////////////////////////////
// Control
////////////////////////////////////////////////////////////////

  protected BHxAbsTimeFE() {}

////////////////////////////////////////////////////////////////
// Write
////////////////////////////////////////////////////////////////

  public void write(HxOp op) throws Exception
  {
    // get value and format
    BAbsTime abs = (BAbsTime)op.get();
    int[] fp = TimeFormat.pattern(op);

    HtmlWriter out = op.getHtmlWriter();

    out.w("<span style='white-space:nowrap;'>");

    // check facets to see if we need to show Milliseconds
    boolean showMillis = false;
    BBoolean b = (BBoolean)op.getFacet("showMilliseconds");
    if (b != null)
    {
      showMillis = b.getBoolean();
    }

    BTimeZone tz = (BTimeZone)op.getFacet("TimeZone");
    if (tz != null)
    {
      abs = BAbsTime.make(abs, tz);
    }

    // iterate through units (codes as returned by TimeFormat.pattern)
    for (int i=0; i<fp.length; ++i)
    {
      switch (fp[i])
      {
        case 1: // year
        case 2:
          BAbsTime now = BAbsTime.now();
          writeYearField("year", abs.getYear(), op);
          break;

        case 3: // numeric month
        case 4:
          writeField("month", abs.getMonth().getOrdinal(), 0, 11, monthConverter, op);
          break;

        case 5: // month tag
          writeField("month", abs.getMonth().getOrdinal(), 0, 11, monthTagConverter, op);
          break;


        case 6: // day
        case 7:
          writeField("day", abs.getDay(), 1, 31, padConverter, op);
          break;

        case 8: // 12 hour
        case 9:
          int h = abs.getHour();
          if (h > 12) h -= 12;
          if (h == 0) h = 12;
          writeField("twelveHour", h-1, 0, 11, hourConverter, op);
          break;

        case 10: // 24 hour
        case 11:
          writeField("hour", abs.getHour(), 0, 23, padConverter, op);
          break;

        case 12: // minute
          writeField("min", abs.getMinute(), 0, 59, padConverter, op);
          break;

        case 13: // am/pm
          writeField("ampm", abs.getHour()<12? 0: 1, 0, 1, ampmConverter, op);
          break;

        case 14: // second
        {
          writeField("sec", abs.getSecond(), 0, 59, padConverter, op);
          if (showMillis)
          {
            String ms = ""+abs.getMillisecond();
            while (ms.length() < 3) ms = "0"+ms;
            out.w(".");
            out.w("<input ").attr("type", "text");
            if (!op.canWrite()) out.w(" readonly='readonly'");
            out.w(" ").attr("name", op.scope("millis"));
            out.w(" ").attr("size", "3");
            out.w(" ").attr("value", ms);
            out.w("/>");
          }
          break;
        }

        case 15: // time zone
          String s = abs.getTimeZoneShortName(op);
          if (s == null) s = "???";
          out.w(s);
          break;

        case 16:
        case 17:
          break;

        default:
          out.w((char)fp[i]);
      }
    }

    out.w("</span>");
  }

  public void update(HxOp op) throws Exception
  {
    BAbsTime abs = (BAbsTime)op.get();
    int[] fp = TimeFormat.pattern(op);

    // check facets to see if we should deal with Milliseconds
    boolean showMillis = false;
    BBoolean b = (BBoolean)op.getFacet("showMilliseconds");
    if (b != null)
    {
      showMillis = b.getBoolean();
    }

    BTimeZone tz = (BTimeZone)op.getFacet("TimeZone");
    if (tz != null)
    {
      abs = BAbsTime.make(abs, tz);
    }


    // iterate through units (codes as returned by TimeFormat.pattern)
    for (int i=0; i<fp.length; ++i)
    {
      switch (fp[i])
      {
        case 1: // year
        case 2:
          BAbsTime now = BAbsTime.now();
          updateField("year", abs.getYear(), 1969, now.getYear()+7, null, op);
          break;

        case 3: // numeric month
        case 4:
          updateField("month", abs.getMonth().getOrdinal(), 0, 11, monthConverter, op);
          break;

        case 5: // month tag
          updateField("month", abs.getMonth().getOrdinal(), 0, 11, monthTagConverter, op);
          break;

        case 6: // day
        case 7:
          updateField("day", abs.getDay(), 1, 31, padConverter, op);
          break;

        case 8: // 12 hour
        case 9:
          int h = abs.getHour();
          if (h > 12) h -= 12;
          if (h == 0) h = 12;
          updateField("twelveHour", h-1, 0, 11, hourConverter, op);
          break;

        case 10: // 24 hour
        case 11:
          updateField("hour", abs.getHour(), 0, 23, padConverter, op);
          break;

        case 12: // minute
          updateField("min", abs.getMinute(), 0, 59, padConverter, op);
          break;

        case 13: // am/pm
          updateField("ampm", abs.getHour()<12? 0: 1, 0, 1, ampmConverter, op);
          break;

        case 14: // second
          updateField("sec", abs.getSecond(), 0, 59, padConverter, op);
          if (showMillis)
          {
            String ms = ""+abs.getMillisecond();
            while (ms.length() < 3) ms = "0"+ms;
            break;
          }
          break;

        case 15: // time zone
          String s = abs.getTimeZoneShortName(op);
          if (s == null) s = "???";
          break;

        default:
          break;
      }
    }
  }

////////////////////////////////////////////////////////////////
// Save
////////////////////////////////////////////////////////////////

  public BObject save(HxOp op) throws Exception
  {
    BAbsTime abs = (BAbsTime)op.get();


    BTimeZone tz = (BTimeZone)op.getFacet("TimeZone");
    if (tz != null)
    {
      abs = BAbsTime.make(abs, tz);
    }
    BTimeZone timeZone = abs.getTimeZone();
    Date targetDate = new Date(abs.getMillis());
    Calendar calendar = new GregorianCalendar((TimeZone)
            timeZone.tzSupport());
    calendar.setTime(targetDate);
    boolean twelveHour = false;
    boolean addPM = false;
    boolean addAM = false;
    int targetSeconds = -1;
    int targetMilliseconds = -1;

    String[] keys = op.getFormKeys();
    if (keys.length==0) return op.get();
    for (int i=0; i<keys.length; ++i)
    {
      String f = keys[i];

      int value = Integer.parseInt(op.getFormValue(f));

      if (f.equals("twelveHour"))
        twelveHour = true;

      if (f.equals("year"))
      {
        if (value > 2100)
        {
          throw new CannotSaveException("Invalid year: "+value+" > 2100");
        }
        calendar.set(Calendar.YEAR, value);
      }
      if (f.equals("month"))
        calendar.set(Calendar.MONTH, value);
      if (f.equals("day"))
        calendar.set(Calendar.DATE, value);
      if (f.equals("hour") || f.equals("twelveHour"))
      {
        int calendarHourOfDay = value;
        if (twelveHour) calendarHourOfDay++;
        if (twelveHour)
        {
          if (addPM)
          {
            if (calendarHourOfDay < 12)
            {
              calendarHourOfDay = calendarHourOfDay+12;
            }
          }
          else if (addAM)
          {
            if (calendarHourOfDay == 12)
            {
              calendarHourOfDay = 0;
            }
          }
        }
        calendar.set(Calendar.HOUR_OF_DAY, calendarHourOfDay);
      }
      if (f.equals("min"))
        calendar.set(Calendar.MINUTE, value);
      if (f.equals("sec"))
      {
        targetSeconds = value;
      }

      if (f.equals("millis"))
        targetMilliseconds = value;

      if (f.equals("ampm") && twelveHour)
      {
        int calendarHourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        if (value == 1)
        {
          if (calendarHourOfDay < 12)
          {
            calendar.set(Calendar.HOUR_OF_DAY, calendarHourOfDay + 12);
          }
        }
        else
        {
          if (calendarHourOfDay == 12)
          {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
          }
        }
      }
      else if (f.equals("ampm")&& !twelveHour)
      {
        // hour not seen yet, remember am/pm for when it is
        if (value == 1)
        {
          addPM = true;
        }
        else
        {
          addAM = true;
        }
      }
    }
    calendar.set(Calendar.SECOND, targetSeconds == -1? 0 : targetSeconds);
    calendar.set(Calendar.MILLISECOND, targetMilliseconds == -1? 0 : targetMilliseconds);

    return BAbsTime.make(calendar.getTime().getTime(), timeZone);
  }

////////////////////////////////////////////////////////////////
// Utilities
////////////////////////////////////////////////////////////////

  private void writeField(String name, int curr, int min, int max, Converter c, HxOp op)
    throws Exception
  {
    HtmlWriter out = op.getHtmlWriter();
    boolean readonly = !op.canWrite();
    out.w("<select ").attr("name", op.scope(name));
    out.w(" id=\'").w(op.scope(name)).w("\'");
    if (readonly) out.w(" disabled=\'disabled\'");
    out.w(">");
    for (int i=min; i<=max; ++i)
    {
      out.w("<option value=\'").w(i).w("\'");
      if (curr == i) out.w(" selected=\'selected\'");
      out.w(" id=\'").w(op.scope(name+"."+i)).w("\'");
      out.w(">");

      if (c == null)
      {
        out.safe(i);
      }
      else
      {
        out.safe(c.convert(i, op));
      }

      out.w("</option>");
    }
    out.w("</select>");
  }

  private void writeYearField(String name, int curr, HxOp op)
          throws Exception
  {
    HtmlWriter out = op.getHtmlWriter();
    boolean readonly = !op.canWrite();

    out.w("<input ").attr("name", op.scope(name));
    out.attr(" type", "text");
    out.attr(" size", "4");
    out.attr(" value", curr + "");
    out.w(" id=\'").w(op.scope(name)).w("\'");

    if (readonly) out.w(" readonly=\'readonly\'");

    out.w("/>");

  }

  private void updateField(String name, int curr, int min, int max, Converter c, HxOp op)
    throws Exception
  {
    HtmlWriter out = op.getHtmlWriter();
    boolean readonly = !op.canWrite();

    String quote = "\"";

    out.w("var field = document.getElementById(").w(quote).w(op.scope(name)).w(quote).w(");");
    out.w("if (field.setAttribute != null) {");

    if (readonly)
    {
      // Set the correct selected option
      out.w("var value = document.getElementById(").w(quote).w(op.scope(name+"."+curr)).w(quote).w(");");
      out.w("if (value) {value.selected=true;}");

      out.w("if(field.type == ").w(quote).w("text").w(quote).w("){");
      out.w("field.value = "+(curr)+";");
      out.w("field.setAttribute(").w(quote).w("readOnly").w(quote).w(",")
            .w(quote).w("readOnly").w(quote).w("); ");
      out.w("}");
      out.w(" else ");
      out.w("field.setAttribute(").w(quote).w("disabled").w(quote).w(",")
            .w(quote).w("disabled").w(quote).w("); }");
    }
    else
    {
      out.w("if(field.type == ").w(quote).w("text").w(quote).w(")");
      out.w("field.removeAttribute(").w(quote).w("readOnly").w(quote).w("); ");
      out.w(" else ");
      out.w("field.removeAttribute(").w(quote).w("disabled").w(quote).w("); }");
    }
  }

  abstract class Converter { public abstract String convert(int x, Context cx); }
  class MonthConverter   extends Converter { public String convert(int x, Context cx) { return (++x<10? "0"+Integer.toString(x): Integer.toString(x)); } }
  class MonthTagConverter   extends Converter { public String convert(int x, Context cx) { return BMonth.make(x).getShortDisplayTag(cx); } }
  class HourConverter    extends Converter { public String convert(int x, Context cx) { return (x<9? "0"+Integer.toString(x+1): Integer.toString(x+1)); } }
  class AmPmConverter    extends Converter { public String convert(int x, Context cx) { return x==0? "AM": "PM"; } }
  class SimplePadConverter    extends Converter { public String convert(int x, Context cx) { return (x<10? "0"+Integer.toString(x): Integer.toString(x)); } }

  MonthConverter monthConverter = new MonthConverter();
  MonthTagConverter monthTagConverter = new MonthTagConverter();
  HourConverter  hourConverter  = new HourConverter();
  AmPmConverter  ampmConverter  = new AmPmConverter();

  SimplePadConverter padConverter = new SimplePadConverter();
}
