package com.galvonor.web.tc.view.voting;

/**
 * <p>Chooses the next pair of assets to show in the voting view.</p>
 */
public interface AssetPairingAlgorithm {
    /**
     * <p>Provides a pair of assets to compare next, the first to be shown on the left and the second on the right.</p>
     *
     * @param assetPairs previously paired assets
     * @param assetIds available asset IDs
     * @return the next pair of asset IDs to display
     */
    int[] getNextAssetPair(AssetPair[] assetPairs, int[] assetIds);
}
