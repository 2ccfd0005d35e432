package com.galvonor.web.tc.view.voting;

/**
 * <p>Reads the assets to vote on and the pairs voted so far, and stores new votes.</p>
 */
public interface AssetDao {
    /**
     * <p>Returns all assets.</p>
     *
     * @return an array of all the assets
     * @throws AssetPersistenceException if the assets cannot be read
     */
    Asset[] getAllAssets() throws AssetPersistenceException;

    /**
     * <p>Returns all of the previously paired assets.</p>
     *
     * @return an array of all of the previously paired assets
     * @throws AssetPersistenceException if the pairs cannot be read
     */
    AssetPair[] getAllAssetPairs() throws AssetPersistenceException;

    /**
     * <p>Saves an asset pair.</p>
     *
     * @param assetPair the asset pair to save
     * @throws AssetPersistenceException if the pair cannot be stored
     */
    void saveAssetPair(AssetPair assetPair) throws AssetPersistenceException;
}
