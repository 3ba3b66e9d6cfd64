/*
 * Starts an in-process station whose Niagara network holds a station entry for itself on loopback.
 * It then drives one BInstallJitpDeviceJobStep through a series of runs against that entry, checks
 * each run's BDeviceStepDetails success flag, and reads back the MQTT network, devices and AWS
 * JITP authenticator the step leaves under /Drivers. All runs share one step and one station, so
 * their order matters: the missing-setting run, the wrong-port run, the first install, the sibling
 * install, the refusal and the overwrite each build on what the earlier ones left.
 */
package com.tridium.awsUtils.niagaraProv;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.batchJob.BBatchJobService;
import javax.baja.batchJob.driver.BDeviceStepDetails;
import javax.baja.naming.BOrd;
import javax.baja.security.BPassword;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

import com.tridium.fox.sys.BFoxService;
import com.tridium.mqttClientDriver.BAbstractMqttDevice;
import com.tridium.mqttClientDriver.BAbstractMqttDriverNetwork;
import com.tridium.mqttClientDriver.authenticator.aws.BAwsJitpMqttAuthenticator;
import com.tridium.nd.BNiagaraStation;
import com.tridium.signing.fox.BFoxSigningRequester;

/** The provisioning step installs a JITP MQTT device in the station it reaches over fox (this one, on loopback). */
class BInstallJitpDeviceJobStepTest
{
  @Test
  void installsTheDeviceThenASiblingThenOverwritesIt() throws Exception
  {
    int errors = new Launcher(new PrintStream(new ByteArrayOutputStream())).run(new StringReader(
      "add /Fox com.tridium.fox.sys.BFoxService\nset /Fox.port 0\n" +
      "add /Drivers javax.baja.driver.BDriverContainer\n" +
      "add /Drivers/Niagara com.tridium.nd.BNiagaraNetwork\n" +
      "add /Drivers/Niagara/Self com.tridium.nd.BNiagaraStation\n" +
      "set /Drivers/Niagara/Self.address ip:127.0.0.1\nstart\n"));
    assertEquals(0, errors);
    BNiagaraStation self = (BNiagaraStation)BOrd.make("slot:/Drivers/Niagara/Self").get();
    StepRun run = new StepRun(self);

    // nothing is touched while a setting is missing
    assertFalse(run.step.run(new BBatchJobService(), self).getSuccess());
    // A refused run must not leave a half-built MQTT network behind, so the Drivers container is
    // checked for the slot that a successful run creates.
    assertNull(BOrd.make("slot:/Drivers").get().asComponent().get("AbstractMqttDriverNetwork"));

    // These four settings are what the first successful run needs. The device name contains a
    // space, which is why the device slot is later read as Aws$20Thing, the escaped form of that
    // name.
    run.step.setMqttDeviceName("Aws Thing");
    run.step.setSigningServiceStation("Signer");
    run.step.setMqttBrokerEndpoint("broker.test");
    run.step.setCertificatePassword(BPassword.make("secret"));
    // the station's fox service is not reached at another port
    self.setFoxPort(1);
    // With the entry's fox port set to 1 the step can't reach the station, so the run fails even
    // though every setting is present.
    assertFalse(run.run().getSuccess());
    // Restores reachability by copying the port that the station's own fox service reports into
    // the station entry.
    self.setFoxPort(((BFoxService)BOrd.make("slot:/Fox").get()).getPort());

    BDeviceStepDetails d = run.run();
    assertTrue(d.getSuccess(), d.getMessage());
    BAbstractMqttDriverNetwork net = (BAbstractMqttDriverNetwork)BOrd.make("slot:/Drivers/AbstractMqttDriverNetwork").get();
    // The authenticator is cast to the AWS JITP type, so any other authenticator type on the new
    // device fails here with a ClassCastException.
    BAwsJitpMqttAuthenticator auth = (BAwsJitpMqttAuthenticator)((BAbstractMqttDevice)net.get("Aws$20Thing")).getAuthenticator(false);
    assertEquals("broker.test", auth.getBrokerEndpoint());
    assertEquals("Signer", ((BFoxSigningRequester)auth.getCertRequester()).getSigningServiceStation());
    // The password given as a BPassword is kept in the authenticator's alias-and-password pair and
    // reads back as the plain value.
    assertEquals("secret", auth.getCertificateAliasAndPassword().getPassword().getValue());
    // Alias and client id are set by hand so that the overwrite run further down can show which of
    // them survive.
    auth.getCertificateAliasAndPassword().setAlias("thingCert");
    auth.setClientID("thing-1");

    // again: a sibling beside it in the same network
    assertTrue(run.run().getSuccess());
    // With the default settings, a repeat run adds a second device instead of failing or
    // overwriting, giving two devices in the same network.
    assertEquals(2, net.getChildren(BAbstractMqttDevice.class).length);

    // neither overwrite nor sibling: refused
    run.step.setCreateSiblingDeviceIfPresent(false);
    // Overwrite is off by default, so once sibling creation is also off the step has no allowed
    // action when the device already exists.
    assertFalse(run.run().getSuccess());

    // overwrite: the existing authenticator takes the new settings, keeps its alias, drops its client id
    run.step.setOverwriteDeviceIfPresent(true);
    run.step.setMqttBrokerEndpoint("other.test");
    // The overwrite changes the existing authenticator object in place: the auth reference read
    // before now shows the new endpoint, and the device count stays at 2.
    assertTrue(run.run().getSuccess());
    assertEquals(2, net.getChildren(BAbstractMqttDevice.class).length);
    assertEquals("other.test", auth.getBrokerEndpoint());
    assertEquals("thingCert", auth.getCertificateAliasAndPassword().getAlias());
    assertEquals("", auth.getClientID());
  }

  /**
   * Holds one step and the station entry, so each run() call targets the same station with a fresh
   * BBatchJobService. Settings changed on step carry over from one call to the next.
   */
  private static class StepRun
  {
    StepRun(BNiagaraStation station) { this.station = station; }
    BDeviceStepDetails run() { return step.run(new BBatchJobService(), station); }
    final BInstallJitpDeviceJobStep step = new BInstallJitpDeviceJobStep();
    final BNiagaraStation station;
  }
}
