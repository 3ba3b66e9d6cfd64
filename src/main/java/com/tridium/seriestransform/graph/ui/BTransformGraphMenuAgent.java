package com.tridium.seriestransform.graph.ui;

import com.tridium.seriestransform.BTransformQuery;
import com.tridium.seriestransform.graph.BTransformGraph;
import com.tridium.workbench.nav.BComponentMenuAgent;

import javax.baja.naming.BISession;
import javax.baja.naming.BOrd;
import javax.baja.nav.BINavNode;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPermissions;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BActionMenuItem;
import javax.baja.ui.BMenu;
import javax.baja.ui.BSubMenuItem;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

/**
 * BTransformGraphMenuAgent
 * Provides menu for the nodes in the NavTree of the Workbench.
 */
@NiagaraType(agent = @AgentOn(types = { "seriesTransform:GraphNode" } ))
@NiagaraSingleton
public class BTransformGraphMenuAgent extends BComponentMenuAgent
{
  @Generated
  public static final BTransformGraphMenuAgent INSTANCE = new BTransformGraphMenuAgent();

///////////////////////////////////////////////////////////////////////////
// Menu
///////////////////////////////////////////////////////////////////////////

  @Override
  protected BMenu doMakeMenu(BWidget w, BObject target, Context cx)
  {
    final BMenu menu = super.doMakeMenu(w, target, cx);
    BComponent comp = (BComponent)target;
    BComponentSpace space = comp.getComponentSpace();

    boolean readonly = false;
    if (!comp.getPermissions(cx).has(BPermissions.adminWrite))
    {
      readonly = true;
    } else {
      if (space != null) {
        readonly = space.isSpaceReadonly();
      }
    }

    if (!readonly)
    {
      if (target instanceof BTransformGraph)
      {
        BTransformGraph graph = (BTransformGraph)target;

        Property x = menu.getProperty("new");
        if (x != null) {
          menu.remove(x);
        }

        menu.removeSubMenu("actions");

        if (graph.getPermissions(cx).has(4))
        {
          BMenu viewsMenu = menu.removeSubMenu("views");
          menu.addSeparatorToFront();
          menu.addItemToFront("resolveGraph",    new BActionMenuItem(new ResolveGraph(w, target, graph)));
          menu.addSeparatorToFront();
          menu.addItemToFront("views", new BSubMenuItem(viewsMenu));
        }
      }
    }
    return menu;
  }

///////////////////////////////////////////////////////////////////////////
// ResolveGraph
///////////////////////////////////////////////////////////////////////////

  /**
   * Command to resolve the graph.
   */
  public static class ResolveGraph extends Command
  {
    public ResolveGraph(BWidget w, BObject target, BTransformGraph graph)
    {
      super(w, RESOLVE_GRAPH_CMD);
      BINavNode navNode = (BINavNode)target;
      this.baseOrd = navNode.getNavOrd();
      this.graph = graph;
    }

    public CommandArtifact doInvoke() throws Exception
    {
      graph.lease(1);

      BTransformQuery transformQuery = new BTransformQuery();

      final BOrd graphOrd = graph.getSlotPathOrd();
      transformQuery.setGraphOrd(graphOrd);

      BISession session = graph.getSession();
      Context cx = session.getSessionContext();
      transformQuery = BTransformQueryEditor.open(getOwner(), baseOrd, transformQuery, cx);
      if (null == transformQuery)
      {
        return null;
      }
      final BOrd ord = BOrd.make(graph.getAbsoluteOrd(), transformQuery.toString());
      final BWbShell wbShell = BWbShell.getWbShell(getOwner());

      wbShell.hyperlink(ord);

      return null;
    }

    private final BTransformGraph graph;
    private final BOrd baseOrd;
  }

///////////////////////////////////////////////////////////////////////////
// Strings
///////////////////////////////////////////////////////////////////////////

  private static final Lexicon lex = Lexicon.make(BTransformGraphMenuAgent.class);

  private static final String RESOLVE_GRAPH_CMD = lex.getText("graphMenu.resolve");

///////////////////////////////////////////////////////////////////////////
// Type
///////////////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BTransformGraphMenuAgent.class);

}
