/*
 * Parses and formats an "oracle" ord query body of the form "port;sid", keeping the two parts as
 * fields that the scheme reads.
 */
package com.tridium.rdb.oracle;

import javax.baja.rdb.RdbmsQuery;

///////////////////////////////////////////////////////////////////////////////
// OracleQuery
///////////////////////////////////////////////////////////////////////////////
class OracleQuery extends RdbmsQuery
{
  OracleQuery(String body)
  {
    super("oracle");
    body = body.trim();
    // Splits at the first semicolon, so "1521;abc" gives port 1521 and sid "abc"; a body with no
    // semicolon throws StringIndexOutOfBoundsException.
    int n = body.indexOf(";");
    port = Integer.parseInt(body.substring(0,n));
    sid  = body.substring(n+1);
  }

  OracleQuery(int port, String sid)
  {
    super("oracle");
    this.port = port;
    this.sid = sid;
  }

  public String getBody() { return String.valueOf(port) + ';' + sid; }
  public RdbmsQuery duplicate() { return new OracleQuery(port, sid); }
  public String getNavName()
  {
    return "oracle:" + port + ";" + sid;
  }

  int port;
  String sid;

}
