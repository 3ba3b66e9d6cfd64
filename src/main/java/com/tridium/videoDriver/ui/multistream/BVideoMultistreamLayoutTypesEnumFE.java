package com.tridium.videoDriver.ui.multistream;

import com.tridium.videoDriver.enums.BVideoMultistreamLayoutTypesEnum;

import javax.baja.gx.BImage;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BListDropDown;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * The BVideoMultistreamLayoutTypesEnumFE is the Field Editor for the BVideoMultistreamLayoutTypesEnum.
 */
@NiagaraType (
    agent = @AgentOn( types = "videoDriver:VideoMultistreamLayoutTypesEnum" )
)
public class BVideoMultistreamLayoutTypesEnumFE
  extends BWbFieldEditor
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType( BVideoMultistreamLayoutTypesEnumFE.class );

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////
  
  /**
   * Constructs a BVideoMultistreamLayoutTypesEnumFE
   */
  public BVideoMultistreamLayoutTypesEnumFE()
  {
    // Call the getter method for the icons once instead of on every loop iteration
    BImage[] layoutIcons = getLayoutIcons(); 
    
    // Add each of the icons to the list
    for( int i = 0; i < layoutIcons.length; i++ )
    {
      listDropDown.getList().addItem( layoutIcons[ i ], "" );
    }
    
    linkTo( listDropDown, BListDropDown.valueModified, setModified );
    linkTo( listDropDown, BListDropDown.actionPerformed, actionPerformed );
    setContent( listDropDown );
  }

////////////////////////////////////////////////////////////////
// MSE
////////////////////////////////////////////////////////////////
  
  @Override
  protected void doLoadValue( BObject value, Context context )
    throws Exception
  {
    BVideoMultistreamLayoutTypesEnum layoutType = (BVideoMultistreamLayoutTypesEnum)value;
    listDropDown.setSelectedIndex( layoutType.getOrdinal() );
    super.doLoadValue( value, context );
  }

  @Override
  protected BObject doSaveValue( BObject value, Context cx )
    throws CannotSaveException, Exception
  {
    return BVideoMultistreamLayoutTypesEnum.make( listDropDown.getSelectedIndex() );
  }
  
////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////
  
  /*
   * Protected getter method(s) for the icons to display in the field editor.
   */
  protected BImage[] getLayoutIcons()
  {
    return LIST_ICONS;
  }

  // Icons for the layout types, in ordinal order
  public static final BImage[] LIST_ICONS = 
  {
    BImage.make( "module://videoDriver/icons/oneVideoPlayer.png" ),
    BImage.make( "module://videoDriver/icons/pictureInPictureLowerLeft.png" ),
    BImage.make( "module://videoDriver/icons/twoSmallOneLarge.png" ),
    BImage.make( "module://videoDriver/icons/grid2x2.png" ),
    BImage.make( "module://videoDriver/icons/grid3x3.png" )
  };

  // List that the icons will be displayed on top 
  protected BListDropDown listDropDown = new BListDropDown();
}
