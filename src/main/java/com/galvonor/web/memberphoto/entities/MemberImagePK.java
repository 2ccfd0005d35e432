package com.galvonor.web.memberphoto.entities;

import java.io.Serializable;

/**
 * Composite key of memberId + imageId.
 */
public class MemberImagePK implements Serializable {
    private static final long serialVersionUID = -3201742993460392365L;
    
    /**
     * The id of the member this image is associated with.
     */
    private long memberId;
    
    /**
     * The id of the image that the given member is associated with.
     */
    private long imageId;
    
    public MemberImagePK() { }

    /**
     * Two keys are equal only when both ids match. Classes are compared exactly, so an instance of
     * a subclass never equals a MemberImagePK.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;
        MemberImagePK that = (MemberImagePK) o;
        if (memberId != that.getMemberId()) return false;
        if (imageId != that.getImageId()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The sum is cut to an int, so equal keys always hash alike. Keys (3, 5) and (5, 3) both
        // hash to 8.
        long hC = memberId;
        hC += imageId;
        return (int) hC;
    }
    
    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }
    
    public long getImageId() {
        return imageId;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }
}
