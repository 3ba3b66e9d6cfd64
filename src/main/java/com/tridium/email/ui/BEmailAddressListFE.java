/*
 * Edits a list of email addresses as a stack of BEmailAddressFE rows in a one-column pane, with
 * add and delete toolbar buttons beside it. Loading clears the stack and builds one row per
 * address, or a single blank row when the list is empty. Saving collects every row's value and
 * drops null addresses. Delete only removes a row while more than one exists, so at least one row
 * always stays. Each row's pluginModified event is linked to this editor's setModified, so edits
 * inside any row mark the whole list as modified.
 */
package com.tridium.email.ui;

import javax.baja.email.BEmailAddress;
import javax.baja.email.BEmailAddressList;
import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BToolBar;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * BEmailAddressListFE is the field editor for BEmailAddressList.
 *
 *
 */
@NiagaraType(

  agent = @AgentOn(types="email:EmailAddressList")

)
public class BEmailAddressListFE
  extends BWbFieldEditor
{
  /* <editor-fold defaultstate="collapsed"> */
  /*~ BEmailAddressListFE.TYPE~*/
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEmailAddressListFE.class);

  /* </editor-fold> */
  
////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////
  
  public BEmailAddressListFE()
  {
    // Create Buttons for adding or removing an email address
    BFlowPane cmdFlow = new BFlowPane(BHalign.center);
    // The toolbar sits in a centred flow pane, which becomes the second column of the outer grid.
    BToolBar toolBar = new BToolBar();
    cmdFlow.add(null, toolBar, null);

    BButton b;
    // The command fields are assigned inline here so that later code can enable or disable the
    // buttons through them.
    toolBar.add("add",    b = new BButton(addCommand    = new AddCommand()), null);
    b.setButtonStyle(BButtonStyle.toolBar); b.setPadding(BInsets.NULL);
    toolBar.add("delete", b = new BButton(deleteCommand = new DeleteCommand()), null);
    b.setButtonStyle(BButtonStyle.none);    b.setPadding(BInsets.NULL);

    // Create the main content pane for this field editor
    BGridPane outerGrid = new BGridPane(2);
    // contentPane holds one BEmailAddressFE per row, and the command flow pane sits to its right.
    outerGrid.add(null, contentPane = new BGridPane(1));
    outerGrid.add(null, cmdFlow);

    outerGrid.setHalign(BHalign.left);
    outerGrid.setValign(BValign.bottom);
    outerGrid.setColumnAlign(BHalign.center);
    outerGrid.setRowAlign(BValign.bottom);

    contentPane.setRowGap(5);
    contentPane.setRowAlign(BValign.center);
    setContent(outerGrid);
  }

  ////////////////////////////////////////////////////////////////
  // BWbFieldEditor
  ////////////////////////////////////////////////////////////////

  protected void doLoadValue(BObject value, Context cx)
    throws Exception
  {
    // Clearing first means a reload replaces the previous rows instead of adding to them.
    contentPane.removeAll();
    addressList = (BEmailAddressList)value;

    BEmailAddress[] addresses = addressList.getAddresses();
    for (int i=0; i<addresses.length; i++)
      addElement(addresses[i]);

    // if there are no elements add at least one empty field
    // so that it is easier for the user to see what to do
    if (addresses.length == 0)  addElement(BEmailAddress.DEFAULT);

    // Set button states
    deleteCommand.setEnabled(contentPane.getChildWidgets().length > 1);
  }

  protected BObject doSaveValue(BObject value, Context cx)
    throws Exception
  {
    BEmailAddressFE[] addrFEs = (BEmailAddressFE[])contentPane.getChildren(BEmailAddressFE.class);
    Array<BEmailAddress> addr = new Array<>(BEmailAddress.class);

    BEmailAddress thisAddress;
    for (int i=0; i<addrFEs.length; ++i)
    {
      thisAddress = (BEmailAddress)addrFEs[i].saveValue();
      // Null addresses are skipped, so a blank row adds nothing. For example, three rows with one
      // left blank save a list of two addresses.
      if (!thisAddress.isNull()) addr.add(thisAddress);
    }
    return BEmailAddressList.make( (BEmailAddress[])addr.trim() );
  }

  protected void doSetReadonly(boolean readonly)
  {
    // Read-only state is pushed down to every row, and both commands are disabled while read-only.
    BEmailAddressFE[] addrFEs = (BEmailAddressFE[])contentPane.getChildren(BEmailAddressFE.class);
    for(int i=0; i<addrFEs.length; i++)
      addrFEs[i].setReadonly(readonly);
    deleteCommand.setEnabled(!readonly);
    addCommand.setEnabled(!readonly);

    super.doSetReadonly(readonly);
  }

  ////////////////////////////////////////////////////////////////
  // Actions
  ////////////////////////////////////////////////////////////////

  private void addElement(BEmailAddress address)
  {
    // Only the first row, created while the pane is empty, is built with top set to true. Later
    // rows pass false, which changes the colour of their labels in BEmailAddressFE.
    BEmailAddressFE addressFE = new BEmailAddressFE(contentPane.getChildWidgets().length == 0);
    // Read-only state is set before loading so that the new row matches the list editor.
    addressFE.setReadonly(isReadonly());
    addressFE.loadValue(address);
    // Inserting at index 0 puts each new row above the existing ones.
    contentPane.add(null, addressFE, 0);
    // The layout and preferred size are recomputed so the editor grows to show the added row.
    getContent().relayout();
    getContent().computePreferredSize();
    // Delete becomes available once a second row exists.
    deleteCommand.setEnabled(contentPane.getChildWidgets().length > 1);

    // update status when any of the child BFieldEditors changes state
    linkTo(null, addressFE, BWbFieldEditor.pluginModified, setModified);
    // addElement also runs during doLoadValue, so loading a list calls setModified as well.
    setModified();
  }

  ////////////////////////////////////////////////////////////////
  // Commands
  ////////////////////////////////////////////////////////////////
  
  private class AddCommand
    extends Command
  {
    public AddCommand()
    {
      super(BEmailAddressListFE.this, "",  BImage.make(BIcon.std("add.png")), null, "");
      setEnabled(true);
    }

    public CommandArtifact doInvoke()
    {
      addElement(BEmailAddress.DEFAULT);
      return null;
    }
  }

  private class DeleteCommand
    extends Command
  {
    public DeleteCommand()
    {
      super(BEmailAddressListFE.this, "", BImage.make(BIcon.std("delete.png")), null, "");
      // Delete starts disabled, and a load or add turns it on once two rows exist.
      setEnabled(false);
    }

    public CommandArtifact doInvoke()
    {
      BWidget[] children = contentPane.getChildWidgets();
      // The last child is removed. Because rows are inserted at index 0, this is the
      // earliest-added row, which after a load is the row for the list's first address.
      if(children.length > 1)
      {
        contentPane.remove(children[children.length-1]);
        BEmailAddressListFE.this.setModified();
        relayout();
      }

      // Set button states
      deleteCommand.setEnabled(contentPane.getChildWidgets().length > 1);

      return null;
    }
  }

  ////////////////////////////////////////////////////////////////
  // Attributes
  ////////////////////////////////////////////////////////////////

  private BEmailAddressList  addressList  = null;
  /**
   * A single-column grid that holds only the BEmailAddressFE rows, as read by doSaveValue and
   * doSetReadonly.
   */
  private BGridPane          contentPane;
  private Command addCommand,
                             deleteCommand;
}
