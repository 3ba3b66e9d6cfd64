package javax.baja.neql;

import javax.baja.naming.OrdQuery;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.query.BQueryScheme;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraSingleton
@NiagaraType(
   ordScheme = "neql"
)
public class BNeqlScheme extends BQueryScheme {
   @Generated
   public static final BNeqlScheme INSTANCE = new BNeqlScheme();
   @Generated
   public static final Type TYPE = Sys.loadType(BNeqlScheme.class);

   private BNeqlScheme() {
      super("neql");
   }

   public OrdQuery parse(String queryBody) {
      return new NeqlQuery(queryBody);
   }

   @Generated
   public Type getType() {
      return TYPE;
   }
}
