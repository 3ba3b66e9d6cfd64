/*
 * Tests of the plugins applied by id to in-memory projects built with ProjectBuilder, against a
 * fake home folder that setHome creates before each test. The environment test checks the root
 * plugin's extensions, tasks and shared service. The scaffolding test runs the generator tasks and
 * parses the files they write. The module test applies the module plugin to a child project and
 * inspects its manifests, the root's summary file and the test runner's arguments. Tasks run
 * through run, which calls their actions directly.
 */
package com.tridium.gradle.plugins;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.gradle.plugins.module.util.ModuleXml;
import com.tridium.gradle.plugins.niagara.RootProjectNiagaraPlugin;
import com.tridium.gradle.plugins.niagara.extension.NiagaraEnvironment;
import com.tridium.gradle.plugins.niagara.task.AddNDriverSubproject;
import com.tridium.gradle.plugins.niagara.task.GenerateGradleProject;
import com.tridium.gradle.plugins.niagara.task.RunNiagaraTestTask;
import com.tridium.gradle.plugins.niagara.task.WriteNiagaraModuleXml;
import com.tridium.gradle.plugins.templates.util.NiagaraModuleInfo;
import com.tridium.gradle.plugins.util.WriteModuleXml;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;
import org.gradle.api.Project;
import org.gradle.api.Task;
import org.gradle.testfixtures.ProjectBuilder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The environment, scaffolding and module plugins, applied by id in ProjectBuilder. */
class NiagaraPluginTest
{
  /**
   * A fresh folder per test, so files that one test's tasks generate never reach another test.
   */
  @TempDir File dir;
  File home;

  /**
   * The plugins read the home folder from the niagara_home system property, so it must be set
   * before any plugin is applied. The empty modules folder is what the supply module directory is
   * expected to resolve to.
   */
  @BeforeEach void setHome() throws Exception
  {
    home = new File(dir, "home");
    Files.createDirectories(home.toPath().resolve("modules"));
    System.setProperty("niagara_home", home.getAbsolutePath());
  }

  /**
   * Clears the property because system properties are JVM-wide and would otherwise leak into later
   * tests in the same run.
   */
  @AfterEach void clearHome() { System.clearProperty("niagara_home"); }

  /**
   * Each root project gets its own folder under dir, named after the project, so generated paths
   * such as build/acme/niagara-module.xml can be checked directly.
   */
  Project root(String name)
  {
    return ProjectBuilder.builder().withName(name).withProjectDir(new File(dir, name)).build();
  }

  /**
   * Executes the task's actions in order on the calling thread, with no task graph: dependencies,
   * up-to-date checks and onlyIf conditions never run, so any inputs must already be set.
   */
  static void run(Task task) { task.getActions().forEach(a -> a.execute(task)); }

  @Test void environmentPluginRegistersItsExtensionsServiceAndTasks()
  {
    Project root = root("build");
    root.getPluginManager().apply("com.tridium.niagara");

    for (String ext : List.of("niagaraBuildConfiguration", "systemEnvironment", "niagaraEnvironment",
                              "niagaraServices", "niagaraModuleInfo", "niagaraProject"))
      assertNotNull(root.getExtensions().findByName(ext), ext);
    for (String task : List.of("printNiagaraEnvironment", "niagaraExecTaskInfo", "writeNiagaraModuleXml",
                               "generateGradleProject", "addModule", "addNDriver", "addVideoDriver"))
      assertNotNull(root.getTasks().findByName(task), task);
    // The shared build service is looked up by its registration name, "nre", not by its type.
    assertNotNull(root.getGradle().getSharedServices().getRegistrations().findByName("nre"));

    NiagaraEnvironment env = root.getExtensions().getByType(NiagaraEnvironment.class);
    assertEquals(home, env.getNiagaraHome().get().getAsFile());
    assertEquals(home, env.getNiagaraDevHome().get().getAsFile(), "dev home falls back to the home");
    assertEquals(new File(home, "modules"), env.getSupplyModuleDirectory().get().getAsFile());
    // Passing an empty map shows that the home entry is added by the method itself, not copied
    // from the input.
    assertEquals(home.getAbsolutePath(), env.addNiagaraEnvironment(java.util.Map.of()).get("niagara_home"));

    // an exec task runs its command through the platform's interpreter, in the Niagara environment
    com.tridium.gradle.plugins.node.task.NpmGlobalInstallTask npm = root.getTasks().register("npmYarn",
      com.tridium.gradle.plugins.node.task.NpmGlobalInstallTask.class, t -> t.getModuleName().set("yarn")).get();
    // The task's process environment carries the same home path as the extension, and its argument
    // list begins with "--" before the npm command.
    assertEquals(home.getAbsolutePath(), npm.getEnvironment().get("niagara_home"));
    assertEquals(List.of("--", "npm", "install", "-g", "yarn"), npm.getAllArguments());

    Project sub = ProjectBuilder.builder().withName("sub").withParent(root).build();
    // The root plugin refuses to be applied to a project that has a parent; any exception type is
    // accepted.
    assertThrows(Exception.class, () -> sub.getPluginManager().apply(RootProjectNiagaraPlugin.class));
  }

