package com.tridium.clientCertAuth.web;

import com.tridium.clientCertAuth.BClientCertAuthScheme;
import com.tridium.crypto.core.cert.NX509Certificate;
import com.tridium.web.Template;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.util.Lexicon;
import javax.baja.web.authn.BILoginHTMLForm;
import javax.servlet.http.HttpServletRequest;

/**
 * Provides the html form for client authentication.
 *
 */
@NiagaraType(agent = @AgentOn(types = "clientCertAuth:ClientCertAuthScheme"))
public class BClientCertLoginHTMLForm
  extends BStruct
  implements BILoginHTMLForm
{

  // Overrides
  @Override
  public void initialize(HttpServletRequest request, Context context)
  {
    String defaultDN = Lexicon.make("clientCertAuth", context).get("login.defaultDn");
    X509Certificate[] certs =
      (X509Certificate[]) request.getAttribute("javax.servlet.request.X509Certificate");
    if (certs != null)
    {
      NX509Certificate cert = NX509Certificate.make(certs[0]);
      defaultDN = cert.getSubjectDN().toString();
    }

    parameters.put(DN_PARAM, defaultDN);
  }

  /**
   * Renders the client cert login form
   */
  @Override
  public String getLoginFormHTML(Context context, boolean passwordReset) throws IOException
  {
    if (context == null)
    {
      context = new BasicContext();
    }    // get labels
    String username = getLabel(context, "login.username", Lexicon.make("web"));
    String certificate = getLabel(context, "login.certificate", Lexicon.make("clientCertAuth"));
    String changeuser = getLabel(context, "login.changeuser", Lexicon.make("web"));
    String login = getLabel(context, "login", Lexicon.make("web"));

    String certificateDN = "cn=test, o=sample, ou=test, dn=sample, dn=example";

    BString initUsername = (BString) context.getFacet("initUsername");
    String ssoId = "";

    BUserService userService = (BUserService) Sys.getService(BUserService.TYPE);
    BUser user = initUsername != null ? userService.getUser(initUsername.getString()) : null;
    if (user != null && user.getAuthenticationScheme() instanceof BClientCertAuthScheme)
    {
      ssoId = user.getAuthenticationSchemeName();
    }

    // set up template parameters
    Map<String, String> map = new HashMap<>();
    map.put("username", username);
    map.put("certificate", certificate);
    map.put("certificateDN", (String) parameters.get(DN_PARAM));
    map.put("changeUser", changeuser);
    map.put("login", login);
    map.put("ssoId", ssoId);
    if (initUsername != null)
    {
      map.put("initUsername", initUsername.getString());
    }
    else
    {
      map.put("initUsername", "");
    }

    String tempString = Template.process(TEMPLATE_ORD, true);
    String html = Template.process(map, tempString);
    return html;
  }

  // Utilities

  /**
   * Obtains a label from the given context
   *
   * @param context   used to obtain a label
   * @param key       facet name and lexicon key of the label
   * @param lexicon   used to load string if the facet is not found in context
   * @return the filled string
   */
  private String getLabel(Context context, String key, Lexicon lexicon)
  {
    BString result = (BString) context.getFacet(key);
    return (result != null) ? result.getString() : lexicon.getHtmlSafe(key);
  }

  @Generated
  public Type getType() {return TYPE;}

  @Generated
  public static final Type TYPE = Sys.loadType(BClientCertLoginHTMLForm.class);

  // Private Data
  private static final BOrd TEMPLATE_ORD = BOrd.make(
    "module://clientCertAuth/com/tridium/clientCertAuth/web/rc/clientCertAuthLogin.vm");

  private static final String DN_PARAM = "subjectDN";

  private Map<String, Object> parameters = new HashMap<String, Object>();
}
