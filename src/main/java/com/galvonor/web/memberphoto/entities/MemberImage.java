package com.galvonor.web.memberphoto.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;

/**
 * Represents the many-to-many relationship between members and images.
 */
@Entity
public class MemberImage implements Serializable {
    private static final long serialVersionUID = -2348247796104048067L;
    
    /**
     * Composed key (memberId + imageId)
     */
    private MemberImagePK id = new MemberImagePK();
    
    /**
     *  Image the member  is associated with
     */ 
    private Image image;
    
    /**
     * Indicates if the image is the one displayed for the member.
     */
    private boolean displayFlag;
    
    /**
     * Date of the last modification.
     */
    private Date modifyDate;
    
    /**
     * The member id lives only in the composite key, so replacing the key through setId changes
     * what getMemberId returns, and a null key makes these accessors throw.
     */
    public void setMemberId(long memberId) {
        getId().setMemberId(memberId);
    }

    public long getMemberId() {
        return getId().getMemberId();
    }    

    public Image getImage() {
        return image;
    }
    
    public void setImage(Image image) {
        // Keeps the key's image id in step with the image; a null image stores 0 in the key.
        getId().setImageId(image != null ? image.getId() : 0L);
        this.image = image;
    }

    public boolean isDisplayFlag() {
        return displayFlag;
    }

    public void setDisplayFlag(boolean displayFlag) {
        this.displayFlag = displayFlag;
    }
    
    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setId(MemberImagePK id) {
        this.id = id;
    }
    
    public MemberImagePK getId() {
        return id;
    } 
}
