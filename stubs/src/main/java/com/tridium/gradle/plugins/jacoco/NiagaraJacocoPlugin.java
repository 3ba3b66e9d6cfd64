// Stand-in for the framework build's coverage plugin (com.tridium.niagara-jacoco): Gradle's own jacoco plugin.
package com.tridium.gradle.plugins.jacoco;

import org.gradle.api.Plugin;
import org.gradle.api.Project;

public class NiagaraJacocoPlugin implements Plugin<Project>
{
  @Override
  public void apply(Project project)
  {
    project.getPluginManager().apply("jacoco");
  }
}
