package com.galvonor.web.tag.paging;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspTagException;

/**
 * <p>This class contains utility methods used for writing out output to a HTML page. </p>
 *
 */
class WriterUtil {
    /**
     * <p>Private constructor for utility class.</p>
     */
    private WriterUtil() {
    }

    /**
     * <p>Writes to the <code>writer</code> the open tag of a name and a bunch of attributes.</p>
     *
     * @param writer the writer to write to.
     * @param tagName the name of the tag.
     * @param attributes the attributes to be rendered as part of the tag.
     * @throws JspTagException if there is an error writing to writer.
     */
    static void writeOpenTag(Writer writer, String tagName, Map attributes) throws JspTagException {
        try {
            writer.write("<");
            writer.write(tagName);

            // attributes must not be null. An empty map gives a bare "<tag>". HashMap iteration
            // order is unspecified, so several attributes may appear in any order.
            for (Iterator iterator = attributes.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry entry = (Map.Entry) iterator.next();
                writer.write(" ");
                // Keys and values are cast to String, so a map holding other types throws
                // ClassCastException.
                writer.write((String) entry.getKey());
                writer.write("=\"");
                writer.write((String) entry.getValue());
                writer.write("\"");
            }

            writer.write(">");
        } catch (IOException e) {
            // IOException is turned into JspTagException so tag callbacks only have to declare the
            // JSP exception.
            throw new JspTagException(e.getMessage());
        }
    }

    /**
     * <p>Writes to the <code>writer</code> the open tag of a name and no attributes. It should delegate to the
     * previous method.</p>
     *
     * @param writer the writer to write to.
     * @param tagName the tag name.
     * @throws JspTagException if there is an error writing to writer.
     */
    static void writeOpenTag(Writer writer, String tagName) throws JspTagException {
        // An empty map makes the loop write nothing, which produces "<tagName>".
        writeOpenTag(writer, tagName, new HashMap());
    }

    /**
     * <p>Writes to the <code>writer</code> a close tag of a tag name.</p>
     *
     * @param writer the writer to write to.
     * @param tagName the tag name.
     * @throws JspTagException if there is any error while writing.
     */
    static void writeCloseTag(Writer writer, String tagName) throws JspTagException {
        try {
            writer.write("</");
            writer.write(tagName);
            writer.write(">");
        } catch (IOException e) {
            throw new JspTagException(e.getMessage());
        }
    }

    /**
     * <p>Writes the html to the <code>writer</code>.</p>
     *
     * @param writer the writer to write to.
     * @param html the html text.
     * @throws JspTagException if there is an error while writing.
     */
    static void writeHtml(Writer writer, String html) throws JspTagException {
        try {
            // The text is written verbatim, so callers must pass markup that is ready for output.
            writer.write(html);
        } catch (IOException e) {
            throw new JspTagException(e.getMessage());
        }
    }
}
