/*
 * Runs a Windows native build for one platform: it compiles C sources, compiles resource scripts
 * into .res objects and links everything. For libraries and executables it then builds a full
 * manifest and embeds it with the manifest tool, and it signs the output in every case. The os
 * source is looked up at construction, and the arch and platform sources are looked up too if they
 * exist. Their file sets and rc includes, defines and flags are merged in os, arch, platform
 * order. Each external step copies a DevkitProperties set, adds its own keys, and passes the
 * command and argument list read from that set to execute.
 */
package com.tridium.gradle.plugins.natives.command

import com.tridium.gradle.plugins.natives.BinaryType
import com.tridium.gradle.plugins.natives.NiagaraNativePlatform
import com.tridium.gradle.plugins.natives.devkit.DevkitProperties
import com.tridium.gradle.plugins.natives.source.RootNativeSource
import com.tridium.gradle.plugins.natives.source.Win32ArchNativeSource
import com.tridium.gradle.plugins.natives.source.Win32NativeSource
import com.tridium.gradle.plugins.natives.source.Win32OsNativeSource
import com.tridium.signing.AbstractSigningProfile
import com.tridium.util.Version
import java.io.File
import java.util.Locale
import javax.baja.xml.XElem
import javax.baja.xml.XNs
import javax.baja.xml.XParser
import javax.baja.xml.XText
import javax.baja.xml.XWriter
import javax.inject.Inject
import org.gradle.api.provider.Provider

/**
 * buildVersion is parsed with Version for the rc defines and the manifest assembly version, and
 * alias is the key name passed to the signer.
 */
