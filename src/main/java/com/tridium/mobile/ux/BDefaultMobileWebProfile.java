/*
 * Serves as the mobile web profile that stores one theme type spec and five show/hide flags in
 * instance fields, exposes them as named config entries, decides which views a target offers, and
 * renders each page through Velocity. makeVelocityContext fills the context with the view
 * template, a style block built from the flags and theme, a script block holding the environment
 * and the view's JSON info, and CSS/JS links contributed by view extension agents. write then
 * merges the module's profile.vm template with that context into the HTTP response, so the context
 * must be built first. The same flag fields feed both the generated CSS and the JSON profile
 * object, so a setConfig change shows up in both on the next render.
 */
package com.tridium.mobile.ux;

import com.tridium.json.JSONArray;
import com.tridium.json.JSONException;
import com.tridium.json.JSONObject;
import com.tridium.mobile.ux.theme.BDefaultJQueryMobileTheme;
import com.tridium.mobile.ux.util.MobileUtil;
import com.tridium.ux.NiagaraEnv;
import com.tridium.web.session.NiagaraWebSession;
import com.tridium.web.session.WebSessionUtil;

import java.io.PrintWriter;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.agent.BAbstractPxView;
import javax.baja.log.Log;
import javax.baja.mobile.fieldeditor.BMobileFieldEditor;
import javax.baja.mobile.theme.BMobileTheme;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIService;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;
import javax.baja.velocity.BIVelocityWebProfile;
import javax.baja.velocity.BVelocityView;
import javax.baja.web.BWebProfileConfig;
import javax.baja.web.WebOp;
import javax.baja.web.mobile.BIMobileWebView;
import javax.baja.web.mobile.BMobileWebProfile;
import javax.baja.web.mobile.BMobileWebViewExt;
import javax.servlet.http.HttpServletResponse;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

/**
 * BDefaultMobileWebProfile is the default web profile for mobile web applications.
 *
 */
@NiagaraType //NiagaraType annotation marks the type as Niagara-registered at build-time.
             // DO NOT REMOVE
