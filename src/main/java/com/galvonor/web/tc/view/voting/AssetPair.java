package com.galvonor.web.tc.view.voting;

import java.util.Date;

/**
 * <p>One vote of the voting view: two assets shown side by side and the one that won.</p>
 *
 * <p>Thread safety: This class is mutable and not thread safe.</p>
 */
public class AssetPair {
    /**
     * <p>The id of the first (left) asset.</p>
     */
    private int id1;

    /**
     * <p>The id of the second (right) asset.</p>
     */
    private int id2;

    /**
     * <p>The id of the asset that won.</p>
     */
    private int winnerId;

    /**
     * <p>The user who voted.</p>
     */
    private String createUser;

    /**
     * <p>The date of the vote.</p>
     */
    private Date createDate;

    public int getId1() {
        return id1;
    }

    public void setId1(int id1) {
        this.id1 = id1;
    }

    public int getId2() {
        return id2;
    }

    public void setId2(int id2) {
        this.id2 = id2;
    }

    public int getWinnerId() {
        return winnerId;
    }

    public void setWinnerId(int winnerId) {
        this.winnerId = winnerId;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