abstract class Win32Command @Inject constructor(
    n: RootNativeSource,
    nativePlatform: NiagaraNativePlatform,
    baseProps: DevkitProperties,
    libPaths: Iterable<File> = emptyList(),
    indirectLibPaths: Iterable<File> = emptyList(),
    libDir: File,
    target: File,
    incremental: Boolean = false,
    private val buildVersion: String = "",
    private val signingProfile: AbstractSigningProfile,
    private val alias: String
) : NativeCommand(n, nativePlatform, baseProps, libPaths, indirectLibPaths, libDir, target, incremental) {

    companion object {
        /**
         * Namespace shared by the application and trustInfo elements that createManifest adds.
         */
        val AMSV3_XNS = XNs("asmv3", "urn:schemas-microsoft-com:asm.v3")

        /**
         * Replaced during cc setup by the value of the arch-keyed key, e.g. cc.home.x64.
         */
        const val CC_HOME = "cc.home"

        /**
         * These ld keys are filled in by generateLinkProperties, where LD_MANIFEST names the link
         * manifest that createManifest later reads.
         */
        const val LD_HOME = "ld.home"
        const val LD_ARCH = "ld.arch"
        const val LD_MANIFEST = "ld.manifest"

        /**
         * RC_SRC and RC_OUT are set for each script, and the other rc keys are shared by every
         * script in one build.
         */
        const val RC_CMD = "rc.cmd"
        const val RC_ARGS = "rc.args"
        const val RC_FLAGS = "rc.flags"
        const val RC_INCLUDES = "rc.includes"
        const val RC_DEFINES = "rc.defines"
        const val RC_SRC = "rc.src"
        const val RC_OUT = "rc.out"

        /**
         * MT_MANIFEST and MT_OUT are set by mt just before MT_ARGS is read.
         */
        const val MT_CMD = "mt.cmd"
        const val MT_ARGS = "mt.args"
        const val MT_MANIFEST = "mt.manifest"
        const val MT_OUT = "mt.out"
    }

    /**
     * The os source must exist under the platform's os name, while arch and platform are looked up
     * with findByName and may be null.
     */
    final override val os: Win32OsNativeSource = n.os.named(nativePlatform.os.name, Win32OsNativeSource::class.java).get()
    final override val arch = os.arch.findByName(nativePlatform.arch) as Win32ArchNativeSource?
    final override val platform = arch?.platform?.findByName(nativePlatform.name) as Win32NativeSource?
    override val ccFiles = (listOf(n, os, arch, platform).filterNotNull().flatMap { it.ccFiles }).toSet()

    /**
     * Unlike ccFiles, resource scripts come only from os, arch and platform, not from the root
     * source, and the set drops duplicates.
     */
    private val rcFiles = listOf(os, arch, platform).filterNotNull().flatMap { it.rcFiles }.toSet()

    /**
     * For a target named foo.dll these are libDir/foo.dll.link.manifest and
     * libDir/foo.dll.full.manifest.
     */
    private val linkManifest = File(libDir, "${target.name}.link.manifest")
    private val fullManifest = File(libDir, "${target.name}.full.manifest")

    /**
     * The order matters: link reads the .res objects made by rc, createManifest reads the link
     * manifest written during link, and mt embeds the full manifest before sign runs on the final
     * file.
     */
    override fun build() {
        compile(ccFiles)
        rc(rcFiles)
        link()
        if (n.type.isLibrary || n.type.isExecutable) {
            createManifest()
            mt()
        }
        sign()
    }

    /**
     * Each script is compiled only when shouldProcess accepts it together with its .res object.
     */
    protected fun rc(src: Set<File>) {
        for (srcFile in src) {
            val objFile = srcFile.asResFile()
            if (shouldProcess(srcFile, objFile)) {
                rc(srcFile, objFile)
            }
        }
    }

    internal fun mt() {
        // The mt output is the target path plus a resource suffix, e.g. C:\out\foo.dll;2 for a
        // library.
        val props = baseProps.copy().also {
            it.setProperty(MT_MANIFEST, fullManifest.absolutePath)
            it.setProperty(MT_OUT, target.absolutePath + mtSuffix(n.type))
        }

        val cmd = props.getString(MT_CMD)

        val args = props.getDevkitProperty(MT_ARGS)

        execute(cmd, args)
    }

    internal fun sign() {
        // The signer hands over a command list in which the first entry is the program and the
        // rest are its arguments; the second callback argument is ignored.
        val signer = signingProfile.getWin32NativeFileSigner { cmd: ArrayList<String>, _: String? ->
            execute(cmd[0], cmd.subList(1, cmd.size))
        }

        // Input and output paths are the same, so the target is signed in place under the key
        // alias.
        signer.signFile(
            alias,
            target.toPath(),
            target.toPath(),
            null
        )
    }

    override fun initializeCcProperties(): DevkitProperties =
            super.initializeCcProperties().also { props ->
                props.setProperty(CC_HOME, props.getString("$CC_HOME.${nativePlatform.arch}"))
            }

    /**
     * Starting from the base link properties, this adds the arch-specific ld.home and library
     * paths, the uppercased arch and the manifest path, and the .res objects.
     */
    override fun generateLinkProperties(target: File): DevkitProperties {
        val props = super.generateLinkProperties(target)
        props.setProperty(LD_HOME, props.getString("$LD_HOME.${nativePlatform.arch}"))
        props.getDevkitProperty("ld.libpath.${nativePlatform.arch}").forEach { props.appendLibPath(it) }
        // With a fixed English locale, x64 always becomes X64, whatever the default locale is.
        props.setProperty(LD_ARCH, nativePlatform.arch.uppercase(Locale.ENGLISH))
        props.setProperty(LD_MANIFEST, linkManifest.path)
        // These objects are the .res files that rc writes, so rc must run before link.
        props.appendRcObjects(rcFiles)

        // Libraries are linked as DLLs, while other types use the flags as configured.
        if (n.type.isLibrary) {
            props.appendFlags("ld.flags", listOf("/dll"))
        }

        return props
    }

    /**
     * Built once per command and reused for every script; generateRcProperties copies it before
     * adding the per-file keys.
     */
    private val rcProperties by lazy { initializeRcProperties() }

    internal fun initializeRcProperties(): DevkitProperties {
        val props = baseProps.copy()

        // The raw includes are removed and then added back through appendIncludes, so they get the
        // same formatting as the includes appended after them.
        val includes = props.getDevkitProperty(RC_INCLUDES).also { props.clearProperty(RC_INCLUDES) }
        props.appendIncludes(RC_INCLUDES, includes)

        props.appendIncludesFromFiles(RC_INCLUDES, os.rcInclude)
        props.appendDefinesFromMap(RC_DEFINES, os.rcDefine.get())
        props.appendFlags(RC_FLAGS, os.rcFlag.get())
        arch?.let {
            props.appendIncludesFromFiles(RC_INCLUDES, it.rcInclude)
            props.appendDefinesFromMap(RC_DEFINES, it.rcDefine.get())
            props.appendFlags(RC_FLAGS, it.rcFlag.get())
        }

        platform?.let {
            props.appendIncludesFromFiles(RC_INCLUDES, it.rcInclude)
            props.appendDefinesFromMap(RC_DEFINES, it.rcDefine.get())
            props.appendFlags(RC_FLAGS, it.rcFlag.get())
        }

        // Makes sure the key exists before the version defines are appended, even if no source
        // added defines.
        if (!props.containsKey(RC_DEFINES)) {
            props.setProperty(RC_DEFINES, "")
        }

        // The version parts are joined with commas, so parts 4, 10 and 1 give 4,10,1 for
        // NIAGARA_FILEVERSION and the quoted "4,10,1" for the string form.
        val versionParts = Version(buildVersion).versions.joinToString(",")
        props.appendDefinesFromMap(
            RC_DEFINES, mapOf(
                Pair("NIAGARA_FILEVERSION", versionParts),
                Pair("NIAGARA_FILEVERSION_S", "\"$versionParts\""),
                Pair("NIAGARA_FILEVERSION_M", Version(buildVersion).withExactLength(4).toString())
            )
        )

        return props
    }

    internal fun generateRcProperties(src: File, obj: File): DevkitProperties =
        rcProperties.copy().also {
            it.setProperty(RC_SRC, src.path)
            it.setProperty(RC_OUT, obj.path)
        }

    internal fun createManifest() {
        // Only the first dependency element found by elem is taken out; it is added back at the
        // end, after the new elements.
        val xmlParser = XParser.make(linkManifest)
        val root = xmlParser.parse(true)

        val depends = root.elem("dependency")
        if (depends != null) {
            root.removeContent(depends)
        }

        val version = Version(buildVersion)
        val assemblyVersion = version.withExactLength(4).toString()
        with(root) {
            val assemblyIdentity = XElem("assemblyIdentity")
            assemblyIdentity.addAttr("version", assemblyVersion)
            // The arch is compared case-insensitively; any arch other than x64 is written as X86.
            assemblyIdentity.addAttr("processorArchitecture", if (nativePlatform.arch.equals("X64", true)) "amd64" else "X86")
            // assemblyName is read with get, so some source must set it, whereas description,
            // dpiAware and executionLevel are optional.
            assemblyIdentity.addAttr("name", getSourceProperty { assemblyName }.get())
            assemblyIdentity.addAttr("type", "win32")
            addContent(assemblyIdentity)

            getSourceProperty { description }.orNull
                ?.let {
                    val descElem = XElem("description")
                    descElem.addContent(XText(it))
                    addContent(descElem)
                }

            root.defineNs(AMSV3_XNS)

            getSourceProperty { dpiAware }.orNull?.let {
                val applicationElem = XElem(AMSV3_XNS, "application")
                run {
                    val windowsSettingsElem = XElem(AMSV3_XNS, "windowsSettings")
                    // Sets the default namespace for children of windowsSettings, so the
                    // unprefixed dpiAware element belongs to it.
                    windowsSettingsElem.defineNs("", "http://schemas.microsoft.com/SMI/2005/WindowsSettings")
                    run {
                        val dpiAwareElem = XElem("dpiAware")
                        dpiAwareElem.addText(it)
                        windowsSettingsElem.addContent(dpiAwareElem)
                    }
                    applicationElem.addContent(windowsSettingsElem)
                }

                addContent(applicationElem)
            }

            getSourceProperty { executionLevel }.orNull?.let {
                val trustInfoElem = XElem(AMSV3_XNS, "trustInfo")
                run {
                    // Each nested element reuses its parent's asmv3 namespace through ns().
                    val securityElem = XElem(trustInfoElem.ns(), "security")
                    run {
                        val requestedPrivilegesElem = XElem(securityElem.ns(), "requestedPrivileges")
                        run {
                            val requestedExecutionLevelElem = XElem(requestedPrivilegesElem.ns(), "requestedExecutionLevel")
                            requestedExecutionLevelElem.addAttr("level", it)
                            requestedExecutionLevelElem.addAttr("uiAccess", "false")
                            requestedPrivilegesElem.addContent(requestedExecutionLevelElem)
                        }
                        securityElem.addContent(requestedPrivilegesElem)
                    }
                    trustInfoElem.addContent(securityElem)
                }
                addContent(trustInfoElem)
            }

            // Every entry adds one supportedOS element holding that version's guid, and an empty
            // list leaves out the compatibility element.
            val supportedVersions = getSourceProperty { supportedWin32Versions }.get()
            if (supportedVersions.isNotEmpty()) {
                val compatElem = XElem("compatibility")
                // The compatibility namespace is set as a plain xmlns attribute rather than
                // defined with defineNs.
                compatElem.setAttr("xmlns", "urn:schemas-microsoft-com:compatibility.v1")
                run {
                    val applicationElem = XElem("application")
                    supportedVersions.forEach { supportedOS ->
                        val supportedOSElem = XElem("supportedOS")
                        supportedOSElem.setAttr("Id", supportedOS.guid)
                        applicationElem.addContent(supportedOSElem)
                    }

                    compatElem.addContent(applicationElem)
                }
                addContent(compatElem)
            }

            if (depends != null) {
                addContent(depends)
            }
        }

        val writer = XWriter(fullManifest)
        // The XML declaration is written by hand before the root element.
        writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n")
        root.write(writer)
        writer.flush()
        writer.close()
    }

    internal fun rc(src: File, obj: File) {
        log.lifecycle("Compile [${src}]")

        // Each script gets its own copy of the cached rc properties, with RC_SRC and RC_OUT set to
        // this pair.
        val props = generateRcProperties(src, obj)
        val cmd = props.getString(RC_CMD)
        val args = props.getDevkitProperty(RC_ARGS)

        execute(cmd, args)
    }

    // The most specific source that has the property set wins: platform, then arch, then os.
    private inline fun <R : Provider<*>> getSourceProperty(selector: Win32NativeSource.() -> R): R =
        if (platform?.let(selector)?.isPresent == true)
            platform.let(selector)
        else if (arch?.let(selector)?.isPresent == true)
            arch.let(selector)
        else
            selector(os)

    // Manifest resource id suffix for mt: 1 for executables, 2 for libraries.
    private fun mtSuffix(binaryType: BinaryType) =
        when (binaryType) {
            BinaryType.Library, BinaryType.TestLibrary -> ";2"
            BinaryType.Executable, BinaryType.TestExecutable -> ";1"
            // A ControlPanel gets no suffix, so its mt output is the plain target path.
            BinaryType.ControlPanel -> ""
        }

    private fun DevkitProperties.appendRcObjects(objects: Iterable<File>) =
        objects.forEach { appendRcObject(it) }

    private fun DevkitProperties.appendRcObject(obj: File) {
        // This uses the same path mapping as the rc step, so the linker names exactly the files
        // that rc wrote.
        addProperty("ld.objects", obj.asResFile().path)
    }

    /**
     * For example, res/app.rc maps to libDir/app.res, based only on the file's base name.
     */
    private fun File.asResFile(): File = File(libDir, "${this.nameWithoutExtension}.res")
}
