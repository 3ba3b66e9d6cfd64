/*
 * Tests the build plugins by applying them to in-memory Gradle projects made with ProjectBuilder
 * in a temporary folder. Each test checks the tasks, configurations, extensions and repositories a
 * plugin registers, then runs some tasks directly on small files the test writes. The run helper
 * executes a task's actions in order outside Gradle's task graph, so inputs must be set before it
 * is called and no dependent task runs first. Some checks need tools on the machine: the node test
 * runs the installed node and the native test runs gcc.
 */
package com.tridium.gradle.plugins;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.gradle.artifacts.attributes.Packaging;
import com.tridium.gradle.plugins.artifacts.UnpackingArtifactTransformPlugin;
import com.tridium.gradle.plugins.doc.task.HtmlDocTask;
import com.tridium.gradle.plugins.natives.NativeAggregationPlugin;
import com.tridium.gradle.plugins.natives.NiagaraNativePlatform;
import com.tridium.gradle.plugins.natives.NiagaraNativePlugin;
import com.tridium.gradle.plugins.natives.Os;
import com.tridium.gradle.plugins.natives.BinaryType;
import com.tridium.gradle.plugins.natives.source.RootNativeSource;
import com.tridium.gradle.plugins.natives.task.GccBuild;
import com.tridium.gradle.plugins.niagara.convention.NiagaraModuleConventionPlugin;
import com.tridium.gradle.plugins.node.NodePlugin;
import com.tridium.gradle.plugins.node.YarnWorkspacePlugin;
import com.tridium.gradle.plugins.settings.java.JavaCompilerWarningsPlugin;
import com.tridium.gradle.plugins.settings.java.util.CompilerWarningArgumentProvider;
import com.tridium.gradle.plugins.task.WritePropertiesFile;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.gradle.api.Project;
import org.gradle.api.Task;
import org.gradle.api.artifacts.Configuration;
import org.gradle.api.tasks.compile.JavaCompile;
import org.gradle.testfixtures.ProjectBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The documentation, node, native, transform and convention plugins and the file-writing tasks. */
class BuildPluginsTest
{
  @TempDir File dir;

  /**
   * Each project gets its own subfolder of the temporary folder, so several projects in one test
   * don't share files.
   */
  Project project(String name) { return ProjectBuilder.builder().withName(name).withProjectDir(new File(dir, name)).build(); }

  /**
   * Actions run in the calling thread with no up-to-date check, so an action's exception reaches
   * the test directly.
   */
  static void run(Task task) { task.getActions().forEach(a -> a.execute(task)); }

  static Set<String> names(Iterable<? extends org.gradle.api.Named> all)
  {
    Set<String> s = new java.util.TreeSet<>();
    all.forEach(n -> s.add(n.getName()));
    return s;
  }

  @Test void docPluginsRegisterTheirTasksAndHtmldocFiltersTocFiles() throws Exception
  {
    Project p = project("doc");
    p.getPluginManager().apply("com.tridium.niagara-doc");
    p.getPluginManager().apply(com.tridium.gradle.plugins.doc.BajadocModulePlugin.class);
    for (String t : List.of("docCopy", "createIndex", "htmldoc", "generateBajadocIndex"))
      assertNotNull(p.getTasks().findByName(t), t);
    assertNotNull(p.getConfigurations().findByName("indexJars"));

    File src = new File(dir, "html");
    Files.createDirectories(src.toPath());
    Files.writeString(new File(src, "toc.xml").toPath(), "<toc><entry href=\"a.html\"/></toc>");
    Files.writeString(new File(src, "a.html").toPath(), "<body>\n</body>");
    Files.writeString(new File(src, "b.html").toPath(), "<body>\n</body>");
    // The htmldoc task registered by the plugin is given the source folder and TOC just written
    // before it runs.
    HtmlDocTask html = (HtmlDocTask)p.getTasks().getByName("htmldoc");
    html.setSource(src);
    html.getTableOfContents().set(new File(src, "toc.xml"));
    html.getCopyright().set("(c) Acme");
    run(html);
    // The output directory comes from the task's own property, not from the source folder.
    File out = html.getOutputDirectory().get().getAsFile();
    assertTrue(Files.readString(new File(out, "a.html").toPath()).contains("(c) Acme"));
    assertFalse(Files.readString(new File(out, "b.html").toPath()).contains("(c) Acme"), "not in the TOC: copied as is");
  }

  @Test void bajadocAndConventionPluginsComeWithTheModulePlugin()
  {
    Project root = project("acme");
    // acme-rt is a child of acme, and the convention plugin is applied to the child only.
    Project part = ProjectBuilder.builder().withName("acme-rt").withParent(root).build();
    part.getPluginManager().apply(NiagaraModuleConventionPlugin.class);
    assertNotNull(part.getTasks().findByName("bajadoc"));
    assertNotNull(part.getConfigurations().findByName("bajadocElements"));
    assertNotNull(part.getExtensions().findByName("niagaraSigning"));
    assertTrue(part.getPluginManager().hasPlugin("jacoco"));
    Set<String> repos = new java.util.TreeSet<>(part.getRepositories().getNames());
    // The repositories are copied into a sorted set so the failure message lists them in order.
    assertTrue(repos.containsAll(List.of("niagaraHomeModules", "niagaraHomeBinExt", "niagaraHomeLib")), repos.toString());
  }

