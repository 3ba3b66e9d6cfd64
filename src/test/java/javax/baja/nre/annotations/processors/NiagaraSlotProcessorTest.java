/*
 * Runs javac in processing-only mode with NiagaraSlotProcessor from the test classpath and keeps
 * the warnings whose message starts with "Slot ". One test passes the embedded database class and
 * its parent stub from disk and expects no warnings. The other compiles an in-memory parent and
 * child. It expects one warning for a property overridden with a different type and one for a
 * property the parent lacks, while the matching action override passes.
 */
package javax.baja.nre.annotations.processors;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;

/** The slot processor over the project's sources: an override must match a slot of a parent class. */
class NiagaraSlotProcessorTest
{
  static List<String> warnings(List<JavaFileObject> sources)
  {
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    DiagnosticCollector<JavaFileObject> diags = new DiagnosticCollector<>();
    // -proc:only runs the processor without writing class files. -implicit:none keeps javac from
    // processing or compiling classes found implicitly. The test JVM's classpath supplies the
    // annotations and the processor.
    List<String> opts = List.of("-proc:only", "-implicit:none", "-classpath", System.getProperty("java.class.path"),
                                "-processor", NiagaraSlotProcessor.class.getName());
    // The task itself must succeed, and on failure the message lists every diagnostic.
    assertTrue(javac.getTask(null, null, diags, opts, null, sources).call(), diags.getDiagnostics().toString());
    // Only "Slot " warnings are kept, so other compiler warnings do not upset the list
    // comparisons.
    return diags.getDiagnostics().stream()
      .filter(d -> d.getKind() == Diagnostic.Kind.WARNING && d.getMessage(null).startsWith("Slot "))
      .map(d -> d.getMessage(null)).collect(Collectors.toList());
  }

  static JavaFileObject source(String name, String code)
  {
    return new SimpleJavaFileObject(URI.create("string:///" + name.replace('.', '/') + ".java"), JavaFileObject.Kind.SOURCE) {
      public CharSequence getCharContent(boolean ignoreErrors) { return code; }
    };
  }

  @Test
  void theEmbeddedDatabaseOverridesOnlySlotsItsParentHas() throws Exception
  {
    StandardJavaFileManager fm = ToolProvider.getSystemJavaCompiler().getStandardFileManager(null, null, null);
    List<JavaFileObject> files = new ArrayList<>();
    // The paths are relative to the working directory, so these files are found only when the test
    // runs from the project root.
    fm.getJavaFileObjects(new File("src/main/java/com/tridium/rdb/hsqldb/BHsqlDatabase.java"),
                          new File("stubs/src/main/java/javax/baja/rdb/BRdbms.java")).forEach(files::add);
    assertEquals(List.of(), warnings(files));
  }

  @Test
  void anOverrideOfAMissingOrDifferentlyTypedSlotIsReported()
  {
    String parent = "package p; import javax.baja.nre.annotations.*;\n" +
      "@NiagaraProperty(name = \"a\", type = \"int\", defaultValue = \"0\")\n" +
      "@NiagaraAction(name = \"go\")\n" +
      "public class BParent extends javax.baja.sys.BComponent { public javax.baja.sys.Type getType() { return null; } }";
    // Property a is declared int in the parent but String here, and b is not in the parent at all,
    // so both are reported. The action go matches the parent's action, and the expected list is
    // compared in order, a before b.
    String child = "package p; import javax.baja.nre.annotations.*;\n" +
      "@NiagaraProperty(name = \"a\", type = \"String\", defaultValue = \"\", override = true)\n" +
      "@NiagaraProperty(name = \"b\", type = \"int\", defaultValue = \"0\", override = true)\n" +
      "@NiagaraAction(name = \"go\", override = true)\n" +
      "public class BChild extends BParent {}";
    assertEquals(List.of("Slot a in class p.BChild does not override a slot in its parent class(es)",
                         "Slot b in class p.BChild does not override a slot in its parent class(es)"),
                 warnings(List.of(source("p.BParent", parent), source("p.BChild", child))));
  }
}
