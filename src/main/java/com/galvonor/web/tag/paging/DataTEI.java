package com.galvonor.web.tag.paging;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * <p>
 * This is the extra information about the <a href='DataTag.html'>DataTag</a>. It is accessed at translation time to
 * determine what variable is associated with the data tag if there is an id specified in the tag definition (through
 * the TagExtraInfo facility).
 * </p>
 * 
 */
public class DataTEI extends TagExtraInfo {

    /**
     * <p>
     * This method returns a variable information object associated with the data tag.
     * </p>
     * 
     * @param data the TagData instance containing tag information
     * @return the variable information for this tag
     */

    public VariableInfo[] getVariableInfo(TagData data) {
        String id = data.getId();
        if (id == null) {
            return new VariableInfo[0];
        }

        VariableInfo[] info = new VariableInfo[1];
        info[0] = new VariableInfo(id, (dataTagClass == null ? (dataTagClass = loadClass("com.galvonor.web.tag.paging.DataTag")) : dataTagClass).getName(), true, VariableInfo.NESTED);

        return info;
    }

    /** 
     * Dynamically load a class.
     * @param className
     * @return the loaded class.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
    static Class dataTagClass;

}
