package com.galvonor.web.tag.paging;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>
 * The tag <em>CurrentPage</em>.
 * </p>
 * 
 * This tag simply displays the current page. It requires no attributes and is enclosed inside a DataPagingTag. On the
 * basis of the current page in DataPagingTag, it provides the current page information.
 * 
 */
public class CurrentPageTag extends TagSupport {

    /**
     * <p>
     * Empty constructor.
     * </p>
     */
    public CurrentPageTag() {
    }

    /**
     * <p>
     * This method is implementation of the Tag interface. It paints the current page value to the output page. If this
     * tag is not enclosed inside a {@link DataPagingTag DataPagingTag}, a JspTagException is thrown.
     * </p>
     * 
     * @return EVAL_PAGE.
     * @throws JspTagException if any error occurs, i.e., if getOut() fails to write it to the browser.
     */
    public int doEndTag() throws JspTagException {
        // The DataPagingTag is looked up at end-tag time from any enclosing level, not only the
        // direct parent. Nothing is printed without one.
        DataPagingTag dpTag = (DataPagingTag) findAncestorWithClass(this, DataPagingTag.class);

        if (dpTag == null) {
            throw new JspTagException("CurrentPageTag is not enclosed inside a DataPagingTag");
        }

        try {
            pageContext.getOut().print(dpTag.getCurrentPage());
        } catch (IOException ioe) {
            // The I/O failure is rethrown as a tag exception that carries only its message.
            throw new JspTagException(ioe.getMessage());
        }

        return EVAL_PAGE;
    }
}