public final class BDefaultMobileWebProfile extends BMobileWebProfile implements BIVelocityWebProfile
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDefaultMobileWebProfile.class);

  
  /**
   * Returns a copy so callers cannot alter the shared static array.
   */
  @Override
  public String[] getAppNames() { return APP_NAMES.clone(); }

  @Override
  /**
   * Returns an Hx profile config that carries the selected theme
   * of the given mobile config.
   */
  public BWebProfileConfig getHxProfileConfig(BWebProfileConfig mobileConfig)
  {
    // A fresh config is built on each call; only the theme carries over from the mobile config.
    BWebProfileConfig hxConfig = new BWebProfileConfig();
    hxConfig.setTypeSpec(BTypeSpec.make("mobile:DefaultMobileHandheldHxProfile"));
    String themeName = getBajauxThemeName(mobileConfig);
    // A one-tag enum whose ordinal 0 selects that tag, e.g. theme name "dark" gives range ["dark"]
    // with "dark" selected.
    hxConfig.add("selectedHxTheme", BDynamicEnum.make(0, BEnumRange.make(new String[] {themeName})));
    return hxConfig;
  }

  /**
   * Unknown names return null; the theme entry returns the stored type spec itself, while flags
   * are boxed as BBoolean.
   */
  public BValue getConfig(String name)
  {
    if (name.equals(themeName))           return themeTypeSpec;
    if (name.equals(showHeaderName))      return BBoolean.make(showHeader);
    if (name.equals(showBackName))        return BBoolean.make(showBack);
    if (name.equals(showViewsName))       return BBoolean.make(showViews);
    if (name.equals(showHomeName))        return BBoolean.make(showHome);
    if (name.equals(showLogoutCommandName)) return BBoolean.make(showLogoutCommand);
    return null;
  }

  /**
   * Values of the wrong type are ignored without error, leaving the field unchanged; unknown names
   * are also ignored.
   */
  public void setConfig(String name, BValue value)
  {
    if (name.equals(themeName))
    {
      if (value instanceof BDynamicEnum)
      {
        try
        {
          // The enum's tag is parsed as a type spec; any failure falls back to the default jQuery
          // Mobile theme rather than propagating.
          themeTypeSpec = BTypeSpec.make(((BDynamicEnum)value).getTag());
        }
        catch (Throwable t)
        {
          themeTypeSpec = BTypeSpec.make(BDefaultJQueryMobileTheme.TYPE);
        }
      }
      else if (value instanceof BTypeSpec)
      {
        themeTypeSpec = (BTypeSpec)value;
      }
    }
    else if (name.equals(showHeaderName))
    {
      if (value instanceof BBoolean)
        showHeader = ((BBoolean)value).getBoolean();
    }
    else if (name.equals(showBackName))
    {
      if (value instanceof BBoolean)
        showBack = ((BBoolean)value).getBoolean();
    }
    else if (name.equals(showViewsName))
    {
      if (value instanceof BBoolean)
        showViews = ((BBoolean)value).getBoolean();
    }
    else if (name.equals(showHomeName))
    {
      if (value instanceof BBoolean)
        showHome = ((BBoolean)value).getBoolean();
    }
    else if (name.equals(showLogoutCommandName))
      if (value instanceof BBoolean)
        showLogoutCommand = ((BBoolean)value).getBoolean();  
  }

  /**
   * Returns the shared array itself; its order (theme, then the five flags) is the order entries
   * are listed.
   */
  public String[] listConfig()
  {
    return configList;
  }

  public BFacets getConfigFacets(String name)
  {
    // All five flags share the show/hide facets; only the theme gets the target-type facet, and
    // anything else gets defaults.
    if (name.equals(showHeaderName) ||
          name.equals(showBackName) ||
          name.equals(showViewsName) ||
          name.equals(showHomeName) ||
          name.equals(showLogoutCommandName))
      return showHideFacets;
    if (name.equals(themeName))
      return themeFacets;
    return BFacets.DEFAULT;
  }
    
  /**
   * Mobile Px media is always accepted; Hx or Workbench media only when the MobilePxApp type
   * resolved, its service is installed, and its showHxPx property is true.
   */
  private boolean isPxMediaSupported(BAbstractPxView pxView)
  {
    String typeSpec = pxView.getMedia().toString();
    if ("mobile:MobilePxMedia".equals(typeSpec))
      return true;
    if (("hx:HxPxMedia".equals(typeSpec) || "workbench:WbPxMedia".equals(typeSpec)) 
      && mobilePxAppType != null) // null if the MobilePxApp type could not be loaded
    {
      Optional<BIService> app = Sys.findService(mobilePxAppType);
      // Assumes the service is a component whose showHxPx slot holds a BBoolean.
      return app.isPresent() && ((BBoolean)((BComponent)app.get()).get("showHxPx")).getBoolean();
    }
    return false;
  }
  
  private boolean isMobilePxAppView(AgentInfo agentInfo)
  {
    String typeSpec = agentInfo.getAgentType().toString();
    return "mobile:MobilePxAppView".equals(typeSpec);
  }
  
  /**
   * Px views are filtered by media, the mobile Px app view is excluded, and every other agent is
   * offered.
   */
  public boolean hasView(BObject target, AgentInfo agentInfo)
  {
    if ((Object)agentInfo instanceof BAbstractPxView)
      return isPxMediaSupported((BAbstractPxView)(Object)agentInfo);
    else if (isMobilePxAppView(agentInfo)) // the mobile Px app view is never offered by this profile
      return false;
    return true;
  }

  public VelocityContext makeVelocityContext(BVelocityView view, WebOp op) throws Exception
  {
    VelocityContext vContext = view.makeVelocityContext(op, this);
    vContext.put("viewTemplate", view.getTemplateFileOrd(op));
    vContext.put("profileCss", generateProfileCss(view, op));
    vContext.put("view", view);
    vContext.put("viewPortZoom", Boolean.FALSE);
    
    // Holds ord and type spec, then gains the profile flags and field editor map, plus the view's
    // own entries when it is a BVelocityMobileView.
    JSONObject viewInfo = new JSONObject();
    viewInfo.put("ord", op.getOrd());
    viewInfo.put("typeSpec", view.getType().toString());
    
    initNiagaraViewInfo(viewInfo, view, op);
    if (view instanceof BVelocityMobileView)
    {
      ((BVelocityMobileView)view).initNiagaraViewInfo(viewInfo, op);
      vContext.put("keepAlive", ((BVelocityMobileView)view).keepViewAlive());
    }
    // The theme comes from the request's profile config, not the themeTypeSpec field, and is
    // stored in the session, created if absent, under "themeName".
    String themeName = getBajauxThemeName(op.getProfileConfig(op));
    if (themeName != null)
    {
      NiagaraWebSession session = WebSessionUtil.getSession(op.getRequest(), true);
      session.setAttribute("themeName", themeName);
    }
    // The entry is a complete script tag: the environment script followed by an assignment of the
    // view info JSON to niagara.view.
    vContext.put("viewInfo", "<script type='text/javascript'>"+
        new NiagaraEnv(NiagaraEnv.EnvType.MOBILE).withWebOp(op).withThemeName(themeName).toJavaScript() +
        "niagara.view="+viewInfo.toString()+";</script>\n");

    // Extension resources are gathered into insertion-ordered sets, so an ord returned by two
    // extensions is linked once, at its first position; null ords are skipped and all stylesheet
    // links precede all script tags.
    StringBuilder viewExtBuff = new StringBuilder();
    AgentList list = getAgents().filter(viewExtFilter);
    if (list.size() > 0)
    { 
      Set<BOrd> cssSet = null;
      Set<BOrd> jsSet = null;
      for(int i=0; i < list.size(); i++)
      {
        BMobileWebViewExt ext = (BMobileWebViewExt)list.get(i).getInstance();
        // Assumes the view implements BIMobileWebView; the cast fails otherwise.
        BOrd[] ords = ext.getCssResources(this, (BIMobileWebView)view, op);
        for(int j=0; j < ords.length; j++)
        {
          if (!ords[j].isNull())
          {
            if (cssSet == null) cssSet = new LinkedHashSet<BOrd>();
            cssSet.add(ords[j]);
          }
        }
        ords = ext.getJavaScriptResources(this, (BIMobileWebView)view, op);
        for(int j=0; j < ords.length; j++)
        {
          if (!ords[j].isNull())
          {
            if (jsSet == null) jsSet = new LinkedHashSet<BOrd>();
            jsSet.add(ords[j]);
          }
        }
      }
      if (cssSet != null)
      {
        for(BOrd ord: cssSet)
          viewExtBuff.append("<link rel='stylesheet' href='/ord?").append(ord.toString()).append("'/>");
      }
      if (jsSet != null)
      {
        for(BOrd ord: jsSet)
          viewExtBuff.append("<script type='text/javascript' src='/ord?").append(ord.toString()).append("'></script>");
      }
    }
    // Empty string when no extension agents exist or none returned a non-null ord.
    vContext.put("viewExt", viewExtBuff.toString());
    return vContext;
  }

  /**
   * Reads the "theme" entry of the given config, expecting a BTypeSpec, and instantiates that
   * theme to ask for its name.
   */
  @Override
  public String getBajauxThemeName(BWebProfileConfig mobileConfig)
  {
    // Resolve the configured theme and ask it for its bajaux theme name
    BTypeSpec spec = (BTypeSpec)mobileConfig.get(themeName);
    BMobileTheme profile = (BMobileTheme)(spec.getInstance());
    return profile.getBajauxThemeName(mobileConfig);
  }

  /*
   * Writes the view to the output stream via the velocity template
   */
  @Override
  public void write(BVelocityView view, VelocityContext vContext, WebOp op) throws Exception
  {
    HttpServletResponse response = op.getResponse();
    response.setCharacterEncoding("UTF-8");
    // Headers and status are set before the writer is obtained and the template merged.
    response.setStatus(HttpServletResponse.SC_OK);
    // These three headers keep browsers and proxies from caching the rendered page.
    response.addHeader("Pragma", "no-cache");
    response.addHeader("Expires", "-1");
    response.addHeader("Cache-Control", "no-store");
    op.setContentType("text/html");
    PrintWriter out = op.getWriter();

    // The template is looked up by the string form of the module ord.
    Template template = BVelocityView.getVelocityEngineInstance().getTemplate(getTemplateFileOrd().toString());                              
    template.merge(vContext, out);
    out.flush();
  }
  
  private BOrd getTemplateFileOrd() { return BOrd.make("module://mobile/rc/profile.vm"); }
  
  /**
   * Builds two maps over every concrete field editor type. For editor E registered on baja:Boolean
   * and baja:String, customFieldEditors becomes {E:[], "baja:Boolean":[E], "baja:String":[E]} and
   * fieldEditorResources gets E → {js, css, agentOn:["baja:Boolean","baja:String"]}.
   */
  private void addAvailableFieldEditors(JSONObject viewInfo, BVelocityView view, Context cx) throws JSONException
  {
    JSONObject typeToFE = new JSONObject();
    JSONObject feToResource = new JSONObject();
    TypeInfo[] feTypes = Sys.getRegistry().getConcreteTypes(BMobileFieldEditor.TYPE.getTypeInfo());
    for(int i=0; i < feTypes.length; i++)
    {
      TypeInfo feType = feTypes[i];
      BMobileFieldEditor feInstance = (BMobileFieldEditor)feType.getInstance();
      String feTypeName = feType.getTypeSpec().toString();
      JSONObject resourceObj = new JSONObject();
      JSONArray agentOnArr = new JSONArray();
      typeToFE.put(feTypeName, new JSONArray());
      TypeInfo[] agentOn = feType.getAgentInfo().getAgentOn();
      for(int j=0; j < agentOn.length; j++)
      {
        String typeName = agentOn[j].getTypeSpec().toString();
        JSONArray arr;
        // Several editors may target one type, so names are appended to a shared array per target
        // type.
        if (typeToFE.has(typeName))
          arr = typeToFE.getJSONArray(typeName);
        else 
        {
          arr = new JSONArray();
          typeToFE.put(typeName, arr);  
        }
        arr.put(feTypeName);
        agentOnArr.put(typeName);
      }
      BOrd[] jsResources = feInstance.getJavaScriptResources(this, (BIMobileWebView)view, cx);
      JSONArray jsArray = new JSONArray();
      // A null resource array yields an empty JSON array rather than omitting the key.
      if (jsResources != null) 
      {
        for(int j=0; j < jsResources.length; j++)
        {
          BOrd ord = jsResources[j];
          jsArray.put(ord.toString());
        }
      }
      resourceObj.put("js", jsArray);
      BOrd[] cssResources = feInstance.getCssResources(this, (BIMobileWebView)view, cx);
      JSONArray cssArray = new JSONArray();
      if (cssResources != null)
      {
        for(int j=0; j < cssResources.length; j++)
        {
          BOrd ord = cssResources[j];
          cssArray.put(ord.toString());
        }
      }
      resourceObj.put("css", cssArray);
      resourceObj.put("agentOn", agentOnArr);
      feToResource.put(feTypeName, resourceObj);
    }
    viewInfo.put("customFieldEditors", typeToFE);
    viewInfo.put("fieldEditorResources", feToResource);
  }
  
  /**
   * The JSON key showLogoutCmd differs from the config name showLogoutCommand; the field editor
   * resources are requested with a null context.
   */
  private void initNiagaraViewInfo(JSONObject viewInfo, BVelocityView view, WebOp op) throws Exception
  {
    JSONObject profile = new JSONObject();
    profile.put("showHeader", showHeader);
    profile.put("showBack", showBack);
    profile.put("showViews", showViews);
    profile.put("showHome", showHome);
    profile.put("showLogoutCmd", showLogoutCommand);
    viewInfo.put("profile", profile);
    addAvailableFieldEditors(viewInfo, view, null);
  }

  /**
   * Both rules are always written; with showHeader false and showBack true the output is
   * ".profileHeader {display: none !important;}" and an empty ".profileHeaderBack {}".
   */
  private String generateProfileCss(BVelocityView view, WebOp op)
  {
    StringBuilder buff = new StringBuilder();
    buff.append("<style>\n");
    buff.append("  .profileHeader {");
    if (!showHeader)
      buff.append("display: none !important;");
    buff.append("}\n");
    buff.append("  .profileHeaderBack {");
    if (!showBack)
      buff.append("display: none !important;");
    buff.append("}\n");
    buff.append("</style>\n");
    
    // Theme stylesheets come from the themeTypeSpec field, set through setConfig.
    String[] cssResources = MobileUtil.getThemeCssResources(
       (BMobileTheme)themeTypeSpec.getInstance(), this, (BIMobileWebView)view, op);
    if (cssResources == null || cssResources.length <= 0) 
      // The theme supplies no CSS resources, so fall back to the default jQuery Mobile theme
      buff.append("<link rel='stylesheet' href='/module/mobile/ext/jqm/jquery.mobile.theme-1.4.5.css' />\n");
    else
    {
      for(int i=0; i < cssResources.length; i++)
      {
        buff.append("<link rel='stylesheet' href='").append(cssResources[i]).append("'/>\n");
      }         
    }
    return buff.toString();
  }
  
