// Stand-in for the host's ndio platform service: each call is one line to the ndio daemon (TCP on 127.0.0.1, port -Dndio.daemon.port), which is absent unless a test serves it.
package com.tridium.platNdio;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import com.tridium.platform.BPlatformService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNdioPlatformService
  extends BPlatformService
  implements NdioPlatformServiceConstants
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNdioPlatformService.class);

  public void checkPropertiesLoaded() {}

  /** The daemon answers. */
  public boolean isDaemonOk()
  {
    try { return "ok".equals(call("daemonOk")); }
    catch (IOException e) { return false; }
  }

  public void reset() { try { call("reset"); } catch (IOException e) {} }
  public void keepAlive() throws IOException { call("keepAlive"); }
  public void setKeepAliveInterval(long millis) throws IOException { call("keepAliveInterval " + millis); }

  public int readIoType(int addr) throws IOException { return i(call("ioType " + addr)); }
  public int readIoConfigState(int addr) throws IOException { return i(call("ioConfigState " + addr)); }
  public int readConfigCode(int addr) throws IOException { return i(call("configCode " + addr)); }
  public boolean isProcessorCalibrated(int addr) throws IOException { return i(call("calibrated " + addr)) != 0; }
  public int getFirmwareIntfNum(int addr) throws IOException { return i(call("firmwareIntf " + addr)); }
  public int getFirmwareBuildNum(int addr) throws IOException { return i(call("firmwareBuild " + addr)); }
  public long getFirstReadTicks(int addr) throws IOException { return l(call("firstReadTicks " + addr)); }
  public long getSuccessTicks(int addr) throws IOException { return l(call("successTicks " + addr)); }
  public long getInitTicks() throws IOException { return l(call("initTicks")); }
  public long getHeartbeatTicks() throws IOException { return l(call("heartbeatTicks")); }

  public int readValue(int addr, int type, int index) throws IOException { return i(call("read " + addr + " " + type + " " + index)); }
  public int readOutValue(int addr, int type, int index) throws IOException { return i(call("readOut " + addr + " " + type + " " + index)); }
  public void writeValue(int addr, int type, int index, int value) throws IOException { call("write " + addr + " " + type + " " + index + " " + value); }
  public int readUIType(int addr, int index) throws IOException { return i(call("uiType " + addr + " " + index)); }
  public void writeUIType(int addr, int index, int subtype) throws IOException { call("writeUiType " + addr + " " + index + " " + subtype); }
  public long readUICount(int addr, int index) throws IOException { return l(call("uiCount " + addr + " " + index)); }
  public long readUICountDelta(int addr, int index) throws IOException { return l(call("uiCountDelta " + addr + " " + index)); }

  private static int i(String s) { return Integer.parseInt(s.trim()); }
  private static long l(String s) { return Long.parseLong(s.trim()); }

  /** One request line, one answer line; "error ..." answers and a missing daemon throw. */
  private String call(String request)
    throws IOException
  {
    int port = Integer.getInteger("ndio.daemon.port", 0);
    if (port <= 0) throw new IOException("ndio daemon not running");
    try (Socket s = new Socket("127.0.0.1", port))
    {
      s.setSoTimeout(5000);
      Writer w = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
      w.write(request + "\n");
      w.flush();
      String answer = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
      if (answer == null) throw new IOException("ndio daemon closed the connection");
      if (answer.startsWith("error")) throw new IOException(answer);
      return answer;
    }
  }
}
