// Stand-in for the framework build's annotation processor plugin (com.tridium.niagara-annotation-processors), which is not here.
package com.tridium.gradle.plugins.annotation;

import org.gradle.api.Plugin;
import org.gradle.api.Project;

public class NiagaraAnnotationProcessorsPlugin implements Plugin<Project>
{
  @Override
  public void apply(Project project) {}
}
