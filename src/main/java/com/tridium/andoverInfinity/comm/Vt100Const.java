package com.tridium.andoverInfinity.comm;

/**
 * Vt100Const: the keys sent to the controller's terminal, the answers it prints,
 * and the names of the screen modes BVt100.getMode() tells apart.
 */
public interface Vt100Const
{
  /** Page keys when the network sends control codes rather than escape sequences. */
  String CURSOR_PAGE_UP = "\u0015";
  String CURSOR_PAGE_DOWN = "\u0004";
  /** Function key F12. */
  String F12 = "\u001b[24~";

  /** A controller's CommStatus answer. */
  String ONLINE = "Online";
  String OFFLINE = "Offline";

  int MODE_BLANK = 0;
  int MODE_LOGGED_OFF = 1;
  int MODE_TIME_SET = 2;
  int MODE_ERROR = 3;
  int MODE_COMMAND_LINE = 4;
  int MODE_LOGON_NAME = 10;
  int MODE_LOGON_PASSWORD = 11;
  int MODE_NO_ENTRIES = 17;
  int MODE_POINT_LIST = 24;
  int MODE_SYSTEM_VARIABLES = 29;
  int MODE_INFINET_CONTROLLERS = 33;
  int MODE_COLLOCATED_CONTROLLERS = 34;
  int MODE_CONTROLLER_INFO = 129;
  int MODE_UNKNOWN = 132;
  int MODE_SAVE_PROMPT = 136;
  int MODE_SAVE_DONE = 137;
  int MODE_PLEASE_WAIT = 138;
  int MODE_BUILDING_LIST = 139;
  int MODE_RELOAD_READY = 140;

  /** Mode names by number. */
  String[] cursorModes = Names.make();

  final class Names
  {
    static String[] make()
    {
      String[] n = new String[141];
      for (int i = 0; i < n.length; i++) n[i] = "MODE_" + i;
      n[MODE_BLANK] = "BLANK";
      n[MODE_LOGGED_OFF] = "LOGGED_OFF";
      n[MODE_TIME_SET] = "TIME_SET";
      n[MODE_ERROR] = "ERROR";
      n[MODE_COMMAND_LINE] = "CURSOR_IS_IN_COMMAND_LINE_AREA";
      n[MODE_LOGON_NAME] = "LOGON_NAME";
      n[MODE_LOGON_PASSWORD] = "LOGON_PASSWORD";
      n[MODE_NO_ENTRIES] = "NO_ENTRIES";
      n[MODE_POINT_LIST] = "POINT_LIST";
      n[MODE_SYSTEM_VARIABLES] = "SYSTEM_VARIABLES";
      n[MODE_INFINET_CONTROLLERS] = "INFINET_CONTROLLERS";
      n[MODE_COLLOCATED_CONTROLLERS] = "COLLOCATED_CONTROLLERS";
      n[MODE_CONTROLLER_INFO] = "CONTROLLER_INFO";
      n[MODE_UNKNOWN] = "UNKNOWN_SCREEN";
      n[MODE_SAVE_PROMPT] = "SAVE_PROMPT";
      n[MODE_SAVE_DONE] = "SAVE_DONE";
      n[MODE_PLEASE_WAIT] = "PLEASE_WAIT";
      n[MODE_BUILDING_LIST] = "BUILDING_LIST";
      n[MODE_RELOAD_READY] = "RELOAD_READY";
      return n;
    }
  }
}
