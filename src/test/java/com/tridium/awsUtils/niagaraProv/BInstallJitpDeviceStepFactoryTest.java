package com.tridium.awsUtils.niagaraProv;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.batchJob.BJobStep;
import javax.baja.naming.BISession;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import javax.baja.ui.BWidget;
import javax.baja.workbench.BWbShell;

import org.junit.jupiter.api.Test;

import com.tridium.awsUtils.BAwsService;
import com.tridium.fox.sys.BFoxSession;

/** The step factory's dialog prefills a new step from the services of the station the workbench is on, and gives back an edited one. */
class BInstallJitpDeviceStepFactoryTest
{
  @Test
  void makesAStepPrefilledFromTheStationAndEditsOne() throws Exception
  {
    // The script builds and starts a station holding the AWS service; the test needs it to return
    // 0 before any lookup.
    assertEquals(0, new Launcher(new PrintStream(new ByteArrayOutputStream())).run(new StringReader(
      "add /Services javax.baja.util.BServiceContainer\n" +
      "add /Services/AwsService com.tridium.awsUtils.BAwsService\nstart\n")));
    BAwsService aws = (BAwsService)BOrd.make("slot:/Services/AwsService").get();
    BFoxSession session = new BFoxSession() {};
    // a component the workbench reached over its fox session with the station
    BComponent remote = new BComponent() { public BISession getSession() { return session; } };
    BWidget owner = new BWidget();
    // The shell's active target is a component on a fox session, so the factory sees the workbench
    // as connected to a station.
    owner.setShell(new BWbShell() { public OrdTarget getActiveOrdTarget() { return new OrdTarget(BOrd.make("station:|slot:/"), remote); } });

    // no endpoint and no signing service: nothing to prefill
    BInstallJitpDeviceJobStep step = (BInstallJitpDeviceJobStep)BInstallJitpDeviceStepFactory.INSTANCE.makeStep(owner, null, null, null, null);
    assertEquals("", step.getMqttBrokerEndpoint());
    assertEquals("", step.getSigningServiceStation());
    // The factory type slot is hidden on the made step.
    assertEquals(Flags.HIDDEN, step.getFlags(BJobStep.factoryType) & Flags.HIDDEN);

    aws.getAwsIoT().setMqttDataEndpoint("thing.iot.test");
    ((BComponent)BOrd.make("slot:/Services").get()).add("SigningService", new com.tridium.signing.BSigningService());
    step = (BInstallJitpDeviceJobStep)BInstallJitpDeviceStepFactory.INSTANCE.makeStep(owner, null, null, null, null);
    assertEquals("thing.iot.test", step.getMqttBrokerEndpoint());
    // The signing station is named after the station that holds the signing service, here the
    // running one.
    assertEquals(Sys.getStation().getStationName(), step.getSigningServiceStation());

    // outside a workbench on a station the step comes blank
    assertEquals("", ((BInstallJitpDeviceJobStep)BInstallJitpDeviceStepFactory.INSTANCE.makeStep(new BWidget(), null, null, null, null)).getMqttBrokerEndpoint());

    BInstallJitpDeviceJobStep edited = new BInstallJitpDeviceJobStep();
    edited.setMqttDeviceName("Thing");
    // Editing changes the given step in place and returns that same instance.
    assertSame(edited, BInstallJitpDeviceStepFactory.INSTANCE.editStep(owner, null, null, edited, null));
    assertEquals("Thing", edited.getMqttDeviceName());
  }
}
