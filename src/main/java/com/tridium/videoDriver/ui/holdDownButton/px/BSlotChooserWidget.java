package com.tridium.videoDriver.ui.holdDownButton.px;

import com.tridium.workbench.ord.BComponentChooser;
import com.tridium.workbench.ord.RefFilter;

import javax.baja.gx.BInsets;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BTextField;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

/**
 * The Class BSlotChooserWidget is used by the {@link BHoldDownPxButtonSlotInfoFE} to choose the
 * pathToSlot below the root ord.
 */
@NiagaraType
/*
 * This widget displays the path to the slot. If no slot is selected it displays
 * a prompt to choose one.
 */
@NiagaraProperties({
  @NiagaraProperty(name = "rootOrd", type = "BOrd", defaultValue = "BOrd.NULL"),
  @NiagaraProperty(name = "pathToSlot", type = "String", defaultValue = "")
})
public class BSlotChooserWidget extends BGridPane
{

  /* Generated Property: rootOrd */
  @Generated
  public static final Property rootOrd = newProperty(0, BOrd.NULL, null);
  /** Get the root Ord. */
  @Generated
  public BOrd getRootOrd() { return (BOrd)get(rootOrd); }
  /** Set the root Ord. */
  @Generated
  public void setRootOrd(BOrd v) { set(rootOrd, v, null); }

  /* Generated Property: pathToSlot */
  @Generated
  public static final Property pathToSlot = newProperty(0, "", null);
  /** Get the path To Slot. */
  @Generated
  public String getPathToSlot() { return getString(pathToSlot); }
  /** Set the path To Slot. */
  @Generated
  public void setPathToSlot(String v) { setString(pathToSlot, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
@Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSlotChooserWidget.class);

/*+ ------------------------------------------------------------
    END GENERATED CODE
   ------------------------------------------------------------ */

  public BSlotChooserWidget()
  {
    this(null, BOrd.NULL, "");
  }

  public BSlotChooserWidget(BHoldDownPxButtonSlotInfoFE slotInfoFE)
  {
    this(slotInfoFE, BOrd.NULL, "");
  }

  public BSlotChooserWidget(BHoldDownPxButtonSlotInfoFE slotInfoFE, BOrd initRootOrd, String initPathToSlot)
  {
    this.slotInfoFE = slotInfoFE;
    setColumnCount(2);
    setRootOrd(initRootOrd);
    setPathToSlot(initPathToSlot);

    this.slotLabel = new BTextField("-");
    slotLabel.setVisibleColumns(60);
    slotLabel.setEnabled(false);

    this.add("slotLabel", slotLabel);
    this.add("ordButton", new BBorderPane(ordButton = new BButton(new BrowseCommand()), BBorder.none, BInsets.make(10)));
    ordButton.setButtonStyle(BButtonStyle.toolBar);
  }


  public void update(BOrd newRootOrd, String newPathToSlot)
  {
    if (newRootOrd.equals(BOrd.NULL))
    {
      String pleaseChooseBindingOrd = BHoldDownPxButtonSlotInfoFE.LEX.getText("PleaseChooseBindingOrd");
      slotLabel.setText(pleaseChooseBindingOrd);
      ordButton.setVisible(false);
    }
    else
    {
      setRootOrd(newRootOrd);
      setPathToSlot(newPathToSlot);

      if (newPathToSlot != null && newPathToSlot.trim().length() != 0) // ensure not empty string
      {
        slotLabel.setText(newPathToSlot);
      }
      else
      {
        String pleaseChooseSlot = BHoldDownPxButtonSlotInfoFE.LEX.getText("PleaseChooseSlot");
        slotLabel.setText(pleaseChooseSlot);
      }

      ordButton.setVisible(true);
    }

    relayout();
    repaint();
  }


  //////////////////////////////////////////////////////////
  // Browse Command
  //////////////////////////////////////////////////////////

  class BrowseCommand extends Command
  {
    BrowseCommand()
    {
      super(BSlotChooserWidget.this, Lexicon.make(BSlotChooserWidget.class), "BrowseComponentOrd");
    }

    @Override
    public CommandArtifact doInvoke() throws Exception
    {
      BWbShell wbShell = BWbShell.getWbShell(BSlotChooserWidget.this);

      BOrd rootOrd = getRootOrd();
      if (rootOrd.equals(BOrd.NULL))
      {
        rootOrd = wbShell.getActiveOrd();
      }

      BObject baseInStationSpace = wbShell.getActiveOrdTarget().get();
      BComponent rootComponent = (BComponent)rootOrd.resolve(baseInStationSpace).get();

      BOrd newOrd;
      newOrd = BComponentChooser.prompt(BSlotChooserWidget.this,
                                         "BrowseComponentOrd",
                                         rootComponent,
                                         new SlotPath(getPathToSlot()),
                                         new DisplayFilter(rootComponent),
                                         SELECTION_FILTER);

      if (newOrd != null)
      {
        // keep the last path segment, including its leading '/'
        newOrd = newOrd.normalize();
        String newPathToSlot = newOrd.toString().substring(newOrd.toString().lastIndexOf("/"));
        update(getRootOrd(), newPathToSlot);
        slotInfoFE.doSlotChanged();
      }

      return null;
    }

  }

  public void setReadonly(boolean readonly)
  {
      ordButton.setEnabled(!readonly);
  }

  //////////////////////////////////////////////////////////
  // Display filter
  //////////////////////////////////////////////////////////

  class DisplayFilter implements RefFilter
  {
    DisplayFilter(BObject root)
    {
      this.root = root;
    }

    public boolean accept(BObject parent, Slot slot)
    {
      return parent == root;
    }

    BObject root;
  }

  static class SelectionFilter implements RefFilter
  {
    @Override
    public boolean accept(BObject parent, Slot slot)
    {
      return slot.isAction() || slot.isTopic()
          || (slot.isProperty() &&
              (slot.asProperty().getType().is(BStruct.TYPE) ||
               slot.asProperty().getType().is(BSimple.TYPE)));
    }
  }

  static final RefFilter SELECTION_FILTER = new SelectionFilter();

  BGridPane contentGrid;
  BTextField slotLabel;
  BButton ordButton;
  BHoldDownPxButtonSlotInfoFE slotInfoFE;
}
