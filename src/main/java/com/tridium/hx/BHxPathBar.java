package com.tridium.hx;

import com.tridium.web.WebUtil;
import com.tridium.web.servlets.ViewAllOrdServlet;

import java.security.AccessControlException;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.file.BDirectory;
import javax.baja.gx.BImage;
import javax.baja.hx.BHxView;
import javax.baja.hx.Command;
import javax.baja.hx.Dialog;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.hx.px.MouseEventCommand;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;
import javax.baja.naming.ViewQuery;
import javax.baja.nav.BINavNode;
import javax.baja.nav.BNavContainer;
import javax.baja.nav.BNavFileSpace;
import javax.baja.nav.NavFileDecoder;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.space.BSpace;
import javax.baja.sys.BObject;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BInputEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.util.LexiconModule;

@NiagaraType
@NiagaraSingleton
public class BHxPathBar extends BHxView
{
/*+ ------------------------------------------------------------ BEGIN BAJA AUTO GENERATED CODE ------------------------------------------------------------ +*/
/*@ $com.tridium.hx.BHxPathBar(3102414369)1.0$ @*/

  /**
   * Slot for the <code>default</code> instance.
   */
  @Generated
  public static final BHxPathBar INSTANCE = new BHxPathBar();

  /**
   * Returns the Type for the instance of BHxPathBar.
   */
  @Generated
  public Type getType() { return TYPE; }
  /**
   * Type TYPE instance for BHxPathBar.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BHxPathBar.class);

/*+ ------------------------------------------------------------ END BAJA AUTO GENERATED CODE ------------------------------------------------------------ +*/
  
  protected BHxPathBar()
  {
    registerEvent(pathMouseEvent = new PathMouseEvent(this));
  }
  
  public void write(javax.baja.hx.HxOp op)
    throws Exception
  {
    boolean navOnly = op.getFacets().getb("restrictToNavFile", false);
    boolean doShowViewMenu = op.getFacets().getb("showViewMenu", true);
    
    HtmlWriter out = op.getHtmlWriter();
    
    out.println("<script type='text/javascript'>");
    out.println("function pathBarViewSelected(event)");
    out.println(  "{");
    out.println("  var select = (!event.target) ? window.event.srcElement : event.target;");
    out.println("  hx.hyperlink(select.options[select.selectedIndex].value);");
    out.println(  "}");
    out.println("</script>");
    
    BINavNode root = null; 
    BINavNode station = null;
    if (!(op.get() instanceof BINavNode))
    {
      station = Sys.getStation();
    } else
    {
      station = (BINavNode)op.get();
    }
    
    BOrd nav = op.getUser().getNavFile();
    boolean doLinks = !navOnly;
    
    if (!nav.isNull() && station.getNavOrd() != null)
    {
      try
      {
        BNavFileSpace space = NavFileDecoder.load(nav);
        BINavNode target = station;
        BINavNode node = null;
        if (op.getViewQuery() == null)
        {
          node = space.lookup(target.getNavOrd().normalize());
          if (node == null)
          {
            AgentInfo defaultView = HxHyperlinkInfo.getViews(op).getDefault();
            node = space.lookup(BOrd.make(target.getNavOrd().normalize().toString()+"|view:"+defaultView.getAgentId()));
          }
        }
        else
        {
          node = space.lookup(BOrd.make(target.getNavOrd().normalize().toString()+"|"+op.getViewQuery()));
        }
        
        if (node != null)
        {
          station = node;
          doLinks = true;
        }
      }
      catch(UnresolvedException ue)
      {
        throw new BajaRuntimeException("Account uses invalid nav file.", ue);
      }  
    }
    
    ArrayList<BINavNode> path = getPath(station);
    
    out.print("<div class='hx-PathBar-border' oncontextmenu='return false;'>");
    out.print("<div id='hx-PathBar-path' class='hx-PathBar-path");
    out.println("'>");
    out.println("<table width='100%' style='cursor: default;' height='100%' cellspacing='0' cellpadding='0'><tr>");
    out.println("<td valign='middle' style='white-space:nowrap;'>");
    doDrawPath(station, path, nav, doLinks, op);
    out.println("</td>");
    out.println("<td align='right' valign='middle' style='white-space:nowrap;'>");
    out.println("<div id='hx-PathBar' class='hx-PathBar'>");
    doDrawUtil(path, doShowViewMenu, doLinks, op);
    out.println("</div>");
    out.println("</td>");
    out.println("</tr></table>");
    out.println("</div>");
    out.println("<div class='hx-PathBar-children' id='hx-PathBar-children'>");
    out.println("<table width='100%' height='100%' cellspacing='0' cellpadding='0'><tr>");
    out.println("<td valign='middle' style='white-space:nowrap; '>");
    BINavNode[] kids = station.getNavChildren();
    kids = BNavContainer.filter(kids, op);
    if (doLinks) if (kids.length > 0) if (station.hasNavChildren())
    {
      doDrawChildren(kids, op);
    }
    out.println("</td></tr></table>");
    out.println("</div>");
    out.println("</div>");
    out.println("<script type='text/javascript'>");
    out.println("hx.fixHxPathBar();");
    out.println("</script>");
  }
  