  @Test void scaffoldTasksCreateABuildAndAModule() throws Exception
  {
    Project root = root("build");
    root.getPluginManager().apply("com.tridium.niagara");

    GenerateGradleProject generate = (GenerateGradleProject)root.getTasks().getByName("generateGradleProject");
    // Generates into a sibling folder; the settings file's rootProject.name comes from that
    // folder's name, "other", not from the root project's name "build".
    generate.getDir().set(new File(dir, "other").getAbsolutePath());
    run(generate);
    assertTrue(Files.readString(new File(dir, "other/settings.gradle.kts").toPath()).contains("rootProject.name = \"other\""));
    assertThrows(Exception.class, () -> run(generate), "the directory is no longer empty");

    AddNDriverSubproject add = (AddNDriverSubproject)root.getTasks().getByName("addNDriver");
    // For module name "acme" the task writes acme/niagara-module.xml with profiles rt and wb, plus
    // one subproject folder per profile, such as acme/acme-wb.
    add.getModuleName().set("acme");
    run(add);
    NiagaraModuleInfo info = NiagaraModuleInfo.Companion.fromElement(
      XParser.make(new File(root.getProjectDir(), "acme/niagara-module.xml")).parse());
    assertEquals("acme", info.getModuleName());
    // The profiles are compared through their toString form, so both order and content count: rt
    // before wb.
    assertEquals("[rt, wb]", info.getRuntimeProfiles().toString());
    String script = Files.readString(new File(root.getProjectDir(), "acme/acme-wb/build.gradle.kts").toPath());
    // The wb script must set its own runtime profile and depend on the ndriver wb module through
    // the nre configuration.
    assertTrue(script.contains("runtimeProfile.set(\"wb\")") && script.contains("nre(\"Tridium:ndriver-wb\")"), script);
  }

  @Test void modulePluginWiresTheModuleAndWritesItsManifests() throws Exception
  {
    Project root = root("acme");
    // The child project is named acme-rt inside the acme root, and the plugin splits that name at
    // the hyphen: the module name becomes "acme" and the runtime profile "rt".
    Project part = ProjectBuilder.builder().withName("acme-rt").withParent(root)
      .withProjectDir(new File(root.getProjectDir(), "acme-rt")).build();
    part.getPluginManager().apply("com.tridium.niagara-module");

    for (String conf : List.of("uberjar", "uberjarClasspath", "testUberjar", "testUberjarClasspath", "nre", "testNre",
                               "moduleManifestElements", "testModuleManifestElements"))
      assertNotNull(part.getConfigurations().findByName(conf), conf);
    for (String task : List.of("writeModuleXml", "writeTestModuleXml", "moduleTestJar", "testModule", "javadocJar",
                               "slotomatic", "migrateSlotomatic", "niagaraTest"))
      assertNotNull(part.getTasks().findByName(task), task);
    assertNotNull(part.getExtensions().findByName("niagaraModule"));
    // check must depend on niagaraTest, so a normal check build also runs the module's runtime
    // tests.
    assertTrue(part.getTasks().getByName("check").getTaskDependencies().getDependencies(null)
                 .contains(part.getTasks().getByName("niagaraTest")));

    ModuleXml manifest = (ModuleXml)part.getExtensions().getByName("moduleManifest");
    assertEquals("acme", manifest.getModuleName().get());
    assertEquals("rt", manifest.getRuntimeProfile().get());
    manifest.getPreferredSymbol().set("ac");
    manifest.getBajaVersion().set("4.10");
    ModuleXml testManifest = (ModuleXml)part.getExtensions().getByName("testModuleManifest");
    // The test manifest takes the module name with "Test" appended.
    assertEquals("acmeTest", testManifest.getModuleName().get());

    // a module jar on the search classpath becomes a dependency
    File baja = new File(dir, "baja-rt.jar");
    // Builds a minimal module jar whose only entry is META-INF/module.xml. Putting it on the
    // search classpath should make writeModuleXml list a dependency named baja.
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(baja)))
    {
      zip.putNextEntry(new ZipEntry("META-INF/module.xml"));
      zip.write("<module name=\"baja\" vendor=\"Tridium\" vendorVersion=\"4.10\"/>".getBytes(StandardCharsets.UTF_8));
    }
    manifest.getDependencySearchClasspath().from(baja);
    WriteModuleXml write = (WriteModuleXml)part.getTasks().getByName("writeModuleXml");
    run(write);
    XElem module = XParser.make(write.getDestinationFile().get().getAsFile()).parse();
    assertEquals("acme", module.get("moduleName"));
    assertEquals("ac", module.get("preferredSymbol"));
    assertEquals("baja", module.elem("dependencies").elem("dependency").get("name"));

    WriteNiagaraModuleXml all = (WriteNiagaraModuleXml)root.getTasks().getByName("writeNiagaraModuleXml");
    // The root-level task collects the child modules; with the single child acme-rt the written
    // runtimeProfiles attribute is just "rt".
    run(all);
    XElem info = XParser.make(new File(root.getProjectDir(), "niagara-module.xml")).parse();
    assertEquals("acme", info.get("moduleName"));
    assertEquals("rt", info.get("runtimeProfiles"));

    RunNiagaraTestTask test = (RunNiagaraTestTask)part.getTasks().getByName("niagaraTest");
    test.getGroups().set(List.of("unit", "fast"));
    test.getVerbosity().set("2");
    List<String> args = new java.util.ArrayList<>();
    // Flattens every argument provider in order, so the groups argument, joined with commas into
    // -groups:unit,fast, must come first.
    test.getNreArgumentProviders().get().forEach(p -> p.asArguments().forEach(args::add));
    assertEquals("-groups:unit,fast", args.get(0));
    assertTrue(args.contains("-v:2") && args.stream().anyMatch(a -> a.endsWith("build/reports/acme-rt")), args.toString());
    // The executable resolves to bin/test under the home folder set in setHome.
    assertEquals(new File(home, "bin/test").getAbsolutePath(), test.getExecutable());
  }
}
