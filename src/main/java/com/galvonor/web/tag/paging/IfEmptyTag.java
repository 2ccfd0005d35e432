package com.galvonor.web.tag.paging;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>
 * The tag <em>IfEmpty</em>.
 * </p>
 * 
 * This tag inspects the data of the associated DataPagingTag and determines if the data is empty, i.e., it has no
 * items. It doesn't have any attribute and is enclosed inside the DataPagingTag. If the data is empty,
 * EVAL_BODY_INCLUDE is returned, else SKIP_BODY is returned.
 * 
 */
public class IfEmptyTag extends TagSupport {

    /**
     * <p>
     * Empty constructor.
     * </p>
     */
    public IfEmptyTag() {
    }

    /**
     * <p>
     * This method is implementation of the Tag interface. If this tag is not enclosed inside a
     * {@link DataPagingTag DataPagingTag}, a JspTagException is thrown. If there is no data in the associated
     * DataPagingTag then EVAL_BODY_INCLUDE is returned, else SKIP_BODY.
     * 
     * @return EVAL_BODY_INCLUDE or SKIP_BODY.
     * @throws JspTagException if any error occurs
     */
    public int doStartTag() throws JspTagException {
        // Any enclosing DataPagingTag qualifies, not only the direct parent.
        DataPagingTag dpTag = (DataPagingTag) findAncestorWithClass(this, DataPagingTag.class);

        if (dpTag == null) {
            throw new JspTagException("IfEmptyTag is not enclosed inside a DataPagingTag");
        }

        // Emptiness is judged on the whole data collection, not on the current page. The body
        // shows only when there are no items at all.
        return dpTag.getData().isEmpty() ? EVAL_BODY_INCLUDE : SKIP_BODY;
    }
}
