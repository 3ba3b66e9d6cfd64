/*
 * Tests the signing plugin with a PKCS12 signing profile that setUp creates on disk and points the
 * plugin's extension at, with alias "test". Each test then signs through the profile: a signed zip
 * with a detached signature file, a plain zip signed by the extension, a gzipped tar with a
 * symbolic link, and the profile tasks that export, describe and convert the store. Tasks run
 * through run, which skips Gradle's task graph.
 */
package com.tridium.gradle.plugins;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.gradle.plugins.signing.extension.SigningExtension;
import com.tridium.gradle.plugins.signing.profile.LocalSigningProfile;
import com.tridium.gradle.plugins.signing.profile.SigningProfile;
import com.tridium.gradle.plugins.signing.profile.SigningProfileParameters;
import com.tridium.gradle.plugins.signing.task.ConvertProfileStoreType;
import com.tridium.gradle.plugins.signing.task.ExportCert;
import com.tridium.gradle.plugins.task.SignedTar;
import com.tridium.gradle.plugins.task.SignedZip;
import com.tridium.support.signing.util.IWin32SigningCommandRunner;
import com.tridium.util.ArchiveVerifier;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.gradle.api.Project;
import org.gradle.api.Task;
import org.gradle.api.tasks.bundling.Compression;
import org.gradle.testfixtures.ProjectBuilder;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The signing plugin, signed archives and the profile tools, with a keystore profile made here. */
class SigningTest
{
  @TempDir File dir;
  File profileFile;
  Project project;

  /**
   * The profile must be saved before the plugin's extension is pointed at it. src/a.txt is the
   * single input every archive is built from, and out is created in advance as the destination.
   */
  @BeforeEach void setUp() throws Exception
  {
    profileFile = new File(dir, "profile/signing.xml");
    LocalSigningProfile.create(new SigningProfileParameters(profileFile, "PKCS12", SigningProfile.DNAME_DEFAULT,
                                                            365, "RSA", 2048, 30)).save();
    project = ProjectBuilder.builder().withProjectDir(new File(dir, "build")).build();
    project.getPluginManager().apply("com.tridium.niagara-signing");
    SigningExtension signing = (SigningExtension)project.getExtensions().getByName("niagaraSigning");
    signing.getSigningProfileFile().set(profileFile);
    signing.getAliases().set(List.of("test"));
    Files.createDirectories(project.file("src").toPath());
    Files.writeString(project.file("src/a.txt").toPath(), "alpha");
    Files.createDirectories(project.file("out").toPath());
  }

  /**
   * Runs each action directly with no dependency resolution, so the signing work must happen
   * inside the archive task's own actions.
   */
  static void run(Task task) { task.getActions().forEach(a -> a.execute(task)); }

  @Test void signedZipIsSignedAndGetsAnExternalSignature() throws Exception
  {
    SignedZip zip = project.getTasks().register("dist", SignedZip.class, t -> {
      t.from(project.file("src"));
      t.getArchiveFileName().set("dist.zip");
      t.getDestinationDirectory().set(project.file("out"));
      t.getGenerateExternalSignature().set(true);
    }).get();
    run(zip);

    File archive = project.file("out/dist.zip");
    // Checks the signature embedded in the archive; the zip's entries must verify against the
    // profile's signing.
    try (java.io.InputStream in = new java.io.BufferedInputStream(new FileInputStream(archive))) { new ArchiveVerifier().verify(in, null); }
    zip.getSigningProfile().getSigFileVerifier().verifyFile("test", archive.toPath(), project.file("out/dist.zip.sig").toPath());

    // Overwrites the archive after the .sig file was made, so the detached signature must no
    // longer match.
    Files.writeString(archive.toPath(), "tampered");
    assertThrows(Exception.class, () ->
      zip.getSigningProfile().getSigFileVerifier().verifyFile("test", archive.toPath(), project.file("out/dist.zip.sig").toPath()));
  }

  @Test void anyArchiveTaskIsSignedThroughTheExtension() throws Exception
  {
    org.gradle.api.tasks.bundling.Zip zip = project.getTasks().register("plain", org.gradle.api.tasks.bundling.Zip.class, t -> {
      t.from(project.file("src"));
      t.getArchiveFileName().set("plain.zip");
      t.getDestinationDirectory().set(project.file("out"));
    }).get();
    SigningExtension signing = (SigningExtension)project.getExtensions().getByName("niagaraSigning");
    // The callback moves the signed result to installed/, which is where the verified file is read
    // from.
    signing.wireArchiveSigning(zip, ext -> ext.getInstallDir().set(project.file("installed")));
    run(zip);
    try (java.io.InputStream in = new java.io.BufferedInputStream(new FileInputStream(project.file("installed/plain.zip"))))
    {
      new ArchiveVerifier().verify(in, null);
    }
  }

