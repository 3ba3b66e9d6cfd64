package javax.baja.neql;

import com.tridium.neql.BooleanFilterIterator;
import com.tridium.neql.NamespaceContext;
import com.tridium.neql.RelatedEntityIterator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdTarget;
import javax.baja.naming.UnresolvedException;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.tag.EntityWrapper;
import javax.baja.tag.Relation;
import javax.baja.util.CloseableIterator;
import javax.baja.util.CloseableIteratorWrapper;

@NiagaraType
public abstract class BNeqlEntityQueryHandler extends BObject implements BINeqlQueryHandler {
   @Generated
   public static final Type TYPE = Sys.loadType(BNeqlEntityQueryHandler.class);
   private NeqlEntityEvaluator evaluator = new NeqlEntityEvaluator();

   public CloseableIterator<Entity> query(OrdTarget scope, OrdQuery query) {
      AstNode ast = ((NeqlQuery)query).getAst();
      // Node type 1 is a select, 16 a traverse
      if (ast.getNodeType() == 1) {
         return new CloseableIteratorWrapper(this.selectQuery(scope, (Select)ast));
      } else if (ast.getNodeType() == 16) {
         return new CloseableIteratorWrapper(this.traverseQuery(scope, (Traverse)ast));
      } else {
         throw new UnresolvedException();
      }
   }

   private Iterator<Entity> selectQuery(OrdTarget scope, Select selectQuery) {
      Iterator<Entity> scopeIterator = (Iterator<Entity>)this.getIteratorForScope(scope);
      BObject scopeObj = scope.get();
      Entity scopeEntity = null;
      if (scopeObj instanceof Entity) {
         scopeEntity = (Entity)scopeObj;
      }

      return new BooleanFilterIterator(
         scopeIterator, new NamespaceContext(scope), scopeEntity, selectQuery.getPredicate(), this.evaluator
      );
   }

   private Iterator<Entity> traverseQuery(OrdTarget scope, Traverse traverseQuery) {
      BObject scopeObj = scope.get();
      if (scopeObj instanceof Entity) {
         Entity scopeEntity = (Entity)scopeObj;
         // Direction flag: 2 for outbound relations, 1 for inbound
         Collection<Relation> rels = scopeEntity.relations()
            .getAll(traverseQuery.getRelationId(), traverseQuery.isOutbound() ? 2 : 1);
         RelatedEntityIterator related = new RelatedEntityIterator(rels.iterator(), scope);
         if (traverseQuery.getPredicate() == null) {
            return related;
         } else {
            BooleanFilterIterator filter = new BooleanFilterIterator(
               related,
               new NamespaceContext(scope),
               new EntityWrapper(scopeEntity, scope.getFacets()),
               traverseQuery.getPredicate(),
               this.evaluator
            );
            return filter;
         }
      } else {
         return new ArrayList().iterator();
      }
   }

   protected abstract Iterator<? extends Entity> getIteratorForScope(OrdTarget scope);

   @Generated
   public Type getType() {
      return TYPE;
   }
}
