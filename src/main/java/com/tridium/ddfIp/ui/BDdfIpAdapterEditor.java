package com.tridium.ddfIp.ui;

import com.tridium.ddfIp.comm.BDdfIpAdapter;
import com.tridium.ddfIp.comm.BDdfIpCommunicator;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BTextDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.list.BList;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType
public class BDdfIpAdapterEditor
  extends BWbFieldEditor
{
   @Generated
   public Type getType() { return TYPE; }
   
   @Generated
   public static final Type TYPE = Sys.loadType(BDdfIpAdapterEditor.class);
      
////////////////////////////////////////////////////////////////
// Native Value Loading/Saving
////////////////////////////////////////////////////////////////

  protected void doLoadValue(BObject value, Context context)
        throws Exception
  {
    ipAdapter = (BDdfIpAdapter) value;
    layoutUi();
  }
  protected BObject doSaveValue(BObject value,Context cx)
                                  throws CannotSaveException, Exception
  {
    BDdfIpAdapter saveValue = (BDdfIpAdapter) value;
    int selectedAdapterPosition = adapterDropDown.getList().getSelectedIndex();
    if(selectedAdapterPosition < 0) //item was not found in list
    {
      saveValue.becomeDescriptionOnlyAdapter(adapterDropDown.getText());
    }
    else if(selectedAdapterPosition == 0) //select *** Default Localhost *** option
    {
      saveValue.becomeDefaultLocalHostAdapter();
    }
    else //item from list was found and is not "default localhost"
    {
      AdapterDropDownListItem selectedItem = (AdapterDropDownListItem) adapterDropDown.getList().getSelectedItem();
      saveValue.setDescription(selectedItem.description);
      saveValue.setAdapterId(selectedItem.adapterId);
      saveValue.setIpAddress(selectedItem.ipAddress);
    }
    return saveValue;
  }

  protected BTextDropDown makeAdapterDropDown()
  {
    BTextField textField = new BTextField();
    BList list = new BList();
    AdapterDropDownListItem defaultListItem = 
        new AdapterDropDownListItem(DEFAULT_LOCAL_HOST_TEXT,"","");
    list.addItem(defaultListItem);
    list.setSelectedItem(defaultListItem);
    int widestTextItem = DEFAULT_LOCAL_HOST_TEXT.length();
    BVector hostIpAdapters = getIpCommunicator().refreshHostIpAdapters();
    BDdfIpAdapter[] hostEthernetAdapters = (BDdfIpAdapter[])hostIpAdapters.getChildren(BDdfIpAdapter.class);
    for(int i = 0; i < hostEthernetAdapters.length; i++)
    {
      AdapterDropDownListItem listItem = 
        new AdapterDropDownListItem(hostEthernetAdapters[i].getDescription(),
          hostEthernetAdapters[i].getAdapterId(),
          hostEthernetAdapters[i].getIpAddress());
      list.addItem(listItem);
      if(ipAdapter.getDescription().equals(listItem.description) &&
          ipAdapter.getAdapterId().equals(listItem.adapterId) &&
          ipAdapter.getIpAddress().equals(listItem.ipAddress))
      {
        list.setSelectedItem(listItem);
      }
      if(listItem.toString().length() > widestTextItem)
        widestTextItem = listItem.toString().length();
    }
    if(ipAdapter.isDescriptionOnlyAdapter()) 
    {
      textField.setText(ipAdapter.getDescription());
      list.setSelectedIndex(-1); //indicate that current item is not a found list item
      if(ipAdapter.getDescription().length() > widestTextItem)
        widestTextItem = ipAdapter.getDescription().toString().length();
    }
    else 
    {
      textField.setText(list.getSelectedItem().toString());
    }
    //copy the items into the drop down; free text is editable only when no host adapters were found
    BTextDropDown textDropDown = new BTextDropDown();
    for(int i = 0; i < list.getItemCount(); i++)
    {
      textDropDown.getList().addItem(list.getItem(i));
    }
    textDropDown.setText(textField.getText());
    textDropDown.getList().setSelectedIndex(list.getSelectedIndex());
    textDropDown.getEditor().setEditable(hostEthernetAdapters.length == 0 ? true : false);
    textDropDown.getEditor().setVisibleColumns(
        widestTextItem + 5 > 50 ? 50 : widestTextItem + 5);
    return textDropDown;
  }

  protected void layoutUi()
  {
    setContent(adapterDropDown = makeAdapterDropDown());
    linkTo(adapterDropDown,BTextDropDown.valueModified,BWbEditor.setModified); 
  }

  protected BDdfIpCommunicator getIpCommunicator()
  {
    BObject ipAdapter = this.ipAdapter;
    while ((!(ipAdapter instanceof BDdfIpCommunicator)) && (ipAdapter != null))
      ipAdapter = ((BComplex)ipAdapter).getParent();
    return (BDdfIpCommunicator) ipAdapter;
  }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  public static class AdapterDropDownListItem 
  {
    AdapterDropDownListItem(String desc, String id, String ipAddr) { 
      description = desc;
      adapterId = id;
      ipAddress = ipAddr;
    }
    public final String description;
    public final String adapterId;
    public final String ipAddress;

    public String toString()
    {
      return description;
    }
  }
  
  protected BDdfIpAdapter ipAdapter                         = null;
  public static final Lexicon LEX                           = Lexicon.make(BDdfIpAdapterEditor.class);
  public static final String IP_ADAPTER_KEY                 = "Adapter";
  public static final String IP_ADAPTER_TEXT                = LEX.getText(IP_ADAPTER_KEY);
  public static final String DEFAULT_LOCAL_HOST_KEY         = "DefaultLocalHost";
  public static final String DEFAULT_LOCAL_HOST_TEXT        = "[*** " + 
        LEX.getText(DEFAULT_LOCAL_HOST_KEY) + " ***]";

  protected BTextDropDown adapterDropDown                   = null;
}
