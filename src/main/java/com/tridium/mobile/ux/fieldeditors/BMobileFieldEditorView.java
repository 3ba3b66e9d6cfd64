package com.tridium.mobile.ux.fieldeditors;

import com.tridium.web.HttpHeaderUtil;

import java.io.PrintWriter;

import javax.baja.file.types.text.BJavascriptFile;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.velocity.BVelocityView;
import javax.baja.web.BIWebProfile;
import javax.baja.web.WebOp;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

/**
 * View function for mobile javascript field editors.
 * The actual request handling is modified to return javascript content
 * rather than JSON
 */
@NiagaraType(
  agent=@AgentOn(
    types={"file:JavascriptFile"},
    app="defaultMobile",
    requiredPermissions="r"
  )
)
@NiagaraSingleton
public class BMobileFieldEditorView extends BVelocityView
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////

  @Generated
  public static final BMobileFieldEditorView INSTANCE = new BMobileFieldEditorView();

  protected BMobileFieldEditorView() {}

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  /** Type for BMobileFieldEditorView. */
  @Generated
  public static final Type TYPE = Sys.loadType(BMobileFieldEditorView.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  @Override
  public VelocityContext makeVelocityContext(WebOp op, BIWebProfile profile)
    throws Exception
  {
    //Get the view parameters from the URI.
    String typeSpecs = op.getViewParameter("typeSpecs", null);
    String feTypeSpec = op.getViewParameter("feTypeSpec", null);

    // Contribute a Velocity Context object.
    VelocityContext cx = super.makeVelocityContext(op, profile);

    BJavascriptFile file = (BJavascriptFile)op.getOrd().get();
    cx = MobileFieldEditorUtil.extendVelocityContext(cx, file, feTypeSpec, typeSpecs);

    return cx;
  }

  
  /**
   * Override doGet to serve the merged template as javascript.
   */
  @Override
  public void doGet(WebOp op) throws Exception
  {
    HttpServletRequest req = op.getRequest();
    HttpServletResponse res = op.getResponse();
    BJavascriptFile file = (BJavascriptFile)op.getOrd().get();

    BIWebProfile profile = (BIWebProfile)op.getProfileConfig().make();
    
    VelocityContext context = makeVelocityContext(op, profile);
    
    boolean isModified = HttpHeaderUtil.isModifiedSince(req, file);

    res.setContentType("text/javascript");
    //now, if we should tell this file to expire:
    if (HttpHeaderUtil.shouldAddExpires(file))
    {
      HttpHeaderUtil.cacheAndRevalidateAfter(res, HttpHeaderUtil.MAX_AGE_THREE_DAYS);
    }
    else
    {
      //advise the client to cache this file, regardless of if it is considered modified
      HttpHeaderUtil.setCacheHeader(res, HttpHeaderUtil.MAX_AGE_ONE_DAY);
    }
    
    if (!isModified)
    {
      //Client has the latest copy
      res.sendError(HttpServletResponse.SC_NOT_MODIFIED);
    }
    else
    {
      res.setStatus(HttpServletResponse.SC_OK);

      PrintWriter out = res.getWriter();
      
      Template t = getVelocityEngine().getTemplate(getTemplateFileOrd(op).toString());
      t.merge(context, out);
      out.flush();
    }
  }

  /**
   * @see BVelocityView#useProfile(BIWebProfile, WebOp)
   */
  @Override
  protected boolean useProfile(BIWebProfile profile, WebOp op)
    throws BVelocityView.InvalidProfileException
  {
    return false;
  }

  @Override
  public BOrd getTemplateFileOrd(WebOp op)
  {
    return BOrd.make("module://mobile/rc/fieldeditors/mobilefieldeditor.vm");
  }
}
