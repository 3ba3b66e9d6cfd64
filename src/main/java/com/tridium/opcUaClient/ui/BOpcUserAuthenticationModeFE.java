package com.tridium.opcUaClient.ui;

import com.tridium.opcUaClient.BOpcUserAuthenticationMode;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BListDropDown;
import javax.baja.util.Lexicon;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/*
 * Run Time Field Editor for Authentication Mode.
 */
@NiagaraType(
  agent = @AgentOn( types = "opcUaClient:OpcUserAuthenticationMode" )
)
public class BOpcUserAuthenticationModeFE
  extends BWbFieldEditor
{
////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  public BOpcUserAuthenticationModeFE()
  {
    setContent( combo );
    linkTo( combo, BListDropDown.valueModified, setModified );
    linkTo( combo, BListDropDown.actionPerformed, actionPerformed );
  }

////////////////////////////////////////////////////////////////
// BWbFieldEditor
////////////////////////////////////////////////////////////////

  protected void doLoadValue( BObject value, Context cx )
    throws Exception
  {
    auth = ( BOpcUserAuthenticationMode ) value;

    combo.getList().removeAllItems();
    combo.getList().addItem( BOpcUserAuthenticationMode.userNameAndPassword );
    combo.getList().addItem( BOpcUserAuthenticationMode.certificate );
    combo.getList().addItem( BOpcUserAuthenticationMode.anonymous );
    combo.setSelectedItem( auth );
  }

  /*
   * Anonymous User Confirmation.
   */
  protected BObject doSaveValue( BObject value, Context cx )
    throws Exception
  {
    auth = ( BOpcUserAuthenticationMode ) combo.getSelectedItem();

    BOpcUserAuthenticationMode authMode = auth;

    if ( auth instanceof BOpcUserAuthenticationMode && auth.toString().equalsIgnoreCase( "Anonymous" ) )
    {
      int confirm = BDialog.confirm( this, dialog, message );

      authMode = ( 4 == confirm ) ? auth : ( BOpcUserAuthenticationMode ) combo.getList().getItem( 0 );
    }
    return authMode;
  }

////////////////////////////////////////////////////////////////
// Instance data
////////////////////////////////////////////////////////////////

  private BListDropDown              combo   = new BListDropDown();

  private BOpcUserAuthenticationMode auth    = null;

  public static final Lexicon        lex     = Lexicon.make( BOpcUserAuthenticationModeFE.class );

  private String                     dialog  = lex.getText( "opcUaClient.authenticationDialog" );

  private String                     message = lex.getText( "opcUaClient.authenticationMessage" );


////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType( BOpcUserAuthenticationModeFE.class );
}
