package com.tridium.mbus.ui;

import com.tridium.mbus.enums.BMbusDeviceTypeId;
import com.tridium.mbus.types.BMbusSecondaryAddressFilters;
import com.tridium.mbus.utils.MbusToolkit;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.text.BTextEditor;
import javax.baja.util.Lexicon;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType(agent = @AgentOn(types = "mbus:MbusSecondaryAddressFE"))
public class BMbusSecondaryAddressFE
   extends BWbFieldEditor
{  

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMbusSecondaryAddressFE.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  public BMbusSecondaryAddressFE()
   {
      this(true);
   }

  public BMbusSecondaryAddressFE(boolean setupContent)
  {    
     deviceIdEditor.loadValue(BMbusDeviceTypeId.reserved);
     
     if (setupContent == true)
     {
        BGridPane pane = new BGridPane();
        pane.setColumnAlign(BHalign.left);
        pane.setColumnGap(4.0);
        pane.add(null, manuText);
        pane.add(null, manuField);
        pane.add(null, devIdText);
        pane.add(null, deviceIdEditor);
        pane.add(null, versionText);
        pane.add(null, versionField);

        linkTo(manuField,BTextEditor.textModified,setModified);
        linkTo(versionField,BTextEditor.textModified,setModified);
        if (deviceIdEditor.getTopic(BTextEditor.textModified.getName()) != null)
           linkTo(deviceIdEditor,BTextEditor.textModified,setModified);
        setContent(pane);
     }
   }

    public void doLoadValue(BObject value, Context cx)
        throws Exception
    {
        manuField.setEditable(!isReadonly());
        versionField.setEditable(!isReadonly());

        BMbusSecondaryAddressFilters filters = (BMbusSecondaryAddressFilters)value;

        manuField.setText(filters.getManufacturer());
        deviceIdEditor.loadValue(filters.getDeviceTypeId());
        versionField.setText(String.valueOf(filters.getVersionNumber()));
    }

    public BObject doSaveValue(BObject value, Context cx)
        throws Exception
    {
       String manufacturer = "";
       BMbusDeviceTypeId deviceTypeId = BMbusDeviceTypeId.reserved;
       int versionNumber = 0;
        BMbusSecondaryAddressFilters r = (BMbusSecondaryAddressFilters)value;
        if (r != null)
        {
           if (manuField.getText().length() >= 3)
              manufacturer = manuField.getText().substring(0, 3).toUpperCase();
           
           deviceTypeId = (BMbusDeviceTypeId)deviceIdEditor.saveValue();
           
            try
            {
               versionNumber = Integer.parseInt(versionField.getText());
            }catch(NumberFormatException e)
            {
               if (MbusToolkit.getLogger() != null)             
                 MbusToolkit.error("Error parsing version number", e);
               throw new CannotSaveException(lex.getText("mbusPrimaryAddressRangeFE.invalidVersionNumber"), e);
            }
        }
        
        r.setManufacturer(manufacturer);
        r.setDeviceTypeId(deviceTypeId);
        r.setVersionNumber(versionNumber);
        
        return r;
    }

    protected void doSetReadonly(boolean b)
    {
        manuField.setEditable(!b);
        versionField.setEditable(!b);
    }
    
    protected BTextField manuField = new BTextField();
    protected BMbusDeviceTypeId deviceIdField = BMbusDeviceTypeId.reserved;
    protected BTextField versionField = new BTextField();
    protected BWbFieldEditor deviceIdEditor = BWbFieldEditor.makeFor(deviceIdField);
    
   protected BLabel manuText = new BLabel(MbusToolkit.lex.get("SecondaryAddressWizard.ManId", "Manufacturer ID"), BHalign.left);
   protected BLabel devIdText = new BLabel(MbusToolkit.lex.get("SecondaryAddressWizard.DevId", "Device ID or Medium"), BHalign.left);
   protected BLabel versionText =  new BLabel(MbusToolkit.lex.get("SecondaryAddressWizard.VerNo", "Version Number"), BHalign.left);
   
   protected static final Lexicon lex = Lexicon.make(BMbusSecondaryAddressFE.class);

}