  @Test void nodePluginsRegisterTheirTasksAndWriteTheWorkspace() throws Exception
  {
    Project root = project("web");
    Project sub = ProjectBuilder.builder().withName("ui").withParent(root).build();
    // The Niagara plugin and the workspace plugin go on the root. The node tasks appear on the
    // subproject, while the check tasks and the workspace writer appear on the root.
    root.getPluginManager().apply("com.tridium.niagara");
    root.getPluginManager().apply(YarnWorkspacePlugin.class);
    sub.getPluginManager().apply(NodePlugin.class);
    for (String t : List.of("npmLocalInstall", "cleanLegacyJs", "cleanNodeModules"))
      assertNotNull(sub.getTasks().findByName(t), t);
    for (String t : List.of("checkNodeInstalled", "checkYarnGloballyInstalled", "checkGruntCliGloballyInstalled", "writeWorkspacePackageJson"))
      assertNotNull(root.getTasks().findByName(t), t);

    Task write = root.getTasks().getByName("writeWorkspacePackageJson");
    // The package.json settings are reached by reflection and set through unchecked casts to
    // Gradle's Property and ListProperty.
    Object pkg = write.getClass().getMethod("getPackageJson").invoke(write);
    ((org.gradle.api.provider.Property<String>)pkg.getClass().getMethod("getName").invoke(pkg)).set("web");
    ((org.gradle.api.provider.ListProperty<String>)pkg.getClass().getMethod("getWorkspaces").invoke(pkg)).set(List.of("ui", "core"));
    run(write);
    run(root.getTasks().getByName("checkNodeInstalled"));  // the machine's node
    com.tridium.gradle.plugins.node.task.CheckNodePackageGloballyInstalled check =
      (com.tridium.gradle.plugins.node.task.CheckNodePackageGloballyInstalled)root.getTasks().getByName("checkYarnGloballyInstalled");
    // A package name that is not installed makes the check fail.
    check.getPackageName().set("p01-no-such-package");
    Exception e = assertThrows(Exception.class, () -> run(check));
    // The exception is checked by type, not just for being thrown, because run passes the action's
    // exception through as is.
    assertTrue(e instanceof com.tridium.gradle.plugins.node.task.NodePackageNotFoundException, e.toString());
    String json = Files.readString(root.file("package.json").toPath());
    // The written file holds the name set above, private false and the ui workspace.
    assertTrue(json.contains("\"name\": \"web\"") && json.contains("\"private\": false") && json.contains("\"ui\""), json);
  }

  @Test void nativePluginsWireHeadersAndGccBuildsALibrary() throws Exception
  {
    Project p = project("nat");
    p.getPluginManager().apply("java");
    p.getPluginManager().apply("com.tridium.niagara");
    p.getPluginManager().apply(NiagaraNativePlugin.class);
    assertTrue(names(p.getConfigurations()).containsAll(List.of("nativeImplementation", "nativeApiElements",
      "nativeApiElementsWindows", "nativeApiElementsLinux", "includePath", "includePathLinux")));
    assertNotNull(p.getExtensions().findByName("niagaraNative"));
    Project aggregate = project("aggregate");
    aggregate.getPluginManager().apply(NativeAggregationPlugin.class);
    assertNotNull(aggregate.getExtensions().findByName("nativeAggregation"));
    // The aggregation plugin's install task is a Copy into a niagara/bin folder.
    assertTrue(((org.gradle.api.tasks.Copy)aggregate.getTasks().getByName("install")).getDestinationDir().getPath().endsWith("niagara/bin"));
    JavaCompile javac = (JavaCompile)p.getTasks().getByName("compileJava");
    // The native plugin points compileJava's JNI header output at generated/jni.
    assertTrue(javac.getOptions().getHeaderOutputDirectory().get().getAsFile().getPath().endsWith("generated/jni"));

    // a devkit for gcc, in the build's devkits folder
    Files.createDirectories(p.file("devkits").toPath());
    // The += lines append to the cc and ld argument lists. The ${...} placeholders are filled by
    // the build with flags, sources, objects and output paths.
    Files.writeString(p.file("devkits/devkit-linux-x64.properties").toPath(), String.join("\n",
      "cc.cmd=gcc", "cc.args+=-c", "cc.args+=-fPIC", "cc.args+=${cc.flags}", "cc.args+=${cc.src}", "cc.args+=-o", "cc.args+=${cc.out}",
      "ld.cmd=gcc", "ld.args+=-shared", "ld.args+=-o", "ld.args+=${ld.out}", "ld.args+=${ld.objects}", ""));
    // HELLO is defined only through the source's cc flag, so the compile fails unless -DHELLO=42
    // reaches gcc.
    Files.writeString(p.file("hello.c").toPath(), "int hello(void) { return HELLO; }\n");
    // The source is made by the object factory with a name and a binary type; hello as a Library
    // leads to libhello.so.
    RootNativeSource source = p.getObjects().newInstance(RootNativeSource.class, "hello", BinaryType.Library);
    source.getCcFiles().from(p.file("hello.c"));
    source.getCcFlag().add("-DHELLO=42");
    GccBuild gcc = p.getTasks().register("gccHello", GccBuild.class, t -> {
      t.getRootNativeSource().set(source);
      // The platform name linux-x64 matches the devkit file written above.
      t.getPlatform().set(new NiagaraNativePlatform("linux-x64", Os.linux, "x64"));
    }).get();
    run(gcc);
    File lib = gcc.getTarget().get().getAsFile();
    assertEquals("libhello.so", lib.getName());
    assertTrue(lib.isFile() && lib.length() > 0);
  }

