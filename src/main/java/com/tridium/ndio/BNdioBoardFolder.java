package com.tridium.ndio;

import javax.baja.driver.BDeviceFolder;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BNdioBoardFolder extends BDeviceFolder
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BNdioBoardFolder.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


  @Override
  public void added(Property property, Context context)
  {
    super.added(property, context);
    
    if(isRunning())
    {
      final Type t = property.getType();

      if (t.is( BNdioBoard.TYPE ) )
      {
        BNdioNetwork network = (BNdioNetwork)getNetwork();
        network.handleBoardAdded((BNdioBoard)get(property));
      }
    }
  }
  @Override
  public void removed(Property property, BValue oldValue, Context context)
  {
    super.removed(property, oldValue, context);
    if(isRunning())
    {
      final Type t = property.getType();

      if( t.is( BNdioBoard.TYPE ) )
      {
        BNdioNetwork network = (BNdioNetwork)getNetwork();
        if( oldValue instanceof BNdioBoard ) {
          BNdioBoard board = (BNdioBoard)oldValue;
          network.handleBoardRemoved(board);
        }
      }
    }
  }


}
