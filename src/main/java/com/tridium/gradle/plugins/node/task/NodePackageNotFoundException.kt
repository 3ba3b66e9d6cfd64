/*
 * Signals that the named npm package was not found in the global install location.
 */
package com.tridium.gradle.plugins.node.task

class NodePackageNotFoundException(packageName: String, cause: Throwable? = null) :
    RuntimeException("node package $packageName is not installed globally", cause) {

    companion object {
        private const val serialVersionUID = 5691199865580237540L
    }
}
