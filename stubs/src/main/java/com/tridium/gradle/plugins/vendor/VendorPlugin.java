// Stand-in for the framework build's vendor plugin (com.tridium.vendor), which is not here.
package com.tridium.gradle.plugins.vendor;

import org.gradle.api.Plugin;
import org.gradle.api.Project;

public class VendorPlugin implements Plugin<Project>
{
  @Override
  public void apply(Project project) {}
}