  @Test void unpackTransformsUnzipArtifacts() throws Exception
  {
    Project p = project("unpack");
    p.getPluginManager().apply(UnpackingArtifactTransformPlugin.class);
    File zip = new File(dir, "lib.zip");
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
    {
      out.putNextEntry(new ZipEntry("top/a.txt"));
      out.write("alpha".getBytes(StandardCharsets.UTF_8));
    }
    Configuration conf = p.getConfigurations().create("archives2");
    p.getDependencies().add("archives2", p.files(zip));
    // Asking for artifacts with packaging "directory" makes Gradle run the registered transform
    // from zip to an unpacked folder, which keeps the entry paths.
    Set<File> dirs = conf.getIncoming().artifactView(v -> v.getAttributes().attribute(Packaging.INSTANCE.getPACKAGING_ATTRIBUTE(), "directory"))
      .getFiles().getFiles();
    File unpacked = dirs.iterator().next();
    assertEquals("alpha", Files.readString(new File(unpacked, "top/a.txt").toPath()));

    File tgz = new File(dir, "dist-1.0.tar.gz");
    try (org.apache.commons.compress.archivers.tar.TarArchiveOutputStream out = new org.apache.commons.compress.archivers.tar.TarArchiveOutputStream(
      new java.util.zip.GZIPOutputStream(new FileOutputStream(tgz))))
    {
      org.apache.commons.compress.archivers.tar.TarArchiveEntry entry = new org.apache.commons.compress.archivers.tar.TarArchiveEntry("bin/b.txt");
      // The size must be set before writing, since the tar entry header records it; "beta" is 4
      // bytes.
      entry.setSize(4);
      out.putArchiveEntry(entry);
      out.write("beta".getBytes(StandardCharsets.UTF_8));
      out.closeArchiveEntry();
    }
    Configuration tars = p.getConfigurations().create("tars");
    p.getRepositories().flatDir(r -> r.dir(dir));
    p.getDependencies().add("tars", ":dist:1.0@tar.gz");
    File untarred = tars.getIncoming().artifactView(v -> v.getAttributes().attribute(Packaging.INSTANCE.getPACKAGING_ATTRIBUTE(), "directory"))
      .getFiles().getSingleFile();
    assertEquals("beta", Files.readString(new File(untarred, "bin/b.txt").toPath()));
  }

  @Test void writePropertiesFileAndCompilerWarnings() throws Exception
  {
    Project p = project("props");
    WritePropertiesFile write = p.getTasks().register("props", WritePropertiesFile.class, t -> {
      t.getProperties().put("a", "1");
      t.getPropertiesFile().set(p.file("out.properties"));
    }).get();
    org.gradle.api.provider.Property<String> k = p.getObjects().property(String.class);
    k.set("b");
    org.gradle.api.provider.Property<String> v = p.getObjects().property(String.class);
    v.set("2");
    // The key and value are providers, read only when the task runs.
    write.deferredProperty(k, v);
    run(write);
    assertEquals(List.of("a=1", "b=2"), Files.readAllLines(p.file("out.properties").toPath()).stream()
      .filter(l -> !l.isBlank() && !l.startsWith("#")).map(l -> l.replace(" ", "")).collect(Collectors.toList()));

    // Changing the key after registration takes effect at run time, where it collides with the
    // existing key a.
    k.set("a");
    assertThrows(Exception.class, () -> run(write), "a deferred property may not override");

    p.getPluginManager().apply("java");
    p.getPluginManager().apply(JavaCompilerWarningsPlugin.class);
    JavaCompile javac = (JavaCompile)p.getTasks().getByName("compileJava");
    CompilerWarningArgumentProvider warnings = (CompilerWarningArgumentProvider)javac.getExtensions().getByName("compilerWarnings");
    warnings.getWarningsAreFatal().set(true);
    assertEquals("UTF-8", javac.getOptions().getEncoding());
    // The argument provider is attached to compileJava as an extension and turns the fatal flag
    // into -Werror.
    assertTrue(warnings.asArguments().contains("-Werror"));
  }
}
