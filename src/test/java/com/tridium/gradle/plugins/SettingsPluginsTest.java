/*
 * Checks the multi-project settings extension's folder scan. A temporary tree holds build scripts
 * under acme/acme-rt and acme/acme-wb, besides the root's own scripts and scripts under build/ and
 * node_modules/. findProjects should return only the two module folders, record them on the
 * extension, and with its last flag set name them with their parent folder.
 */
package com.tridium.gradle.plugins;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.gradle.plugins.settings.DiscoveredProject;
import com.tridium.gradle.plugins.settings.MultiProjectExtension;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import kotlin.sequences.SequencesKt;
import org.gradle.api.Project;
import org.gradle.testfixtures.ProjectBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Sub-build discovery of the multi-project settings plugin. */
class SettingsPluginsTest
{
  @TempDir File dir;

  /**
   * Writes an empty file, creating missing parent folders; discovery looks only at file names, so
   * content does not matter.
   */
  static void touch(File f) throws Exception
  {
    Files.createDirectories(f.getParentFile().toPath());
    Files.writeString(f.toPath(), "");
  }

  @Test void discoveryFindsBuildDirectoriesAndSkipsExcludedOnes() throws Exception
  {
    touch(new File(dir, "settings.gradle.kts"));
    touch(new File(dir, "build.gradle.kts"));
    // A script named after its folder, acme-rt.gradle.kts, is accepted like build.gradle, and the
    // discovered project records the actual file name.
    touch(new File(dir, "acme/acme-rt/acme-rt.gradle.kts"));
    touch(new File(dir, "acme/acme-wb/build.gradle"));
    touch(new File(dir, "build/tmp/build.gradle.kts"));
    touch(new File(dir, "acme/node_modules/x/build.gradle"));
    // The extension is created through the project's ObjectFactory so that its managed properties
    // get instances; applyConvention then fills in the defaults that discovery uses.
    Project p = ProjectBuilder.builder().withProjectDir(dir).build();
    MultiProjectExtension projects = p.getObjects().newInstance(MultiProjectExtension.class);
    projects.applyConvention();

    List<DiscoveredProject> found = SequencesKt.toList(projects.findProjects(dir, dir, true, false));
    // Sorting makes the check independent of walk order. The root's own scripts, build/tmp and
    // node_modules/x are all absent from the result.
    assertEquals(List.of(":acme-rt=acme-rt.gradle.kts", ":acme-wb=build.gradle"),
                 found.stream().map(d -> d.getProjectPath() + "=" + d.getBuildFileName()).sorted().collect(Collectors.toList()));
    assertEquals(2, projects.getProjects().get().size());

    // A second, fresh extension is used, so the projects already recorded by the first scan do not
    // mix into this result.
    MultiProjectExtension nested = p.getObjects().newInstance(MultiProjectExtension.class);
    nested.applyConvention();
    assertTrue(SequencesKt.toList(nested.findProjects(dir, dir, true, true)).stream()
                 .anyMatch(d -> d.getProjectName().equals("acme:acme-rt")));
  }
}
