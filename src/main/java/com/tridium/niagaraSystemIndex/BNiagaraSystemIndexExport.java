package com.tridium.niagaraSystemIndex;

import com.tridium.fox.sys.BFoxClientConnection;
import com.tridium.fox.sys.data.BDataChannel;
import com.tridium.fox.sys.data.BIPostQueryFilter;
import com.tridium.nd.BNiagaraStation;
import com.tridium.nd.util.BNiagaraRemoteQueryFilter;
import com.tridium.systemIndex.BLocalSystemIndexer;
import com.tridium.systemIndex.SystemIndexLog;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.nav.BINavNode;
import javax.baja.nd.BINiagaraStation;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.util.Lexicon;

/**
 * The Niagara specific system index descriptor that is used to index the entities
 * located in this station (i.e. Source) and export (i.e. share) them
 * to a remote station (i.e. Sink).
 *
 */
@NiagaraType
public final class BNiagaraSystemIndexExport
  extends BNiagaraSystemIndexDescriptor
{
///////////////////////////////////////////////////////////////
// Properties
///////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.niagaraSystemIndex.BNiagaraSystemIndexExport(2979906276)1.0$ @*/

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraSystemIndexExport.class);

  //endregion Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

///////////////////////////////////////////////////////////////
// Component
///////////////////////////////////////////////////////////////

  @Override
  protected void executeIndex(SystemIndexLog log, Context cx)             
    throws Exception
  {
    BFoxClientConnection connection = ((BNiagaraStation)getDevice()).getClientConnection();
    try
    {
      //First, make sure we are engaged on the FOX client connection
      connection.engageNoRetry(this);

      //Get the data channel from the connection and make sure it accepts the export
      BDataChannel channel = (BDataChannel)connection.getChannels().get("data", BDataChannel.TYPE);
      if (!channel.canExportEntities(exportConsumerOrds))
      {
        if (log.isLoggingEnabled())
        {
          log.failed("niagaraDriver", "niagaraSystemIndex.exportDisabled");
        }
        throw new LocalizableRuntimeException("niagaraDriver", "niagaraSystemIndex.exportDisabled");
      }

      Stream<Entity> entities = BLocalSystemIndexer.resolveLocalIndexQueries(getOperationalIndexQueries(), false, cx);
      try
      {
        //Add peek to count number of results and log the ord of each indexed entity
        AtomicInteger counter = new AtomicInteger();

        if (log.isLoggingEnabled())
        {
          entities = entities.peek(e -> {
            counter.incrementAndGet();
            BOrd o = (e instanceof javax.baja.nav.BINavNode) ? ((BINavNode)e).getNavOrd() : e.getOrdToEntity().orElse(null);
            if (o != null) o = o.relativizeToSession();
            log.message("niagaraSystemIndex", "niagaraSystemIndex.indexExport.exportedEntity", String.valueOf(o));
          });
        }

        //Execute the index export
        channel.exportEntities(exportConsumerOrds, entities, cx, new BIPostQueryFilter[] { exportFilter });

        if (log.isLoggingEnabled())
          log.message("niagaraSystemIndex", "niagaraSystemIndex.indexExport.numEntitiesExported", new String[] { counter.toString(), ((BINiagaraStation)getDevice()).getStationName() });
      }
      finally
      {
        if (entities != null) { entities.close(); }
      }
    }
    finally
    {
      //Disengage from the client connection
      if (connection != null && connection.isEngaged(this))
      {
        connection.disengage(this);
      }
    }
  }

///////////////////////////////////////////////////////////////
// Parent checking
///////////////////////////////////////////////////////////////

  public boolean isParentLegal(BComponent parent)
  {
    return (parent instanceof BNiagaraSystemIndexDeviceExt);
  }

///////////////////////////////////////////////////////////////
// Naming
///////////////////////////////////////////////////////////////

  @Override
  protected String getIndexDescription(Context cx)
  {
    return Lexicon.make(BNiagaraSystemIndexExport.TYPE.getModule(), cx).getText("niagaraSystemIndex.indexExport", new Object[] { getDevice().getName() });
  }

  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.make(BIcon.std("index.png"), BIcon.std("badges/export.png"));

///////////////////////////////////////////////////////////////
// Private fields
///////////////////////////////////////////////////////////////

  //config value for exporting index
  private static final BOrdList exportConsumerOrds = BOrdList.make(BOrd.make("slot:"+BNiagaraSystemIndexDeviceExt.TYPE.toString().replace(':', '_')));
  private static final BNiagaraRemoteQueryFilter exportFilter = BNiagaraRemoteQueryFilter.make(true, false);
}
