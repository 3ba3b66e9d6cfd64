package com.tridium.awsUtils.niagaraProv;

import com.tridium.awsUtils.BAwsService;
import com.tridium.fox.sys.BFoxSession;
import com.tridium.provisioningNiagara.ui.BProvisioningStepDialog;
import com.tridium.signing.BSigningService;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.batchJob.BJobStep;
import javax.baja.batchJob.driver.BDeviceJobStep;
import javax.baja.gx.BInsets;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.wizard.BWizardHeader;
import javax.baja.util.BServiceContainer;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * A dialog for making or editing an install JITP device job step.
 *
 */
@NiagaraType
public class BInstallJitpDeviceStepDialog
  extends BProvisioningStepDialog
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  /*@ $com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceStepDialog(2513364580)1.0$ @*/

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInstallJitpDeviceStepDialog.class);

  //endregion Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BInstallJitpDeviceStepDialog(BWidget owner)
  {
    super(owner);
  }

  /**
   * Show the dialog to make a step.
   */
  public static BInstallJitpDeviceJobStep show(BWidget owner, Context context)
    throws Exception
  {
    return show(owner, null, context);
  }

  /**
   * Show the dialog to edit a step.
   */
  public static BInstallJitpDeviceJobStep show(BWidget owner, BObject step, Context context)
    throws Exception
  {
    BInstallJitpDeviceStepDialog dialog = new BInstallJitpDeviceStepDialog(owner);
    if ( step != null )
    {
      dialog.editStep = (BDeviceJobStep)step;
      dialog.editor.loadValue(step, context);
    }
    dialog.setBoundsCenteredOnOwner();
    dialog.setResizable(false);
    dialog.open();
    return (BInstallJitpDeviceJobStep)dialog.getResult();
  }

  @Override
  protected BWidget buildHeader()
  {
    return new BWizardHeader(null, lexValue("title"), lexValue("description"));
  }

  @Override
  protected BWidget buildBody(BObject... optionalArgs)
  {
    BDeviceJobStep step = editStep != null ? editStep : getNewStep();
    step.setFlags(BJobStep.factoryType, step.getFlags(BJobStep.factoryType) | 4);
    editor = BWbFieldEditor.makeFor(step);
    editor.loadValue(step);

    return new BBorderPane(editor, BInsets.make(7.0, 7.0, 7.0, 7.0));
  }

  @Override
  public void doOkButtonPressed(BWidgetEvent event)
    throws Exception
  {
    try
    {
      result = (BDeviceJobStep)editor.saveValue();
      close();
    }
    catch (Exception e)
    {
      BDialog.error(this, BDialog.TITLE_ERROR, e.getMessage(), e);
    }
  }

  private BDeviceJobStep getNewStep()
  {
    final BInstallJitpDeviceJobStep step = new BInstallJitpDeviceJobStep();

    // pre-populate signing service station and endpoint (if available)
    try
    {
      final BWbShell shell = BWbShell.getWbShell(this);
      if (shell != null)
      {
        final OrdTarget ordTarget = shell.getActiveOrdTarget();
        if (ordTarget != null)
        {
          // get session
          final BFoxSession session = BOrd.toSession(ordTarget.get()).as(BFoxSession.class);

          // get signing service
          final BServiceContainer serviceContainer =
            (BServiceContainer)BOrd.make("station:|slot:/Services").get(session).as(BServiceContainer.class);
          final BSigningService[] signingServices = serviceContainer.getChildren(BSigningService.class);
          // use remote station with at least 1 signing service as default
          if (signingServices.length > 0)
          {
            step.setSigningServiceStation(session.getStationName());
          }

          final BAwsService[] awsServices = serviceContainer.getChildren(BAwsService.class);
          if (awsServices.length > 0)
          {
            final BAwsService awsService = awsServices[0];
            awsService.lease(2);
            final String mqttEndpoint = awsService.getAwsIoT().getMqttDataEndpoint();
            if (!mqttEndpoint.isEmpty())
            {
              step.setMqttBrokerEndpoint(mqttEndpoint);
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      LOG.log(Level.WARNING, "Error pre-populating parameters for " + BInstallJitpDeviceJobStep.class.getSimpleName(), e);
    }

    return step;
  }

  private BDeviceJobStep editStep;
  private BWbFieldEditor editor;

  private static final Logger LOG = Logger.getLogger("awsUtils.niagara.provisioning");
}
