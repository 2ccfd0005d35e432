package com.galvonor.web.tag.paging;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * <p>A handler object for the Page tag.</p>
 *
 * <p>Thread safety: This class is immutable and thread safe.</p>
 *
 */
public class PageTEI extends TagExtraInfo {
    /**
     * <p>Returns VariableInfo for tag.</p>
     *
     * @param data data with which the information is going to be provided by the tag
     * @return VariableInfo for tag
     */
    public VariableInfo[] getVariableInfo(TagData data) {
        // Without an id attribute no scripting variable exists. With one, the variable is named by
        // the id, has type PageTag, is declared anew and is visible only inside the tag body
        // (NESTED).
        String id = data.getId();

        // if no id attribute is specified..
        if (id == null) {
            // return no scripting variables
            return (new VariableInfo[0]);
        }

        // return a length one array containing data on the variable
        VariableInfo[] info = new VariableInfo[1];
        // The variable is of type PageTag.
        info[0] = new VariableInfo(id,
                PageTag.class.getName(),
                true,
                VariableInfo.NESTED);

        return (info);
    }
}