  protected void doDrawChildren(BINavNode[] kids,
                                javax.baja.hx.HxOp op)
  {
    try
    {
      HtmlWriter out = op.getHtmlWriter();
      
      int size = kids.length > 20 ? 20 : kids.length;
      
      for(int i=0; i<size; i++)
      {
        if (i > 0) out.println("&nbsp;&nbsp;");
        doDrawNode(kids[i], true, op);
      }

      // indicate that not all children are shown
      if (kids.length > 20)
      {
        out.print("&nbsp;&nbsp;...");
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  protected void doDrawUtil(ArrayList<BINavNode> path,
                            boolean doShowViewMenu,
                            boolean doLinks,
                            javax.baja.hx.HxOp op)
  {
    if (doLinks)
    try
    {
      HtmlWriter out = op.getHtmlWriter();

      BINavNode station = null;
      BINavNode file = null;
      BINavNode history = null;

      // station:
      try { station = (BINavNode)stationSpace.get(op.get(), op); } catch(Exception ignore2) { station = null; }
      
      // station:
      try { station = (BINavNode)stationSpace.get(op.get(), op); } catch(Exception ignore2) { station = null; }

      // file:^
      try { file = (BINavNode)fileSpace.get(op.get(), op); } catch(Exception ignore2) { file = null; }
      
      // history:
      try { history = (BINavNode)historySpace.get(op.get(), op); } catch(Exception ignore2) { history = null; }
        
      if (station != null)
      {
        out.println("&nbsp;&nbsp;");
        doDrawNode(station, true, op);
      } 
      
      if (file != null)
      {
        out.println("&nbsp;&nbsp;");
        doDrawNode(file, true, op);
      }
      
      if (history != null)
      {
        out.println("&nbsp;&nbsp;");
        doDrawNode(history, true, op);
      }
      
      out.println("&nbsp;&nbsp;");
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    
    try
    {
      String csrfTokenQs = HxUtil.getCsrfTokenQueryString();
      HtmlWriter out = op.getHtmlWriter();
      out.println("<a class='hx-PathBar' href='#' onclick='hx.hyperlink(\"/logout"+csrfTokenQs+"\");'>");
      javax.baja.hx.HxUtil.makeImageJS(BImage.make(BOrd.make("module://icons/x16/clear.png")), "style='vertical-align: middle; border: 0px;'", "Logout", op);
      out.println("&nbsp;Logout</a>&nbsp;&nbsp;");
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    
    if (doShowViewMenu) { doViewMenu(op); } 
  }
  
  protected void doDrawPath(BINavNode root, ArrayList<BINavNode> path,
                            BOrd nav, boolean doLinks,
                            javax.baja.hx.HxOp op)
  {
    try
    {
      HtmlWriter out = op.getHtmlWriter();
      
      if (!nav.isNull())
      {
        BNavFileSpace space = NavFileDecoder.load(nav);
        doDrawNode(space.getRootNode(), true, op);
        for(int i=0; i<path.size(); i++)
        {
          BINavNode node = (BINavNode)path.get(i);
          if (!node.equals(space.getRootNode()))
          {
            out.println("&nbsp;&nbsp;");
            doDrawNode(node, doLinks, op);
          }
        }
      }
      else
      {
        for(int i=0; i<path.size(); i++)
        {
          BINavNode node = (BINavNode)path.get(i);
          if (i > 0) out.println("&nbsp;&nbsp;");
          doDrawNode(node, doLinks, op);
        }
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  protected void doDrawNode(BINavNode node, boolean doLinks, javax.baja.hx.HxOp op)
    throws Exception
  {
    HtmlWriter out = op.getHtmlWriter();
    
    BImage icon = BImage.make(node.getNavIcon());
    String name = node.getNavDisplayName(op);
    
    if (node instanceof BDirectory)
    {
      if (fileSpace.equals(((BDirectory)node).getOrdInSession()))
      {
        icon = BImage.make("module://icons/x16/drive.png");
        name = FOX_LEX.getText("nav.fileSystem", op);
      }
    }
    
    if (doLinks)
    {
      HxUtil.writeSafeAnchorStart(node.getNavOrd(), op);
      out.w(" oncontextmenu='"+pathMouseEvent.getInvokeCode(node, 501, op)+"'>");
    }
    else
    {
      out.print("<span style='cursor: default;'>");
    }

    if (icon != null && icon.getOrdList().size() > 0)
    {
      javax.baja.hx.HxUtil.makeImageJS(icon, "style='width: 16px; height: 16px;'", node.getNavDisplayName(op), op);
    }
    out.print("&nbsp;");
    out.safe(name);
    
    if (doLinks)
      out.print("</a>");
    else
      out.print("</span>");
  }
  
  protected void doViewMenu(HxOp op)
  {
    try
    {
      HtmlWriter out = op.getHtmlWriter();
      
      AgentList agents = HxUtil.getViewsForViewSelector(op);
      String defViewId = HxUtil.getDefaultView(op).getAgentId();
      
      ViewQuery viewQuery = op.getViewQuery();
      AgentInfo selectedAgent = null;
      if (viewQuery != null)
      {
        String viewId = viewQuery.getViewId();
        selectedAgent = getSelectedAgent(viewId, defViewId, agents);
      }
    
      out.println("<select onchange='pathBarViewSelected(event);'>");
      for(int i=0; i<agents.size(); i++)
      {
        AgentInfo agent = agents.get(i);
        
        String name = agent.getDisplayName(op);
        String agentId = agent.getAgentId();
  
        out.print("<option");
        if (selectedAgent != null && agent.equals(selectedAgent))
        {
          out.print(" selected='selected'");
        }
        
        BOrd ord = BOrd.make(op.getOrdWithoutViewQuery() + "|view:" + agentId).relativizeToSession();
        out.w(" value='" + HxUtil.encodeOrdForHref(ord, op) + "'>").safe(name).w("</option>");
      }
      out.println("</select>");
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private static String escapeJsString(String s)
  {
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' ||
          c < 0x20 || c == 0x7f || c == 0x2028 || c == 0x2029)
        sb.append(String.format("\\u%04x", (int)c));
      else
        sb.append(c);
    }
    return sb.toString();
  }

  private static AgentInfo getSelectedAgent(String viewId, String defViewId, AgentList agents)
  {
    if (viewId == null) return null;
    
    for (int i = 0; i < agents.size(); i++)
    {
      AgentInfo matchAgent = agents.get(i);
      String agentId = matchAgent.getAgentId();
      if (viewId.equals(agentId))
        return matchAgent;
    }
    
    for (int i = 0; i < agents.size(); i++)
    {
      AgentInfo agent = agents.get(i);
      if (ViewAllOrdServlet.isSelectedViewId(viewId, agent))
        return agent;
    }
    
    for (int i = 0; i < agents.size(); i++)
    {
      AgentInfo agent = agents.get(i);
      if (ViewAllOrdServlet.isSelectedViewId(defViewId, agent))
        return agent;
    }
    
    return null;
  }
  
  protected ArrayList<BINavNode> getPath(BINavNode parent)
  {
    ArrayList<BINavNode> path = new ArrayList<BINavNode>();
    
    while(parent != null)
    {
      if (!isValidParent(parent)) break;
      path.add(0, parent);
      
      try
      {
        parent = parent.getNavParent();
      }
      catch(AccessControlException ace)
      {
        parent = null;
      }
    }
    
    return path;
  }
  
  protected boolean isValidParent(BINavNode node)
  {
    if (node instanceof BSpace) { return false; }
    return true;
  }
  
  protected class PathMouseEvent extends MouseEventCommand
  {
    public PathMouseEvent(BHxView view)
    {
      super(view);
    }
    
    public void handle(HxOp op)
      throws Exception
    {
      try
      {
        HtmlWriter out = op.getHtmlWriter();
        
        BInputEvent event = getEvent(op);
        if (event instanceof BMouseEvent)
        {
          if (event.getId() == 502)
          {
            BMouseEvent mouseEvent = (BMouseEvent)event;
            
            BOrd navOrd = BOrd.make(op.getUnsafeFormValue("navOrd"));
            if (mouseEvent.isButton1Down())
            {
              out.w("hx.hyperlink('").w(escapeJsString(String.valueOf(WebUtil.toUri(op, op.getRequest(), navOrd)))).w("');");
            }
            
            BOrd navFileOrd = op.getUser().getNavFile();
    
            BINavNode node = null;
            if (!navFileOrd.isNull())
            {
              BNavFileSpace space = NavFileDecoder.load(navFileOrd);
              node = space.lookup(navOrd);
            }
            else
            {
              try
              {
                BObject o = navOrd.get();
                if (o instanceof BINavNode) { node = (BINavNode)o; }
              }
              catch(Exception ignore) { }
            }
            
            if (node != null)
            {
              BINavNode[] kids = BNavContainer.filter(node.getNavChildren(), op);
              if (kids.length > 0 && mouseEvent.isButton2Down())
              {
                try
                {
                  new NavChildrenMenu(node).open(op);
                }
                catch(Exception e)
                {
                  e.printStackTrace();
                }
              }
            }
          }
        }
      }
      catch(Exception e2)
      {
        e2.printStackTrace();
      }
    }

    public String getInvokeCode(BINavNode node, int event, HxOp op)
    {
      final String quote = "\"";
      StringBuilder buf = new StringBuilder();
      try
      {
        buf.append(
            "hx.setFormValue("+quote+op.scope("navOrd")+quote+", "+quote+HxUtil.encodeURLForHref(node.getNavOrd().toString())+quote+");");
        buf.append(super.getInvokeCode(event, op));
      }
      catch(Exception e) { BHxView.log.log(Level.INFO, "HxPathBar.getInvokeCode error", e); }
      return buf.toString();
    }

    protected BInputEvent getEvent(HxOp op)
    {
      op = getRootHxOp(op);
      
      if (op.getFormValue("button") == null) return null;

      int modifiers = 0;
      
      if ("right".equals(op.getFormValue("button")))
        modifiers |= java.awt.event.InputEvent.BUTTON2_DOWN_MASK;
      else
        modifiers |= java.awt.event.InputEvent.BUTTON1_DOWN_MASK;
      
      if ("true".equals(op.getFormValue("shiftModifier"))) modifiers |= java.awt.event.InputEvent.SHIFT_DOWN_MASK;
      if ("true".equals(op.getFormValue("altModifier"))) modifiers |= java.awt.event.InputEvent.ALT_DOWN_MASK;
      if ("true".equals(op.getFormValue("ctrlModifier"))) modifiers |= java.awt.event.InputEvent.CTRL_DOWN_MASK;
      if ("true".equals(op.getFormValue("metaModifier"))) modifiers |= java.awt.event.InputEvent.META_DOWN_MASK;
      
      int clickCount = 1;
      if (op.getFormValue("doubleClick") != null) clickCount = 2;
      
      double x = Double.parseDouble(op.getFormValue("x"));
      double y = Double.parseDouble(op.getFormValue("y"));
      
      return new BMouseEvent(502, null, modifiers, x, y, clickCount, false);    }}
  
  private class NavChildrenMenu extends Dialog
  {
    BINavNode node;
    
    public NavChildrenMenu(BINavNode node)
    {
      super((String)null, null);
      this.node = node;
    }
    
    protected void writeContent(javax.baja.hx.HxOp op)
      throws Exception
    {
      op.getHtmlWriter();
      
      BINavNode[] kids = BNavContainer.filter(node.getNavChildren(), op);
      
      for(int i=0; i<kids.length; i++)
      {
        BINavNode kid = kids[i];
        HxUtil.writeContextMenuListItem(kid, op);
      }
    }
    
    public Command[] getCommands()
    {
      return new Command[0];
    }
    
    protected String getTitle(HxOp op)
    {
      return node.getNavDisplayName(op);
    }
    
    public void open(HxOp op)
      throws Exception
    {
      HtmlWriter out = op.getHtmlWriter();
      out.w("var body = \"");
      write(op);
      out.w("\";");
      out.w("hx.doShowMenu(body);");
      if (onload.length() > 0) out.w(onload.toString());

      String[] code = op.getOnload();
      for(int i = 0; i < code.length; i++)
        out.w(code[i]);
    }
    
    public void write(HxOp op)
      throws Exception
    {
      writeContent(op);
    }
  }
  
  private BOrd stationSpace = BOrd.make("station:|slot:/");
  private BOrd fileSpace = BOrd.make("file:^");
  private BOrd historySpace = BOrd.make("history:");
  
  protected PathMouseEvent pathMouseEvent;
  
  private static LexiconModule FOX_LEX = LexiconModule.make("fox");
}
