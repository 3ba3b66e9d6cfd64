// Stand-in for the host framework's interface of objects that name themselves in log lines.
package com.tridium.util;

public interface IPrefixLoggable
{
  String identifierForLogs();
}
