package javax.baja.neql;

import javax.baja.naming.BOrdScheme;
import javax.baja.naming.BasicQuery;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdTarget;
import javax.baja.naming.SyntaxException;
import javax.baja.naming.UnresolvedException;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraSingleton
@NiagaraType(
   ordScheme = "namespace"
)
public class BNamespaceScheme extends BOrdScheme {
   @Generated
   public static final BNamespaceScheme INSTANCE = new BNamespaceScheme();
   @Generated
   public static final Type TYPE = Sys.loadType(BNamespaceScheme.class);
   public static final String SCHEME_ID = "namespace";

   private BNamespaceScheme() {
      super("namespace");
   }

   public OrdQuery parse(String queryBody) {
      String namespace = queryBody.trim();
      if (namespace.length() == 0) {
         throw new SyntaxException("Namespace cannot be blank.");
      } else {
         return new BasicQuery("namespace", namespace);
      }
   }

   public OrdTarget resolve(OrdTarget base, OrdQuery query) throws SyntaxException, UnresolvedException {
      String namespace = query.getBody();
      if (namespace != null && namespace.length() != 0) {
         // Carry the namespace to later resolution steps as a facet on the target
         BFacets nsFacets = BFacets.make("namespace", namespace);
         return OrdTarget.makeWithFacets(base, nsFacets);
      } else {
         throw new UnresolvedException("Namespace cannot be blank.");
      }
   }

   @Generated
   public Type getType() {
      return TYPE;
   }
}
