/*
 * Extension properties that build the global Node modules path from the Niagara environment and
 * read the JavaScript package name from a project's package.json file.
 */
@file:JvmName("NodePluginKt")

package com.tridium.gradle.plugins.node

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.tridium.gradle.plugins.grunt.util.PackageJson
import com.tridium.gradle.plugins.niagara.extension.NiagaraEnvironment
import org.gradle.api.Project
import java.io.File

//Extension properties providing Node- and JS-specific paths and names.
val NiagaraEnvironment.globalNodeModulesDirectory: String
  get() {
    // The dev home path is joined with the platform separator; for example, a home of /opt/dev on
    // Linux gives /opt/dev/node/lib/node_modules, and any other platform gives
    // <home>/node/node_modules.
    return with(niagaraDevHome.get().asFile.absolutePath) {
      when {
        platform.isLinux -> {
          listOf(this, "node", "lib", "node_modules")
        }
        else -> {
          listOf(this,"node", "node_modules")
        }
      }.joinToString(separator = File.separator)
    }
  }

val Project.javascriptProjectName: String
  get() {
    // An IllegalArgumentException is thrown both when package.json is missing and when it parses
    // without a name, and use closes the reader in either case.
    val packageJson = project.file("package.json").takeIf { it.exists() }

    if (packageJson != null) {
      return packageJson.reader().use {
        val gson = GsonBuilder().create()

        gson.fromJson<PackageJson>(it, object : TypeToken<PackageJson>() {}.type).name
          ?: throw IllegalArgumentException("Could not determine JSON package name")
      }
    }

    throw IllegalArgumentException("No package.json file found in project")
  }
