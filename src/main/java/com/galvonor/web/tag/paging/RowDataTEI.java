package com.galvonor.web.tag.paging;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * <p>A handler object for the RowData tag.</p>
 *
 * <p>Thread safety: This class is immutable and thread safe.</p>
 *
 */
public class RowDataTEI extends TagExtraInfo {
    /**
     * <p>Returns VariableInfo for rowData tag.</p>
     *
     * @param data data with which the information is going to be provided by the tag
     * @return VariableInfo for rowData tag
     */
    public VariableInfo[] getVariableInfo(TagData data) {
        // Without an id nothing is exposed. With one, the declared variable has the type
        // RowDataTag itself, is newly declared and is scoped to the tag body (NESTED).
        String id = data.getId();

        // if no id attribute is specified..
        if (id == null) {
            // return no scripting variables
            return (new VariableInfo[0]);
        }

        // return a length one array containing data on the variable
        VariableInfo[] info = new VariableInfo[1];
        // The RowDataTag exposes the current row.
        info[0] = new VariableInfo(id,
                RowDataTag.class.getName(),
                true,
                VariableInfo.NESTED);

        return (info);
    }
}
