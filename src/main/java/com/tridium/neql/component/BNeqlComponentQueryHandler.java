package com.tridium.neql.component;

import java.util.Iterator;

import javax.baja.agent.BIAgent;
import javax.baja.naming.OrdTarget;
import javax.baja.neql.BNeqlEntityQueryHandler;
import javax.baja.neql.BNeqlScheme;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.query.BQueryScheme;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;

@NiagaraType(
   agent = @AgentOn(
      types = {"baja:ComponentSpace", "baja:Component", "neql:NeqlScheme"}
   )
)
public class BNeqlComponentQueryHandler extends BNeqlEntityQueryHandler implements BIAgent {
   @Generated
   public static final Type TYPE = Sys.loadType(BNeqlComponentQueryHandler.class);

   public boolean canHandle(OrdTarget scope, BQueryScheme scheme) {
      boolean validScope = scope.get() instanceof BComponentSpace || scope.get() instanceof BComponent;
      validScope = validScope && scope.getPermissionsForTarget().hasOperatorRead();
      boolean validScheme = scheme.getId().equals(BNeqlScheme.INSTANCE.getId());
      return validScope && validScheme;
   }

   protected Iterator<? extends Entity> getIteratorForScope(OrdTarget scope) {
      BObject scopeObj = scope.get();
      if (scopeObj instanceof BComponent) {
         BComponent scopeComp = (BComponent)scopeObj;
         // The root component covers the whole space, so iterate the space directly
         return scopeComp.getComponentSpace() != null && scopeComp.getComponentSpace().getRootComponent().equals(scopeComp)
            ? scopeComp.getComponentSpace().iterateAllComponents()
            : new ComponentTreeIterator((BComponent)scopeObj);
      } else if (scopeObj instanceof BComponentSpace) {
         return ((BComponentSpace)scopeObj).iterateAllComponents();
      } else {
         throw new UnsupportedOperationException();
      }
   }

   @Generated
   public Type getType() {
      return TYPE;
   }
}
