package com.galvonor.web.memberphoto.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Represents an image that members can be associated with.
 */
@Entity
public class Image implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The id of the image.
     */
    @Id
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
