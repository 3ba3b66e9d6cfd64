package com.tridium.opc.client.ui;

import com.tridium.opc.client.BOpcDASecurity;
import com.tridium.opc.client.BOpcDaClient;
import com.tridium.workbench.propsheet.BFieldEditorSheet;

import javax.baja.gx.BInsets;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BLong;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BFrame;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.view.BWbComponentView;

@NiagaraType(
  agent = @AgentOn( types =
      {
           "opc:OpcDASecurity"
      },
      requiredPermissions = "r"
  )
)
@SuppressWarnings("unused")
public class BOpcDASecurityView
     extends BWbComponentView
{

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BOpcDASecurityView.class);


    BFieldEditorSheet sheet;
    final BFrame mainFrame = new BFrame();


    public void build()
    {
        sheet = new BFieldEditorSheet();
        linkTo(sheet, BFieldEditorSheet.pluginModified, setModified);
        linkTo(sheet, BFieldEditorSheet.actionPerformed, actionPerformed);

        BWbShell shell = getWbShell();

        if (shell != null)
        {
            BGridPane buttons = new BGridPane(2);
            buttons.setColumnAlign(BHalign.fill);
            buttons.setUniformColumnWidth(true);
            buttons.add(null, new BButton(shell.getRefreshCommand()));
            buttons.add(null, new BButton(shell.getSaveCommand()));
            BEdgePane edge = new BEdgePane();
            edge.setCenter(new BBorderPane(sheet, BBorder.inset, BInsets.DEFAULT));
            edge.setBottom(new BBorderPane(buttons, 5, 5, 0, 5));
            setContent(edge);
        }
        else
        {
            setContent(sheet);
        }
    }

    public void doLoadValue(BObject value, Context cx)
    {
      build();
      sheet.loadValue(value, cx);
    }

    public BObject doSaveValue(BObject value, Context cx) throws Exception
    {
      BObject newValue = sheet.saveValue(cx);

      if (newValue instanceof BOpcDASecurity)
      {
          BOpcDASecurity tempObj = (BOpcDASecurity)newValue;

          Validate(tempObj);
      }

      return newValue;
    }

    @Override
    public void deactivated()
    {
        super.deactivated();
    }

    public boolean Validate(BOpcDASecurity obj)
    {
        boolean returnVal = false;

        long result = 0L;

        BLong blnValue = (BLong)((BOpcDaClient)obj.getParent()).invoke(BOpcDaClient.setSecurity, null);

        if (blnValue != null)
        {
            result = blnValue.getLong();
        }
        else
        {
            result =  0L;
        }

        // map the client's setSecurity result code to an error message
        if (result == 0)
        {
            returnVal = true;
        }
        else if (result == 1)
        {
            BDialog.error(sheet, "NT security interface is not supported by the server");
        }
        else if (result == 2)
        {
            BDialog.error(sheet, "Private security interface is not supported by the server");
        }
        else if (result == -1)
        {
            BDialog.error(sheet, "NT security logon failed - security interface may not be available currently");
        }
        else if (result == -2)
        {
            BDialog.error(sheet, "NT security logon failed");
        }
        else if (result == -3)
        {
            BDialog.error(sheet, "Private security logon is currently active");
        }
        else if (result == -4)
        {
            BDialog.error(sheet, "Low impersonation level set for NT security logon");
        }
        else if (result == -5)
        {
            BDialog.error(sheet, "NT Access denied for the given credentials");
        }
        else if (result == -6)
        {
            BDialog.error(sheet, "Private security logon failed. Security interface may not be avilable currently");
        }
        else if (result == -7)
        {
            BDialog.error(sheet, "Private security logon failed");
        }
        else if (result == -8)
        {
            BDialog.error(sheet, "Access denied for the given private credentials");
        }
        else if (result == -9)
        {
            BDialog.error(sheet, "Low authentication level set for private security logon");
        }
        else if (result == -10)
        {
            BDialog.error(sheet, "Low impersonation level set for private security logon");
        }
        else if (result == -11)
        {
            BDialog.error(sheet, "Private security logoff failed");
        }

        return returnVal;
    }

    public void handleComponentEvent(BComponentEvent event)
    {
      if (sheet != null)
        sheet.handleComponentEvent(event);
    }
}
