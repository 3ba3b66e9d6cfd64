/*
 * Gradle task that exports PEM data for one alias of the signing profile provided by ProfileTask.
 * The action checks the alias, loads its certificate chain and rejects any run that sets more than
 * one of the caOnly, certOnly, csrOnly and publicKey flags. It then picks what to export: the last
 * chain entry, the first certificate, a certificate signing request, the first certificate's
 * public key, or the whole chain when no flag is set. The chosen items are written with writePem,
 * either to the file named by --pem-file, resolved against the project directory, or to the quiet
 * log level. An empty selection only logs a warning.
 */
package com.tridium.gradle.plugins.signing.task

import com.tridium.gradle.plugins.signing.util.writePem
import java.io.StringWriter
import javax.inject.Inject
import org.gradle.api.InvalidUserDataException
import org.gradle.api.file.ProjectLayout
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Optional
import org.gradle.api.tasks.TaskAction
import org.gradle.api.tasks.options.Option
import org.gradle.kotlin.dsl.property
import org.gradle.work.DisableCachingByDefault

@DisableCachingByDefault(because = "doesn't make sense to cache")
abstract class ExportCert : ProfileTask() {
    /**
     * When left unset, output goes to the log instead of a file.
     */
    @Input
    @Optional
    @Option(option = "pem-file", description = "The path to a PEM file to export. If not present, dump to console")
    val pemFile = project.objects.property(String::class.java)

    @Input
    @Option(option = "ca-only", description = "Only dump the CA, not the full chain")
    val caOnly = project.objects.property<Boolean>().value(false)

    @Input
    @Option(option = "cert-only", description = "Only dump the cert, not the full chain")
    val certOnly = project.objects.property<Boolean>().value(false)

    @Input
    @Option(option = "csr-only", description = "Only export a CSR for this alias")
    val csrOnly = project.objects.property<Boolean>().value(false)

    @Input
    @Option(option = "public-key", description = "Export the public key for this alias")
    val publicKey = project.objects.property(Boolean::class.java).value(false)

    @get:Input
    @get:Option(option = "alias", description = "Alias for the certificate to export")
    abstract val alias: Property<String>

    /**
     * Gradle supplies ProjectLayout at runtime; it is used only to resolve the pem-file path
     * against the project directory.
     */
    @Inject
    protected abstract fun getProjectLayout() : ProjectLayout

    @TaskAction
    fun exportCert() {
        val alias = this.alias.get()
        if (!profile.containsAlias(alias)) throw InvalidUserDataException("Alias $alias not found in profile")
        val chain = profile.getX509CertificateChain(alias)

        // This check runs after the alias lookup, so a missing alias is reported first even when
        // the flags also conflict.
        if(multipleSet(caOnly.get(), certOnly.get(), csrOnly.get(), publicKey.get()))
            throw InvalidUserDataException("Can only specify one of caOnly, certOnly, csrOnly, or publicKey")

        val certs = when {
                // caOnly exports the last chain entry only when the chain has two or more entries;
                // with a three-entry chain chain[2] is exported, while a single-entry chain gives
                // an empty list and leads to the warning below.
                caOnly.get() -> if(chain.size > 1) listOf(chain[chain.size - 1]) else emptyList()
                // certOnly and publicKey both read chain[0], the first entry of the chain.
                certOnly.get() -> listOf(chain[0])
                csrOnly.get() -> listOf(profile.getCertificateSigningRequest(alias))
                publicKey.get() -> listOf(chain[0].publicKey)
                else -> chain.toList()
            }


        // Only caOnly on a one-entry chain or an empty chain from the profile can reach the else
        // branch.
        if(certs.isNotEmpty()) {
            pemFile.orNull?.also { path ->
                val file = getProjectLayout().projectDirectory.file(path).asFile
                // Kotlin's File.writer writes UTF-8 and replaces any existing file content.
                file.writer().use { writer ->
                    writer.writePem(certs)
                }
            } ?: run {
                StringWriter().also { sw ->
                    sw.writePem(certs)
                    // Quiet-level messages still appear when Gradle runs with -q, so the exported
                    // PEM is always shown.
                    logger.quiet("PEM formatted cert (chain) for $alias")
                    logger.quiet(sw.toString())
                }
            }
        }
        else logger.warn("Certificate not found for $alias")

    }

    /**
     * Counts the flags that are true; for example, (true, false, true, false) gives two and
     * triggers the error, while all false selects the full chain.
     */
    private fun multipleSet(vararg flags: Boolean) : Boolean = flags.filter { it }.size > 1
}
