package com.tridium.mbus.ui;

import com.tridium.mbus.enums.BMbusDeviceTypeId;
import com.tridium.mbus.types.BMbusSecondaryAddressFilters;
import com.tridium.mbus.utils.MbusToolkit;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.text.BTextEditor;
import javax.baja.workbench.CannotSaveException;

@NiagaraType
public final class BMbusSecondaryKnownAddressFE
	extends BMbusSecondaryAddressFE
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMbusSecondaryKnownAddressFE.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
 
   public BMbusSecondaryKnownAddressFE()
   {
      super(false);
      deviceIdEditor.loadValue(BMbusDeviceTypeId.reserved);
      
      BGridPane pane = new BGridPane();
      pane.setColumnAlign(BHalign.left);
      pane.setColumnGap(4.0);
      pane.add(null, addressText);
      pane.add(null, secondaryAddress);
      pane.add(null, manuText);
      pane.add(null, manuField);
      pane.add(null, devIdText);
      pane.add(null, deviceIdEditor);
      pane.add(null, versionText);
      pane.add(null, versionField);
      pane.add(null, optimiseSpeeds);
      pane.add(null, optimiseSpeedsCheckbox);
      pane.add(null, requiredLabel);
      
      linkTo(secondaryAddress,BTextEditor.textModified,setModified);
      linkTo(manuField,BTextEditor.textModified,setModified);
      linkTo(versionField,BTextEditor.textModified,setModified);
      if (deviceIdEditor.getTopic(BTextEditor.textModified.getName()) != null)
         linkTo(deviceIdEditor,BTextEditor.textModified,setModified);

      setContent(pane);
   }

    public void doLoadValue(BObject value, Context cx)
        throws Exception
    {
       secondaryAddress.setEditable(!isReadonly());

       BMbusSecondaryAddressFilters filters = (BMbusSecondaryAddressFilters)value;
       secondaryAddress.setText(filters.getSecondaryAddresses());
       optimiseSpeedsCheckbox.setSelected(filters.getOptimiseSpeeds());
       
       super.doLoadValue(value, cx);
    }
   
  private void validateAddressEntries()
     throws CannotSaveException
  {
     String enteredText = secondaryAddress.getText();
     char delimiter = ',';
     
     String[] addressesEntered = TextUtil.splitAndTrim(enteredText,  delimiter);
     
     boolean validatedAddress = false;
     
     for(int i = 0; i < addressesEntered.length; i++)
     {
        String currentStr = addressesEntered[i];
        int rangeMarkerIndex = -1;
       rangeMarkerIndex = currentStr.indexOf('-');
       if (rangeMarkerIndex == -1)
          validSecondaryAddress(currentStr, true);
       else
       {
          String[] addressRange = TextUtil.splitAndTrim(currentStr,  '-');
          if(addressRange.length != 2)
          { 
             Object[] topics = new Object[] { currentStr };
             throw new CannotSaveException(lex.getText("mbusSecondaryKnownAddressFE.RangeAddressInvalid", topics));
          }
          validSecondaryAddress(addressRange[0], false);
          validSecondaryAddress(addressRange[1], false);
          
          long addr1 = Long.parseLong(addressRange[0]);
          long addr2= Long.parseLong(addressRange[1]); 
          
           if(addr2 < addr1)
           {
              Object[] topics = new Object[] { currentStr };
              throw new CannotSaveException(lex.getText("mbusSecondaryKnownAddressFE.StartAfterEndInRange", topics));
           }
       }
       validatedAddress = true;
     }
     
     if(!validatedAddress)
     {
        throw new CannotSaveException(lex.getText("mbusSecondaryKnownAddressFE.NoValidAddressEntered"));
     }
           
  }


    
  private static void validSecondaryAddress(String address, boolean wildcardsAllowed)
     throws CannotSaveException
  {
     
     //must be at least 8 characters
     if(address.length() < 8)
     {
        Object[] topics = new Object[] {String.valueOf(address.length() ), address};
        throw new CannotSaveException(lex.getText("mbusSecondaryKnownAddressFE.SecondaryAddressReqCharsWrong", topics));
     }
     
     for(int charNo = 0; charNo < address.length(); charNo++)
     {
         //allow digits 0-9  and wild card characters 'F' if allowed...
         char ch = address.charAt(charNo);
         if((ch >= '0' && ch <= '9') || (wildcardsAllowed && ch=='F'))
            continue;
         else
         {
            Object[] topics = new Object[] { String.valueOf(ch), address };
            throw new CannotSaveException(lex.getText("mbusSecondaryKnownAddressFE.InvalidCharacterForAddress", topics));
         }
     }
  }
    
    public BObject doSaveValue(BObject value, Context cx)
        throws Exception
    {
       validateAddressEntries();
       BMbusSecondaryAddressFilters r = (BMbusSecondaryAddressFilters)super.doSaveValue(value, cx);
       
       r.setSecondaryAddresses(secondaryAddress.getText());
       r.setOptimiseSpeeds(optimiseSpeedsCheckbox.getSelected());
       return r;
    }

  protected void doSetReadonly(boolean b)
  {
      secondaryAddress.setEditable(!b);
      optimiseSpeedsCheckbox.setEnabled(!b);
      super.doSetReadonly(b);
  }
  
  private final BTextField secondaryAddress = new BTextField();
  private final BLabel addressText = new BLabel(MbusToolkit.lex.get("SecondaryAddressWizard.SecondaryAddressRequired", "Secondary Address (*): "), BHalign.left);
  
  private final BLabel optimiseSpeeds = new BLabel(MbusToolkit.lex.get("SecondaryAddressWizard.SecondaryOptimiseCommSpeed", "Optimise Comm Speed"), BHalign.left);
  private final BCheckBox optimiseSpeedsCheckbox = new BCheckBox();
  
  private final BLabel requiredLabel = new BLabel(MbusToolkit.lex.get("SecondaryAddressWizard.RequiredField", "(*) REQUIRED FIELD"), BHalign.left);
  

}
