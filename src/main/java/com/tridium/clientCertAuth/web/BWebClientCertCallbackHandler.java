package com.tridium.clientCertAuth.web;

import com.tridium.authn.LoginFailureCause;
import com.tridium.clientCertAuth.ClientCertAuthUtils;
import com.tridium.clientCertAuth.ClientCertAuthenticationInfo;
import com.tridium.clientCertAuth.ClientCertCallback;
import com.tridium.web.CookieUtil;
import com.tridium.web.session.WebSessionUtil;

import java.io.IOException;
import java.util.logging.Level;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.authn.BWebCallbackHandler;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Handles incoming servlet requests from clients.
 *
 */
@NiagaraType(agent = @AgentOn(types = "clientCertAuth:ClientCertAuthScheme"))
public class BWebClientCertCallbackHandler
  extends BWebCallbackHandler
{

  private String username = null;

  private ClientCertAuthenticationInfo authenticationInfo;

  public String getUsername()
  {
    return this.username;
  }

  @Override
  public int handleRequest(HttpServletRequest request, HttpServletResponse response )
    throws IOException
  {
    boolean confidential = request.isSecure();
    if (!confidential)
    {
      // authentication finished without success
      return 3;
    }

    String sessionId = WebSessionUtil.getId(request.getRequestedSessionId());
    ClientCertAuthenticationInfo authenticationInfo = ClientCertAuthInfoHandler.getAuthenticationInfo(sessionId);

    if (authenticationInfo != null)
    {
      this.authenticationInfo = authenticationInfo;
      this.username = authenticationInfo.getUsername();
      ClientCertAuthInfoHandler.removeAuthenticationInfo(sessionId);

      // continue with the authentication
      return 0;
    }

    //otherwise, this must have been a bad authentication attempt.
    ClientCertAuthUtils.log(Level.WARNING, "Could not find client certificate authentication info");
    response.addCookie(CookieUtil.createCookie("niagara_failure_cause", LoginFailureCause.CLIENT_CERT_FAILURE.name(),
                                               -1));

    return 3;
  }

  @Override
  public void handle( Callback[] callbacks )
    throws IOException, UnsupportedCallbackException
  {
    if (callbacks == null || callbacks.length == 0)
    {
      throw new IOException("invalid callback array provided");
    }

    for (Callback callback : callbacks)
    {
      if (callback instanceof ClientCertCallback)
      {
        ClientCertCallback certCallback = (ClientCertCallback) callback;
        certCallback.setAuthenticationInfo(authenticationInfo);
      }
      else
      {
        throw new UnsupportedCallbackException(callback,
          "Callback " + callback.getClass().getName() + " is not supported.");
      }
    }
  }

//////////////////////////////////////////////////////////////////////////
// Overrides
//////////////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWebClientCertCallbackHandler.class);
}
