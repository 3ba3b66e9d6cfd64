package com.tridium.awsUtils.niagaraProv;

import com.tridium.fox.sys.BFoxSession;
import com.tridium.mqttClientDriver.BAbstractMqttDevice;
import com.tridium.mqttClientDriver.BAbstractMqttDriverNetwork;
import com.tridium.mqttClientDriver.authenticator.aws.BAwsJitpMqttAuthenticator;
import com.tridium.provisioningNiagara.ProvisioningConnectionUtil;
import com.tridium.signing.fox.BFoxSigningRequester;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.batchJob.BBatchJobService;
import javax.baja.batchJob.driver.BDeviceJobStep;
import javax.baja.batchJob.driver.BDeviceStepDetails;
import javax.baja.batchJob.driver.DeviceNetworkJobOp;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDriverContainer;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.sys.BStation;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * A step that creates a MQTT device and configures it to use AWS JITP authentication.
 *
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "mqttDeviceName",
    type = "String",
    defaultValue = "BString.DEFAULT"
  ),
  @NiagaraProperty(
    name = "signingServiceStation",
    type = "String",
    defaultValue = "BString.DEFAULT"
  ),
  @NiagaraProperty(
    name = "mqttBrokerEndpoint",
    type = "String",
    defaultValue = "BString.DEFAULT"
  ),
  @NiagaraProperty(
    name = "certificatePassword",
    type = "BPassword",
    defaultValue = "BPassword.DEFAULT"
  ),
  @NiagaraProperty(
    name = "overwriteDeviceIfPresent",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "createSiblingDeviceIfPresent",
    type = "boolean",
    defaultValue = "true"
  ),
  @NiagaraProperty(
    name = "signingServiceOnboardingComment",
    type = "String",
    defaultValue = "BString.make(DEFAULT_COMMENT)"
  ),
  @NiagaraProperty(
    name = "autoRequestDeviceCertificate",
    type = "boolean",
    defaultValue = "true"
  )
})
public class BInstallJitpDeviceJobStep
  extends BDeviceJobStep
{
  private static final String DEFAULT_COMMENT =
    Lexicon.make("platCrypto").getText("signingRequester.defaultOnboardingComment");
  /*@formatter:off*/
  /*----------------------------------------
      BDeviceJobStep
      ----------------------------------------*/
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep(2441523236)1.0$ @*/

  //region Property "mqttDeviceName"

  /**
   * Slot for the {@code mqttDeviceName} property.
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#getMqttDeviceName
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#setMqttDeviceName
   */
  @Generated
  public static final Property mqttDeviceName = newProperty(0, BString.DEFAULT, null);

  /**
   * Get the {@code mqttDeviceName} property.
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#mqttDeviceName
   */
  @Generated
  public String getMqttDeviceName() { return getString(mqttDeviceName); }

  /**
   * Set the {@code mqttDeviceName} property.
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#mqttDeviceName
   */
  @Generated
  public void setMqttDeviceName(String v) { setString(mqttDeviceName, v, null); }

  //endregion


  //region Property "signingServiceStation"

  /**
   * Slot for the {@code signingServiceStation} property.
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#getSigningServiceStation
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#setSigningServiceStation
   */
  @Generated
  public static final Property signingServiceStation = newProperty(0, BString.DEFAULT, null);

  /**
   * Get the {@code signingServiceStation} property.
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#signingServiceStation
   */
  @Generated
  public String getSigningServiceStation() { return getString(signingServiceStation); }

  /**
   * Set the {@code signingServiceStation} property.
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#signingServiceStation
   */
  @Generated
  public void setSigningServiceStation(String v) { setString(signingServiceStation, v, null); }

  //endregion


  //region Property "mqttBrokerEndpoint"

  /**
   * Slot for the {@code mqttBrokerEndpoint} property.
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#getMqttBrokerEndpoint
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#setMqttBrokerEndpoint
   */
  @Generated
  public static final Property mqttBrokerEndpoint = newProperty(0, BString.DEFAULT, null);

  /**
   * Get the {@code mqttBrokerEndpoint} property.
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#mqttBrokerEndpoint
   */
  @Generated
  public String getMqttBrokerEndpoint() { return getString(mqttBrokerEndpoint); }

  /**
   * Set the {@code mqttBrokerEndpoint} property.
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#mqttBrokerEndpoint
   */
  @Generated
  public void setMqttBrokerEndpoint(String v) { setString(mqttBrokerEndpoint, v, null); }

  //endregion


  //region Property "certificatePassword"

  /**
   * Slot for the {@code certificatePassword} property.
   * The password for the private key used for onboarding.
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#getCertificatePassword
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#setCertificatePassword
   */
  @Generated
  public static final Property certificatePassword = newProperty(0, BPassword.DEFAULT, null);

  /**
   * Get the {@code certificatePassword} property.
   * The password for the private key used for onboarding.
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#certificatePassword
   */
  @Generated
  public BPassword getCertificatePassword() { return (BPassword)get(certificatePassword); }

  /**
   * Set the {@code certificatePassword} property.
   * The password for the private key used for onboarding.
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#certificatePassword
   */
  @Generated
  public void setCertificatePassword(BPassword v) { set(certificatePassword, v, null); }

  //endregion


  //region Property "overwriteDeviceIfPresent"

  /**
   * Slot for the {@code overwriteDeviceIfPresent} property.
   * Overwrites an existing MQTT device with the same device name (Default: false)
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#getOverwriteDeviceIfPresent
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#setOverwriteDeviceIfPresent
   */
  @Generated
  public static final Property overwriteDeviceIfPresent = newProperty(0, false, null);

  /**
   * Get the {@code overwriteDeviceIfPresent} property.
   * Overwrites an existing MQTT device with the same device name (Default: false)
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#overwriteDeviceIfPresent
   */
  @Generated
  public boolean getOverwriteDeviceIfPresent() { return getBoolean(overwriteDeviceIfPresent); }

  /**
   * Set the {@code overwriteDeviceIfPresent} property.
   * Overwrites an existing MQTT device with the same device name (Default: false)
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#overwriteDeviceIfPresent
   */
  @Generated
  public void setOverwriteDeviceIfPresent(boolean v) { setBoolean(overwriteDeviceIfPresent, v, null); }

  //endregion


  //region Property "createSiblingDeviceIfPresent"

  /**
   * Slot for the {@code createSiblingDeviceIfPresent} property.
   * Creates a sibling of an existing MQTT device with same device name (- a
   * different device name will be chosen (Default: true)
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#getCreateSiblingDeviceIfPresent
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#setCreateSiblingDeviceIfPresent
   */
  @Generated
  public static final Property createSiblingDeviceIfPresent = newProperty(0, true, null);

  /**
   * Get the {@code createSiblingDeviceIfPresent} property.
   * Creates a sibling of an existing MQTT device with same device name (- a
   * different device name will be chosen (Default: true)
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#createSiblingDeviceIfPresent
   */
  @Generated
  public boolean getCreateSiblingDeviceIfPresent() { return getBoolean(createSiblingDeviceIfPresent); }

  /**
   * Set the {@code createSiblingDeviceIfPresent} property.
   * Creates a sibling of an existing MQTT device with same device name (- a
   * different device name will be chosen (Default: true)
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#createSiblingDeviceIfPresent
   */
  @Generated
  public void setCreateSiblingDeviceIfPresent(boolean v) { setBoolean(createSiblingDeviceIfPresent, v, null); }

  //endregion


  //region Property "signingServiceOnboardingComment"

  /**
   * Slot for the {@code signingServiceOnboardingComment} property.
   * Signing Service Onboarding Comment
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#getSigningServiceOnboardingComment
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#setSigningServiceOnboardingComment
   */
  @Generated
  public static final Property signingServiceOnboardingComment = newProperty(0, BString.make(DEFAULT_COMMENT), null);

  /**
   * Get the {@code signingServiceOnboardingComment} property.
   * Signing Service Onboarding Comment
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#signingServiceOnboardingComment
   */
  @Generated
  public String getSigningServiceOnboardingComment() { return getString(signingServiceOnboardingComment); }

  /**
   * Set the {@code signingServiceOnboardingComment} property.
   * Signing Service Onboarding Comment
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#signingServiceOnboardingComment
   */
  @Generated
  public void setSigningServiceOnboardingComment(String v) { setString(signingServiceOnboardingComment, v, null); }

  //endregion


  //region Property "autoRequestDeviceCertificate"

  /**
   * Slot for the {@code autoRequestDeviceCertificate} property.
   * Attempt to retrieve certificates after device is created and started.
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#getAutoRequestDeviceCertificate
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#setAutoRequestDeviceCertificate
   */
  @Generated
  public static final Property autoRequestDeviceCertificate = newProperty(0, true, null);

  /**
   * Get the {@code autoRequestDeviceCertificate} property.
   * Attempt to retrieve certificates after device is created and started.
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#autoRequestDeviceCertificate
   */
  @Generated
  public boolean getAutoRequestDeviceCertificate() { return getBoolean(autoRequestDeviceCertificate); }

  /**
   * Set the {@code autoRequestDeviceCertificate} property.
   * Attempt to retrieve certificates after device is created and started.
   * @see com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceJobStep#autoRequestDeviceCertificate
   */
  @Generated
  public void setAutoRequestDeviceCertificate(boolean v) { setBoolean(autoRequestDeviceCertificate, v, null); }

  //endregion

  //region Type

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInstallJitpDeviceJobStep.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
/*@formatter:on*/
  //endregion

  private static final String MQTT_NETWORK_NAME = "AbstractMqttDriverNetwork";
  private static final String AUTHENTICATOR_SLOT = "authenticator";

  @Override
  protected void doRun(BBatchJobService svc, BDeviceStepDetails details, BDevice device, DeviceNetworkJobOp op) throws Exception
  {
    validate();

    try (ProvisioningConnectionUtil util = new ProvisioningConnectionUtil(device, details))
    {
      logFine(() -> String.format("Installing AWS MQTT device for station %s", device.getName()));
      final BFoxSession session = util.getEngagedFoxSession();
      try
      {
        final BStation remoteStation = (BStation)BOrd.make("station:|slot:/").get(session);
        performMqttInstall(remoteStation);
      }
      finally
      {
        util.disengageFoxSession();
      }
    }
    catch (Exception e)
    {
      LOG.log(Level.WARNING, LEX.getText("aws.niagaraProv.unexpectedError", new Object[] { device.getName() }), e);
      throw e;
    }
  }

  private void performMqttInstall(final BStation remoteStation)
  {
    final BAbstractMqttDriverNetwork network = getOrAddMqttNetwork(remoteStation);
    network.lease();

    final BAbstractMqttDevice mqttDevice = new BAbstractMqttDevice();
    final BAwsJitpMqttAuthenticator authenticator = new BAwsJitpMqttAuthenticator();

    final BFoxSigningRequester foxSigningRequester = (BFoxSigningRequester)authenticator.getCertRequester();
    // set signing service station
    foxSigningRequester.setSigningServiceStation(getSigningServiceStation());
    // enables auto-onboard to occur when client device is created/initialized
    authenticator.setAutoOnboard(getAutoRequestDeviceCertificate());
    authenticator.setBrokerEndpoint(getMqttBrokerEndpoint());
    authenticator.setAutoOnboardComment(getSigningServiceOnboardingComment());

    // copy the certificate password into the authenticator
    final BPassword password = BPassword.make(AccessController.doPrivileged(
      (PrivilegedAction<String>)getCertificatePassword()::getValue));
    authenticator.getCertificateAliasAndPassword().setPassword(password);

    mqttDevice.add(AUTHENTICATOR_SLOT, authenticator);

    addDevice(network, mqttDevice);
  }

  /**
   * Looks for an existing device with the same device name in the
   * MQTT Driver Network - {@link BAbstractMqttDriverNetwork}. Deals
   * with the existing device based on the following flags of
   * this {@link BInstallJitpDeviceJobStep}
   * <ul>
   * <li>{@link BInstallJitpDeviceJobStep#overwriteDeviceIfPresent} - If set to <b>true</b>,
   * overwrites an existing MQTT device with the same name.</li>
   * <li>{@link BInstallJitpDeviceJobStep#createSiblingDeviceIfPresent} - {@code overwriteDeviceIfPresent}
   * should be <b>false</b> for this one. If set to <b>true</b> - creates a sibling of an existing MQTT device
   * with same device name (- a different device name will be chosen as the new device name.</li>
   * </ul>
   *
   * Also checks for open slot in the station Driver manager for alternate names when a sibling
   * needs to be created.<br/><br/>
   *
   * If neither flags are {@code true} and a device with the same name is found (which is bad)
   * it throws a runtime exception
   *
   * @param network The driver network to add the device to.
   * @param mqttDevice Device configuration (scheme, port, etc).
   */
  private void addDevice(
    final BAbstractMqttDriverNetwork network,
    final BAbstractMqttDevice mqttDevice)
  {
    String deviceName = SlotPath.escape(getMqttDeviceName());
    final BValue existingDev = network.get(deviceName);
    if (existingDev != null)
    {
      if (getOverwriteDeviceIfPresent())
      {
        overwriteExistingDevice(existingDev.as(BAbstractMqttDevice.class), mqttDevice);
        return;
      }
      if (getCreateSiblingDeviceIfPresent())
      {
        deviceName += '?';
      }
      else
      {
        throw new LocalizableRuntimeException("awsUtils", "aws.niagaraProv.device.exists", new Object[] { deviceName });
      }

    }
    network.add(deviceName, mqttDevice);
  }

  /**
   * Sets up an existing device with the new authenticator settings.
   * The existing certificate alias is retained.
   *
   * This will try to automatically onboard the device if
   * AutoCertRequest is enabled and Signing Service Station
   * is supplied.
   *
   * @param existingMqttDev Existing MQTT device - {@link BAbstractMqttDevice}.
   * @param mqttDevice New MQTT device configuration.
   */
  private static void overwriteExistingDevice(
    final BAbstractMqttDevice existingMqttDev,
    final BAbstractMqttDevice mqttDevice)
  {
    existingMqttDev.lease(2);
    // disconnect the device
    existingMqttDev.disconnect();

    final BAwsJitpMqttAuthenticator existingAuth = (BAwsJitpMqttAuthenticator)existingMqttDev.getAuthenticator(true).
      as(BAwsJitpMqttAuthenticator.class);
    final BAwsJitpMqttAuthenticator newAuth = (BAwsJitpMqttAuthenticator)mqttDevice.getAuthenticator(true).
      as(BAwsJitpMqttAuthenticator.class);
    final String existingCertAlias = existingAuth.getCertificateAliasAndPassword().getAlias();

    existingAuth.copyFrom(newAuth);
    // clear clientID
    existingAuth.setClientID("");
    // reset cert alias to pick up same certificate
    existingAuth.getCertificateAliasAndPassword().setAlias(existingCertAlias);
    // create a new cert requester using the new signing service station
    final BFoxSigningRequester newRequester = new BFoxSigningRequester();
    newRequester.setSigningServiceStation(
      newAuth.getCertRequester().as(BFoxSigningRequester.class).getSigningServiceStation());
    existingAuth.setCertRequester(newRequester);

    // onboard this device!
    existingAuth.attemptAutoOnboard();
  }

  private static BAbstractMqttDriverNetwork getOrAddMqttNetwork(final BStation station)
  {
    final BDriverContainer driverContainer = (BDriverContainer)station.get("Drivers");
    if (driverContainer == null)
    {
      throw new LocalizableRuntimeException("awsUtils", "aws.niagaraProv.no.drivers");
    }
    driverContainer.lease();

    final BAbstractMqttDriverNetwork[] networks = driverContainer.getChildren(BAbstractMqttDriverNetwork.class);
    if (networks.length == 0)
    {
      // add a new network
      final BAbstractMqttDriverNetwork network = new BAbstractMqttDriverNetwork();
      driverContainer.add(MQTT_NETWORK_NAME, network);
      return (BAbstractMqttDriverNetwork)driverContainer.get(MQTT_NETWORK_NAME);
    }
    else
    {
      // just use the first network; it doesn't matter if there are more than 1.
      return networks[0];
    }
  }

  /**
   * @see #doRun(BBatchJobService, BDeviceStepDetails, BDevice, DeviceNetworkJobOp)
   */
  private void validate()
  {
    if (getMqttBrokerEndpoint().isEmpty())
    {
      throw new LocalizableRuntimeException("awsUtils", "aws.niagaraProv.no.endpoint");
    }
    if (getSigningServiceStation().isEmpty())
    {
      throw new LocalizableRuntimeException("awsUtils", "aws.niagaraProv.no.serviceStation");
    }
    if (getMqttDeviceName().isEmpty())
    {
      throw new LocalizableRuntimeException("awsUtils", "aws.niagaraProv.no.deviceName");
    }
  }

  private static void logFine(final Supplier<String> message)
  {
    if (LOG.isLoggable(Level.FINE))
    {
      LOG.fine(message.get());
    }
  }

  private static final Lexicon LEX = Lexicon.make(BInstallJitpDeviceJobStep.class);
  private static final String LEX_MODULE = "awsUtils";
  private static final Logger LOG = Logger.getLogger("awsUtils.niagara.provisioning");
}
