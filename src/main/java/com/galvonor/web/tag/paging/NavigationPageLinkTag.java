package com.galvonor.web.tag.paging;

import javax.servlet.jsp.JspTagException;

/**
 * <p>The base class of the tags that link to one page of the enclosing DataPagingTag. The body of the tag is the text
 * of the link; subclasses tell the page through <code>getTargetPage</code>.</p>
 *
 * <p>Thread safety: This class is mutable and not thread safe.</p>
 *
 */
public abstract class NavigationPageLinkTag extends LinkTag {
    /**
     * <p>Writes the link with the body of the tag as its text.</p>
     *
     * @return EVAL_PAGE
     * @throws JspTagException if the output stream to the client cannot be obtained
     */
    public int doEndTag() throws JspTagException {
        outputLink((bodyContent == null) ? "" : bodyContent.getString());
        return EVAL_PAGE;
    }
}
