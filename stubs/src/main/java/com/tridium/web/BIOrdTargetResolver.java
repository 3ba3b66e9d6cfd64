// Stand-in for the host's web toolkit: what a request names by its "typeSpec" parameter resolves to (the file served).
package com.tridium.web;

import java.io.IOException;

import javax.baja.naming.OrdTarget;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface BIOrdTargetResolver
  extends BInterface
{
  OrdTarget resolve(HttpServletRequest req, HttpServletResponse resp) throws IOException;

  Type TYPE = Sys.loadType(BIOrdTargetResolver.class);
}