  @Test void signedTarKeepsSymbolicLinks() throws Exception
  {
    // The link target is relative, "a.txt", and the archive must store it as written, not follow
    // it or make it absolute.
    Files.createSymbolicLink(project.file("src/link.txt").toPath(), new File("a.txt").toPath());
    SignedTar tar = project.getTasks().register("tar", SignedTar.class, t -> {
      t.from(project.file("src"));
      t.setCompression(Compression.GZIP);
      t.getArchiveFileName().set("dist.tar.gz");
      t.getDestinationDirectory().set(project.file("out"));
    }).get();
    run(tar);

    List<String> links = new ArrayList<>();
    List<String> names = new ArrayList<>();
    try (TarArchiveInputStream in = new TarArchiveInputStream(new GzipCompressorInputStream(
      new FileInputStream(project.file("out/dist.tar.gz")))))
    {
      // Walks every entry, recording all names and the name with target of each symbolic link; the
      // tar must hold exactly one link and also a manifest entry.
      for (TarArchiveEntry e; (e = in.getNextEntry()) != null; )
      {
        names.add(e.getName());
        if (e.isSymbolicLink()) links.add(e.getName() + "->" + e.getLinkName());
      }
    }
    assertEquals(List.of("link.txt->a.txt"), links);
    assertTrue(names.contains("META-INF/MANIFEST.MF"), names.toString());
  }

  @Test void profileToolsExportAndConvertAndWin32SignerUsesAPfx() throws Exception
  {
    ExportCert export = project.getTasks().register("exportCert", ExportCert.class, t -> {
      t.getProfilePath().set(profileFile.getAbsolutePath());
      t.getAlias().set("test");
      t.getPemFile().set("cert.pem");
      t.getCertOnly().set(true);
    }).get();
    // The freshly created profile holds no key for alias "test" yet, so the first export must
    // fail.
    assertThrows(Exception.class, () -> run(export), "alias test has no key yet");
    export.getProfile().getX509CertificateChain("test");  // the first use makes the key
    run(export);
    String pem = Files.readString(project.file("cert.pem").toPath());
    assertTrue(pem.startsWith("-----BEGIN CERTIFICATE-----"), pem);

    com.tridium.gradle.plugins.signing.task.CertificateInfo info = project.getTasks().register("certInfo",
      com.tridium.gradle.plugins.signing.task.CertificateInfo.class, t -> {
        t.getProfilePath().set(profileFile.getAbsolutePath());
        t.getAlias().set("test");
      }).get();
    java.io.PrintStream out = System.out;
    java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
    // CertificateInfo prints to standard output, so output is captured; the finally block restores
    // the original stream even when the task throws.
    System.setOut(new java.io.PrintStream(printed));
    try { run(info); } finally { System.setOut(out); }
    // The key size text should match the 2048-bit RSA size given to the profile in setUp.
    assertTrue(printed.toString().contains("(2048 bits)"), printed.toString());

    List<List<String>> commands = new ArrayList<>();
    // A fake command runner records each command and writes a file at the path following "-out",
    // standing in for the signed output that the signer expects to find.
    IWin32SigningCommandRunner runner = (cmd, secret) -> {
      commands.add(cmd);
      Files.writeString(new File(cmd.get(cmd.indexOf("-out") + 1)).toPath(), "signed");
    };
    File dll = project.file("a.dll");
    Files.writeString(dll.toPath(), "MZ");
    // Signs the file in place, with the same path as input and output.
    export.getProfile().getWin32NativeFileSigner(runner).signFile("test", dll.toPath(), dll.toPath(), null);
    List<String> cmd = commands.get(0);
    assertEquals("osslsigncode", cmd.get(0));
    // The key must reach the external tool as a file on disk, passed after the "-pkcs12" flag.
    assertTrue(new File(cmd.get(cmd.indexOf("-pkcs12") + 1)).isFile(), "the key is written to a PFX file");

    ConvertProfileStoreType convert = project.getTasks().register("convert", ConvertProfileStoreType.class, t -> {
      t.getProfilePath().set(profileFile.getAbsolutePath());
      t.getStoreType().set("JKS");
    }).get();
    run(convert);
    Properties props = new Properties();
    // The profile is a Java XML properties file. After conversion its store type property reads
    // JKS, and the previous file is kept beside it with a .bak suffix.
    try (FileInputStream in = new FileInputStream(profileFile)) { props.loadFromXML(in); }
    assertEquals("JKS", props.getProperty("niagara.signing.storetype"));
    assertTrue(new File(profileFile.getPath() + ".bak").isFile());
  }
}
