/*
 * Attaches an ndio boolean output proxy extension to a writable boolean point and drives its
 * hardware override through three evaluations. With fault and alarm enabled, a switch that is on
 * marks the output overridden, in fault and in alarm, and a switch that is off leaves the output's
 * own status. With both disabled, a switch that is on only marks the output overridden.
 */
package com.tridium.ndio.point;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.control.BBooleanWritable;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;

import org.junit.jupiter.api.Test;

/** A relay's hardware override switch: marks the output overridden, in fault and in alarm, and clears again. */
class HardwareOverrideTest
{
  @Test
  void overrideSwitchFaultsAndAlarmsTheOutput() throws Exception
  {
    BBooleanWritable relay = new BBooleanWritable();
    BNdioBooleanOutputProxyExt ext = new BNdioBooleanOutputProxyExt();
    // The extension is set into the point's proxyExt slot before its hardware override is used.
    relay.set("proxyExt", ext);
    BNdioHardwareOverride ho = ext.getHardwareOverride();
    // started is called by hand because no station runs the component here.
    ho.started();
    ho.setAlarmEnable(true);

    BStatusBoolean out = new BStatusBoolean(true);
    // evaluate rewrites the given status value in place; true means the override switch is on.
    ho.evaluate(out, true);
    assertTrue(ho.getOverridden());
    BStatus s = out.getStatus();
    assertTrue(s.isOverridden() && s.isFault() && s.isAlarm(), s.toString());

    BStatusBoolean next = new BStatusBoolean(true);
    ho.evaluate(next, false);
    assertFalse(ho.getOverridden());
    assertTrue(next.getStatus().isOk() && !next.getStatus().isOverridden(), "switch back: the output's own status");

    // With fault and alarm disabled, an active switch should still mark the output overridden but
    // nothing else.
    ho.setFaultEnable(false);
    ho.setAlarmEnable(false);
    BStatusBoolean quiet = new BStatusBoolean(true);
    ho.evaluate(quiet, true);
    assertTrue(quiet.getStatus().isOverridden());
    assertFalse(quiet.getStatus().isFault() || quiet.getStatus().isAlarm());
  }
}
