/*
 * Starts a small station whose Px page holds two field editors bound to station values, then
 * drives BHxGenericFE over them. The editor bound to a mail date is written and saved through its
 * hx editor. The editor bound to a daily trigger mode is written as a bajaux container build
 * script and saved from a posted encoding. A third test writes an unbound string straight through
 * BHxBajauxFE. The page helper runs the launcher script, binds the chosen editor and wraps it in
 * an HxOp.
 */
package com.tridium.hx;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.control.trigger.BDailyTriggerMode;
import javax.baja.email.BEmail;
import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BString;
import javax.baja.sys.BTime;
import javax.baja.sys.Launcher;
import javax.baja.ui.BWidget;

import org.junit.jupiter.api.Test;

import com.tridium.box.json.BsonEncoderPlugin;
import com.tridium.hx.fieldeditors.BHxBajauxFE;
import com.tridium.hx.fieldeditors.BHxGenericFE;

/** A Px page's generic field editor writes and saves the value its binding names with the value's own hx editor, or its bajaux one. */
class HxGenericFETest
{
  /**
   * Each call runs the whole script again, adding the components and starting the station, before
   * it looks up the widget at path.
   */
  private static HxOp page(String path) throws Exception
  {
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    // A non-zero result from run would mean a script line failed.
    assertEquals(0, l.run(new StringReader(
      "add /Control javax.baja.util.BFolder\n" +
      "add /Control/mail javax.baja.email.BEmail\n" +
      "set /Control/mail.date 2026-03-14T09:45:26.000Z\n" +
      "add /Control/daily javax.baja.control.trigger.BDailyTriggerMode\n" +
      "add /Control/time com.tridium.workbench.fieldeditors.BAbsTimeFE\n" +
      "add /Control/time/binding javax.baja.workbench.fieldeditor.BWbFieldEditorBinding\n" +
      "set /Control/time/binding.ord station:|slot:/Control/mail/date\n" +
      "add /Control/dailyFE com.tridium.control.ui.trigger.BDailyTriggerModeFE\n" +
      "add /Control/dailyFE/binding javax.baja.workbench.fieldeditor.BWbFieldEditorBinding\n" +
      "set /Control/dailyFE/binding.ord station:|slot:/Control/daily\n" +
      "start\n")));
    BWidget fe = (BWidget)BOrd.make("station:|slot:" + path).get();
    // the page binds the editor on load
    fe.getBindings()[0].bind();
    // The op targets the editor widget itself under its own nav ord, and not the value it is bound
    // to.
    return new HxOp(new OrdTarget(fe.getNavOrd(), fe));
  }

  /**
   * Joins the written body with the onload scripts, because the bajaux build code can land in
   * either one.
   */
  private static String text(HxOp op) throws Exception { return new String(op.getOutput(), "UTF-8") + String.join("", op.getOnload()); }

  @Test
  void absTimeIsEditedWithItsHxEditorAndSavedIntoItsComponent() throws Exception
  {
    HxOp op = page("/Control/time");
    BHxGenericFE.INSTANCE.write(op);
    String html = text(op);
    assertTrue(html.startsWith("<span class='-t-hx-generic-fe-wrapper' id='value'>"), html);
    // Minute 45 from the mail date is preselected, which shows that the editor read the bound
    // value.
    assertTrue(html.contains("<option value='45' selected='selected' id='value.min.45'>45</option>"), html);

    // Posted names carry the wrapper id 'value' as a prefix.
    op.setFormValue("value.twelveHour", "2");
    op.setFormValue("value.ampm", "1");
    BHxGenericFE.INSTANCE.save(op);
    // The save goes through the binding into the mail component: hour 15 is read back from its
    // date.
    assertEquals(15, ((BEmail)BOrd.make("station:|slot:/Control/mail").get()).getDate().getHour());
  }

  @Test
  void valueWithABajauxEditorIsBuiltInTheBrowserAndReadBackFromItsEncoding() throws Exception
  {
    HxOp op = page("/Control/dailyFE");
    ((BWidget)op.get()).setEnabled(false);
    BHxGenericFE.INSTANCE.write(op);
    String html = text(op);
    assertTrue(html.contains("<div class='hx-bajaux-fe bajaux-container' id='value.bajaux'>"), html);
    // the built files load in order, the editor's build last; the bound value stays on the station, the disabled editor disabled
    assertTrue(html.contains("require(['nmodule/webEditors/rc/webEditors.built.min'], function () {require(['nmodule/hx/rc/container/hxContainer.built.min'], "
      + "function () {require(['nmodule/control/rc/control.built.min'], function () {"), html);
    // The build call names the parent ord and the slot 'daily' instead of the value, and the
    // facets encoding is JSON-escaped inside a single-quoted string.
    assertTrue(html.contains("'nmodule/control/rc/fe/DailyTriggerModeEditor'],  function (baja, Promise, fe, $, container, Widget) {  "
      + "container.buildFor('station:|slot:/Control','daily',null,'value.bajaux','{\\\"t\\\":\\\"baja:Facets\\\",\\\"v\\\":\\\"\\\"}',false,false)"), html);

    BDailyTriggerMode edited = BDailyTriggerMode.make();
    edited.set(BDailyTriggerMode.timeOfDay, BTime.make(7, 15, 0, 0));
    // The edited mode is posted as its BsonEncoderPlugin.marshal text under the container id plus
    // '.value'.
    op.setFormValue("value.bajaux.value", BsonEncoderPlugin.marshal(edited));
    BHxGenericFE.INSTANCE.save(op);
    assertEquals(BTime.make(7, 15, 0, 0), ((BDailyTriggerMode)BOrd.make("station:|slot:/Control/daily").get()).getTimeOfDay());
  }

  @Test
  void unboundValueIsWrittenIntoThePageAndKeptWhenNothingIsPosted() throws Exception
  {
    // A plain string containing a quote, with no binding; the uxFieldEditor facet names a bajaux
    // editor for it.
    HxOp op = new HxOp(new OrdTarget(BOrd.make("station:|slot:/x"), BString.make("a'b")));
    op.mergeFacets(javax.baja.sys.BFacets.make("uxFieldEditor", BString.make("webeditors:PropertySheet")));
    BHxBajauxFE.INSTANCE.write(op);
    // With no binding, the ord is written as 'null', the slot as empty, and the value itself is
    // encoded in the page with its quote escaped.
    assertTrue(text(op).contains("container.buildFor('null','','{\\\"t\\\":\\\"baja:String\\\",\\\"v\\\":\\\"a\\'b\\\"}','bajaux'"), text(op));
    // Nothing is posted, so save returns the original value.
    assertEquals(BString.make("a'b"), BHxBajauxFE.INSTANCE.save(op));
  }
}
