/*
 * Compiles small Java classes at run time with the system compiler and loads them as program code,
 * then checks what programs and the program service do with that code. In a started station a
 * program runs its code's onStart hook once and onExecute on each asynchronous execute call. An
 * action slot named greet is matched to the code's onGreet method. Code whose class bytes and
 * signature don't fit faults, and the program falls back to a plain ProgramBase. The service runs
 * robot code for super users only, reporting success and the captured log, and it runs batch
 * routines on station slots.
 */
package com.tridium.program;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.security.BPermissions;
import javax.baja.status.BStatus;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BStation;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Launcher;
import javax.baja.user.BUser;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;

import com.tridium.program.batch.BRenameBatchRoutine;

/** Programs run their compiled code; the service runs robots (super users only) and batch routines. */
class ProgramTest
{
  /** Compile one class of the given source against the test's class path; its class file. */
  static BBlob compile(String name, String source) throws Exception
  {
    // Each call gets a fresh temporary directory, so class files from different compiles never
    // meet, and javac accepts the public class only because the file is named after it.
    Path dir = Files.createTempDirectory("prog");
    Path src = Files.writeString(dir.resolve(name + ".java"), source);
    // run returns 0 on success, and null streams mean the system ones. -proc:none skips annotation
    // processing, and the class path joins the locations holding ProgramBase and BString so the
    // source can extend ProgramBase and use Baja types.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-proc:none",
      "-cp", where(ProgramBase.class) + java.io.File.pathSeparator + where(BString.class), "-d", dir.toString(), src.toString()));
    // The class file is looked up directly in the output directory, which holds only while the
    // source declares no package.
    return BBlob.make(Files.readAllBytes(dir.resolve(name + ".class")));
  }

  static String where(Class<?> c) throws Exception
  {
    // Turns the code source location of the class, a jar or a classes directory, into a file
    // system path for the compiler's class path.
    return Path.of(c.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
  }

  static BStation station(String script) throws Exception
  {
    // Launcher output is thrown away; only the error count of the script is checked, and it must
    // be 0.
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream(), true));
    assertEquals(0, l.run(new StringReader(script)));
    return l.getStation();
  }

  @Test
  void programRunsItsCodeOnStartExecuteAndItsActions() throws Exception
  {
    // The program sits in a started station so that execute has somewhere to post its work.
    BStation st = station("add /Prog com.tridium.program.BProgram\nstart\n");
    BProgram prog = (BProgram)st.get("Prog");
    BProgramCode code = new BProgramCode();
    code.setClassName("Prog_count");
    code.setClassFile(compile("Prog_count",
      "public class Prog_count extends com.tridium.program.ProgramBase {\n" +
      "  int n;\n" +
      "  public void onStart() { getProgram().add(\"runs\", javax.baja.sys.BInteger.make(0)); }\n" +
      "  public void onExecute() { getProgram().set(\"runs\", javax.baja.sys.BInteger.make(++n)); }\n" +
      "  public javax.baja.sys.BString onGreet(String who) { return javax.baja.sys.BString.make(\"hi \" + who); }\n" +
      "}\n"));
    // The slot name greet pairs with the code's onGreet method; the test later expects the
    // action's parameter type baja:String, which follows from its String argument.
    prog.add("greet", new BProgramAction());
    prog.setCode(code);
    for (int run = 1; run <= 2; run++)  // async: the stand-in's pool may run two posts at once, so one at a time
    {
      prog.execute();
      // Polls every 50 ms for at most 100 tries, about five seconds, until runs reaches this
      // round's number. onStart set runs to 0, so it reads 1 after the first round and 2 after the
      // second. The cast needs runs to exist, which onStart ensures.
      for (int i = 0; i < 100 && ((BInteger)prog.get("runs")).getInt() < run; i++) Thread.sleep(50);
    }
    assertEquals(2, ((BInteger)prog.get("runs")).getInt());
    // Status ok shows that the class loaded and started without a fault.
    assertEquals(BStatus.ok, prog.getCode().getStatus());
    BProgramAction greet = (BProgramAction)prog.get("greet");
    assertEquals("baja:String", greet.getParameterTypeSpec().toString());
    // invoke hands the BString argument to onGreet's String parameter, and the returned BString's
    // text is compared.
    assertEquals("hi Ann", greet.invoke(prog, BString.make("Ann")).toString());
    st.stop();
  }

  @Test
  void codeWithABadSignatureFaultsAndTheProgramKeepsTheEmptyBase() throws Exception
  {
    // No station is needed here: the code object is checked on its own.
    BProgram prog = new BProgram();
    prog.getCode().setClassName("Prog_x");
    prog.getCode().setClassFile(BBlob.make(new byte[] { 1, 2, 3 }));
    // With arbitrary class and signature bytes, newProgramInstance must not throw; it returns a
    // plain ProgramBase and sets the code's status to fault.
    prog.getCode().setSignature(BBlob.make(new byte[] { 4, 5, 6 }));
    assertEquals(ProgramBase.class, prog.getCode().newProgramInstance().getClass());
    assertEquals(BStatus.fault, prog.getCode().getStatus());
  }

  @Test
  void robotRunsForSuperUsersOnly() throws Exception
  {
    BProgramService svc = new BProgramService();
    BRobotCode code = new BRobotCode();
    code.setClassName("Robot_hello");
    code.setClassFile(compile("Robot_hello",
      "public class Robot_hello extends com.tridium.program.Robot {\n" +
      "  public void run() { log.println(\"hello from the robot\"); }\n" +
      "}\n"));
    // A null context runs with no user and succeeds; the robot's log println output comes back in
    // the result's log.
    BRobotResult ok = svc.doRunRobot(code, null);
    assertTrue(ok.getSuccess());
    assertEquals("hello from the robot", ok.getLog().trim());

    BUser op = new BUser();
    // A user holding only these permissions is not a super user. The same code is refused, and the
    // PermissionException is reported in the result's log rather than thrown out of doRunRobot.
    op.setPermissions(BPermissions.make(1));
    BRobotResult refused = svc.doRunRobot(code, new Context() { public BUser getUser() { return op; } });
    assertFalse(refused.getSuccess());
    assertTrue(refused.getLog().contains("PermissionException"), refused.getLog());
  }

  @Test
  void renameRoutineRenamesItsTargetsAndLogsThem() throws Exception
  {
    BStation st = station(
      "add /Services javax.baja.util.BFolder\n" +
      "add /Services/ProgramService com.tridium.program.BProgramService\n" +
      "add /Ahu1Fan javax.baja.util.BFolder\n" +
      "add /Ahu1Pump javax.baja.util.BFolder\n" +
      "start\n");
    // The service is found under /Services, where the script put it.
    BProgramService svc = (BProgramService)((BComponent)st.get("Services")).get("ProgramService");
    // Lowercase ahu1 must match Ahu1 in the slot names, as the expected Ahu2Fan and Ahu2Pump show
    // for these flags.
    BRenameBatchRoutine r = BRenameBatchRoutine.make("ahu1", "Ahu2", false, false);
    r.setTargets(BOrdList.make(BOrd.make("station:|slot:/Ahu1Fan"), BOrd.make("station:|slot:/Ahu1Pump")));
    String log = svc.runBatchRoutine(r).toString();
    assertNotNull(st.get("Ahu2Fan"), log);
    assertNotNull(st.get("Ahu2Pump"), log);
    // The log has one line per renamed target, and there are two targets.
    assertEquals(2, log.lines().count(), log);
    st.stop();
  }

  @Test
  void dashboardWarnsUnlessSigningIsRequired()
  {
    BProgramObjectsSecurityDashboardProviderAgent agent = new BProgramObjectsSecurityDashboardProviderAgent();
    // Without the system property the first item is WARNING. Set to true it becomes OK, and
    // finally clears it so later tests see the default.
    assertEquals("WARNING", agent.getSecurityDashboardItems(null).get(0).getStatus().name());
    System.setProperty("program.requireSigning", "true");
    try { assertEquals("OK", agent.getSecurityDashboardItems(null).get(0).getStatus().name()); }
    finally { System.clearProperty("program.requireSigning"); }
  }

  @Test
  void moduleDependenciesFollowItsProgramsCode()
  {
    com.tridium.program.module.BProgramModule m = new com.tridium.program.module.BProgramModule();
    // The module starts with a dependency named unused that appears in none of its programs' code.
    m.setDependencies(javax.baja.util.BNameMap.make(javax.baja.util.BNameMap.DEFAULT, "unused", "1"));
    BProgram p = new BProgram();
    // Semicolon-separated names. The expected result keeps program-rt and baja in this order and
    // drops noSuchModule as well as unused.
    p.getCode().setDependencies("program-rt;baja;noSuchModule");
    m.getPrograms().add("p", p);
    javax.baja.util.BNameMap d = com.tridium.program.module.BProgramModule.rationalizeDependencies(m);
    assertEquals(List.of("program-rt", "baja"), List.of(d.list()));
    m.setDependencies(d);
    // With only these dependencies set, the module's runtime profile comes out as rt.
    assertEquals("rt", m.getRuntimeProfile().name());
  }
  /** From the start, a program's action below a component whose start the licence refused is refused, as the host's invoke is. */
  @Test
  void programActionBelowARefusedComponentIsRefused() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // The outcome is read from the launcher's output, not its error count; the failed invoke
    // prints a line with the action's path and the exception's class.
    new Launcher(new PrintStream(buf, true, "UTF-8")).run(new StringReader(String.join("\n",
      "add /Drivers javax.baja.driver.BDriverContainer",
      "add /Drivers/NdioNetwork com.tridium.ndio.BNdioNetwork",
      "add /Drivers/NdioNetwork/Logic com.tridium.program.BProgram",
      "add /Drivers/NdioNetwork/Logic/greet com.tridium.program.BProgramAction",
      "start",
      "invoke /Drivers/NdioNetwork/Logic.greet")));
    String out = buf.toString("UTF-8");
    assertTrue(out.contains("/Drivers/NdioNetwork/Logic.greet failed: javax.baja.license.FeatureNotLicensedException"), out);
  }
}
