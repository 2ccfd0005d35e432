package com.galvonor.web.tc.view.voting.pairingalgorithms;

import com.galvonor.web.tc.view.voting.AssetPair;
import com.galvonor.web.tc.view.voting.AssetPairingAlgorithm;

/**
 * <p>
 * This example implementation is meant to pair an asset with the next weakest one in the voting view. It currently
 * delegates to AssetPairingUtil, which chooses two distinct asset IDs at random.
 * </p>
 * <p>
 * <strong>Thread Safety: </strong>; This class is immutable, as such, it is thread safe.
 * </p>
 */
public class WeakestAssetPairingAlgorithm implements AssetPairingAlgorithm {

    /**
     * <p>
     * Provides a pair of assets from the given input to compare next.
     * </p>
     * @param assetPairs previously paired assets
     * @param assetIds available asset IDs
     * @return the next pair of asset IDs to display
     */
    public int[] getNextAssetPair(AssetPair[] assetPairs, int[] assetIds) {
        // The false flag selects the weakest variant. This is the only difference from
        // StrongestAssetPairingAlgorithm, which passes true.
        return AssetPairingUtil.getWeakestStrongestNextAssetPair(assetPairs, assetIds, false);
    }

}