/////////////////////////////////////////////////////////////////////////
// data members
/////////////////////////////////////////////////////////////////////////

  @Deprecated
  private BTypeSpec themeTypeSpec = BTypeSpec.make(BDefaultJQueryMobileTheme.TYPE);
  /**
   * Resolved once at class load; null when lookup fails, which disables the Hx/Workbench Px
   * branch.
   */
  private static final Type mobilePxAppType = typeInfo("mobile:MobilePxApp");

  /**
   * Each flag defaults to shown and is changed only through setConfig.
   */
  private boolean showHeader = true;
  private boolean showBack = true;
  private boolean showViews = true;
  private boolean showHome = true;
  private boolean showLogoutCommand = true;

/////////////////////////////////////////////////////////////////////////
// static constants
/////////////////////////////////////////////////////////////////////////

  private static final String themeName              = "theme";
  /**
   * Config names do not always match field names: showBack is "showHeaderBackButton" and showViews
   * is "showSelectViews".
   */
  private static final String showHeaderName         = "showHeader";
  private static final String showBackName           = "showHeaderBackButton";
  private static final String showViewsName          = "showSelectViews";
  private static final String showHomeName           = "showHome";
  private static final String showLogoutCommandName  = "showLogoutCommand";

  /**
   * Gives boolean editors lexicon-driven Show/Hide labels instead of true/false.
   */
  private static final BFacets showHideFacets = BFacets.make("trueText", BString.make("%lexicon(mobile:show)%"), "falseText", BString.make("%lexicon(mobile:hide)%"));
  private static final BFacets themeFacets = BFacets.make("targetType", "mobile:MobileTheme");
  private static final String[] configList = new String[] { themeName, showHeaderName, showBackName, showViewsName, showHomeName, showLogoutCommandName };

  private static final Log log = Log.getLog("mobile");

  private static final String[] APP_NAMES = {"defaultMobile"};
  
  /**
   * Selects agents registered as mobile view extensions for the resource links.
   */
  private static final AgentFilter viewExtFilter = AgentFilter.is(BMobileWebViewExt.TYPE);
  
////////////////////////////////////////////////////////////////
// utility methods
////////////////////////////////////////////////////////////////

  private static Type typeInfo(String typeSpec)
  {
    // Any failure in the registry lookup or type resolution yields null instead of an exception.
    try
    {
      return Sys.getRegistry().getType(typeSpec).getTypeSpec().getResolvedType();
    }
    catch (Exception e)
    {
      return null;
    }
  }

}
