package com.tridium.mbus.ui;

import com.tridium.mbus.types.BMbusPrimaryAddressRange;
import com.tridium.mbus.utils.MbusToolkit;

import javax.baja.gx.BImage;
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
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.text.BTextEditor;
import javax.baja.util.Lexicon;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType(agent = @AgentOn(types = "mbus:MbusPrimaryAddressRange"))
public final class BMbusPrimaryAddressRangeFE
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
  public static final Type TYPE = Sys.loadType(BMbusPrimaryAddressRangeFE.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  public BMbusPrimaryAddressRangeFE()
    {
        BFlowPane pane = new BFlowPane(BHalign.left,5,0);
        BLabel sepLabel = new BLabel(img);
        pane.add(null, startField);
        pane.add(null, sepLabel);
        pane.add(null, endField);

        linkTo(startField,BTextEditor.textModified,setModified);
        linkTo(endField,BTextEditor.textModified,setModified);
        
        setContent(pane);
    }

    public void doLoadValue(BObject value, Context cx)
        throws Exception
    {
        startField.setEditable(!isReadonly());
        endField.setEditable(!isReadonly());

        BMbusPrimaryAddressRange r = (BMbusPrimaryAddressRange)value;
        startField.setText(String.valueOf(r.getStart()));
        endField.setText(String.valueOf(r.getEnd()));
    }

    public BObject doSaveValue(BObject value, Context cx)
        throws Exception
    {
        BMbusPrimaryAddressRange r = (BMbusPrimaryAddressRange)value;
        if (r != null)
        {
            int start = 0;
            int end = 0;
            
            try
            {
               start = Integer.parseInt(startField.getText());
            }catch(NumberFormatException e)
            {                                         
               if (MbusToolkit.getLogger() != null)             
                 MbusToolkit.error("Error parsing start number", e);
               
               throw new CannotSaveException(lex.getText("mbusPrimaryAddressRangeFE.invalidStart"), e);
            }
            
            try
            {
               end = Integer.parseInt(endField.getText());
            }catch(NumberFormatException e)
            {
               if (MbusToolkit.getLogger() != null)             
                 MbusToolkit.error("Error parsing start number", e);
               
               throw new CannotSaveException(lex.getText("mbusPrimaryAddressRangeFE.invalidEnd"), e);
            }
           
            if (start<0 || start>250)
               throw new CannotSaveException(lex.getText("mbusPrimaryAddressRangeFE.invalidStart"));
            if (end<0 || end>250)
               throw new CannotSaveException(lex.getText("mbusPrimaryAddressRangeFE.invalidEnd"));
            if (start>end)
               throw new CannotSaveException(lex.getText("mbusPrimaryAddressRangeFE.startEndLessThan"));
               
            r.setStart(start);
            r.setEnd(end);
        }
        return r;
    }

    protected void doSetReadonly(boolean b)
    {
        startField.setEditable(!b);
        endField.setEditable(!b);
    }
    
    private final BTextField startField = new BTextField(); 
    private final BTextField endField = new BTextField(); 
    
    private static final Lexicon lex = Lexicon.make(BMbusPrimaryAddressRangeFE.class);
    private static final BImage img = BImage.make("module://icons/x16/doubleArrowRight.png");
}
