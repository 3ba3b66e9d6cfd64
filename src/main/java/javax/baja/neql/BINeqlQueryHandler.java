package javax.baja.neql;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.query.BIQueryHandler;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BINeqlQueryHandler extends BIQueryHandler {
   @Generated
   Type TYPE = Sys.loadType(BINeqlQueryHandler.class);
}
