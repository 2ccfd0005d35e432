package com.galvonor.web.tc.view.voting;

/**
 * <p>An asset to vote on.</p>
 *
 * <p>Thread safety: This class is mutable and not thread safe.</p>
 */
public class Asset {
    /**
     * <p>The id of the asset.</p>
     */
    private int id;

    /**
     * <p>The data of the asset.</p>
     */
    private byte[] data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
