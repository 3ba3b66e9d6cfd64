package com.tridium.support.signing;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipException;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveException;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveOutputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.jar.JarArchiveEntry;
import org.apache.commons.compress.archivers.jar.JarArchiveInputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;

/**
 * Convenience helpers for working with jars, tars and zip compressed streams.
 */
public final class ArchiveStreamUtil
{
    ////////////////////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////////////////////

    private ArchiveStreamUtil()
    {
    }

    //////////////////////////////////////////////////////////////////
    // Archive Inspection Utilities
    //////////////////////////////////////////////////////////////////

    /**
     * detect an archive name based on the input stream type
     *
     * @param in the input archive to query
     * @return the string name or <code>null</code> if type is unknown.
     */
    public static String getArchiverName(ArchiveInputStream<? extends ArchiveEntry> in)
    {
        // The jar check must come before zip because JarArchiveInputStream extends
        // ZipArchiveInputStream; the Object cast lets the check compile against the generic stream
        // type.
        if ((Object)in instanceof JarArchiveInputStream)
        {
            // The names returned match those accepted by createArchiveEntry and the stream
            // factory.
            return "jar";
        }
        else if (in instanceof ZipArchiveInputStream)
        {
            return "zip";
        }
        else if (in instanceof TarArchiveInputStream)
        {
            return  "tar";
        }
        // Any other archive format gives null.
        return null;

    }

    //////////////////////////////////////////////////////////////////
    // Convenience
    //////////////////////////////////////////////////////////////////

    /**
     * convenience method to instantiate an archive entry of the correct type
     *
     * @param archiverName type of keys to add to the archive
     * @param entryName name of entry
     * @return new archive entry
     */
    public static ArchiveEntry createArchiveEntry(String archiverName, String entryName)
    {
        // A null archiverName throws NullPointerException; an unknown name returns null.
        if (archiverName.equals("jar"))
        {
            return new JarArchiveEntry(entryName);
        }
        else if (archiverName.equals("zip"))
        {
            return new ZipArchiveEntry(entryName);
        }
        else if (archiverName.equals("tar"))
        {
            return new TarArchiveEntry(entryName);
        }
        return null;
    }

    /**
     * convenience method for opening a stream to an archive file automatically
     * decompressing a gzip compressed stream if necessary.
     *
     * @param file the file to read
     * @param isGzipped flag to unzip the file prior to creating the stream
     * @return the archive input stream
     * @throws IOException or file cannot be read
     * @throws ArchiveException if the archive is unknown
     */
    public static ArchiveInputStream<? extends ArchiveEntry> getArchiveInputStream(File file, boolean isGzipped)
        throws IOException, ArchiveException
    {
        // If the archive type cannot be detected, this stream is not closed.
        final FileInputStream fin = new FileInputStream(file);
        InputStream in;
        if (isGzipped)
        {
            in = new BufferedInputStream(new GZIPInputStream(fin));
        }
        else
        {
            in = new BufferedInputStream(fin);
        }
        // The factory detects the format, which needs mark support, hence the buffering.
        return new ArchiveStreamFactory().createArchiveInputStream(in);
    }

    /**
     * archiverName must be a name the factory knows, such as jar, zip or tar.
     */
    public static ArchiveOutputStream<ArchiveEntry> getArchiveOutputStream(File file, boolean isGzipped, String archiverName)
        throws IOException, ArchiveException
    {
        OutputStream out;
        if (isGzipped)
        {
            // Closing the archive stream closes the gzip stream as well, which writes the gzip
            // trailer.
            out = new GZIPOutputStream(new FileOutputStream(file));
        }
        else
        {
            out = new FileOutputStream(file);
        }
        return new ArchiveStreamFactory().createArchiveOutputStream(archiverName, out);
    }

    /**
     * Any other IOException, such as a missing file or a truncated header, propagates instead of
     * returning false.
     */
    public static boolean isGzipped(File file) throws IOException
    {
        try (FileInputStream fin = new FileInputStream(file))
        {
            // The constructor reads the gzip header and throws ZipException if the magic bytes are
            // wrong.
            new GZIPInputStream(fin).close();
            return true;
        }
        catch (ZipException e)
        {
            return false;
        }
    }

    /**
     * Jar entries are zip entries, so they take the first branch.
     */
    public static void setTime(ArchiveEntry entry, long time)
    {
        if (entry instanceof ZipArchiveEntry)
        {
            ((ZipArchiveEntry)entry).setTime(time);
        }
        else if (entry instanceof TarArchiveEntry)
        {
            ((TarArchiveEntry)entry).setModTime(time);
        }
        else
        {
            // Any other entry type is rejected.
            throw new InvalidParameterException("ZipArchiveEntry or TarArchiveEntry required to set time");
        }
    }
    
    /**
     * Sets the size of a zip or tar entry.
     */
    public static void setSize(ArchiveEntry entry, long size)
    {
        // Jar entries also take the zip branch.
        if (entry instanceof ZipArchiveEntry)
        {
            ((ZipArchiveEntry)entry).setSize(size);
        }
        else if (entry instanceof TarArchiveEntry)
        {
            ((TarArchiveEntry)entry).setSize(size);
        }
        else
        {
            // The message mentions time even though this method sets the size.
            throw new InvalidParameterException("ZipArchiveEntry or TarArchiveEntry required to set time");
        }
    }

    /**
     * Read the current entry into an in memory byte array.
     * This is useful for reading nested archives.
     *
     * @param in the stream to read using standard archive sequential reading operations
     */
    public static byte[] getBytes(ArchiveInputStream<? extends ArchiveEntry> in)
        throws IOException
    {
        // Reads only up to the end of the current entry, not the whole archive; the result is held
        // entirely in memory.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        int n;
        while (-1 != (n = in.read(buffer, 0, buffer.length)))
        {
            // The stream reports end of entry by returning -1.
            baos.write(buffer, 0, n);
        }
        return baos.toByteArray();
    }

}
