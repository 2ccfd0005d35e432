package com.galvonor.web.tag.paging;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>A class extending the Tag API class. It provides support for tag that displays the total pages. It displays
 * the total pages that the enclosing DataPagingTag returned. </p>
 *
 *
 */
public class TotalPagesTag extends TagSupport {
    /**
     * <p>Constructor. Does nothing. </p>
     */
    public TotalPagesTag() {
    }

    /**
     * <p>This method will render the total number of pages. The total number of pages is retrieved from the
     * containing DataPagingTag class. It must be in a containing DataPagingTag class. It will write to the
     * PageContext's writer.</p>
     *
     * @return EVAL_PAGE constant
     * @throws JspTagException if there is an error with the output stream.
     */
    public int doEndTag() throws JspTagException {
        // findAncestorWithClass walks the whole parent chain, so the paging tag may be any
        // enclosing ancestor, not only the direct parent.
        DataPagingTag dpTag = (DataPagingTag) findAncestorWithClass(this, DataPagingTag.class);

        // Used outside a DataPagingTag, this tag fails rather than printing nothing.
        if (dpTag == null) {
            throw new JspTagException("TotalPagesTag is not enclosed inside a DataPagingTag");
        }

        try {
            pageContext.getOut().print(dpTag.getTotalPages());
        } catch (IOException e) {
            // doEndTag cannot throw IOException here, so only its message is carried on in a
            // JspTagException.
            throw new JspTagException(e.getMessage());
        }

        // Evaluate the rest of the page.
        return EVAL_PAGE;
    }
}
