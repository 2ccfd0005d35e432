package com.galvonor.web.tag.paging;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * <p>
 * This is the extra information about the <a href='DataPagingTag.html'>DataPagingTag</a>. It is accessed at translation
 * time to determine what variable is associated with the data paging tag if there is an id specified in the tag
 * definition (through the TagExtraInfo facility).
 * </p>
 * 
 */
public class DataPagingTEI extends TagExtraInfo {

    /**
     * <p>
     * This method returns a variable information object associated with the data paging tag.
     * </p>
     * 
     * @param data the TagData instance containing tag information
     * @return the variable information for this tag
     */

    public VariableInfo[] getVariableInfo(TagData data) {
        String id = data.getId();
        // Without an id attribute the tag exposes no scripting variable.
        if (id == null) {
            return new VariableInfo[0];
        }

        VariableInfo[] info = new VariableInfo[1];
        // The variable takes the id as its name and DataPagingTag as its type. It is newly
        // declared and visible only inside the tag's body.
        info[0] = new VariableInfo(id, DataPagingTag.class.getName(), true, VariableInfo.NESTED);

        return info;
    }
}
